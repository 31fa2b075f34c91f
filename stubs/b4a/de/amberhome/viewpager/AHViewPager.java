// Stand-in for the B4A library AHViewPager: a support ViewPager over a page container's pages.
package de.amberhome.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AHViewPager extends AbsObjectWrapper<ViewPager> {
  /**
   * The event name is ignored, so no page change events are raised, unlike AHViewPager, which
   * raises them under that name.
   */
  public void Initialize2(BA ba, AHPageContainer container, String eventName) {
    ViewPager vp = new ViewPager(ba.context);
    vp.setId(View.generateViewId());
    vp.setAdapter(new PagerAdapter() {
      @Override public int getCount() { return container.pages.size(); }
      @Override public boolean isViewFromObject(View view, Object o) { return view == o; }
      @Override public CharSequence getPageTitle(int position) { return container.titles.get(position); }
      @Override public Object instantiateItem(ViewGroup parent, int position) {
        View page = container.pages.get(position);
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
        parent.addView(page);
        return page;
      }
      @Override public void destroyItem(ViewGroup parent, int position, Object o) { parent.removeView((View) o); }
    });
    vp.setOffscreenPageLimit(Math.max(1, container.pages.size() - 1));
    setObject(vp);
  }

  public void GotoPage(int index, boolean smooth) { getObject().setCurrentItem(index, smooth); }
}
