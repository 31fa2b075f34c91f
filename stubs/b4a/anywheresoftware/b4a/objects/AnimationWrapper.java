// Stand-in for the B4A runtime: AnimationWrapper, an alpha animation.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    /**
     * eventName is ignored, so no AnimationEnd event is ever raised, unlike B4A's Animation.
     */
    public void InitializeAlpha(BA ba, String eventName, float from, float to) { setObject(new AlphaAnimation(from, to)); }

    public void setDuration(long ms) { getObject().setDuration(ms); }

    public void Start(View view) { view.startAnimation(getObject()); }
}
