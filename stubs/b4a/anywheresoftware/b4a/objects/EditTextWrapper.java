// Stand-in for the B4A runtime: a text field (EditText).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    @Override
    protected EditText newView(Context context) { return new EditText(context); }

    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
}
