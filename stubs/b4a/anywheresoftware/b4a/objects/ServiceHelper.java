// Stand-in for the B4A runtime: service helpers, and the starter-first rule (StarterHelper).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) { this.service = service; }

    public static void init() {}

    public void StopAutomaticForeground() { service.stopForeground(true); }

    public static class StarterHelper {
        // Set once the starter service has been created; what waits for it until then.
        public static boolean starterCreated;
        public static ArrayList<Runnable> waiting = new ArrayList<>();

        public static boolean startFromActivity(Activity activity, BA processBA, Runnable runnable, boolean always) {
            if (starterCreated) return true;
            waiting.add(runnable);
            try {
                activity.startService(new Intent(activity, Class.forName(processBA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            return false;
        }

        public static void runWaitForLayouts() {
            starterCreated = true;
            for (Runnable r : waiting) BA.handler.post(r);
            waiting.clear();
        }

        public static boolean onStartCommand(BA processBA, Runnable runnable) {
            if (!starterCreated) return false;
            runnable.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) { waiting.add(r); }

        public static void removeWaitForLayout() {}

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            // foreground and baClass are ignored and this is always a plain startService, where
            // B4A starts the service in the foreground on newer Android when foreground is set.
            context.startService(intent);
        }

        // The intent a receiver wrapped is handed on as the starting intent.
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }
    }
}
