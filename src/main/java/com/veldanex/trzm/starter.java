/*
 * A background service that starts once per process, checks for new messages and app version
 * updates, and handles results from web download jobs. On first create it builds the shared
 * processBA, loads the process globals, and raises service_create. That event posts the message
 * and version requests when a saved map.txt exists. Every finished job returns to _jobdone, which
 * chooses a branch by job name. That branch parses the JSON reply into shared static lists or
 * maps, shows a notification, or calls a sub in main. Static fields hold the jobs and parsed data,
 * so they outlive each service instance.
 */
package com.veldanex.trzm;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

//Service
public class starter extends  Service{
    /**
     * Set on every onCreate; _service_start reaches the current instance's _service through it.
     */
    static starter mostCurrent;
    /**
     * Static and null until the first onCreate, so the setup block below runs once per process,
     * not once per service instance.
     */
    public static BA processBA;

    /**
     * Passed as the event target when jobs are initialized, so finished jobs come back to _jobdone
     * in this class.
     */
    public static Class<?> getObject() {
        return starter.class;
    }

	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            // Build the BA before anything raises events; every later raiseEvent and htSubs lookup
            // goes through it.
            processBA = new BA(this, null, null, "com.veldanex.trzm", "com.veldanex.trzm.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Main's initializeProcessGlobals is looked up and called by reflection on the
                // package name. Any failure is rethrown as RuntimeException, so the service cannot
                // be created without its globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Collects this class's subs into htSubs; raiseEvent("service_create") and
            // handleStart's "service_start" lookup depend on it.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper for each instance, unlike processBA, because it is bound to this Service
        // object.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldanex.trzm.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        // The hook runs after service_create, so hooks see the requests that _service_create has
        // already posted.
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// The older start callback is routed to onStartCommand with zero flags and start id.
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper reports the start can be handled now, the runnable calls handleStart.
    	// Otherwise the start is queued until layouts are ready.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// The deferred path raises service_create again before handleStart. So
			// _service_create, and its requests, can run a second time for one service.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: Android will not recreate the service after killing it unless new
		// start intents are pending.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    BA.LogInfo("** Service (starter) Start **");
    java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    if (startEvent != null) {
    	// _service_start takes one parameter, so the intent is wrapped in an IntentWrapper. A sub
    	// with no parameters would be raised bare.
    	if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    	} else {
    		processBA.raiseEvent(null, "service_start");
    	}
    }
}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs. The static processBA and parsed data remain, so a later onCreate skips the
        // one-time setup.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared process-wide state, created in _process_globals. The jobs stay null until that runs, and
 * _download and _service_create call methods on them.
 */
public static anywheresoftware.b4a.objects.Timer _timer = null;
public static httpjob _newsjob = null;
public static httpjob _quarterlyjob = null;
public static httpjob _messagejob = null;
public static httpjob _versionjob = null;
public static anywheresoftware.b4a.objects.collections.List _newslist = null;
public static anywheresoftware.b4a.objects.collections.List _quarterlylist = null;
public static anywheresoftware.b4a.objects.collections.List _messagelist = null;
public static anywheresoftware.b4a.objects.collections.Map _versionmap = null;
/**
 * Created in onCreate and used by _service_start to leave automatic foreground mode.
 */
private anywheresoftware.b4a.objects.ServiceHelper _service = null;
public com.veldanex.trzm.main _main = null;
public com.veldanex.trzm.act_messages _act_messages = null;
public com.veldanex.trzm.act_sendfile _act_sendfile = null;
public com.veldanex.trzm.act_qpages _act_qpages = null;
public com.veldanex.trzm.act_pages _act_pages = null;
public com.veldanex.trzm.act_page2more _act_page2more = null;
public com.veldanex.trzm.act_quarterly _act_quarterly = null;
public com.veldanex.trzm.act_art _act_art = null;
public com.veldanex.trzm.act_leraning _act_leraning = null;
public com.veldanex.trzm.act_island _act_island = null;
public com.veldanex.trzm.login _login = null;
public com.veldanex.trzm.act_board _act_board = null;
public com.veldanex.trzm.act_about _act_about = null;
public com.veldanex.trzm.act_multimedia _act_multimedia = null;
public com.veldanex.trzm.act_pagefilm _act_pagefilm = null;
public com.veldanex.trzm.morepagesview _morepagesview = null;
public com.veldanex.trzm.httputils2service _httputils2service = null;

/**
 * Record with five string fields. Its meaning depends on the branch: for quarterly rows link holds
 * teacher_id, and for messages title holds read_status.
 */
public static class _mydata{
public boolean IsInitialized;
public String id;
public String link;
public String title;
public String date;
public String Desc;
/**
 * Sets every field to an empty string and marks the record initialized, so reads before parsing
 * give "" rather than null.
 */
public void Initialize() {
IsInitialized = true;
id = "";
link = "";
title = "";
date = "";
Desc = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Ignores the error and its stack trace and always returns true.
return true;
}
public static String  _download() throws Exception{
// The job names "HTTP" and "HttpQ" are the keys _jobdone branches on.
_newsjob._initialize(processBA,"HTTP",starter.getObject());
_newsjob._download("http://admin.school.example/app/news.php");
_quarterlyjob._initialize(processBA,"HttpQ",starter.getObject());
_quarterlyjob._download("http://admin.school.example/app/Quarterly.php");
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
_mydata _data = null;
_mydata _data2 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser2 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser3 = null;
anywheresoftware.b4a.objects.collections.Map _map3 = null;
anywheresoftware.b4a.objects.collections.Map _map4 = null;
anywheresoftware.b4a.objects.NotificationWrapper _notification1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _parserversion = null;
com.valdesekamdem.library.mdtoast.MaterialToast _toast = null;
try { 
// A failed job skips all parsing but is still released below.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
if (_job._jobname.equals("HTTP")) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_newsjob._getstring());
_newslist = _parser.NextArray();
_data = new _mydata();
_data.Initialize();
_map2 = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group17 = _newslist;
final int groupLen17 = group17.getSize()
;int index17 = 0;
;
// Each element is wrapped into the same _map2 and copied into the same _data, so after the loop
// _data holds the last news item.
for (; index17 < groupLen17;index17++){
_map2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group17.Get(index17)));
_data.id = BA.ObjectToString(_map2.Get((Object)("news_id")));
_data.link = BA.ObjectToString(_map2.Get((Object)("file_name")));
_data.title = BA.ObjectToString(_map2.Get((Object)("title")));
_data.date = BA.ObjectToString(_map2.Get((Object)("Date2")));
_data.Desc = BA.ObjectToString(_map2.Get((Object)("description")));
 }
};
 };
// The HttpMSG check below is the else of this HttpQ test, so each job enters at most one of these
// two branches.
if (_job._jobname.equals("HttpQ")) { 
_parser2 = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser2.Initialize(_quarterlyjob._getstring());
_quarterlylist = _parser2.NextArray();
_data2 = new _mydata();
_data2.Initialize();
_map3 = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group29 = _quarterlylist;
final int groupLen29 = group29.getSize()
;int index29 = 0;
;
for (; index29 < groupLen29;index29++){
_map3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group29.Get(index29)));
_data2.link = BA.ObjectToString(_map3.Get((Object)("teacher_id")));
_data2.title = BA.ObjectToString(_map3.Get((Object)("name")));
_data2.date = BA.ObjectToString(_map3.Get((Object)("class_id")));
_data2.Desc = BA.ObjectToString(_map3.Get((Object)("name_numeric")));
 }
};
 }else if(_job._jobname.equals("HttpMSG")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01703971","رفت به پیام ها",0);
_parser3 = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser3.Initialize(_messagejob._getstring());
_messagelist = _parser3.NextArray();
_data2 = new _mydata();
_data2.Initialize();
_map4 = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group49 = _messagelist;
final int groupLen49 = group49.getSize()
;int index49 = 0;
;
for (; index49 < groupLen49;index49++){
_map4.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group49.Get(index49)));
_data2.id = BA.ObjectToString(_map4.Get((Object)("message_id")));
_data2.link = BA.ObjectToString(_map4.Get((Object)("MessageCode")));
_data2.date = BA.ObjectToString(_map4.Get((Object)("sender")));
_data2.title = BA.ObjectToString(_map4.Get((Object)("read_status")));
// Example: with rows {read_status "1", admin-1}, {"0", admin-1}, {"0", other}, the loop stops at
// the second row. That row triggers the notification.
if ((_map4.Get((Object)("read_status"))).equals((Object)("1"))==false && (_map4.Get((Object)("sender"))).equals((Object)("admin-1"))) { 
if (true) break;
 };
 }
};
// the first unread message from admin-1 is checked, else the last one; an empty list has none
if (_map4.IsInitialized()==false || (_map4.Get((Object)("read_status"))).equals((Object)("1"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01703986","پیامی وجود ندارد",0);
 }else {
if ((_map4.Get((Object)("sender"))).equals((Object)("admin-1"))) { 
_notification1 = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification1.Initialize();
_notification1.setIcon("icon");
_notification1.SetInfoNew(processBA,BA.ObjectToCharSequence("مدرسه نمونه"),BA.ObjectToCharSequence("شما یک پیام جدید در مدرسه نمونه دارید"),(Object)(act_messages.getObject()));
// Uses fixed id 1, so a later new-message notification replaces the previous one instead of
// stacking.
_notification1.Notify((int)(1));
anywheresoftware.b4a.keywords.Common.LogImpl("01703993","پیام وجود داره",0);
 };
 };
 };
if (_job._jobname.equals("ver")) { 
anywheresoftware.b4a.keywords.Common.LogImpl("01703998",_job._getstring(),0);
_parserversion = new anywheresoftware.b4a.objects.collections.JSONParser();
_parserversion.Initialize(_job._getstring());
_versionmap = _parserversion.NextObject();
anywheresoftware.b4a.keywords.Common.LogImpl("01704007",BA.ObjectToString(_versionmap.Get((Object)("description"))),0);
try { 
// The description field is read as a number. For example "2" > 1 calls main's Version sub, while
// "1" does nothing. A non-numeric value throws, and the inner catch shows a toast instead.
if (BA.ObjectToNumber(_versionmap.Get((Object)("description")))>(double)(Double.parseDouble("1"))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"Version");
 };
 } 
       catch (Exception e42) {
			processBA.setLastException(e42);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("آخرین نسخه برنامه نصب است "),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
_job._release();
 }catch (Exception e48) {
			processBA.setLastException(e48);
anywheresoftware.b4a.keywords.Common.LogImpl("01704023","وصل نشد",0);
_toast = new com.valdesekamdem.library.mdtoast.MaterialToast();
_toast.Initialize2(processBA,"مشکل در اتصال به اینترنت",_toast.LENGTH_LONG,3,anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"snackbar");
 };
return "";
}
public static String  _process_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
_newsjob = new httpjob();
_quarterlyjob = new httpjob();
_messagejob = new httpjob();
_versionjob = new httpjob();
_newslist = new anywheresoftware.b4a.objects.collections.List();
_quarterlylist = new anywheresoftware.b4a.objects.collections.List();
_messagelist = new anywheresoftware.b4a.objects.collections.List();
_versionmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _service_create() throws Exception{
// Without map.txt in the internal directory, neither the message request nor the version request
// is sent.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"map.txt")==anywheresoftware.b4a.keywords.Common.True) { 
morepagesview._datamap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"map.txt");
_messagejob._initialize(processBA,"HttpMSG",starter.getObject());
// parent_id from the saved map is URL-encoded as UTF-8 and sent as the "code" form field. Its
// reply is parsed under the HttpMSG branch.
_messagejob._poststring("https://admin.school.example/app/message.php","code="+java.net.URLEncoder.encode(BA.ObjectToString(morepagesview._datamap.Get((Object)("parent_id"))),"UTF-8"));
_versionjob._initialize(processBA,"ver",starter.getObject());
// Sent with the fixed form body id=6; the reply is handled by the "ver" branch.
_versionjob._poststring("http://admin.school.example/app/Version.php","id=6");
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Requires that onCreate has set mostCurrent and its _service before any start event.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}

/**
 * Forwards any broadcast to the starter service, nesting the original intent as the
 * "b4a_internal_intent" extra. A null broadcast intent adds no extra.
 */
public static class starter_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		BA.LogInfo("** Receiver (starter) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, starter.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
	}

}
}
