// Stand-in for the B4A runtime: a module's event hub (process BA) or an activity's (activity BA).
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Context applicationContext;
    public static Locale cul = Locale.US;

    public final Context context;
    public final BALayout vg;
    public final BA processBA;
    public final String packageName;
    public final String className;
    public Activity activity;
    public Service service;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;
    private boolean paused;
    private Exception lastException;
    private final HashMap<String, ResumableSub> waitFors = new HashMap<>();
    private final HashMap<Integer, anywheresoftware.b4a.IOnActivityResult> resultCallbacks = new HashMap<>();
    private int nextRequestCode = 1;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IOnActivityResult extends anywheresoftware.b4a.IOnActivityResult {}

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.packageName = packageName;
        this.className = className;
        if (applicationContext == null && context != null) applicationContext = context.getApplicationContext();
        if (context != null) Common.Density = context.getResources().getDisplayMetrics().density;
        if (context instanceof Activity) activity = (Activity) context;
        if (context instanceof Service) service = (Service) context;
        sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
    }

    private BA root() { return processBA != null ? processBA : this; }

    public static void LogInfo(String s) { Log.i("B4A", s); }
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public boolean subExists(String event) {
        BA r = root();
        return r.htSubs != null && r.htSubs.containsKey(event.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /**
     * allowDuringPause is ignored here, so events still run while the activity is paused. The B4A
     * runtime instead skips such events and logs that it is ignoring them, unless allowDuringPause
     * is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorsEvenInReleaseMode, Object... params) {
        if (processBA != null) return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorsEvenInReleaseMode, params);
        String key = event.toLowerCase(cul);
        ResumableSub rs = waitFors.remove(key);
        try {
            if (rs != null) {
                rs.resume(this, params);
                return null;
            }
            Method m = htSubs == null ? null : htSubs.get(key);
            if (m == null) return null;
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            return handleError(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            return handleError(e);
        }
    }

    // An uncaught exception goes to the starter's Application_Error; when it returns true it goes on up.
    private Object handleError(Throwable t) {
        boolean pass = true;
        try {
            Method m = Class.forName(packageName + ".starter").getMethod("_application_error", B4AException.class, String.class);
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            pass = Boolean.TRUE.equals(m.invoke(null, new B4AException(t), sw.toString()));
        } catch (ReflectiveOperationException e) {
            // no starter or no Application_Error: let the exception through
        }
        if (!pass) return null;
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorsEvenInReleaseMode, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorsEvenInReleaseMode, params));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(hook) && m.getParameterCount() == (args == null ? 0 : args.length)) {
                try {
                    return Boolean.TRUE.equals(m.invoke(target, args));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return false;
    }

    public void waitFor(String event, ResumableSub rs) { root().waitFors.put(event.toLowerCase(cul), rs); }

    public boolean isActivityPaused() { return root().paused; }

    public void setActivityPaused(boolean value) {
        BA r = root();
        r.paused = value;
        if (!value) Common.runDelayedCalls(r);
    }

    public void setLastException(Exception e) { root().lastException = e; }
    public Exception getLastException() { return root().lastException; }

    public Activity currentActivity() {
        if (activity != null) return activity;
        WeakReference<BA> ref = sharedProcessBA == null ? null : sharedProcessBA.activityBA;
        BA a = ref == null ? null : ref.get();
        return a == null ? null : a.activity;
    }

    public void startActivityForResult(anywheresoftware.b4a.IOnActivityResult callback, Intent intent) {
        BA r = root();
        int code = r.nextRequestCode++;
        r.resultCallbacks.put(code, callback);
        currentActivity().startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        anywheresoftware.b4a.IOnActivityResult cb = root().resultCallbacks.remove(requestCode);
        if (cb != null) cb.ResultArrived(resultCode, data);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        }
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == null ? test == null : values[i].equals(test)) return i;
        return -1;
    }

    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
