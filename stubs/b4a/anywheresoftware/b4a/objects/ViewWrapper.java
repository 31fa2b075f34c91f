// Stand-in for the B4A runtime: the base wrapper of every view.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    @SuppressWarnings("unchecked")
    protected T newView(Context context) { return (T) new View(context); }

    public void Initialize(final BA ba, String eventName) {
        Activity a = ba.currentActivity();
        setObject(newView(a != null ? a : ba.context));
        // Only the click event is wired, where B4A also raises LongClick and other events for the
        // event name.
        if (eventName != null && eventName.length() > 0) {
            final String event = eventName.toLowerCase(BA.cul) + "_click";
            getObject().setOnClickListener(v -> ba.raiseEvent(v, event));
        }
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null) {
            lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getObject().setLayoutParams(lp);
        }
        return lp;
    }

    public void setLeft(int left) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams) ((BALayout.LayoutParams) lp).left = left;
        getObject().setLayoutParams(lp);
    }
    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }
    public void setTop(int top) {
        ViewGroup.LayoutParams lp = params();
        if (lp instanceof BALayout.LayoutParams) ((BALayout.LayoutParams) lp).top = top;
        getObject().setLayoutParams(lp);
    }
    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }
    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = params();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }
    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = params();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }
    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }

    public void SendToBack() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup p = (ViewGroup) v.getParent();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            p.removeView(v);
            p.addView(v, 0, lp);
        }
    }
}
