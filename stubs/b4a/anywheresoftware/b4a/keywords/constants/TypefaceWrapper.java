// Stand-in for the B4A runtime: TypefaceWrapper, holds a Typeface; loads fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface LoadFromAssets(String fileName) {
        return cache.computeIfAbsent(fileName, n -> Typeface.createFromAsset(BA.applicationContext.getAssets(), n));
    }
}
