// Stand-in for the B4A library AHViewPager (page container): the pages and titles a view pager shows.
package de.amberhome.viewpager;

import android.view.View;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class AHPageContainer {
  final ArrayList<View> pages = new ArrayList<>();
  final ArrayList<String> titles = new ArrayList<>();

  public void Initialize(BA ba) {
    pages.clear();
    titles.clear();
  }

  public void AddPage(View page, String title) {
    pages.add(page);
    titles.add(title);
  }
}
