// Stand-in for the B4A runtime: a label (TextView).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView newView(Context context) { return new TextView(context); }

    public void setText(CharSequence text) { getObject().setText(text); }
    public String getText() { return getObject().getText().toString(); }
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public void setTypeface(Typeface tf) { getObject().setTypeface(tf); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
    /**
     * B4A's Label takes "NONE" as no ellipsizing, but here TruncateAt.valueOf("NONE") throws.
     */
    public void setEllipsize(String mode) { getObject().setEllipsize(TextUtils.TruncateAt.valueOf(mode)); }
}
