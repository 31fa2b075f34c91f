// Stand-in for the B4A runtime: NotificationWrapper, a status bar notification that opens an activity.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
    private static final String CHANNEL = "default";

    public void Initialize() {
        Context c = BA.applicationContext;
        // Sets no sound, light or vibration defaults, where B4A's Initialize turns all three on.
        setObject(Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(c, CHANNEL) : new Notification.Builder(c));
    }

    public void setIcon(String name) {
        Context c = BA.applicationContext;
        getObject().setSmallIcon(c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
    }

    // activity: the activity's class, or its class name.
    public void SetInfoNew(BA ba, CharSequence title, CharSequence text, Object activity) throws ClassNotFoundException {
        Context c = BA.applicationContext;
        Class<?> cls = activity instanceof Class<?> k ? k : Class.forName(String.valueOf(activity));
        Intent i = new Intent(c, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getObject().setContentTitle(title).setContentText(text).setContentIntent(
                PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void Notify(int id) {
        NotificationManager nm = BA.applicationContext.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= 26)
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        nm.notify(id, getObject().build());
    }
}
