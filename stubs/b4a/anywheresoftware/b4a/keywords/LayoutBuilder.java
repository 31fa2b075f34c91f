// Stand-in for the B4A runtime: loads layout files into a panel and runs their designer scripts.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    // The size and scale of the script that runs, and its scale rate.
    public static int width, height;
    public static float scale = 1;
    public static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    // Design size 320x480 dip: views grow with the screen diagonal, damped by the scale rate.
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double w = width / scale, h = height / scale;
        double f = 1 + scaleRate * (Math.sqrt(w * w + h * h) / Math.sqrt(320 * 320 + 480 * 480) - 1);
        // Only position and size are scaled here; B4A's AutoScaleAll also scales the text size of
        // views that show text.
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> vw = a.vw;
            vw.setLeft((int) (vw.getLeft() * f));
            vw.setTop((int) (vw.getTop() * f));
            if (vw.getWidth() > 0) vw.setWidth((int) (vw.getWidth() * f));
            if (vw.getHeight() > 0) vw.setHeight((int) (vw.getHeight() * f));
        }
    }

    public static void loadLayout(ViewGroup target, String name, final BA ba) {
        try {
            String lower = name.toLowerCase(BA.cul);
            Activity act = ba.currentActivity();
            Context ctx = act != null ? act : target.getContext();
            Resources res = ctx.getResources();
            FrameLayout tmp = new FrameLayout(ctx);
            // Inflates an Android layout resource of that lower-cased name, where B4A reads a .bal
            // designer file from the assets.
            LayoutInflater.from(ctx).inflate(res.getIdentifier(lower, "layout", ba.packageName), tmp, true);
            ViewGroup src = tmp;
            if (tmp.getChildCount() == 1 && tmp.getChildAt(0) instanceof ViewGroup && tmp.getChildAt(0).getId() == View.NO_ID)
                src = (ViewGroup) tmp.getChildAt(0);
            ArrayList<View> top = new ArrayList<>(), all = new ArrayList<>();
            for (int i = 0; i < src.getChildCount(); i++) top.add(src.getChildAt(i));
            src.removeAllViews();
            for (View v : top) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                int l = 0, t = 0;
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    l = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
                    t = ((ViewGroup.MarginLayoutParams) lp).topMargin;
                }
                target.addView(v, new BALayout.LayoutParams(l, t, lp.width, lp.height));
                collect(v, all, res);
            }
            Class<?> module = Class.forName(ba.className);
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
            for (View v : all) {
                final String id = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
                ConcreteViewWrapper cw = new ConcreteViewWrapper();
                cw.setObject(v);
                views.put(id, new ViewWrapperAndAnchor(cw));
                bind(module, act, "_" + id, v);
                // Only a click sub is wired to the view; B4A also raises the view's other events,
                // such as LongClick, for its event name.
                if (ba.subExists(id + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, id + "_click"));
            }
            int[] as = Common.activitySize(ba);
            ViewGroup.LayoutParams tp = target.getLayoutParams();
            int w = target.getWidth(), h = target.getHeight();
            if (w <= 0 && tp != null) w = tp.width;
            if (w <= 0) w = as[0];
            if (h <= 0 && tp != null) h = tp.height;
            if (h <= 0) h = as[1];
            Method script;
            try {
                script = Class.forName(ba.packageName + ".designerscripts.LS_" + lower)
                        .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
            } catch (ClassNotFoundException e) {
                return;
            }
            width = w;
            height = h;
            scale = BALayout.getDeviceScale();
            script.invoke(null, views, w, h, scale);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // The views with a resource id, in layout order.
    private static void collect(View v, ArrayList<View> all, Resources res) {
        if (v.getId() > 0) {
            try {
                res.getResourceEntryName(v.getId());
                all.add(v);
            } catch (Resources.NotFoundException e) {
                // an id the view made for itself
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all, res);
    }

    // Binds the module's field (static, or on the current activity) to the view.
    private static void bind(Class<?> module, Activity act, String field, View v) throws ReflectiveOperationException {
        Field f;
        try {
            f = module.getDeclaredField(field);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        Object owner = Modifier.isStatic(f.getModifiers()) ? null : act;
        if (owner == null && !Modifier.isStatic(f.getModifiers())) return;
        Object w = f.get(owner);
        if (w == null) {
            w = f.getType().getDeclaredConstructor().newInstance();
            f.set(owner, w);
        }
        for (Method m : w.getClass().getMethods()) {
            if (m.getName().equals("setObject") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(v)) {
                m.invoke(w, v);
                return;
            }
        }
    }
}
