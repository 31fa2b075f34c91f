// Stand-in for the B4A runtime: the keywords (Common) the generated code calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class Common {
    public static final boolean True = true, False = false;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = null;
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    // CallSubDelayed calls not made yet: {module class, sub, args, caller BA, started flag}.
    public static ArrayList<Object[]> delayedCalls = new ArrayList<>();

    public static class Colors {
        public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, DarkGray = 0xFF444444,
                Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF, Yellow = 0xFFFFFF00, Transparent = 0;
    }

    public static class Gravity {
        public static final int LEFT = 3, RIGHT = 5, CENTER = 17;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) { return text.split(pattern); }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static int DipToCurrent(int dip) { return (int) (dip * Density); }

    // The activity layout's size (of the activity BA behind ba), else the display's.
    static int[] activitySize(BA ba) {
        BA a = ba.vg != null ? ba : null;
        if (a == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) a = ba.sharedProcessBA.activityBA.get();
        int w = 0, h = 0;
        if (a != null && a.vg != null) {
            w = a.vg.getWidth();
            h = a.vg.getHeight();
            if (w == 0 && a.vg.getLayoutParams() != null) {
                w = Math.max(0, a.vg.getLayoutParams().width);
                h = Math.max(0, a.vg.getLayoutParams().height);
            }
        }
        if (w == 0) {
            DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        return new int[] {w, h};
    }

    public static int PerXToCurrent(float percent, BA ba) { return (int) (percent * activitySize(ba)[0] / 100.0); }
    public static int PerYToCurrent(float percent, BA ba) { return (int) (percent * activitySize(ba)[1] / 100.0); }

    public static void LogImpl(String id, String message, int color) { Log.i("B4A", message); }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = ba.currentActivity();
        if (a == null) return;
        ProgressDialog pd = new ProgressDialog(a);
        pd.setMessage(text);
        pd.setCancelable(cancelable);
        pd.show();
        anywheresoftware.b4a.Msgbox.track(pd);
    }

    public static void ProgressDialogHide() {
        for (Dialog d : new ArrayList<>(anywheresoftware.b4a.Msgbox.dialogs)) {
            if (d instanceof ProgressDialog) {
                d.dismiss();
                anywheresoftware.b4a.Msgbox.dialogs.remove(d);
            }
        }
    }

    /**
     * Returns at once, with no wait for OK as in B4A's modal Msgbox, and nothing is shown when
     * there is no current activity.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Activity a = ba.currentActivity();
        if (a == null) return;
        AlertDialog d = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setPositiveButton("OK", null).create();
        d.show();
        anywheresoftware.b4a.Msgbox.track(d);
    }

    private static Class<?> moduleClass(BA ba, Object module) {
        if (module instanceof Class) return (Class<?>) module;
        try {
            return Class.forName(ba.packageName + "." + String.valueOf(module).toLowerCase(BA.cul));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static void StartActivity(BA ba, Object activity) {
        Context ctx = ba.currentActivity();
        if (ctx == null) ctx = ba.context;
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(ctx, moduleClass(ba, activity));
        if (!(ctx instanceof Activity)) in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(in);
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) { callDelayed(ba, module, sub, new Object[0]); }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) { callDelayed(ba, module, sub, new Object[] {arg}); }

    private static void callDelayed(BA ba, Object module, String sub, Object[] args) {
        final Object[] call = {moduleClass(ba, module), sub, args, ba, false};
        delayedCalls.add(call);
        BA.handler.post(() -> tryCall(call));
    }

    private static Object staticField(Class<?> c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // Calls the sub once the module's process BA is there and not paused; starts a module that doesn't run.
    private static void tryCall(Object[] call) {
        if (!delayedCalls.contains(call)) return;
        Class<?> c = (Class<?>) call[0];
        String sub = (String) call[1];
        Object[] args = (Object[]) call[2];
        BA caller = (BA) call[3];
        BA pba = (BA) staticField(c, "processBA");
        if (pba != null && !pba.isActivityPaused()) {
            delayedCalls.remove(call);
            pba.raiseEvent2(null, true, sub, false, args);
        } else if (!(Boolean) call[4] && Activity.class.isAssignableFrom(c) && (pba == null || staticField(c, "mostCurrent") == null)) {
            // Only activity modules are started here; B4A also starts a service module that isn't
            // running before it calls the sub.
            call[4] = true;
            StartActivity(caller, c);
        }
    }

    // Called when a module's process BA is no longer paused.
    public static void runDelayedCalls(BA processBA) {
        for (final Object[] call : new ArrayList<>(delayedCalls))
            if (staticField((Class<?>) call[0], "processBA") == processBA) BA.handler.post(() -> tryCall(call));
    }

    /**
     * sender is ignored, so the event from any sender resumes the sub; B4A's Wait For matches the
     * sender when one is given.
     */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) { ba.waitFor(event, rs); }

    public static B4AException LastException(BA ba) { return new B4AException(ba.getLastException()); }

    public static BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
        BitmapWrapper bw = new BitmapWrapper();
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file)) {
            bw.setObject(BitmapFactory.decodeStream(in));
        }
        return bw;
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.Initialize();
        for (Object o : array) l.Add(o);
        return l;
    }
}
