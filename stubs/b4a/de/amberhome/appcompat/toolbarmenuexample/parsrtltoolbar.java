// Stand-in for the B4A library class parsrtltoolbar: lays a toolbar out right to left and styles its title.
package de.amberhome.appcompat.toolbarmenuexample;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.objects.appcompat.internal.InternalToolbar;

public class parsrtltoolbar {
  public String _initactoolbarlight(ACToolbarLightWrapper toolbar) {
    toolbar.getObject().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    return "";
  }

  public String _titleactoolbarlight(ACToolbarLightWrapper toolbar, float size, TypefaceWrapper face, int color) {
    InternalToolbar t = toolbar.getObject();
    t.setTitleTextColor(color);
    for (int i = 0; i < t.getChildCount(); i++) {
      View c = t.getChildAt(i);
      if (c instanceof TextView && t.getTitle() != null && ((TextView) c).getText().toString().equals(t.getTitle().toString())) {
        ((TextView) c).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        ((TextView) c).setTypeface(face.getObject());
      }
    }
    return "";
  }
}
