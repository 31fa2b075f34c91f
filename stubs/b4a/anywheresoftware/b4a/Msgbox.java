// Stand-in for the B4A runtime: keeps the dialogs the stand-ins open so a pause can close them.
package anywheresoftware.b4a;

import android.app.Dialog;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static ArrayList<Dialog> dialogs = new ArrayList<>();

    public static void track(Dialog d) { dialogs.add(d); }

    public static void dismiss(boolean includeProgress) {
        for (Dialog d : new ArrayList<>(dialogs))
            if (d.isShowing()) d.dismiss();
        dialogs.clear();
    }
}
