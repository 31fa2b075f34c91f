/*
 * Robolectric tests for the login screen's two pages, log in and sign up, run against the local
 * backend. The backend's users.txt holds tab-separated rows of id, phone, password and name. Each
 * test starts a fresh process and backend, creates the starter service and opens login. Input
 * rules are walked row by row through the error dialog. Network tests wait for login.txt in the
 * app's files folder, then check map.txt, the restart into main and the process kill.
 */
package com.veldanex.trzm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.EditTextWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Expected messages for an empty field, a phone not starting with 0, a second digit other than
     * 9, a length other than 11, and a password under 6 characters. USER is one backend row with
     * id 7.
     */
    static final String FILL = "لطفا همه فیلدها را پر کنید", ZERO = "ابتدای شماره تلفن باید ۰ باشد",
            NINE = "دومین عدد شماره تلفن باید ۹ باشد", ELEVEN = "شماره تلفن باید 11 رقم باشد",
            SIX = "رمز حداقل باید 6 کاراکتر باشد", USER = "7\t09121234567\tsecret1\tali\n";
    /**
     * page is the login activity, opened fresh for each test. users is the backend's user file,
     * which doesn't exist until a test writes it.
     */
    login page;
    File users;

    @Before
    public void open() throws Exception {
        Host.freshProcess();
        Host.startBackend(null);
        users = new File(Host.data, "users.txt");
        Robolectric.buildService(starter.class).create();
        page = Host.launch(login.class, null);
    }

    /**
     * Messages of every AlertDialog shown so far in the test, so a dialog that was later dismissed
     * still counts.
     */
    static List<String> dialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog)
                .map(d -> String.valueOf(shadowOf((AlertDialog) d).getMessage())).collect(Collectors.toList());
    }

    /**
     * Uses performClick, so the button's own listener and event run as they would for a real tap.
     */
    static void click(de.amberhome.objects.appcompat.ACButtonWrapper b) { ((Button) b.getObject()).performClick(); }

    /** Each row: the fields' texts, then the message the click must show. */
    static void walk(de.amberhome.objects.appcompat.ACButtonWrapper button, EditTextWrapper[] fields, String[][] rows) {
        for (String[] row : rows) {
            for (int i = 0; i < fields.length; i++) fields[i].setText(row[i]);
            click(button);
            // Reads the latest alert dialog after each click, so every row must produce one. The
            // failure label is the row joined with |; a row with an empty phone, for example, is
            // labelled starting with "|secret1|".
            assertEquals(String.join("|", row), row[fields.length], String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        }
    }

    @Test
    public void logInSavesTheUserAndRestarts() throws Exception {
        // Seeds the backend with the user so the login request finds a match.
        Files.writeString(users.toPath(), USER);
        page._phonetext.setText("09121234567");
        page._passtext.setText("secret1");
        // After httpsOnly plain http requests fail, so success here means the login went over
        // HTTPS.
        Host.httpsOnly();
        click(page._btnlogin);
        File dir = page.getFilesDir();
        Host.until(() -> new File(dir, "login.txt").exists());
        // map.txt must contain 7, which appears in USER's row.
        assertTrue(Files.readString(new File(dir, "map.txt").toPath()).contains("7"));
        assertEquals(main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Logging in ends by starting main and killing the process, which Robolectric records
        // instead of exiting.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void signButtonTurnsToTheSignUpPage() {
        click(page._btnsign);
        // Page index 1 of the view pager is the sign-up page.
        assertEquals(1, page._viewpager.getObject().getCurrentItem());
    }

    @Test
    public void signUpStoresTheUserAndLogsIn() throws Exception {
        // A + in a form body reads as a space unless encoded, so the stored row checks the
        // encoding. The new id is 1 because users.txt starts out absent.
        page._edittxtphone.setText("09351112233");
        page._edittxtuser.setText("sara");
        page._edittxtpass.setText("secret+2");
        Host.httpsOnly();
        click(page._btnsignup);
        File dir = page.getFilesDir();
        Host.until(() -> new File(dir, "login.txt").exists());
        assertTrue(dialogs().contains("نام کاربری با موفقیت اضافه شد."));
        assertEquals("1\t09351112233\tsecret+2\tsara\n", Files.readString(users.toPath()));
        assertTrue(Files.readString(new File(dir, "map.txt").toPath()).contains("sara"));
    }

    @Test
    public void logInRejectsEachBadInput() {
        walk(page._btnlogin, new EditTextWrapper[] {page._phonetext, page._passtext}, new String[][] {
            {"", "secret1", FILL}, {"19121234567", "secret1", ZERO}, {"08121234567", "secret1", NINE},
            {"0912123456", "secret1", ELEVEN}, {"09121234567", "", FILL}, {"09121234567", "abc12", SIX}});
    }

    @Test
    public void signUpRejectsEachBadInput() throws Exception {
        // Each rule is tried per field in turn. The last row shows that an empty password gives
        // the fill message rather than the length one.
        walk(page._btnsignup, new EditTextWrapper[] {page._edittxtphone, page._edittxtuser, page._edittxtpass}, new String[][] {
            {"", "ali", "secret1", FILL}, {"19121234567", "ali", "secret1", ZERO}, {"08121234567", "ali", "secret1", NINE},
            {"0912123456", "ali", "secret1", ELEVEN}, {"09121234567", "", "secret1", FILL},
            {"09121234567", "ali", "abc12", SIX}, {"09121234567", "ali", "", FILL}});
        // No rejected row may reach the backend, so users.txt must still not exist.
        Host.idle();
        assertFalse(users.exists());
    }

    @Test
    public void duplicateSignUpShowsItsDialogOnPageOne() throws Exception {
        // The seeded phone is reused with a new name, which makes the sign-up a duplicate.
        Files.writeString(users.toPath(), USER);
        page._edittxtphone.setText("09121234567");
        page._edittxtuser.setText("reza");
        page._edittxtpass.setText("secret3");
        click(page._btnsignup);
        Host.until(() -> dialogs().contains("شماره تماس یا نام کاربری وارد شده تکراری است. لطفا دوباره تلاش کنید."));
        // The pager stays on the sign-up page and the user file is unchanged.
        assertEquals(1, page._viewpager.getObject().getCurrentItem());
        assertEquals(USER, Files.readString(users.toPath()));
    }

    @Test
    public void failedOrUnexpectedAnswersHideTheProgressDialog() throws Exception {
        // With the backend stopped the request can't connect. The progress dialog shown on click
        // must be gone once the connection toast appears.
        Host.backend.stop();
        page._phonetext.setText("09121234567");
        page._passtext.setText("secret1");
        click(page._btnlogin);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Host.until(() -> "مشکل در اتصال به اینترنت".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page._edittxtphone.setText("09351112233");
        page._edittxtuser.setText("sara");
        page._edittxtpass.setText("secret2");
        click(page._btnsignup);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A hand-built job with success set but an unexpected body is passed straight to _jobdone,
        // for a 2xx answer the page doesn't expect.
        httpjob odd = new httpjob();
        odd._jobname = "register";
        odd._success = true;
        odd._response = "error".getBytes(StandardCharsets.UTF_8);
        login._jobdone(odd);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() throws Exception {
        // secret9 differs from the stored secret1, so no login file may be written.
        Files.writeString(users.toPath(), USER);
        page._phonetext.setText("09121234567");
        page._passtext.setText("secret9");
        click(page._btnlogin);
        Host.until(() -> dialogs().contains("شماره تلفن یا رمز عبور اشتباه است."));
        assertFalse(new File(page.getFilesDir(), "login.txt").exists());
    }

    /**
     * The fixed 1080x1920 mdpi screen has density 1, so dp equal pixels and the positions are
     * exact. panel1 has left 54 and width 972, which are 5% and 90% of 1080.
     */
    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void designerScriptsPlaceTheViews() {
        // panel1 is found by resource id inside the first page's panel.
        View panel = ((View) page._panels[0].getObject()).findViewById(page.getResources().getIdentifier("panel1", "id", page.getPackageName()));
        BALayout.LayoutParams p = (BALayout.LayoutParams) panel.getLayoutParams();
        assertEquals(54, p.left);
        assertEquals(972, p.width);
        assertEquals(75, ((BALayout.LayoutParams) ((View) page._btnsignup.getObject()).getLayoutParams()).left);
    }
}
