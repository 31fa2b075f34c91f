// Stand-in for the B4A library MaterialDialogs (builder): shows an AlertDialog with the given title, text, buttons, colours and faces.
package de.donmanfred;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class MaterialDialogBuilder {
  private BA ba;
  private CharSequence title, content, positive, negative, neutral;
  private Integer titleColor, contentColor;
  private Typeface titleFace, contentFace;
  private boolean cancelable, outside;

  public void Initialize(BA ba, String eventName) {
    this.ba = ba;
    title = content = positive = negative = neutral = null;
    titleColor = contentColor = null;
    titleFace = contentFace = null;
    cancelable = outside = true;
  }

  public MaterialDialogBuilder title(CharSequence t) { title = t; return this; }
  public MaterialDialogBuilder titleColor(int c) { titleColor = c; return this; }
  public MaterialDialogBuilder content(CharSequence t) { content = t; return this; }
  public MaterialDialogBuilder contentColor(int c) { contentColor = c; return this; }
  public MaterialDialogBuilder cancelable(boolean b) { cancelable = b; return this; }
  public MaterialDialogBuilder canceledOnTouchOutside(boolean b) { outside = b; return this; }
  public MaterialDialogBuilder positiveText(CharSequence t) { positive = t; return this; }
  public MaterialDialogBuilder negativeText(CharSequence t) { negative = t; return this; }
  public MaterialDialogBuilder neutralText(CharSequence t) { neutral = t; return this; }
  public MaterialDialogBuilder typeface(Typeface titleFace, Typeface contentFace) {
    this.titleFace = titleFace;
    this.contentFace = contentFace;
    return this;
  }

  public void show() {
    AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity())
        .setTitle(styled(title, titleColor, titleFace))
        .setMessage(styled(content, contentColor, contentFace))
        .setCancelable(cancelable);
    // Buttons get no listener and the event name is never kept. Pressing a button only closes the
    // dialog and raises no event, unlike the library, which reports the pressed button through an
    // event.
    if (positive != null) b.setPositiveButton(positive, null);
    if (negative != null) b.setNegativeButton(negative, null);
    if (neutral != null) b.setNeutralButton(neutral, null);
    AlertDialog d = b.create();
    if (cancelable) d.setCanceledOnTouchOutside(outside);
    d.show();
    Msgbox.track(d);
  }

  private static CharSequence styled(CharSequence text, Integer color, Typeface face) {
    if (text == null) return null;
    SpannableString s = new SpannableString(text);
    if (color != null) s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (face != null) s.setSpan(new TypefaceSpan(face), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return s;
  }
}
