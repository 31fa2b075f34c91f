// Stand-in for the B4A runtime: a text field (EditText).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    @Override
    protected EditText newView(Context context) { return new EditText(context); }

    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
}
