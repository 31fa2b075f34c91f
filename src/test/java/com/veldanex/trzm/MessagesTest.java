/*
 * Follows an unread admin message from the starter's notification to the messages page. The file
 * lists message 2 (unread, from admin-1) before message 1 (read, from teacher), and map.txt
 * selects parent 7. The starter is created only after both files are written and httpsOnly is set.
 * The test then waits for a notification, launches act_messages with the notification's saved
 * intent and checks that both messages show as "sender: MessageCode".
 */
package com.veldanex.trzm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Test
    public void notificationOpensTheFetchedMessages() throws Exception {
        Host.freshProcess();
        Host.startBackend(null);
        Application app = RuntimeEnvironment.getApplication();
        new File(Host.data, "messages").mkdirs();
        Files.writeString(new File(Host.data, "messages/7.json").toPath(),
                "[{\"message_id\":\"2\",\"MessageCode\":\"M2\",\"sender\":\"admin-1\",\"read_status\":\"0\"},"
                + "{\"message_id\":\"1\",\"MessageCode\":\"M1\",\"sender\":\"teacher\",\"read_status\":\"1\"}]");
        Files.writeString(new File(app.getFilesDir(), "map.txt").toPath(), "parent_id=7\n");
        Host.httpsOnly();
        Robolectric.buildService(starter.class).create();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Host.until(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        act_messages page = Host.launch(act_messages.class, open);
        assertEquals(act_messages.class.getName(), open.getComponent().getClassName());
        // containsAll ignores order, so this does not check how the two messages are sorted.
        assertTrue(Host.texts(page.getWindow().getDecorView()).containsAll(List.of("teacher: M1", "admin-1: M2")));
    }
}
