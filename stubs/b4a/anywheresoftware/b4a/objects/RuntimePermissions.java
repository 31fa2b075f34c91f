// Stand-in for the B4A runtime: RuntimePermissions, checks a permission and asks for it when missing.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    // Granted: raises activity_permissionresult(permission, true) (posted). Otherwise the current
    // activity asks, and its onRequestPermissionsResult raises the answer.
    public void CheckAndRequest(BA ba, String permission) {
        if (ba.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
        else
            ba.currentActivity().requestPermissions(new String[] {permission}, 1);
    }
}
