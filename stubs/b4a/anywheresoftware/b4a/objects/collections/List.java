// Stand-in for the B4A runtime: List, a growable list of objects.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class List extends AbsObjectWrapper<ArrayList<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }

    public void Add(Object item) { getObject().add(item); }

    public void AddAll(List other) { getObject().addAll(other.getObject()); }

    public Object Get(int index) { return getObject().get(index); }

    public int getSize() { return getObject().size(); }

}
