/*
 * Shows a white screen that lists each entry of starter._messagelist as a right-aligned label of
 * the form sender, colon, MessageCode, stacked downward. One process-wide processBA is created by
 * the first onCreate. Each instance builds its own activityBA only after WaitForLayout sees a
 * layout with nonzero width. That step runs the globals, then activity_create, then
 * activity_resume. Later resumes go through ResumeMessage, and onPause raises activity_pause.
 * Menu, key, permission and result callbacks are passed to processBA as hooks or named events. The
 * static mostCurrent marks the foreground instance, and every deferred callback checks it.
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
public class act_messages extends Activity implements B4AActivity{
	/**
	 * Foreground instance. It is set in onCreate and onResume and cleared in onPause, and every
	 * posted runnable compares against it so that work meant for a replaced instance is dropped.
	 */
	public static act_messages mostCurrent;
	/**
	 * Static so that the polling WaitForLayout stops once a layout pass has been handled; each
	 * onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first afterFirstLayout completes, so activity_create receives firstTime
	 * true only once per process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Shared by all instances and built from the application context, so it outlives any single
	 * activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity and its layout. It is null until afterFirstLayout
	 * runs, and onResume checks that before posting ResumeMessage.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that paused without finishing, so that a later onCreate can finish
     * it without keeping it in memory.
     */
    public static WeakReference<Activity> previousOne;
	    /**
	     * Filled by addMenuItem before the menu is built. It stays null when no item was added,
	     * and onCreateOptionsMenu then returns false, so no menu is shown.
	     */
	    ArrayList<B4AMenuItem> menuItems;
        @Override
	 public void addMenuItem(B4AMenuItem item) {
	     if (menuItems == null)
	         menuItems = new ArrayList<B4AMenuItem>();
	     menuItems.add(item);
	 }
	    /**
	     * Enables the action bar home button only when activity_actionbarhomeclick exists, then
	     * lets a hook take over. Otherwise each stored item becomes a menu entry whose click
	     * raises the item's lowercased event name followed by _click.
	     */
	    @Override
	    public boolean onCreateOptionsMenu(android.view.Menu menu) {
             super.onCreateOptionsMenu(menu);
	         try {
                // Reflection reaches ActionBar and getActionBar. Any failure is only printed, and
                // the menu is still built.
                if (processBA.subExists("activity_actionbarhomeclick")) {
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
            for (final B4AMenuItem bmi : menuItems) {
                android.view.MenuItem mi = menu.add(bmi.title);
                if (bmi.drawable != null) {
                    mi.setIcon(bmi.drawable);
                }
                // setShowAsAction exists from API 11. The value 1 is SHOW_AS_ACTION_IF_ROOM, which
                // is applied only to items flagged addToBar.
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (bmi.addToBar) {
                            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The name is lowercased with BA.cul, matching the lowercase event names used by
                // every other raise and subExists call here.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            }
            return true;
        }
        /**
         * Only the home button is handled here, by raising activity_actionbarhomeclick and
         * consuming the selection. Every other item falls through to the framework.
         */
        @Override
        public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
            // The hook's result is ignored and true is returned, so the menu is always displayed.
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
       	 // When no handler sub exists, the event is not raised at all.
       	 if (processBA.subExists("activity_windowfocuschanged"))
       	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Holds one lowercased event name per menu item. A click raises name_click with the item
    	 * title as sender and returns true to consume the click.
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
        public static Class<?> getObject() {
		return act_messages.class;
        }
    /**
     * A three-state cache: null means not yet looked up, so subExists runs only on the first key
     * event. onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	    /**
	     * A hook that handles the key wins. Otherwise, when activity_keypress exists, Back on API
	     * 18 and above is deferred to the handler and reported as consumed at once, while every
	     * other key raises the event inline and uses its answer.
	     */
	    @Override
		public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
                return true;
			if (onKeySubExist == null)
				onKeySubExist = processBA.subExists("activity_keypress");
			if (onKeySubExist) {
                if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed hk = new HandleKeyDelayed();
                    hk.kc = keyCode;
                    // onKeyDown returns before the event runs, so the Back key is consumed
                    // whatever the handler later decides.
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
         * Raises activity_keypress with the key code and treats a null or true result as consumed.
         * A false result for Back finishes the activity; false for any other key lets onKeyDown
         * fall back to the default behavior.
         */
        private class HandleKeyDelayed implements Runnable {
            int kc;
            public void run() {
                runDirectly(kc);
            }
            public boolean runDirectly(int keyCode) {
                Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                // Example: if the handler returns false for KEYCODE_BACK, finish() runs. If it
                // returns false for a volume key, the method returns false and the system default
                // runs.
                if (res == null || res == true)
                    return true;
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        }
		/**
		 * Follows the same scheme as onKeyDown, using activity_keyup and its own cached flag, but
		 * never defers: a null or true result consumes the key.
		 */
		@Override
		 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
			if (onKeyUpSubExist == null)
				onKeyUpSubExist = processBA.subExists("activity_keyup");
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
			// Makes later getIntent calls return this intent rather than the one that started the
			// activity.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
        /**
         * Does nothing until afterFirstLayout has set _activity. Only the foreground instance
         * raises activity_pause, passing isFinishing as UserClosed.
         */
        @Override
		public void onPause() {
			super.onPause();
            if (_activity == null)
                return;
            if (this == mostCurrent) {
                // Open message boxes are dismissed before the pause event is raised.
                Msgbox.dismiss(true);
                BA.LogInfo("** Activity (act_messages) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
                if (mostCurrent != null)
                    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		        processBA.setActivityPaused(true);
                // Clearing mostCurrent makes any pending ResumeMessage or WaitForLayout run return
                // without acting.
                mostCurrent = null;
                // Only an instance that is not finishing is remembered, so that the next onCreate
                // can finish it.
                if (!activityBA.activity.isFinishing())
                    previousOne = new WeakReference<Activity>(this);
                Msgbox.isDismissing = false;
                processBA.runHook("onpause", this, null);
            }
		}
	 public void onDestroy() {
        super.onDestroy();
		// previousOne is static, so destroying any instance clears it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * Marks this instance as foreground at once but defers activity_resume to ResumeMessage, and
	 * only when activityBA exists. On the first resume activityBA is still null, so
	 * afterFirstLayout raises activity_resume itself.
	 */
	@Override
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    	/**
    	 * Holds its instance weakly and raises activity_resume only if that instance is still
    	 * mostCurrent when the runnable runs.
    	 */
    	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_messages) Resume **");
		    if (mostCurrent == null || mostCurrent != activity.get())
			    return;
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results reach processBA first. The hook then receives only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission, passing its name and whether its grant
     * value is 0 (PERMISSION_GRANTED). Example: two permissions with results 0 and -1 raise (p1,
     * true) and then (p2, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }
    /**
     * Finds the main class of the application package by reflection and calls its
     * initializeProcessGlobals. Any failure is rethrown unchecked, which stops the activity.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Creates processBA for the first instance in the process. A later instance instead finishes a
 * predecessor that is still alive and was paused without finishing. It then installs an empty
 * BALayout and starts WaitForLayout: posted after 5 ms when startFromActivity returns true,
 * otherwise handed to startFromActivity through its wl argument.
 */
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
    if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.veldanex.trzm", "com.veldanex.trzm.act_messages");
        processBA.loadHtSubs(this.getClass());
        // Display density is read once per process and given to BALayout for dip scaling.
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (act_messages).");
			p.finish();
		}
    }
    // The activity counts as paused until afterFirstLayout has raised activity_create.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Clears the shared weak activity BA; afterFirstLayout sets it again for this instance.
    processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout started for this instance is not skipped.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
}
	/**
	 * Polls every 5 ms until mostCurrent's layout has a nonzero width, then fixes the layout
	 * params to the measured size and calls afterFirstLayout once. It stops polling if mostCurrent
	 * has been cleared.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order matters. It builds activityBA and the activity wrapper, runs process globals and
	 * then activity globals, and raises activity_create with isFirst. Then, if this instance is
	 * still foreground, it unpauses, raises activity_resume and refreshes the options menu.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldanex.trzm", "com.veldanex.trzm.act_messages");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on first creation. CREATE then receives the BA
        // objects and this instance, after which the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldanex.trzm.act_messages", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_messages) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so later instances receive firstTime false.
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_messages) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. Calling it rebuilds the menu so that items
        // added during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Paints the background white. When starter._messagelist is initialized, it adds one label per
 * entry, each placed 5% in from the left, 90% wide and 50 dip tall, stepping down from a top of 10
 * dip. An uninitialized list leaves the screen empty, and firstTime is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _top = 0;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
if (starter._messagelist.IsInitialized()) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group7 = starter._messagelist;
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
// Each entry must be a map. Wrapping it lets the sender and MessageCode keys be read.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group7.Get(index7)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// Example: a sender of A with a MessageCode of 7 gives the text "A: 7". A missing key is converted
// to a string as-is.
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(_m.Get((Object)("sender")))+": "+BA.ObjectToString(_m.Get((Object)("MessageCode")))));
_lbl.setTextSize((float) (16));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// Every label loads iransans.ttf from the app assets.
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
mostCurrent._activity.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Example: the third label's top is 10 + 55 + 55 = 120 dip, which leaves 5 dip between labels that
// are 50 dip tall.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
 }
};
 };
return "";
}
/**
 * The pause, resume, globals and process globals handlers hold no logic and return empty strings.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
