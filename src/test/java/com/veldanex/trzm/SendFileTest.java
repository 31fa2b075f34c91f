/*
 * Tests the photo-and-form page act_sendfile against a backend that records what it receives as
 * files under Host.data. Before each test, open gives a fresh process, backend and starter, then
 * writes parent_id=7 to map.txt before launch opens the page. The full path picks a photo through
 * the chooser, waits for the upload dialog, fills the four fields, saves and reads the line the
 * backend recorded. The other tests cover validation, a stopped backend, the toolbar arrow and the
 * designer-script layout.
 */
package com.veldanex.trzm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

// 720 x 1280 px: the height LS_sendphoto's comments use.
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@RunWith(RobolectricTestRunner.class)
public class SendFileTest {
    Application app = RuntimeEnvironment.getApplication();
    act_sendfile page;

    @Before
    public void open() throws Exception {
        Host.freshProcess();
        Host.startBackend(null);
        Robolectric.buildService(starter.class).create();
        Files.writeString(new File(app.getFilesDir(), "map.txt").toPath(), "parent_id=7\n");
    }

    void launch() throws Exception {
        page = Host.launch(act_sendfile.class, null);
    }

    /**
     * Joins every text in the latest AlertDialog's views with spaces. A dialog must already have
     * been shown, since getLatestAlertDialog gives null before that.
     */
    static String dialog() {
        return String.join(" ", Host.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
    }

    /**
     * Values go in the order name, age, city, phone, so at least four are needed.
     */
    void fill(String... values) {
        int[] ids = {R.id.etxtname, R.id.etxtage, R.id.etxtcity, R.id.etxtphone};
        for (int i = 0; i < ids.length; i++) ((EditText) page.findViewById(ids[i])).setText(values[i]);
    }

    void save() throws Exception {
        page.findViewById(R.id.btnsave).performClick();
        // Idling after the click lets the posted work finish before the checks run.
        Host.idle();
    }

    @Test
    public void photoIsUploadedAndTheFormSent() throws Exception {
        Host.httpsOnly();
        launch();
        File senders = new File(Host.data, "senders.txt");
        Host.until(senders::exists);
        // Opening the page is enough for parent 7 to reach the backend, where it is recorded as a
        // single line.
        assertEquals("7\n", Files.readString(senders.toPath()));
        System.setProperty("http.proxyPort", String.valueOf(Host.backend.port()));

        // The permission is granted before the tap, and the test then expects the tap to start a
        // chooser for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page._imageuser.getObject().performClick();
        Host.idle();
        IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        byte[] bytes = {1, 2, 3, 4, 5};
        File pic = new File(app.getCacheDir(), "pic.jpg");
        Files.write(pic.toPath(), bytes);
        // Answers the chooser as if the five-byte file had been picked. The upload must then store
        // exactly those bytes as the only .jpg under FileName.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        Host.until(() -> dialog().contains("آپلود شد"));
        File[] up = new File(Host.data, "FileName").listFiles();
        assertEquals(1, up.length);
        assertTrue(up[0].getName().endsWith(".jpg"));
        assertArrayEquals(bytes, Files.readAllBytes(up[0].toPath()));

        // The ampersand in the name checks that a form value containing & still arrives whole.
        fill("Ali & Co", "12", "Kish", "0912");
        Host.httpsOnly();
        save();
        File pm = new File(Host.data, "sendPM.txt");
        Host.until(pm::exists);
        String line = Files.readString(pm.toPath());
        // The recorded line starts with the parent id and a tab and ends with the uploaded file's
        // path, so the form carries where the upload went.
        assertTrue(line, line.startsWith("7\t") && line.contains("Ali & Co") && line.contains("0912")
                && line.trim().endsWith("/app/FileName/" + up[0].getName()));
        Host.until(() -> dialog().contains("ارسال شد"));
        // A successful send empties the fields.
        assertEquals("", ((EditText) page.findViewById(R.id.etxtname)).getText().toString());
        assertEquals("", ((EditText) page.findViewById(R.id.etxtphone)).getText().toString());
    }

    @Test
    public void saveNeedsEveryFieldThenAnUpload() throws Exception {
        launch();
        // Leaving the age empty brings the complete-all-fields dialog before any photo check.
        fill("Ali", "", "Kish", "0912");
        save();
        assertTrue(dialog().contains("همه فیلدها را کامل کنید!"));
        fill("Ali", "12", "Kish", "0912");
        save();
        assertTrue(dialog().contains("لطفا ابتدا عکس را انتخاب و آپلود کنید."));
        // Neither refusal may reach the backend's form record.
        assertFalse(new File(Host.data, "sendPM.txt").exists());
    }

    @Test
    public void aFailedRequestShowsTheErrorDialog() throws Exception {
        // Stopping the backend before launch makes the page's first request fail.
        Host.backend.stop();
        launch();
        Host.until(() -> dialog().contains("بارگذاری نشد"));
    }

    @Test
    public void toolbarArrowGoesBackToMain() throws Exception {
        launch();
        // Clears the starts made while opening, so the start checked below can only come from the
        // arrow.
        shadowOf(app).clearNextStartedActivities();
        android.view.ViewGroup bar = page._toolbar.getObject();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        Host.idle();
        assertTrue(page.isFinishing());
        assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // LS_sendphoto's comment: at height 1280, ico1 gets top 588 and height 102.
    @Test
    public void designerScriptPlacesTheRows() throws Exception {
        launch();
        View ico1 = page.findViewById(R.id.ico1);
        // The parent must be exactly 1280 px high for the script's pixel values of 588 and 102 to
        // hold.
        assertEquals(1280, ((View) ico1.getParent()).getHeight());
        assertEquals(588, ico1.getTop());
        assertEquals(102, ico1.getHeight());
    }
}
