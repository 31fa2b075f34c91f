/*
 * Hosts a screen that shows two tabbed, scrolling news lists inside a collapsing header, and
 * passes Android activity callbacks on to the B4A event runtime. onCreate builds the root layout
 * and polls it through WaitForLayout until it has been measured. afterFirstLayout then creates the
 * per-activity BA, raises the globals event and then activity_create, whose handler
 * _activity_create builds the toolbar, the two-page pager and the tab strip, then calls _loadnews.
 * _loadnews sorts the news list held by the starter into two sets of four parallel lists, one set
 * per tab. The LV and LV2 callbacks read those lists by index to build, bind and open rows. Every
 * static handler reaches the live instance through mostCurrent, which is null from onPause until
 * the next onResume or onCreate.
 */
package com.veldanex.trzm;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.student.PersianDate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Its static fields outlive any single instance, so processBA, isFirst and the list callbacks'
 * view of mostCurrent carry over when the screen is recreated in the same process.
 */
public class act_island extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance in the foreground: set in onCreate and onResume, cleared in onPause. Every static
	 * underscore handler below dereferences it, so they expect it to be non-null while they run.
	 */
	public static act_island mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. A later onCreate finishes it so an
     * older copy of the screen does not linger, and being weak lets a paused instance still be
     * collected.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create in this process has been raised. It is passed to that
     * event as the first-time flag and limits the SHELL event to one raise.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by every later instance; event
	 * dispatch, the paused flag and hooks all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA tied to this layout. It stays null until afterFirstLayout runs, and onResume
     * uses that null to tell an instance that is still being created apart from one that has
     * finished creating.
     */
    BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether the keypress and keyup subs exist. Null means not checked yet, so
     * each lookup happens at most once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the event subs for this
        // class and records the display density for layout scaling. Later instances instead finish
        // the instance that was left behind by a pause.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.veldanex.trzm", "com.veldanex.trzm.act_island");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The stale instance is finished only when it is still reachable and is not this one.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_island).");
				p.finish();
			}
		}
        // Marked paused here and unmarked only in afterFirstLayout or ResumeMessage, so the screen
        // counts as paused until creation has finished.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the previous instance's BA reference; afterFirstLayout publishes the new one once
		// it exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each new instance so WaitForLayout does its work again; the flag is static and
		// shared by all instances.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted here, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Reposts itself on the main handler every 5 ms until the root layout has a non-zero width. It
     * then pins the layout params to the measured size and hands over to afterFirstLayout, so
     * activity_create runs against a layout that has really been measured.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			// Stops once one run has completed or when no instance is current, so extra queued
			// copies end without effect.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Wait until the layout has been measured before creating the activity.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the layout params with the measured pixel height and width, fixing the root
			// at that size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout is called so any run still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    static boolean afterFirstLayout;
    private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout does nothing.
        if (this != mostCurrent)
			return;
		// Creates this instance's BA and publishes it weakly through sharedProcessBA, replacing
		// the null set in onCreate.
		activityBA = new BA(this, layout, processBA, "com.veldanex.trzm", "com.veldanex.trzm.act_island");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter at zero for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised once per process, then CREATE carries the runtime
        // objects, then the wrapper is rebound.
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.veldanex.trzm.act_island", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, then the globals event, then activity_create. That order lets
        // _activity_create find every view field already constructed by _globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_island) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances in the same process pass false.
		isFirst = false;
		// If this instance stopped being current during activity_create, the resume steps are
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_island) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called by reflection so
        // onCreateOptionsMenu runs again and picks up menu items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Keeps items in call order. The list is created on first use, so it stays null when no item
	 * is added, and onCreateOptionsMenu then reports no menu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

    
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection, but only when a home-click sub
            // exists. Any reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar")
	                    .getMethod("setHomeButtonEnabled", boolean.class)
	                    .invoke(getClass().getMethod("getActionBar").invoke(this), true);
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set by reflection because
				        // the method only exists from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul, and the listener raises the name with _click
			// appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		// Returns true even when the item list exists but is empty.
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is recognised by android.R.id.home and raised as
    // activity_actionbarhomeclick. Every other item falls through to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Returns true whatever the hook does, so the menu stays enabled.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds one lowercased event name per menu item. A click is raised from the UI with the item
	 * title as sender and is reported as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class itself; StartActivity callers use such values to open a screen, as the
     * handlers below do for other modules.
     */
    public static Class<?> getObject() {
		return act_island.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub lookup happens.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is reported handled at once and the keypress sub
			// runs later from the handler queue, so the event and any finish happen after
			// onKeyDown has returned.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub now and are consumed when it returns true or no result.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress with the key code. A null or true result consumes the key, false on
     * the back key finishes the activity, and false on any other key lets default handling run.
     * When run from the queue its return value is discarded.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result counts as handled, the same as true.
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
           return true;
	    if (onKeyUpSubExist == null) 
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Same rule as keypress: a null or true result consumes the key-up, and false falls back
		// to the default.
		if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent for code that runs later.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause while afterFirstLayout has not yet created the wrapper, or when another
        // instance has already become current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing is true when the activity is closing and false when it is only going to the
        // background or being recreated; the same value is passed to activity_pause as UserClosed.
        BA.LogInfo("** Activity (act_island) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here until the next onResume or onCreate, handlers that read mostCurrent see null.
        mostCurrent = null;
        // Only a non-finishing instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance on every destroy, whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, after the rest of onResume and the onresume
        	// hook have run.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When it runs it unpauses and raises activity_resume only if that
     * same instance is still current, so a resume queued just before a quick pause is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            act_island current = mostCurrent;
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_island) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the full result including the data intent; the hook receives only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    /**
     * Raises the globals event, whose handler creates this screen's per-instance objects.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
    }
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
// The two arrays are read in parallel by index, and each permission raises its own
// activity_permissionresult. For example, a grant result of 0, which is
// PackageManager.PERMISSION_GRANTED, becomes true.
for (int i = 0;i < permissions.length;i++) {
    Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
}
}
    /**
     * Finds the package's main class by name and calls its static initializeProcessGlobals. Any
     * failure, including a missing class, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * UI objects that _globals creates fresh for each instance and _activity_create wires together.
 */
public de.amberhome.viewpager.AHViewPager _viewpager = null;
public de.amberhome.viewpager.AHPageContainer _pagecontainer = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _toolbar = null;
public com.veldanex.trzm.collapsing _collapsingpanel = null;
public com.layout.Hitex_AhMaterialTabLayout _tablayout = null;
public wir.hitex.recycler.Hitex_LayoutView _listview = null;
public wir.hitex.recycler.Hitex_LayoutView _listview2 = null;
public de.donmanfred.MaterialCircleProgressWrapper _progresscircle = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
/**
 * First tab's four parallel lists: position i of each list belongs to the same news item.
 * _loadnews fills them and the LV callbacks read them.
 */
public anywheresoftware.b4a.objects.collections.List _imageurls = null;
public anywheresoftware.b4a.objects.collections.List _titles = null;
public anywheresoftware.b4a.objects.collections.List _descriptions = null;
public anywheresoftware.b4a.objects.collections.List _dates = null;
/**
 * The same four parallel lists for the second tab, read by the LV2 callbacks.
 */
public anywheresoftware.b4a.objects.collections.List _imageurls2 = null;
public anywheresoftware.b4a.objects.collections.List _titles2 = null;
public anywheresoftware.b4a.objects.collections.List _descriptions2 = null;
public anywheresoftware.b4a.objects.collections.List _dates2 = null;
/**
 * References to the app's other modules, used here to read the starter's news list, to hand data
 * to morepagesview and to open other screens.
 */
public com.veldanex.trzm.main _main = null;
public com.veldanex.trzm.starter _starter = null;
public com.veldanex.trzm.act_messages _act_messages = null;
public com.veldanex.trzm.act_sendfile _act_sendfile = null;
public com.veldanex.trzm.act_qpages _act_qpages = null;
public com.veldanex.trzm.act_pages _act_pages = null;
public com.veldanex.trzm.act_page2more _act_page2more = null;
public com.veldanex.trzm.act_quarterly _act_quarterly = null;
public com.veldanex.trzm.act_art _act_art = null;
public com.veldanex.trzm.act_leraning _act_leraning = null;
public com.veldanex.trzm.login _login = null;
public com.veldanex.trzm.act_board _act_board = null;
public com.veldanex.trzm.act_about _act_about = null;
public com.veldanex.trzm.act_multimedia _act_multimedia = null;
public com.veldanex.trzm.act_pagefilm _act_pagefilm = null;
public com.veldanex.trzm.morepagesview _morepagesview = null;
public com.veldanex.trzm.httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
de.amberhome.appcompat.toolbarmenuexample.parsrtltoolbar _pre = null;
de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbarhelper = null;
anywheresoftware.b4a.objects.PanelWrapper[] _pages = null;
String[] _titles = null;
// Opaque light grey background for the whole activity, in ARGB.
mostCurrent._activity.setColor((int) (0xffe7e7e7));
// The collapsing panel wraps the activity's root view and exposes separate toolbar, tab and
// content panels, which the later steps fill.
mostCurrent._collapsingpanel._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"Toolbar");
// The toolbar spans the full width and is 56 dip tall, the same height passed to _settoolbarheight
// below.
mostCurrent._collapsingpanel._gettoolbarpanel().AddView((android.view.View)(mostCurrent._toolbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("من و جزیره ام"));
mostCurrent._toolbar.setNavigationIconDrawable((android.graphics.drawable.Drawable)(mostCurrent._collapsingpanel._loaddrawable("arrow").getObject()));
mostCurrent._toolbar.setColor((int) (0xff673ab7));
// Enables navigation clicks, which reach _toolbar_navigationitemclick through the Toolbar event
// prefix.
mostCurrent._toolbar.InitMenuListener();
// The helper receives the same toolbar twice through light-toolbar wrappers; the second call
// passes size 16, the font from assets and white.
_pre = new de.amberhome.appcompat.toolbarmenuexample.parsrtltoolbar();
_pre._initactoolbarlight((de.amberhome.objects.appcompat.ACToolbarLightWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.objects.appcompat.ACToolbarLightWrapper(), (de.amberhome.objects.appcompat.internal.InternalToolbar)(mostCurrent._toolbar.getObject()))));
_toolbarhelper = (de.amberhome.objects.appcompat.ACToolbarLightWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.objects.appcompat.ACToolbarLightWrapper(), (de.amberhome.objects.appcompat.internal.InternalToolbar)(mostCurrent._toolbar.getObject())));
_pre._titleactoolbarlight(_toolbarhelper,(float) (16),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("iransans.ttf"))),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
// Two pages, one per category. The loop only allocates the wrappers, and each one is initialized
// just before its page is added.
_pages = new anywheresoftware.b4a.objects.PanelWrapper[(int) (2)];
{
int length = _pages.length;
for (int i = 0;i < length;i++) {
_pages[i] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
// The tab titles are the same two strings _loadnews compares against each item's special field, so
// tab 0 shows the first category and tab 1 the second.
_titles = new String[]{"ژئوپارک","محیط زیست"};
_pages[(int) (0)].Initialize(mostCurrent.activityBA,"");
mostCurrent._pagecontainer.AddPage((android.view.ViewGroup)(_pages[(int) (0)].getObject()),_titles[(int) (0)]);
// The LV event prefix ties this list to the _lv_ callbacks; LV2 below does the same for the second
// page.
mostCurrent._listview.Initializer(mostCurrent.activityBA,"LV").ListView().Build();
mostCurrent._listview.Ripple().Alpha((float) (0.5)).Color((int) (0xff673ab7));
mostCurrent._listview.setClickable(anywheresoftware.b4a.keywords.Common.True);
// Each list fills its page at 100% of the activity width and height.
_pages[(int) (0)].AddView((android.view.View)(mostCurrent._listview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_pages[(int) (1)].Initialize(mostCurrent.activityBA,"");
mostCurrent._pagecontainer.AddPage((android.view.ViewGroup)(_pages[(int) (1)].getObject()),_titles[(int) (1)]);
mostCurrent._listview2.Initializer(mostCurrent.activityBA,"LV2").ListView().Build();
mostCurrent._listview2.Ripple().Alpha((float) (0.5)).Color((int) (0xff673ab7));
mostCurrent._listview2.setClickable(anywheresoftware.b4a.keywords.Common.True);
_pages[(int) (1)].AddView((android.view.View)(mostCurrent._listview2.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The pager takes the page container with prefix VP, and the tab layout is then bound to it so
// tabs and pages stay in step.
mostCurrent._viewpager.Initialize2(mostCurrent.activityBA,mostCurrent._pagecontainer,"VP");
mostCurrent._collapsingpanel._getcontentpanel().AddView((android.view.View)(mostCurrent._viewpager.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._tablayout.Initialize(mostCurrent.activityBA,mostCurrent._viewpager,"TabLayout");
mostCurrent._tablayout.setTabMode(mostCurrent._tablayout.MODE_FIXED);
mostCurrent._tablayout.SetTabTextColors((int) (0xffcccccc),(int) (0xfffafafa));
mostCurrent._tablayout.setSelectedTabIndicatorColor((int) (0xfffafafa));
// MODE_FIXED with gravity 0, which is GRAVITY_FILL, gives tabs of equal width across the strip.
mostCurrent._tablayout.setTabGravity((int) (0));
mostCurrent._tablayout.setTypeface((anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("iransans.ttf"))));
// -2 is WRAP_CONTENT, so the tab strip takes its natural height.
mostCurrent._collapsingpanel._gettabpanel().AddView((android.view.View)(mostCurrent._tablayout.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (-2));
// The toolbar is 56 dip and the header 103 dip; the content panel is then sized to the full
// activity height.
mostCurrent._collapsingpanel._settoolbarheight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._collapsingpanel._setheaderheight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (103)));
mostCurrent._collapsingpanel._getcontentpanel().setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The progress circle is created with processBA. It sits 45% across and 30% down, is 50 dip
// square, and stays visible until _loadnews hides it.
mostCurrent._progresscircle.Initialize(processBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._progresscircle.getObject()),Common.PerXToCurrent((float) (45),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._progresscircle.setColors(new int[]{anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Blue,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Yellow});
mostCurrent._progresscircle.setCircleBackgroundEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._progresscircle.setProgressStrokeWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._progresscircle.setInnerRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._progresscircle.setShowArrow(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progresscircle.setArrowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
mostCurrent._progresscircle.setArrowWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The news is loaded synchronously as the last step of create.
_loadnews();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Splits a dash-separated year-month-day string, converts it with PersianDate and returns the
 * parts joined with slashes. Each part is parsed as a double and truncated. Fewer than three parts
 * throw ArrayIndexOutOfBoundsException, and a non-numeric part, such as a day with a time
 * attached, throws NumberFormatException; both propagate to the caller.
 */
public static String  _convertdate(String _dateinienglish) throws Exception{
PersianDate _myjalalicaldate = null;
String _dateparts = "";
String[] _x = null;
int _y = 0;
int _m = 0;
int _d = 0;
// Empty placeholder array, replaced by the split result.
_x = new String[(int) (0)];
Arrays.fill(_x,"");
_y = 0;
_m = 0;
_d = 0;
_myjalalicaldate = new PersianDate();
// The date arrives as year-month-day and is converted to the Persian calendar.
_x = anywheresoftware.b4a.keywords.Common.Regex.Split("-",_dateinienglish);
// For 2020-03-21 the parts become 2020, 3 and 21, since a leading zero disappears after parsing.
_y = (int)(Double.parseDouble(_x[(int) (0)]));
_m = (int)(Double.parseDouble(_x[(int) (1)]));
_d = (int)(Double.parseDouble(_x[(int) (2)]));
_dateparts = _myjalalicaldate.getDate(_y,_m,_d,"/");
return _dateparts;
}
/**
 * Creates fresh objects for every per-instance field, so each new instance starts with unbuilt
 * views and empty lists. The typeface is loaded from assets once here and reused by every row
 * bind.
 */
public static String  _globals() throws Exception{
mostCurrent._viewpager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._pagecontainer = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._collapsingpanel = new com.veldanex.trzm.collapsing();
mostCurrent._tablayout = new com.layout.Hitex_AhMaterialTabLayout();
mostCurrent._listview = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._listview2 = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._progresscircle = new de.donmanfred.MaterialCircleProgressWrapper();
mostCurrent._typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._typeface.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("iransans.ttf"));
mostCurrent._imageurls = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._titles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._descriptions = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._dates = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._imageurls2 = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._titles2 = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._descriptions2 = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._dates2 = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Rebuilds both tabs' lists from the starter's news list, then hides the progress circle and shows
 * both recyclers.
 */
public static String  _loadnews() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapalert = null;
anywheresoftware.b4a.BA.IterableList group2;
int index2;
int groupLen2;
// Initialize empties each list, so calling _loadnews again replaces the data instead of appending
// to it.
mostCurrent._imageurls.Initialize();
mostCurrent._titles.Initialize();
mostCurrent._descriptions.Initialize();
mostCurrent._dates.Initialize();
mostCurrent._imageurls2.Initialize();
mostCurrent._titles2.Initialize();
mostCurrent._descriptions2.Initialize();
mostCurrent._dates2.Initialize();
try {
_mapalert = new anywheresoftware.b4a.objects.collections.Map();
// Sort the news loaded by the starter service into the two tabs.
group2 = mostCurrent._starter._newslist;
index2 = 0;
groupLen2 = group2.getSize();
while (index2 < groupLen2) {
// Each entry is cast to a map, and the same wrapper is rebound to it on every pass.
_mapalert.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group2.Get(index2)));
index2 = index2 + 1 ;
// An item goes to a tab only when special equals that tab's title exactly. Items that match
// neither are dropped, and a missing special key throws inside the try.
if (_mapalert.Get((Object)("special")).equals("ژئوپارک")) { 
// The image URL is a fixed upload prefix plus file_name. The other fields are stored as strings,
// one element per list, so index i stays aligned across all four lists.
mostCurrent._imageurls.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"http://admin.news-portal.example/uploads/news/"+BA.ObjectToString(_mapalert.Get((Object)("file_name")))}));
mostCurrent._titles.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_mapalert.Get((Object)("title")))}));
mostCurrent._descriptions.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_mapalert.Get((Object)("description")))}));
// Date2 holds the raw date that the bind callback later passes to _convertdate.
mostCurrent._dates.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_mapalert.Get((Object)("Date2")))}));
 };
if (_mapalert.Get((Object)("special")).equals("محیط زیست")) { 
mostCurrent._imageurls2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"http://admin.news-portal.example/uploads/news/"+BA.ObjectToString(_mapalert.Get((Object)("file_name")))}));
mostCurrent._titles2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_mapalert.Get((Object)("title")))}));
mostCurrent._descriptions2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_mapalert.Get((Object)("description")))}));
mostCurrent._dates2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_mapalert.Get((Object)("Date2")))}));
 };
 }
// Reached only when the whole loop succeeds.
mostCurrent._progresscircle.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview.Show();
// Each recycler is shown and notified once its lists are complete, since the getitemcount
// callbacks read the list sizes.
mostCurrent._listview.notifyItemAdded();
mostCurrent._listview2.Show();
mostCurrent._listview2.notifyItemAdded();
 } 
       catch (Exception e190) {
			// Any failure, such as a null starter list or a missing field, records the exception,
			// logs its message and hides the circle. The lists keep whatever was added before the
			// failure, and Show is not called.
			processBA.setLastException(e190);
anywheresoftware.b4a.keywords.Common.LogImpl("09568290",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
com.valdesekamdem.library.mdtoast.MaterialToast _toast = new com.valdesekamdem.library.mdtoast.MaterialToast();
_toast.Initialize2(mostCurrent.activityBA,"مشکل در اتصال به اینترنت",com.valdesekamdem.library.mdtoast.MaterialToast.LENGTH_LONG,(int) (3),(android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("iransans.ttf")));
mostCurrent._progresscircle.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Row count is the size of the image URL list; _loadnews keeps all four lists the same length.
 */
public static int  _lv_getitemcount() throws Exception{
return mostCurrent._imageurls.getSize();
}
/**
 * Copies the clicked item's image URL, title and description into morepagesview's fields, then
 * opens act_page2more; the date is not passed.
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _view,int _index) throws Exception{
mostCurrent._morepagesview._imageurl /*String*/  = BA.ObjectToString(mostCurrent._imageurls.Get(_index));
mostCurrent._morepagesview._title /*String*/  = BA.ObjectToString(mostCurrent._titles.Get(_index));
mostCurrent._morepagesview._description /*String*/  = BA.ObjectToString(mostCurrent._descriptions.Get(_index));
anywheresoftware.b4a.keywords.Common.StartActivity(act_island.processBA,(Object)(mostCurrent._act_page2more.getObject()));
return "";
}
/**
 * Fills a row built by _lv_oncreateviewholder and depends on the child order set there: card
 * first, then image, title, description and date. Each bind restyles the card, loads the image
 * with a circle crop, converts the date and replays a fade-in.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _descriptionlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _datelabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
com.glide.Hitex_Glide _glide = null;
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
// The card is the row's child 0, and its own children are read by index in the order they were
// added.
_panel.setObject((android.view.ViewGroup)(_view.GetView((int) (0)).getObject()));
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview.setObject((android.widget.ImageView)(_panel.GetView((int) (0)).getObject()));
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_descriptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_descriptionlabel.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
_datelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_datelabel.setObject((android.widget.TextView)(_panel.GetView((int) (3)).getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 3 dip corner radius and a 1 dip light grey border.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffd5d5d5));
_panel.setBackground(_cd.getObject());
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_titlelabel.setTextSize((float) (12));
_titlelabel.setTextColor((int) (0xff673ab7));
_titlelabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
// setLines fixes the title at one line and the description at two, and text that is cut ends with
// an ellipsis.
_setmaxlines((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_titlelabel.getObject()))),(int) (1));
_titlelabel.setEllipsize("END");
_titlelabel.setText(BA.ObjectToCharSequence(mostCurrent._titles.Get(_index)));
_descriptionlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_descriptionlabel.setTextSize((float) (11));
_descriptionlabel.setTextColor((int) (0xff444444));
_descriptionlabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
_setmaxlines((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_descriptionlabel.getObject()))),(int) (2));
_descriptionlabel.setEllipsize("END");
_descriptionlabel.setText(BA.ObjectToCharSequence(mostCurrent._descriptions.Get(_index)));
_glide = new com.glide.Hitex_Glide();
// The image URL is loaded asynchronously into the image view with a circle crop.
_glide.Load2(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._imageurls.Get(_index))).Apply(_glide.getRO().CircleCrop()).Into(_imageview);
_datelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_datelabel.setTextSize((float) (11));
_datelabel.setTextColor((int) (0xff444444));
_datelabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
// A date that _convertdate cannot parse throws out of this bind.
_datelabel.setText(BA.ObjectToCharSequence(_convertdate(BA.ObjectToString(mostCurrent._dates.Get(_index)))));
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
_anim.InitializeAlpha(mostCurrent.activityBA,"Anim",(float) (0),(float) (1));
_anim.setDuration((long) (300));
// Fades from transparent to opaque over 300 ms on every bind, including rows rebound while
// scrolling.
_anim.Start((android.view.View)(_view.getObject()));
// The row is 20% of the activity height; the card starts at 1% and is 19% tall, so it ends at the
// row's bottom edge.
_view.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_view.setHeight(Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
return "";
}
/**
 * Builds an empty row: a card inset 2% from the left and 96% wide, with the image from 70% to 95%
 * across and the text on the left. No data is set here; binding does that.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.LabelWrapper _descriptionlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _datelabel = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_descriptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_datelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_titlelabel.Initialize(mostCurrent.activityBA,"");
_imageview.Initialize(mostCurrent.activityBA,"");
_descriptionlabel.Initialize(mostCurrent.activityBA,"");
_datelabel.Initialize(mostCurrent.activityBA,"");
_view.AddView((android.view.View)(_panel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),Common.PerYToCurrent((float) (19),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_imageview.getObject()),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerYToCurrent((float) (19),mostCurrent.activityBA));
// Positions are percentages of the activity, not the card: title top 2% and 8% tall, description
// top 7% and 7% tall, date top 15% and 5% tall.
_panel.AddView((android.view.View)(_titlelabel.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (65),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_descriptionlabel.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerXToCurrent((float) (65),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_datelabel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
return "";
}
/**
 * Second tab's row count, taken from its image URL list.
 */
public static int  _lv2_getitemcount() throws Exception{
return mostCurrent._imageurls2.getSize();
}
/**
 * Same as the first tab's click, reading the second set of lists.
 */
public static String  _lv2_itemclick(anywheresoftware.b4a.objects.PanelWrapper _view,int _index) throws Exception{
mostCurrent._morepagesview._imageurl /*String*/  = BA.ObjectToString(mostCurrent._imageurls2.Get(_index));
mostCurrent._morepagesview._title /*String*/  = BA.ObjectToString(mostCurrent._titles2.Get(_index));
mostCurrent._morepagesview._description /*String*/  = BA.ObjectToString(mostCurrent._descriptions2.Get(_index));
anywheresoftware.b4a.keywords.Common.StartActivity(act_island.processBA,(Object)(mostCurrent._act_page2more.getObject()));
return "";
}
/**
 * Same binding as the first tab, with the same child order, reading the second set of lists.
 */
public static String  _lv2_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _descriptionlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _datelabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
com.glide.Hitex_Glide _glide = null;
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(_view.GetView((int) (0)).getObject()));
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageview.setObject((android.widget.ImageView)(_panel.GetView((int) (0)).getObject()));
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.setObject((android.widget.TextView)(_panel.GetView((int) (1)).getObject()));
_descriptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_descriptionlabel.setObject((android.widget.TextView)(_panel.GetView((int) (2)).getObject()));
_datelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_datelabel.setObject((android.widget.TextView)(_panel.GetView((int) (3)).getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffd5d5d5));
_panel.setBackground(_cd.getObject());
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_titlelabel.setTextSize((float) (12));
_titlelabel.setTextColor((int) (0xff673ab7));
_titlelabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
_setmaxlines((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_titlelabel.getObject()))),(int) (1));
_titlelabel.setEllipsize("END");
_titlelabel.setText(BA.ObjectToCharSequence(mostCurrent._titles2.Get(_index)));
_descriptionlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_descriptionlabel.setTextSize((float) (11));
_descriptionlabel.setTextColor((int) (0xff444444));
_descriptionlabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
_setmaxlines((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_descriptionlabel.getObject()))),(int) (2));
_descriptionlabel.setEllipsize("END");
_descriptionlabel.setText(BA.ObjectToCharSequence(mostCurrent._descriptions2.Get(_index)));
_glide = new com.glide.Hitex_Glide();
_glide.Load2(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._imageurls2.Get(_index))).Apply(_glide.getRO().CircleCrop()).Into(_imageview);
_datelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_datelabel.setTextSize((float) (11));
_datelabel.setTextColor((int) (0xff444444));
_datelabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
_datelabel.setText(BA.ObjectToCharSequence(_convertdate(BA.ObjectToString(mostCurrent._dates2.Get(_index)))));
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
_anim.InitializeAlpha(mostCurrent.activityBA,"Anim",(float) (0),(float) (1));
_anim.setDuration((long) (300));
_anim.Start((android.view.View)(_view.getObject()));
_view.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_view.setHeight(Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
return "";
}
/**
 * Same row layout as the first tab's create callback.
 */
public static String  _lv2_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _view,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
anywheresoftware.b4a.objects.LabelWrapper _descriptionlabel = null;
anywheresoftware.b4a.objects.LabelWrapper _datelabel = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_descriptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_datelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_titlelabel.Initialize(mostCurrent.activityBA,"");
_imageview.Initialize(mostCurrent.activityBA,"");
_descriptionlabel.Initialize(mostCurrent.activityBA,"");
_datelabel.Initialize(mostCurrent.activityBA,"");
_view.AddView((android.view.View)(_panel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),Common.PerYToCurrent((float) (19),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_imageview.getObject()),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerYToCurrent((float) (19),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_titlelabel.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (65),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_descriptionlabel.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerXToCurrent((float) (65),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_panel.AddView((android.view.View)(_datelabel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Calls setLines on the wrapped view through reflection, so the view needs a setLines(int) method.
 * On a TextView this makes the view exactly that many lines tall, not just limits the line count.
 */
public static String  _setmaxlines(anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl,int _maxlines) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Calls TextView.setLines on the wrapped view through reflection.
_jo.setObject(_lbl.getObject());
_jo.RunMethod("setLines",new Object[]{(Object)(_maxlines)});
return "";
}
/**
 * The navigation arrow finishes this screen and then starts main.
 */
public static String  _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(act_island.processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
}
