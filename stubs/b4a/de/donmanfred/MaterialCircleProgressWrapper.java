// Stand-in for the B4A library MaterialCircleProgress: an indeterminate ProgressBar spinner.
package de.donmanfred;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;
import anywheresoftware.b4a.objects.ViewWrapper;

public class MaterialCircleProgressWrapper extends ViewWrapper<ProgressBar> {
  // Kept values for the settings a plain ProgressBar has no counterpart for.
  public int[] colors;
  public boolean circleBackground, showArrow;
  public int strokeWidth, innerRadius, arrowHeight, arrowWidth;

  @Override
  protected ProgressBar newView(Context context) {
    ProgressBar p = new ProgressBar(context);
    p.setIndeterminate(true);
    return p;
  }

  /**
   * Only the first colour tints the spinner, whereas the library's spinner cycles through all the
   * given colours.
   */
  public void setColors(int[] c) {
    colors = c;
    if (c.length > 0) getObject().setIndeterminateTintList(ColorStateList.valueOf(c[0]));
  }
  public void setCircleBackgroundEnabled(boolean b) { circleBackground = b; }
  public void setProgressStrokeWidth(int w) { strokeWidth = w; }
  public void setInnerRadius(int r) { innerRadius = r; }
  public void setShowArrow(boolean b) { showArrow = b; }
  public void setArrowHeight(int h) { arrowHeight = h; }
  public void setArrowWidth(int w) { arrowWidth = w; }
}
