/*
 * Runs the whole app once and reports the activity that ends up in front. Unlike the tests, it
 * does not call Host.freshProcess. The backend folder comes from the backend.data property and is
 * null when that property is unset.
 */
package com.veldanex.trzm;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android is the host, and Robolectric stands for it here. Run with
 * `mvn test -Dtest=Start` (add `-Dbackend.data=FOLDER` to keep the backend's data in FOLDER).
 * It starts the backend stand-in, creates the starter service, launches main and each activity
 * the app starts in turn, then prints the activity in front and the texts its views show.
 */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String folder = System.getProperty("backend.data");
        Host.startBackend(folder == null ? null : new File(folder));
        Robolectric.buildService(starter.class).create();
        Activity front = Host.launch(main.class, null);
        // Each launchNext result replaces front, so the loop ends with the last activity launched,
        // or with main if none followed.
        for (Activity next = Host.launchNext(); next != null; next = Host.launchNext()) front = next;
        System.out.println("In front: " + front.getClass().getSimpleName());
        for (String text : Host.texts(front.getWindow().getDecorView())) System.out.println("  " + text);
        Host.backend.stop();
    }
}
