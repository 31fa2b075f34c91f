// Stand-in for the B4A library AppCompat (ACToolbarLight): a support Toolbar whose navigation icon raises <event>_navigationitemclick.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import de.amberhome.objects.appcompat.internal.InternalToolbar;

public class ACToolbarLightWrapper extends ViewWrapper<InternalToolbar> {
  private BA ba;
  private String event;

  @Override
  protected InternalToolbar newView(Context context) { return new InternalToolbar(context); }

  @Override
  public void Initialize(BA ba, String eventName) {
    this.ba = ba;
    this.event = eventName;
    super.Initialize(ba, "");
  }

  public void InitMenuListener() {
    // Only the navigation icon is hooked, so menu item clicks raise no event, unlike the library's
    // InitMenuListener, which also raises MenuItemClick.
    getObject().setNavigationOnClickListener(v -> ba.raiseEvent(this, event + "_navigationitemclick"));
  }

  public void setTitle(CharSequence title) { getObject().setTitle(title); }
  public void setNavigationIconBitmap(Bitmap b) {
    getObject().setNavigationIcon(new BitmapDrawable(getObject().getResources(), b));
  }
  public void setNavigationIconDrawable(Drawable d) { getObject().setNavigationIcon(d); }
  // The value the code passes (2) is a style choice, not a theme resource; the popup only matters for a menu, which no caller makes.
  public void setPopupTheme(int theme) { getObject().popupTheme = theme; }
}
