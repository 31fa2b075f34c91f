// Stand-in for the B4A library Hitex_AhMaterialTabLayout: a tab strip, one tab per page title, kept in step with a view pager.
package com.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import de.amberhome.viewpager.AHViewPager;
import java.util.ArrayList;

public class Hitex_AhMaterialTabLayout extends AbsObjectWrapper<LinearLayout> {
  public static final int MODE_FIXED = 1;
  private final ArrayList<TextView> tabs = new ArrayList<>();
  private final ArrayList<View> lines = new ArrayList<>();
  private ViewPager pager;
  private int normal = Color.GRAY, selected = Color.BLACK, indicator = Color.BLACK;

  public void Initialize(BA ba, AHViewPager viewPager, String eventName) {
    Context c = ba.context;
    pager = viewPager.getObject();
    LinearLayout strip = new LinearLayout(c);
    int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
    PagerAdapter a = pager.getAdapter();
    for (int i = 0; i < a.getCount(); i++) {
      final int page = i;
      LinearLayout tab = new LinearLayout(c);
      tab.setOrientation(LinearLayout.VERTICAL);
      TextView t = new TextView(c);
      t.setText(a.getPageTitle(i));
      t.setGravity(Gravity.CENTER);
      t.setPadding(pad, pad, pad, pad);
      View line = new View(c);
      tab.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      tab.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad / 6));
      tab.setOnClickListener(v -> pager.setCurrentItem(page, true));
      strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      tabs.add(t);
      lines.add(line);
    }
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) { mark(); }
    });
    setObject(strip);
    mark();
  }

  private void mark() {
    for (int i = 0; i < tabs.size(); i++) {
      boolean on = i == pager.getCurrentItem();
      tabs.get(i).setTextColor(on ? selected : normal);
      lines.get(i).setBackgroundColor(on ? indicator : Color.TRANSPARENT);
    }
  }

  /**
   * The strip is a plain LinearLayout that never scrolls. Any mode other than MODE_FIXED only
   * gives the tabs their wrapped width, whereas the Material TabLayout's scrollable mode lets the
   * tab row scroll sideways.
   */
  public void setTabMode(int mode) {
    for (TextView t : tabs) {
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ((View) t.getParent()).getLayoutParams();
      lp.width = mode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
      lp.weight = mode == MODE_FIXED ? 1 : 0;
    }
    getObject().requestLayout();
  }

  public void SetTabTextColors(int normalColor, int selectedColor) {
    normal = normalColor;
    selected = selectedColor;
    mark();
  }

  public void setSelectedTabIndicatorColor(int color) {
    indicator = color;
    mark();
  }

  // 0 fills the strip, 1 centres the tabs.
  public void setTabGravity(int gravity) { getObject().setGravity(gravity == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.FILL_HORIZONTAL); }

  public void setTypeface(TypefaceWrapper face) { for (TextView t : tabs) t.setTypeface(face.getObject()); }
}
