// Stand-in for the B4A library AppCompat (toolbar view): the support Toolbar the toolbar wrappers hold.
package de.amberhome.objects.appcompat.internal;

import android.content.Context;
import android.support.v7.widget.Toolbar;

public class InternalToolbar extends Toolbar {
  /**
   * This value is only stored, because Toolbar.setPopupTheme is never called with it.
   */
  public int popupTheme;

  public InternalToolbar(Context context) { super(context); }
}
