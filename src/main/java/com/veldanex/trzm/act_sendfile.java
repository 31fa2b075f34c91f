/*
 * Runs a screen where the user picks an image from device storage, uploads it under a random
 * numeric file name, and then submits four text fields plus the uploaded image's address to a
 * server. Android lifecycle callbacks go to a process-wide BA object, which raises named events
 * such as activity_create, imgchooser_result and jobdone that reach the static underscore methods
 * below. Creation is deferred: onCreate installs an empty BALayout, WaitForLayout polls until it
 * has a width, and afterFirstLayout then builds the per-instance BA and raises create and resume.
 * The underscore methods reach per-instance state through mostCurrent, so they assume a live
 * current instance. Upload and submit replies arrive later in _jobdone, which dispatches on the
 * job name.
 */
package com.veldanex.trzm;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import com.glide.Hitex_Glide;

import de.amberhome.appcompat.toolbarmenuexample.parsrtltoolbar;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.donmanfred.MaterialDialogBuilder;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;

public class act_sendfile extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance whose views the static event methods act on. It is set in onCreate and onResume
	 * and cleared in onPause, so it is null whenever no instance of this screen is in the
	 * foreground.
	 */
	public static act_sendfile mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false and WaitForLayout sets it just before the call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as the
	 * firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * A paused but unfinished instance, recorded in onPause so that a later onCreate can finish it
	 * and keep only one live instance.
	 */
	public static WeakReference<Activity> previousOne;
        /**
         * Shared across every instance for the life of the process. It is created only on the
         * first onCreate and reused by later instances.
         */
        public static BA processBA;
    /**
     * Per-instance BA bound to this activity's layout. It stays null until afterFirstLayout runs,
     * and onResume relies on that to tell a first start from a return.
     */
    BA activityBA;
        ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * A Boolean rather than a boolean so that null can mean "not looked up yet". subExists is then
     * queried only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds the shared BA and sets the device scale. Later
		// instances instead finish any stale earlier instance that is still alive.
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "com.veldanex.trzm", "com.veldanex.trzm.act_sendfile");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself when it is the one
			// recorded in previousOne.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_sendfile).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout raises resume, so nothing is treated
        // as resumed before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to any older activity BA while this instance has none of its own yet.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wfl = new WaitForLayout();
        // The 5 ms layout poll is posted only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wfl, false))
            BA.handler.postDelayed(wfl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending. A stale
        // instance must not build views or raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldanex.trzm", "com.veldanex.trzm.act_sendfile");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarting view ids at zero gives each freshly built screen the same id sequence.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldanex.trzm.act_sendfile", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before per-instance globals, because activity_create reads
        // both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_sendfile) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The activity_create handler can finish this screen or start another. This second check
		// stops resume from being raised for an instance that is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_sendfile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later, so that
        // menu items added during create are picked up. Failures are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // The action-bar home button is enabled through reflection only when a handler for
                // the home click exists, so a screen without that handler shows no tappable home
                // icon.
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go onto
				        // the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, and the listener appends "_click". For
			// example, eventName "Share" raises "share_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // A tap on the action-bar home icon becomes the activity_actionbarhomeclick event and is
    // consumed. Any other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return act_sendfile.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters here: a hook can consume the key first. Otherwise the key is offered to
        // the keypress handler if one exists, and only then to the default behaviour.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is posted to run after this callback returns and
			// is reported as consumed at once. Any finish() therefore happens outside the key
			// dispatch.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The handler's return decides the outcome. null or true consumes the key. false on
			// the back key finishes the screen. false on any other key falls through to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one rather than the
		// one that first launched the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the pause comes before afterFirstLayout ever ran. In that case no
        // pause event is raised, because no create was raised either.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_sendfile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing as its userclosed flag: true when the screen is
        // closing, false when it is only going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here makes ResumeMessage, WaitForLayout and afterFirstLayout ignore
        // this instance until onResume sets it again.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On a return from the background the resume event is posted rather than raised inline, so
        // it runs after the lifecycle call completes.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skips the event if the activity paused again, or another instance became current,
			// between the post and this run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_sendfile) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The shared BA handles the result before the hook runs. Only the request and result codes
		// reach the hook, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults and permissions are parallel arrays. 0 is
        // PackageManager.PERMISSION_GRANTED. One activity_permissionresult event is raised per
        // permission, with its name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // This event is what resumes the waiting ResumableSub_ImageUser_Click in its state 5.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Looks up the class named main in this app's package through reflection and calls
                // its static initializeProcessGlobals. Any failure, including a missing class or
                // method, is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

public static Map _datamap = null;
public static Phone.ContentChooser _imagechooser = null;
/**
 * Stays empty until an upload succeeds. _btnsave_click refuses to submit while it is empty.
 */
public static String _uploadedimageurl = "";
/**
 * Prefix joined with the generated file name in _jobdone to form the uploaded image's address.
 */
public static String _baseurl = "";
public Common __c = null;
public ACToolbarLightWrapper _toolbar = null;
public ImageViewWrapper _imageuser = null;
public Hitex_Glide _glide = null;
public EditTextWrapper _etxtname = null;
public EditTextWrapper _etxtage = null;
public EditTextWrapper _etxtcity = null;
public EditTextWrapper _etxtphone = null;
public MaterialDialogBuilder _md = null;
public ImageViewWrapper _sendphoto = null;
/**
 * A single job object reused for every upload. _imgchooser_result re-initializes it before each
 * use.
 */
public httpjob _j2 = null;
/**
 * Never added to the screen. Its text holds the generated upload name between _imgchooser_result
 * and _jobdone.
 */
public LabelWrapper _label1 = null;
public main _main = null;
public starter _starter = null;
public act_messages _act_messages = null;
public act_qpages _act_qpages = null;
public act_pages _act_pages = null;
public act_page2more _act_page2more = null;
public act_quarterly _act_quarterly = null;
public act_art _act_art = null;
public act_leraning _act_leraning = null;
public act_island _act_island = null;
public login _login = null;
public act_board _act_board = null;
public act_about _act_about = null;
public act_multimedia _act_multimedia = null;
public act_pagefilm _act_pagefilm = null;
public morepagesview _morepagesview = null;
public httputils2service _httputils2service = null;
public static String _process_globals() throws Exception{
// Runs once per process. It gives the map and the chooser instances that survive activity
// re-creation.
_datamap = new Map();
_imagechooser = new Phone.ContentChooser();
return "";
}
public static String _globals() throws Exception{
// Runs on every create through the "globals" event. It gives the current instance fresh view
// wrappers and resets the uploaded URL, so a recreated screen starts with no uploaded image.
act_sendfile.mostCurrent._toolbar = new ACToolbarLightWrapper();
act_sendfile.mostCurrent._imageuser = new ImageViewWrapper();
act_sendfile.mostCurrent._glide = new Hitex_Glide();
act_sendfile.mostCurrent._etxtname = new EditTextWrapper();
act_sendfile.mostCurrent._etxtage = new EditTextWrapper();
act_sendfile.mostCurrent._etxtcity = new EditTextWrapper();
act_sendfile.mostCurrent._etxtphone = new EditTextWrapper();
act_sendfile.mostCurrent._md = new MaterialDialogBuilder();
act_sendfile.mostCurrent._sendphoto = new ImageViewWrapper();
act_sendfile.mostCurrent._j2 = new httpjob();
act_sendfile.mostCurrent._label1 = new LabelWrapper();
_uploadedimageurl = "";
_baseurl = "http://admin.magazine-app.example/app/FileName/";
return "";
}
public static String _activity_create(boolean _firsttime) throws Exception{
// Loads the designer layout first, then adds code-created views on top of it. Later AddView calls
// draw above earlier ones unless SendToBack is used.
mostCurrent._activity.LoadLayout("SendPhoto",mostCurrent.activityBA);
mostCurrent._sendphoto.Initialize(mostCurrent.activityBA,"");
mostCurrent._sendphoto.SendToBack();
mostCurrent._sendphoto.setColor(Common.Colors.Gray);
mostCurrent._glide.Load(mostCurrent.activityBA,File.getDirAssets(),"sendpic3.jpg").Apply(mostCurrent._glide.getRO().FitCenter().CenterCrop()).Into(mostCurrent._sendphoto);
// Positions are percentages of the current screen. On a 1080 by 1920 screen, this view is 1080
// wide and 768 high at the top-left corner.
mostCurrent._activity.AddView(mostCurrent._sendphoto.getObject(),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"Toolbar");
// A transparent toolbar over the top 10% of the screen, drawn over the background image added just
// before it.
mostCurrent._activity.AddView(mostCurrent._toolbar.getObject(),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence("  "));
mostCurrent._toolbar.setNavigationIconBitmap(Common.LoadBitmap(File.getDirAssets(),"red-arrow.png").getObject());
mostCurrent._toolbar.setPopupTheme(2);
mostCurrent._toolbar.setColor(Common.Colors.Transparent);
// InitMenuListener routes toolbar item clicks to events. The navigation icon's click reaches
// _toolbar_navigationitemclick through the "Toolbar" event prefix.
mostCurrent._toolbar.InitMenuListener();
parsrtltoolbar _t = new parsrtltoolbar();
_t._initactoolbarlight(mostCurrent._toolbar);
_t._titleactoolbarlight(mostCurrent._toolbar,(float) (16),(TypefaceWrapper)(AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("iransans.ttf"))),-10011977);
// Fills morepagesview's map from map.txt. The "parent_id" value used in both server posts is read
// from there, so this file must already exist in internal storage.
morepagesview._datamap = File.ReadMap(File.getDirInternal(),"map.txt");
// When messages.txt is absent, a "sender" job is posted and a non-cancelable progress dialog is
// shown. The dialog is hidden in _jobdone whether the job succeeds or fails.
if (!File.Exists(File.getDirInternal(),"messages.txt")) { 
httpjob _j = new httpjob();
_j._initialize(processBA,"sender",act_sendfile.getObject());
_j._poststring("https://admin.magazine-app.example/app/sender.php","sender="+java.net.URLEncoder.encode(BA.ObjectToString(morepagesview._datamap.Get("parent_id")),"UTF-8"));
CSBuilder _csb = new CSBuilder();
_csb.Initialize();
_csb.Typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"));
_csb.Append(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631"));
_csb.PopAll();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_csb.getObject()),false);
 };
// Reads the same file into this class's own map. No code shown here reads this copy afterwards.
_datamap = File.ReadMap(File.getDirInternal(),"map.txt");
mostCurrent._imageuser.Initialize(mostCurrent.activityBA,"ImageUser");
mostCurrent._glide.Load(mostCurrent.activityBA,File.getDirAssets(),"photobtn.jpg").Apply(mostCurrent._glide.getRO().CircleCrop()).Into(mostCurrent._imageuser);
ACButtonWrapper _bitem = new ACButtonWrapper();
// The button uses the same "ImageUser" event prefix as the image view, so tapping either one runs
// _imageuser_click.
_bitem.Initialize(mostCurrent.activityBA,"ImageUser");
_bitem.setTypeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"));
_bitem.setTextSize((float) (14));
_bitem.setTextColor(Common.Colors.White);
_bitem.setText(BA.ObjectToCharSequence("\u0627\u0646\u062a\u062e\u0627\u0628 \u0639\u06a9\u0633"));
_bitem.SetButtonColors(-12779346,-10011977,-7318785);
_bitem.setGravity(Common.Gravity.CENTER);
// The photo view sits on the right at 65% x and 22% y, and is 31% by 30% in size. The button sits
// to its left at 30% x, 31% y, and is 35% by 9%.
mostCurrent._activity.AddView(mostCurrent._imageuser.getObject(),Common.PerXToCurrent((float) (65),mostCurrent.activityBA),Common.PerYToCurrent((float) (22),mostCurrent.activityBA),Common.PerXToCurrent((float) (31),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._activity.AddView(_bitem.getObject(),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (31),mostCurrent.activityBA),Common.PerXToCurrent((float) (35),mostCurrent.activityBA),Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
return "";
}
public static void _imageuser_click() throws Exception{
// Starts the state machine with no parent. It suspends while the permission dialog is open and
// picks up again from the permission result event.
new ResumableSub_ImageUser_Click(null).resume(processBA, null);
}
public static class ResumableSub_ImageUser_Click extends BA.ResumableSub {
RuntimePermissions _r = null;
String _permission = "";
boolean _result = false;
act_sendfile parent;
public ResumableSub_ImageUser_Click(act_sendfile parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception{
// The loop walks the states. continue moves straight to the next state. break leaves the switch
// and reaches the return, which suspends the sub after state 0 or ends it after state -1.
while (true) {
switch (state) {
case -1:
break;
case 0: {
// This state = 1 is overwritten by state = 5 before the break, so the sub resumes at 5.
state = 1;
_r = new RuntimePermissions();
_r.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
// resumes in case 5 once activity_permissionresult is raised
Common.WaitFor("activity_permissionresult", processBA, this, null);
state = 5;
break; }
// The branch point: a granted permission leads to state 3, which shows the chooser. A refused one
// skips to state 4 and ends without any message.
case 1:
state = 4;
if (_result) {
state = 3;
}
continue;
case 3: {
state = 4;
_imagechooser.Initialize("imgChooser");
_imagechooser.Show(processBA,"image/*","\u0639\u06a9\u0633 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
continue; }
case 4:
state = -1;
continue;
// result carries the event's arguments in the order they were raised, permission name then granted
// flag. The flag is stored, then control moves to the branch in state 1.
case 5:
state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
continue;
default:
continue;
}
return;
}
}
}
public static String _imgchooser_result(boolean _success,String _dir,String _filename) throws Exception{
// A cancelled or failed pick does nothing at all, and no dialog is shown.
if (_success) { 
 try {
CSBuilder _csb = new CSBuilder();
_csb.Initialize();
_csb.Typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"));
_csb.Append(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0639\u06a9\u0633 ! \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f"));
_csb.PopAll();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_csb.getObject()),false);
mostCurrent._label1.Initialize(mostCurrent.activityBA,"");
// Each upload gets a new random name, so two picks never reuse or overwrite the same server file
// name.
mostCurrent._label1.setText(BA.ObjectToCharSequence(_newuploadname()+".jpg"));
mostCurrent._j2._initialize(processBA,"upload",act_sendfile.getObject());
// The value returned by _upload is compared with the text form of false. A match shows an error
// box at once, without waiting for _jobdone.
if ((mostCurrent._j2._upload("http://admin.magazine-app.example/app/upload.php?FileName="+mostCurrent._label1.getText(),_dir,_filename)).equals(BA.ObjectToString(false))) { 
Common.Msgbox(BA.ObjectToCharSequence("\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u067e\u06cc\u0634 \u0622\u0645\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e42) {
			// Any exception while preparing the upload is recorded on the shared BA and shown as a
			// message box. If it happens after the progress dialog was opened, that dialog stays
			// up.
			processBA.setLastException(e42);
Common.Msgbox(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u0634\u0648\u062f"),BA.ObjectToCharSequence("\u062e\u0637\u0627"),mostCurrent.activityBA);
 };
 };
return "";
}
private static final SecureRandom _uploadrandom = new SecureRandom();
/**
 * Turns 16 random bytes into a non-negative decimal string, because signum 1 makes the bytes an
 * unsigned value. That value lies from 0 to 2^128 - 1, so names are at most 39 digits long, and
 * leading zero bytes give shorter names.
 */
private static String _newuploadname() {
byte[] _bytes = new byte[16];
_uploadrandom.nextBytes(_bytes);
return new BigInteger(1, _bytes).toString();
}
public static String _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
// switchObjectToInt returns the index of the matching name. "sender" is 0, "upload" is 1 and
// "BtnSave" is 2, and any other name falls to default.
switch (BA.switchObjectToInt(_job._jobname,"sender","upload","BtnSave")) {
case 0: {
Common.ProgressDialogHide();
 break; }
case 1: {
Common.LogImpl("03276806",_job._getstring(),0);
Common.ProgressDialogHide();
// The image address is built from the name kept in _label1, so only the most recent upload's name
// is used. It is then shown in both image views.
_uploadedimageurl = _baseurl+mostCurrent._label1.getText();
mostCurrent._glide.Load2(mostCurrent.activityBA,_uploadedimageurl).Apply(mostCurrent._glide.getRO().CircleCrop()).Into(mostCurrent._imageuser);
mostCurrent._glide.Load2(mostCurrent.activityBA,_uploadedimageurl).Apply(mostCurrent._glide.getRO().FitCenter().CenterInside()).Into(mostCurrent._sendphoto);
// All result dialogs use the "mdialog" event prefix. Any button events from the dialog are raised
// under that name.
mostCurrent._md.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._md.title(BA.ObjectToCharSequence("\u0622\u067e\u0644\u0648\u062f \u0634\u062f")).titleColor(Common.Colors.Black).contentColor(Common.Colors.DarkGray).content(BA.ObjectToCharSequence("\u0622\u067e\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f. \u0644\u0637\u0641\u0627 \u0628\u0639\u062f \u0627\u0632 \u06a9\u0627\u0645\u0644 \u06a9\u0631\u062f\u0646 \u0641\u0631\u0645 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0631\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0648 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u062f.")).cancelable(true).positiveText(BA.ObjectToCharSequence("\u0628\u0627\u0634\u0647")).canceledOnTouchOutside(false).typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"),TypefaceWrapper.LoadFromAssets("iransans.ttf")).show();
 break; }
case 2: {
Common.ProgressDialogHide();
mostCurrent._md.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._md.title(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u0634\u062f")).titleColor(Common.Colors.Black).contentColor(Common.Colors.DarkGray).content(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f\u060c \u0628\u0639\u062f \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0645\u062f\u06cc\u0631\u06cc\u062a \u062f\u0631 \u0633\u0627\u0645\u0627\u0646\u0647 \u0642\u0631\u0627\u0631 \u0645\u06cc \u06af\u06cc\u0631\u062f.")).cancelable(true).positiveText(BA.ObjectToCharSequence("\u0628\u0627\u0634\u0647")).canceledOnTouchOutside(false).typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"),TypefaceWrapper.LoadFromAssets("iransans.ttf")).show();
// After a successful submit the four fields are cleared. _uploadedimageurl is kept, so the same
// image can be submitted again with new text.
mostCurrent._etxtname.setText(BA.ObjectToCharSequence(""));
mostCurrent._etxtage.setText(BA.ObjectToCharSequence(""));
mostCurrent._etxtcity.setText(BA.ObjectToCharSequence(""));
mostCurrent._etxtphone.setText(BA.ObjectToCharSequence(""));
 break; }
default:
 break;
}
;
 }else {
// Any failed job, of whatever name, hides the progress dialog and shows the same error dialog.
Common.ProgressDialogHide();
mostCurrent._md.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._md.title(BA.ObjectToCharSequence("\u062e\u0637\u0627 !")).titleColor(Common.Colors.Black).contentColor(Common.Colors.DarkGray).content(BA.ObjectToCharSequence("\u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0646\u0634\u062f\u060c \u0627\u0632 \u0633\u0645\u062a \u0633\u0631\u0648\u0631 \u0645\u0634\u06a9\u0644\u06cc \u0631\u062e \u062f\u0627\u062f")).cancelable(true).positiveText(BA.ObjectToCharSequence("\u0628\u0627\u0634\u0647")).canceledOnTouchOutside(false).typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"),TypefaceWrapper.LoadFromAssets("iransans.ttf")).show();
 };
// Release runs on every path, success or failure, once the job's results have been read.
_job._release();
return "";
}
public static String _btnsave_click() throws Exception{
// All four fields must be non-empty. Whitespace-only text counts as filled, because only an exact
// "" is rejected.
if ((mostCurrent._etxtname.getText().equals("") == false && mostCurrent._etxtage.getText().equals("") == false && mostCurrent._etxtcity.getText().equals("") == false && mostCurrent._etxtphone.getText().equals("") == false)) { 
// Submitting is blocked until an upload has succeeded in this screen, because _globals resets the
// URL on every create.
if (_uploadedimageurl.equals("")) { 
mostCurrent._md.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._md.title(BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647 !")).titleColor(Common.Colors.Black).contentColor(Common.Colors.DarkGray).content(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0639\u06a9\u0633 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u0622\u067e\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.")).cancelable(true).positiveText(BA.ObjectToCharSequence("\u0628\u0627\u0634\u0647")).canceledOnTouchOutside(false).typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"),TypefaceWrapper.LoadFromAssets("iransans.ttf")).show();
 }else {
CSBuilder _csb = new CSBuilder();
_csb.Initialize();
_csb.Typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"));
_csb.Append(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a"));
_csb.PopAll();
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(_csb.getObject()),false);
httpjob _j = new httpjob();
// The job name "BtnSave" is what sends the reply to case 2 of _jobdone.
_j._initialize(processBA,"BtnSave",act_sendfile.getObject());
// user input is form-encoded so characters like '&' cannot break the posted fields
_j._poststring("https://admin.magazine-app.example/app/sendPM.php","sendPM=\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc : "+java.net.URLEncoder.encode(mostCurrent._etxtname.getText(),"UTF-8")+"</br>\u0633\u0646 : "+java.net.URLEncoder.encode(mostCurrent._etxtage.getText(),"UTF-8")+"</br>\u0634\u0647\u0631 \u06cc\u0627 \u0631\u0648\u0633\u062a\u0627 : "+java.net.URLEncoder.encode(mostCurrent._etxtcity.getText(),"UTF-8")+"</br>\u062a\u0644\u0641\u0646 : "+java.net.URLEncoder.encode(mostCurrent._etxtphone.getText(),"UTF-8")+"</br>"+_uploadedimageurl+"&code="+java.net.URLEncoder.encode(BA.ObjectToString(morepagesview._datamap.Get("parent_id")),"UTF-8"));
 };
 }else {
mostCurrent._md.Initialize(mostCurrent.activityBA,"mdialog");
mostCurrent._md.title(BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647 !")).titleColor(Common.Colors.Black).contentColor(Common.Colors.DarkGray).content(BA.ObjectToCharSequence("\u0647\u0645\u0647 \u0641\u06cc\u0644\u062f\u0647\u0627 \u0631\u0627 \u06a9\u0627\u0645\u0644 \u06a9\u0646\u06cc\u062f!")).cancelable(true).positiveText(BA.ObjectToCharSequence("\u0628\u0627\u0634\u0647")).canceledOnTouchOutside(false).typeface(TypefaceWrapper.LoadFromAssets("iransans.ttf"),TypefaceWrapper.LoadFromAssets("iransans.ttf")).show();
 };
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _lblmenu_click() throws Exception{
// Finishes this screen before starting main, so returning from main does not come back here.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
return "";
}
public static String _toolbar_navigationitemclick() throws Exception{
// The toolbar's navigation arrow behaves the same as the menu label: finish this screen and start
// main.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
return "";
}
static class WaitForLayout implements Runnable {
	@Override
	public void run() {
		// Polls on the UI handler every 5 ms until the root layout has been measured, then runs
		// afterFirstLayout once.
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		// A width of 0 means no layout pass has happened yet. The poll retries instead of building
		// views against a zero-sized screen.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Pins the layout params to the measured size, so later percentage placements work against
		// fixed dimensions.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
