// Stand-in for the B4A runtime: JSONParser, reads JSON text into Maps and Lists (org.json).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
    private String text;

    public void Initialize(String text) { this.text = text; }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(new JSONObject(text)));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject((ArrayList<Object>) convert(new JSONArray(text)));
        return l;
    }

    // Objects become MyMap, arrays ArrayList (what List wraps), JSON null null; the rest stays as is.
    private static Object convert(Object o) throws JSONException {
        if (o instanceof JSONObject j) {
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> it = j.keys(); it.hasNext();) {
                String k = it.next();
                m.put(k, convert(j.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray a) {
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }
}
