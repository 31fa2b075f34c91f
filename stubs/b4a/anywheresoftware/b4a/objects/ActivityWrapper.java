// Stand-in for the B4A runtime: the activity as the code sees it (its root BALayout).
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends AbsObjectWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String name) { reinitializeForShell(ba, name); }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void LoadLayout(String layout, BA ba) { LayoutBuilder.loadLayout(getObject(), layout, ba); }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    public void Finish() { ba.activity.finish(); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public int getWidth() { return getObject().getWidth(); }
    public int getHeight() { return getObject().getHeight(); }
}
