// Stand-in for the B4A library MDToast: builds a Toast with the text in the given face (no caller shows it).
package com.valdesekamdem.library.mdtoast;

import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MaterialToast extends AbsObjectWrapper<Toast> {
  public static final int LENGTH_LONG = Toast.LENGTH_LONG;

  @SuppressWarnings("deprecation")
  public void Initialize2(BA ba, String text, int duration, int type, Typeface face) {
    TextView t = new TextView(ba.context);
    t.setText(text);
    t.setTypeface(face);
    Toast toast = new Toast(ba.context);
    toast.setView(t);
    toast.setDuration(duration);
    setObject(toast);
  }
}
