// Stand-in for the B4A runtime: Phone, here only its ContentChooser (picks an item through a chooser).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class Phone {
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(); }

        // Raises <event>_result(true, "ContentDir", uri) for a picked item, else (false, "", "").
        public void Show(BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType);
            ba.startActivityForResult((resultCode, data) -> {
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                    ba.raiseEvent(null, eventName + "_result", true, "ContentDir", data.getData().toString());
                else
                    ba.raiseEvent(null, eventName + "_result", false, "", "");
            }, Intent.createChooser(i, title));
        }
    }
}
