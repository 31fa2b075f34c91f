// Stand-in for the B4A runtime: Map, an ordered map of keys to values.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
    }

    public void Initialize() { setObject(new MyMap()); }

    public Object Get(Object key) { return getObject().get(key); }

    public Object Put(Object key, Object value) { return getObject().put(key, value); }

    public int getSize() { return getObject().size(); }
}
