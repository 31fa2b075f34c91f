// Stand-in for the B4A library AppCompat (ACButton): a plain Button with a pressed/disabled colour state list.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACButtonWrapper extends ViewWrapper<Button> {
  @Override
  protected Button newView(Context context) { return new Button(context); }

  public void setText(CharSequence text) { getObject().setText(text); }
  public void setTextSize(float size) { getObject().setTextSize(size); }
  public void setTextColor(int color) { getObject().setTextColor(color); }
  public void setTypeface(Typeface face) { getObject().setTypeface(face); }
  public void setGravity(int gravity) { getObject().setGravity(gravity); }

  public void SetButtonColors(int normal, int pressed, int disabled) {
    StateListDrawable s = new StateListDrawable();
    s.addState(new int[] {-android.R.attr.state_enabled}, new ColorDrawable(disabled));
    s.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressed));
    s.addState(new int[0], new ColorDrawable(normal));
    getObject().setBackground(s);
  }
}
