// Stand-in for the B4A runtime: an options menu item an activity adds.
package anywheresoftware.b4a;

public class B4AMenuItem {
    public final CharSequence title;
    public final android.graphics.drawable.Drawable drawable;
    public final String eventName;
    public final boolean addToBar;

    public B4AMenuItem(CharSequence title, android.graphics.drawable.Drawable drawable, String eventName, boolean addToBar) {
        this.title = title;
        this.drawable = drawable;
        this.eventName = eventName;
        this.addToBar = addToBar;
    }
}
