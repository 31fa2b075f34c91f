/*
 * Drives the app's main activity, starter service and boot receiver under Robolectric, with a
 * backend whose answers are files written before the starter is created. Each test first calls
 * start or startLoggedIn. These reset the process and backend, write the files and only then
 * create the starter, so the starter's first requests see those files. The checks then wait on
 * starter lists, posted notifications, started-activity intents, dialogs or toasts. Each call to
 * next uses up one queued activity start.
 */
package com.veldanex.trzm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;

import anywheresoftware.b4a.objects.collections.Map;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Holds one news item, and %s fills Date2, as in String.format(NEWS, "2021-03-07"). The last
     * test passes "2021" instead and expects act_island to throw.
     */
    static final String NEWS = "[{\"news_id\":\"1\",\"title\":\"t1\",\"description\":\"d\",\"file_name\":\"a.jpg\",\"Date2\":\"%s\",\"special\":\"ژئوپارک\"}]",
            VERSION = "نسخه جدیدی از برنامه منتشر شده است.";
    final Application app = RuntimeEnvironment.getApplication();
    final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /** A fresh process and backend; files as name/text pairs ("/name" in the app's files folder), then the starter. */
    void start(String... files) throws Exception {
        Host.freshProcess();
        Host.startBackend(null);
        // Names come in name/text pairs, so an odd count fails on files[i + 1]. A leading "/"
        // still lands inside getFilesDir(), because File(parent, child) resolves the child against
        // the parent.
        for (int i = 0; i < files.length; i += 2) {
            File f = files[i].startsWith("/") ? new File(app.getFilesDir(), files[i]) : new File(Host.data, files[i]);
            // mkdirs is needed for nested names such as "messages/7.json".
            f.getParentFile().mkdirs();
            Files.writeString(f.toPath(), files[i + 1]);
        }
        // The starter is created last so that every file above exists when it starts.
        Robolectric.buildService(starter.class).create();
    }

    /** A saved login of parent 7 with one message of that status and sender (none when read is null), and the newest version. */
    main startLoggedIn(String read, String sender, String version) throws Exception {
        // An empty login.txt counts as a saved login here. parent_id=7 in map.txt selects
        // messages/7.json, and a null read gives an empty message array. The tests use version "2"
        // for the dialog case and "1" for the quiet cases.
        start("/login.txt", "", "/map.txt", "parent_id=7\n", "version.txt", version, "messages/7.json", read == null ? "[]" :
                "[{\"message_id\":\"1\",\"MessageCode\":\"hi\",\"sender\":\"" + sender + "\",\"read_status\":\"" + read + "\"}]");
        return Host.launch(main.class, null);
    }

    static String next() {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // start, and null means none is left.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * An uninitialised list counts as 0, so wait conditions can be checked before the starter has
     * filled the list.
     */
    static int size(anywheresoftware.b4a.objects.collections.List l) { return l.IsInitialized() ? l.getSize() : 0; }

    static boolean versionShown() { return LoginTest.dialogs().contains(VERSION); }

    @Test
    public void freshStartOpensLoginAndFinishes() throws Exception {
        start();
        main m = Host.launch(main.class, null);
        assertEquals(login.class.getName(), next());
        assertTrue(m.isFinishing());
    }

    @Test
    public void savedLoginShowsMainItsButtonsAndTheNews() throws Exception {
        start("/login.txt", "", "news.json", String.format(NEWS, "2021-03-07"));
        main m = Host.launch(main.class, null);
        // getIdentifier gives 0 for an unknown name, and findViewById(0) gives null. A non-null
        // view therefore means main's layout with the backgrand view was loaded.
        assertNotNull(m.findViewById(m.getResources().getIdentifier("backgrand", "id", m.getPackageName())));
        Host.until(() -> size(starter._newslist) == 1);
        assertEquals("t1", ((Map.MyMap) starter._newslist.Get(0)).get("title"));
        // Drops whatever main started while opening, so the next two checks see only the starts
        // made by the button clicks.
        next();
        ((Button) m._btnisland.getObject()).performClick();
        assertEquals(act_island.class.getName(), next());
        ((Button) m._btnsendfile.getObject()).performClick();
        assertEquals(act_sendfile.class.getName(), next());
    }

    @Test
    public void unreadAdminMessageNotifiesAndNewVersionShowsDialog() throws Exception {
        startLoggedIn("0", "admin-1", "2");
        // Both must appear: exactly one notification, and the dialog that version "2" brings.
        Host.until(() -> shadowOf(nm).size() == 1 && versionShown());
        // The notification is looked up by id 1 with no tag, and its content intent must open
        // act_messages.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(act_messages.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void readOrOtherSendersMessageAndVersionOneStayQuiet() throws Exception {
        // Covers three quiet cases, all with version "1": an admin message already read, an unread
        // message from another sender, and no message at all.
        for (String[] c : new String[][] {{"1", "admin-1"}, {"0", "teacher-2"}, {null, null}}) {
            startLoggedIn(c[0], c[1], "1");
            // Waiting until both jobs hold a response, and then idling, keeps the checks below
            // from passing only because the answers have not arrived yet.
            Host.until(() -> starter._messagejob._response != null && starter._versionjob._response != null);
            Host.idle();
            assertEquals(0, shadowOf(nm).size());
            assertFalse(versionShown());
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unreadableAnswerShowsMainsSnackbar() throws Exception {
        // Gives truncated JSON as the news answer, so main is expected to show the
        // connection-problem toast text.
        start("/login.txt", "", "news.json", "[{oops");
        Host.launch(main.class, null);
        Host.until(() -> "مشکل در اتصال به اینترنت".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadFillsNewsAndQuarterlyLists() throws Exception {
        start("news.json", String.format(NEWS, "2021-03-07"), "quarterly.json",
                "[{\"teacher_id\":\"3\",\"name\":\"q\",\"class_id\":\"1\",\"name_numeric\":\"1\"}]");
        // Called directly with no saved login, so the download alone fills both lists.
        starter._download();
        Host.until(() -> size(starter._newslist) == 1 && size(starter._quarterlylist) == 1);
        assertEquals("q", ((Map.MyMap) starter._quarterlylist.Get(0)).get("name"));
    }

    @Test
    public void receiverStartsTheStarter() {
        // An intent with the plain action "boot" is enough for the receiver to start the starter
        // service.
        new starter.starter_BR().onReceive(app, new Intent("boot"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(starter.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void uncaughtErrorGoesThroughApplicationError() throws Exception {
        // Date2 is "2021" with no dashes, unlike the other tests.
        start("/login.txt", "", "news.json", String.format(NEWS, "2021"));
        starter._download();
        Host.until(() -> size(starter._newslist) == 1);
        // If the failure happens inside a sub that BA.raiseEvent2 invokes, it reaches the test
        // only when starter._application_error returns true or cannot be found. BA.handleError
        // rethrows only in those cases.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Host.launch(act_island.class, null));
    }
}
