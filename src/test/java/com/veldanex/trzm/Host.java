/*
 * Does the host's part of the app's environment in tests. It starts a local backend and sends all
 * HTTP and HTTPS traffic there through proxy system properties. It also clears the app's static
 * state between tests and drives Robolectric's main looper until a condition holds. Tests usually
 * call freshProcess and startBackend in setup. They then call launch or launchNext to get an
 * activity past its first layout, and texts to read what is on screen.
 */
package com.veldanex.trzm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Test helper: does the host's part (backend stand-in, proxy, a fresh process, the main looper). */
final class Host {
    /**
     * The running backend and the folder it serves from; tests write users.txt or news.json into
     * data.
     */
    static Backend backend;
    static File data;

    /** Starts the backend stand-in on a free loopback port, points http:// and https:// requests at it and trusts its certificate. */
    static void startBackend(File folder) throws Exception {
        // A backend left from an earlier call is stopped first. Port 0 lets the backend pick any
        // free port.
        if (backend != null) backend.stop();
        data = folder != null ? folder : Files.createTempDirectory("backend").toFile();
        backend = new Backend(0, data);
        // With the proxy properties set, every HttpURLConnection in the JVM goes to the backend,
        // whatever host its URL names; HTTPS goes to the TLS port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
        // The factory becomes the default for every later HttpsURLConnection in this JVM until it
        // is replaced.
        javax.net.ssl.TrustManagerFactory trust = javax.net.ssl.TrustManagerFactory.getInstance("PKIX");
        trust.init(Backend.keys());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Sends http:// requests to a closed port, so that only https:// ones reach the backend. */
    static void httpsOnly() throws Exception {
        // The socket is closed when the block ends, so nothing listens on that port and http
        // requests fail to connect.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
    }

    /** A new process: the modules' and the runtime's statics as a fresh start leaves them. */
    static void freshProcess() throws Exception {
        // Clears every static non-final field. Booleans become false except isFirst, which becomes
        // true; objects become null; other primitives keep their values.
        for (String name : new String[] {"main", "login", "starter", "act_island", "act_sendfile",
                "act_page2more", "act_messages", "morepagesview"}) {
            for (Field f : Class.forName("com.veldanex.trzm." + name).getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                f.setAccessible(true);
                if (f.getType() == boolean.class) f.setBoolean(null, f.getName().equals("isFirst"));
                else if (!f.getType().isPrimitive()) f.set(null, null);
            }
        }
        // Runtime statics that outlive a test are cleared too, so the next launch starts as a new
        // process would.
        anywheresoftware.b4a.BA.applicationContext = null;
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.starterCreated = false;
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.waiting.clear();
        anywheresoftware.b4a.keywords.Common.delayedCalls.clear();
        anywheresoftware.b4a.Msgbox.dialogs.clear();
    }

    /**
     * Advances the main looper 10 ms at a time, with a 2 ms real sleep in between so background
     * threads such as HTTP jobs can post results. Fails after 15 seconds of wall time.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }

    /**
     * Twenty steps, about 200 ms of looper time, for settling queued and delayed work when there
     * is no condition to wait on.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(2);
        }
    }

    /** Builds the activity as the host would and runs the looper until its first layout is done. */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) throws Exception {
        // The loop also ends when the activity finishes itself, as main does when it redirects to
        // login.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        Field ba = cls.getDeclaredField("activityBA");
        ba.setAccessible(true);
        until(() -> { try { return ba.get(a) != null || a.isFinishing(); } catch (Exception e) { throw new RuntimeException(e); } });
        idle();
        return a;
    }

    /** The activity the app asked the host to start next, launched; null when there is none. */
    static Activity launchNext() throws Exception {
        // Consumes the next started intent, so a second call returns the one after it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Collects texts depth first in child order, counting only shown TextViews; buttons count, and
     * hidden views with their children are left out.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
