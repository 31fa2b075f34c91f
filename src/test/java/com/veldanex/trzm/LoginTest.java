package com.veldanex.trzm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    login page;

    @Before
    public void open() throws Exception {
        Host.freshProcess();
        Host.startBackend(null);
        Robolectric.buildService(starter.class).create();
        page = Host.launch(login.class, null);
    }

    @Test
    public void logInSavesTheUserAndRestarts() throws Exception {
        Files.writeString(new File(Host.data, "users.txt").toPath(), "7\t09121234567\tsecret1\tali\n");
        page._phonetext.setText("09121234567");
        page._passtext.setText("secret1");
        ((Button) page._btnlogin.getObject()).performClick();
        File dir = page.getFilesDir();
        Host.until(() -> new File(dir, "login.txt").exists());
        assertTrue(Files.readString(new File(dir, "map.txt").toPath()).contains("7"));
        assertEquals(main.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
