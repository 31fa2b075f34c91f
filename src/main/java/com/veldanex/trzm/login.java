/*
 * An Android login screen whose activity plumbing forwards every Android callback into BA event
 * dispatch, which runs the static underscore subs further down. onCreate creates the shared
 * processBA once per process. It then polls with WaitForLayout until the root layout has a width,
 * and afterFirstLayout builds the per-instance activityBA and raises globals, activity_create and
 * activity_resume in that order. The subs build a two-page pager holding the login and signup
 * forms, check the typed fields, and post form-encoded requests through httpjob. _jobdone handles
 * each reply by showing dialogs, or on a successful login by storing the returned user map,
 * opening main and ending the process. All state is shared through the static mostCurrent and
 * processBA, so the subs work only while an instance is current.
 */
package com.veldanex.trzm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class login extends Activity implements B4AActivity{
	/**
	 * Points to the instance that was last created or resumed, and is cleared in onPause.
	 * WaitForLayout, ResumeMessage and every static sub reach widgets and activityBA through it,
	 * so it is null while the screen is paused.
	 */
	public static login mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once the layout has a size.
	 * This makes any later poll of the same cycle return at once, so afterFirstLayout runs only
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after, so only the first
	 * creation in a process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and created only when null in onCreate, so it outlives activity recreation. Every
	 * callback here calls it, which means onCreate must have run first.
	 */
	public static BA processBA;
	/**
	 * Per instance and null until afterFirstLayout, and onResume uses that null to skip the resume
	 * message during creation.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it so only one
     * login instance stays alive. The weak reference lets it be collected meanwhile.
     */
    public static WeakReference<Activity> previousOne;
	    /**
	     * Created lazily by addMenuItem. While it stays null, onCreateOptionsMenu returns false
	     * and no menu is shown.
	     */
	    ArrayList<B4AMenuItem> menuItems;
        @Override
	 public void addMenuItem(B4AMenuItem item) {
	     if (menuItems == null)
	         menuItems = new ArrayList<B4AMenuItem>();
	     menuItems.add(item);
	 }
	    @Override
	    public boolean onCreateOptionsMenu(android.view.Menu menu) {
             super.onCreateOptionsMenu(menu);
	         try {
                // The home button is enabled only when a handler sub for it exists. It is reached
                // by reflection, and a failure is printed without stopping menu creation.
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A hook that returns true has handled the menu itself, so the queued items are not
            // added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
            if (menuItems == null)
                return false;
            for (final B4AMenuItem bmi : menuItems) {
                android.view.MenuItem mi = menu.add(bmi.title);
                if (bmi.drawable != null) {
                    mi.setIcon(bmi.drawable);
                }
                // Show-as-action is set by reflection and only on API level 11 or higher, and only
                // for items flagged addToBar.
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (bmi.addToBar) {
                            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul, and the listener appends "_click", so
                // an item named "Save" raises save_click.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            }
            return true;
        }   
        @Override
        public boolean onOptionsItemSelected(android.view.MenuItem item) {
            // The action bar home button reports android.R.id.home. It is turned into the
            // activity_actionbarhomeclick event and consumed, while other items go to the
            // platform.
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
            // Returns true even when the hook does nothing, so the menu is always shown.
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
       	 // Raised only when the sub exists. The lookup runs on every focus change, because this
       	 // callback does not cache it.
       	 if (processBA.subExists("activity_windowfocuschanged"))
       	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    		private final String eventName;
    		public B4AMenuItemsClickListener(String eventName) {
    			this.eventName = eventName;
    		}
    		public boolean onMenuItemClick(android.view.MenuItem item) {
    			// The item title is passed as the event sender, so the handler can tell items that
    			// share an event name apart.
    			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    			return true;
    		}
    	}
        /**
         * Returned to httpjob as the event target, which routes a job's completion back to
         * _jobdone in this module.
         */
        public static Class<?> getObject() {
		return login.class;
        }
    /**
     * Null means the lookup has not run yet. After the first key event the answer is cached for
     * the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	    @Override
		public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            // A hook that returns true consumes the key before the keypress sub is consulted.
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
			if (onKeySubExist == null)
				onKeySubExist = processBA.subExists("activity_keypress");
			if (onKeySubExist) {
                // On API 18 and up, the back key is consumed at once and its sub runs later from
                // the handler. If that sub returns false, runDirectly finishes the activity
                // afterwards. Other keys run synchronously, so the sub's result decides whether
                // the platform also gets the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.kc = keyCode;
                    BA.handler.post(hk);
                    return true;
                }
                else {
				    if (new HandleKeyDelayed().runDirectly(keyCode))
					    return true;
                }
			}
			return super.onKeyDown(keyCode, event);
		}
        /**
         * Runs the keypress sub either directly or as a posted Runnable. kc carries the key code
         * for the posted case.
         */
        private class HandleKeyDelayed implements Runnable {
            int kc;
            public void run() {
                runDirectly(kc);
            }
            public boolean runDirectly(int keyCode) {
                // A sub result of null or true means the key was handled. False on the back key
                // finishes the activity and still reports it handled. False on any other key
                // returns false, so onKeyDown passes it on to the platform.
                Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                if (res == null || res == true)
                    return true;
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        }
		@Override
		 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
			if (onKeyUpSubExist == null)
				onKeyUpSubExist = processBA.subExists("activity_keyup");
			if (onKeyUpSubExist) {
				// Same result rule as keypress. Here a false result only falls through to the
				// platform, and the back key gets no special handling.
				Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
				if (res == null || res == true)
					return true;
			}
			return super.onKeyUp(keyCode, event);
		}
		@Override
		public void onNewIntent(android.content.Intent intent) {
            super.onNewIntent(intent);
			// Stores the new intent so that later getIntent calls see it and not the one that
			// first started the activity.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
        @Override 
		public void onPause() {
			super.onPause();
            // _activity is still null when the instance was paused before afterFirstLayout ran, so
            // there is nothing to pause yet.
            if (_activity == null)
                return;
            // Only the current instance raises the pause. An instance already replaced by a newer
            // one skips it.
            if (this == mostCurrent) {
                Msgbox.dismiss(true);
                // isFinishing() is logged and passed to activity_pause as the user-closed flag.
                BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
                if (mostCurrent != null)
                    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		        // Marks the process BA paused and clears mostCurrent, so queued ResumeMessage and
		        // WaitForLayout runs for this instance return without doing anything.
		        processBA.setActivityPaused(true);
                mostCurrent = null;
                // An instance that is not finishing is remembered, so a fresh onCreate can finish
                // it.
                if (!activityBA.activity.isFinishing())
                    previousOne = new WeakReference<Activity>(this);
                Msgbox.isDismissing = false;
                processBA.runHook("onpause", this, null);
            }
		}
	 public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, including the destroy of an instance other than the one the
		// reference holds.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override
	 public void onResume() {
		super.onResume();
        // Set before the message is posted, because ResumeMessage compares against mostCurrent
        // when it runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted to run after onResume returns and not raised inline. During
        // creation afterFirstLayout raises it instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);

			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    	private static class ResumeMessage implements Runnable {
		/**
		 * A weak reference, so a queued message does not keep a destroyed activity in memory.
		 */
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		public void run() {
			// Returns when the screen was paused, or another instance became current, between
			// posting and running. The stale instance then gets no resume event.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
		    if (mostCurrent == null || mostCurrent != activity.get())
			    return;
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result first. The hook receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which replaces every widget field of mostCurrent with a new
		// wrapper. It must run before activity_create, which loads layouts into those wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant result of 0, which
        // is PackageManager.PERMISSION_GRANTED, becomes true. The loop assumes both arrays have
        // the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up the main class in this package by reflection and calls its static
     * initializeProcessGlobals. Any failure is rethrown unchecked and aborts the create sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            // process globals are set up by the main module
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Runs before the layout is measured, so it only sets up state and schedules afterFirstLayout
 * through WaitForLayout.
 */
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    // This runs only on the first creation in a process. It builds processBA, loads the sub table
    // for this class and stores the display density used to scale layouts.
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.veldanex.trzm", "com.veldanex.trzm.login");
         
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (login).");
			p.finish();
		}
    }
    // Marked paused until afterFirstLayout has raised create and resume.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);

    // Clears the reference to the previous instance's BA, so nothing reaches old views while this
    // instance waits for its layout.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Re-armed for this instance, because the static flag may still be true from an earlier
		// creation.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted after 5 ms only when startFromActivity returns true. Otherwise
        // this method does not post it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. Once it is measured, it pins
	 * the layout params to the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // Returns when the instance was paused before its layout was measured, which stops the
            // polling loop.
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the measured height and width into the layout params, so percentage-based
			// positions computed later stay stable.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Returns when a newer instance replaced this one while the poll was pending, so the old
        // one never raises create.
        if (this != mostCurrent)
			return;
		// The activity BA wraps this instance's layout and links to processBA. Only a weak
		// reference is shared, so the shared object does not keep the activity alive.
		activityBA = new BA(this, layout, processBA, "com.veldanex.trzm", "com.veldanex.trzm.login");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created for this instance are numbered from 0
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode it raises SHELL on the first creation only, then CREATE with this module's
        // objects, and re-initialises the activity wrapper for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldanex.trzm.login", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals and then module globals must exist before
        // activity_create loads layouts into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first activity_create, so recreations in the same process pass false.
		isFirst = false;
		// activity_create can finish or replace this instance, so the current instance is checked
		// again before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        // Resume is raised here directly, because onResume skipped posting it while activityBA was
        // still null.
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is invalidated by reflection on API 11 and up, so items added during
        // activity_create get built.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
/**
 * Widget and helper fields that _globals replaces on every creation. The phone and pass text
 * fields belong to the login page, and the edittxt fields belong to the signup page.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittxtphone = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittxtuser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittxtpass = null;
public com.veldanex.trzm.httpjob _httpjob = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnsignup = null;
public de.amberhome.viewpager.AHViewPager _viewpager = null;
public de.amberhome.viewpager.AHPageContainer _pagecontainer = null;
/**
 * The two pager pages, sized to 2 by _globals. Index 0 holds the login layout and index 1 holds
 * the signup layout.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
public anywheresoftware.b4a.objects.EditTextWrapper _phonetext = null;
public anywheresoftware.b4a.objects.EditTextWrapper _passtext = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnlogin = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnsign = null;
public de.donmanfred.MaterialDialogBuilder _dialogbuilder = null;
/**
 * References to the app's other modules. Only _main and _morepagesview are used here.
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
public com.veldanex.trzm.act_island _act_island = null;
public com.veldanex.trzm.act_board _act_board = null;
public com.veldanex.trzm.act_about _act_about = null;
public com.veldanex.trzm.act_multimedia _act_multimedia = null;
public com.veldanex.trzm.act_pagefilm _act_pagefilm = null;
public com.veldanex.trzm.morepagesview _morepagesview = null;
public com.veldanex.trzm.httputils2service _httputils2service = null;
/**
 * Loads LoginPage and fills the page container with two pages, then adds the pager and shows page
 * 0 without animation. Each panel then loads its own form, so Login is page 0 and SignUp is page
 * 1.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("LoginPage",mostCurrent.activityBA);
mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
{
// With step 1 and limit 1, _a takes the values 0 and 1, which matches the two panels created in
// _globals.
final int step = 1;
final int limit = (int) (1);
for (int _a = (int) (0); (step > 0 && _a <= limit) || (step < 0 && _a >= limit); _a += step) {
mostCurrent._panels[_a].Initialize(mostCurrent.activityBA,"Panel");
mostCurrent._pagecontainer.AddPage((android.view.View)(mostCurrent._panels[_a].getObject()),"dfvdfv");
 }
};
mostCurrent._viewpager.Initialize2(mostCurrent.activityBA,mostCurrent._pagecontainer,"VP");
// The pager is placed at left 0 and top 24% of the height, with full width and half the height. On
// a 1000 px tall screen it spans y 240 to 740.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._viewpager.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(24f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100f,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(50f,mostCurrent.activityBA));
// The third argument is false, so the login page is shown without animation.
mostCurrent._viewpager.GotoPage((int) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panels[(int) (0)].LoadLayout("Login",mostCurrent.activityBA);
mostCurrent._panels[(int) (1)].LoadLayout("SignUp",mostCurrent.activityBA);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Checks the fields in a fixed order and shows one error dialog for the first check that fails:
 * empty phone, a first digit that is not 0, a second digit that is not 9, fewer than 11
 * characters, empty password, then a password shorter than 6. For example, 0912345678 has 10
 * characters and fails only the length check.
 */
public static String  _btnlogin_click() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _b = null;
if ((mostCurrent._phonetext.getText().equals(""))) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("لطفا همه فیلدها را پر کنید")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
// substring(0,1) cannot throw here, because the empty string was already rejected.
if ((mostCurrent._phonetext.getText().substring((int) (0),(int) (1)).equals("0"))==false) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("ابتدای شماره تلفن باید ۰ باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
// The length test short-circuits before substring(1,2), so a one-character entry shows this dialog
// and does not throw.
if (mostCurrent._phonetext.getText().length()<2 || (mostCurrent._phonetext.getText().substring((int) (1),(int) (2)).equals("9"))==false) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("دومین عدد شماره تلفن باید ۹ باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
// Only a minimum is enforced, so entries of 11 or more characters pass.
if ((mostCurrent._phonetext.getText().length()<11)) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("شماره تلفن باید 11 رقم باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._passtext.getText().equals(""))) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("لطفا همه فیلدها را پر کنید")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._passtext.getText().length()<6)) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("رمز حداقل باید 6 کاراکتر باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
// The job name login is what _jobdone matches, and the target class routes the reply back to this
// module.
mostCurrent._httpjob._initialize(processBA,"login",login.getObject());
// Both values are URL-encoded as UTF-8 into a form body with the keys phone and ramz.
String _params = "phone="+java.net.URLEncoder.encode(mostCurrent._phonetext.getText(),"UTF-8")+"&ramz="+java.net.URLEncoder.encode(mostCurrent._passtext.getText(),"UTF-8");
mostCurrent._httpjob._poststring("https://backend.example/app/GetUserParent.php",_params);
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize();
_b.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
_b.Append(BA.ObjectToCharSequence("در حال اتصال به سرور نمونه")).PopAll();
// The progress dialog cannot be cancelled by the user, so only _jobdone hides it once the reply
// arrives.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_b.getObject()),anywheresoftware.b4a.keywords.Common.False);
};
 };
 };
 };
 };
 };
return "";
}
public static String  _btnsign_click() throws Exception{
// Moves to the signup page with animation.
mostCurrent._viewpager.GotoPage((int) (1),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Applies the same phone checks as login, then requires a non-empty name and password and a
 * password of at least 6 characters. Only the first failing check is reported.
 */
public static String  _btnsignup_click() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _b = null;
if ((mostCurrent._edittxtphone.getText().equals(""))) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("لطفا همه فیلدها را پر کنید")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._edittxtphone.getText().substring((int) (0),(int) (1)).equals("0"))==false) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("ابتدای شماره تلفن باید ۰ باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if (mostCurrent._edittxtphone.getText().length()<2 || (mostCurrent._edittxtphone.getText().substring((int) (1),(int) (2)).equals("9"))==false) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("دومین عدد شماره تلفن باید ۹ باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._edittxtphone.getText().length()<11)) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("شماره تلفن باید 11 رقم باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._edittxtuser.getText().equals(""))) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("لطفا همه فیلدها را پر کنید")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._edittxtpass.getText().equals(""))) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("لطفا همه فیلدها را پر کنید")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
if ((mostCurrent._edittxtpass.getText().length()<6)) { 
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("رمز حداقل باید 6 کاراکتر باشد")).cancelable(anywheresoftware.b4a.keywords.Common.True).negativeText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.True).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
 } else {
// The job name register sends the reply to the register branch of _jobdone. The body adds the name
// to the phone and ramz fields.
mostCurrent._httpjob._initialize(processBA,"register",login.getObject());
String _params = "phone="+java.net.URLEncoder.encode(mostCurrent._edittxtphone.getText(),"UTF-8")+"&ramz="+java.net.URLEncoder.encode(mostCurrent._edittxtpass.getText(),"UTF-8")+"&name="+java.net.URLEncoder.encode(mostCurrent._edittxtuser.getText(),"UTF-8");
mostCurrent._httpjob._poststring("https://backend.example/app/signup.php",_params);
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize();
_b.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
_b.Append(BA.ObjectToCharSequence("در حال اتصال به سرور نمونه")).PopAll();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_b.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 };
 };
 };
 };
return "";
}
/**
 * Runs on every creation through initializeGlobals. It gives each widget field a new, empty
 * wrapper and builds the two-element panel array, which activity_create then initialises and
 * fills.
 */
public static String  _globals() throws Exception{
mostCurrent._edittxtphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittxtuser = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittxtpass = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._httpjob = new com.veldanex.trzm.httpjob();
mostCurrent._btnsignup = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._viewpager = new de.amberhome.viewpager.AHViewPager();
mostCurrent._pagecontainer = new de.amberhome.viewpager.AHPageContainer();
mostCurrent._panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (2)];
{
int length = mostCurrent._panels.length;
for (int i = 0;i < length;i++) {
mostCurrent._panels[i] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._phonetext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._passtext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnlogin = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._btnsign = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._dialogbuilder = new de.donmanfred.MaterialDialogBuilder();
return "";
}
/**
 * Hides the progress dialog on every path except the one that starts a follow-up login. A failed
 * job only shows a toast. A successful job is matched by its job name.
 */
public static String  _jobdone(com.veldanex.trzm.httpjob _job) throws Exception{
String _response = "";
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.CSBuilder _b = null;
com.rootsoft.oslibrary.OSLibrary _os = null;
if (_job._success /*boolean*/ ) { 
// Compares the whole reply with fixed strings. The reply "wrong" shows an error dialog and returns
// to the signup page, and "ok" shows a success dialog and logs in. Any other reply only hides the
// progress dialog.
if ((_job._jobname /*String*/ ).equals("register")) { 
try {
if ((_job._getstring /*String*/ ()).equals("wrong")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("شماره تماس یا نام کاربری وارد شده تکراری است. لطفا دوباره تلاش کنید.")).cancelable(anywheresoftware.b4a.keywords.Common.True).neutralText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.False).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
mostCurrent._viewpager.GotoPage((int) (1),anywheresoftware.b4a.keywords.Common.True);
}else if ((_job._getstring /*String*/ ()).equals("ok")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("تبریک")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("نام کاربری با موفقیت اضافه شد.")).cancelable(anywheresoftware.b4a.keywords.Common.True).neutralText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.False).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
// log in right away with the new account
mostCurrent._httpjob._initialize(processBA,"login",login.getObject());
String _params = "phone="+java.net.URLEncoder.encode(mostCurrent._edittxtphone.getText(),"UTF-8")+"&ramz="+java.net.URLEncoder.encode(mostCurrent._edittxtpass.getText(),"UTF-8");
mostCurrent._httpjob._poststring("https://backend.example/app/GetUserParent.php",_params);
_b = new anywheresoftware.b4a.objects.CSBuilder();
_b.Initialize();
_b.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
_b.Append(BA.ObjectToCharSequence("در حال اتصال به سرور نمونه")).PopAll();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_b.getObject()),anywheresoftware.b4a.keywords.Common.False);
}else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e) {
			// Any exception in the register branch is stored as the last exception and logged, and
			// no dialog is shown.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("09961505","وارد نشدید",0);
 };
 };
// Checked separately from the register branch, so every successful job reaches it, but only a job
// named login matches.
try {
if ((_job._jobname /*String*/ ).equals("login")) { 
// Only an exact match with this fixed reply counts as bad credentials. Every other reply is parsed
// as a JSON object describing the user.
if ((_job._getstring /*String*/ ()).equals("اشتباه است")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._dialogbuilder.Initialize(mostCurrent.activityBA,"");
mostCurrent._dialogbuilder.title(BA.ObjectToCharSequence("خطا")).titleColor(anywheresoftware.b4a.keywords.Common.Colors.Black).contentColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).content(BA.ObjectToCharSequence("شماره تلفن یا رمز عبور اشتباه است.")).cancelable(anywheresoftware.b4a.keywords.Common.True).neutralText(BA.ObjectToCharSequence("باشه")).canceledOnTouchOutside(anywheresoftware.b4a.keywords.Common.False).typeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf")).show();
}else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("09961520",_job._getstring /*String*/ (),0);
_response = _job._getstring /*String*/ ();
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// Expects a JSON object at the top level. Any other reply throws and falls into the catch below,
// which shows a toast.
_map1 = _jp.NextObject();
// The parsed map is given to morepagesview and saved as map.txt in the internal directory. An
// empty login.txt is written next to it.
mostCurrent._morepagesview._usermap /*anywheresoftware.b4a.objects.collections.Map*/  = _map1;
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"map.txt",_map1);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"login.txt","");
// Finishes this screen and starts main before the process is ended below.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
// restart the process so the main activity starts fresh
_os = new com.rootsoft.oslibrary.OSLibrary();
_os.Initialize(processBA,"OS");
_os.killProcess(_os.myPid());
 };
 };
 } 
       catch (Exception e) {
			// Reached when the reply cannot be parsed or saved. It logs, then shows a toast
			// telling the user they were not signed in.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("09961544","وارد شدید",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("وارد نشدید"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
// The job itself failed, so the progress dialog is hidden and a connection-problem toast is shown.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("مشکل در اتصال به اینترنت"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * This module declares no process globals, so it only returns.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
