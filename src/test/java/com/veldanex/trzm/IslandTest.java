/*
 * Robolectric tests for the island news screen. Each test writes a news.json array into the
 * backend folder, lets the starter download and parse it, and opens act_island. The tests check
 * how items are split between the two tabs by their special field. One test follows a tap into the
 * detail page and the toolbar back to main. The other checks that an item lacking special is
 * recorded as an exception and leaves both lists without adapters.
 */
package com.veldanex.trzm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IslandTest {
    /**
     * The two special values, which are both the tab titles and the keys that route items.
     */
    static final String GEO = "ژئوپارک", ENV = "محیط زیست";

    @Before
    public void start() throws Exception {
        Host.freshProcess();
        Host.startBackend(null);
    }

    /** The news as the starter downloads it, then act_island opened on it. */
    static act_island open(String... items) throws Exception {
        // Items are joined into one JSON array, which the backend serves as news.json.
        Files.writeString(new File(Host.data, "news.json").toPath(), "[" + String.join(",", items) + "]");
        Robolectric.buildService(starter.class).create();
        starter._download();
        // Waits on the starter's parsed list rather than a fixed delay, because the download runs
        // on its own thread.
        Host.until(() -> starter._newslist.IsInitialized());
        return Host.launch(act_island.class, null);
    }

    /**
     * Builds one news object as JSON text: the description is "about " plus the title, the file
     * name is the title plus .jpg, and special is left out when null. For example, item("B", d,
     * ENV) gives file_name B.jpg.
     */
    static String item(String title, String date, String special) {
        return "{\"news_id\":\"1\",\"title\":\"" + title + "\",\"description\":\"about " + title + "\",\"file_name\":\""
                + title + ".jpg\",\"Date2\":\"" + date + "\"" + (special == null ? "" : ",\"special\":\"" + special + "\"") + "}";
    }

    /**
     * Unwraps the library view to its RecyclerView.
     */
    static RecyclerView list(wir.hitex.recycler.Hitex_LayoutView lv) { return lv.getObject(); }

    // Routing by special (the third item matches neither tab), the rows, the Persian date (a part
    // like "7.0" truncated), a tap opening the detail page, the toolbar arrow back to main.
    @Test
    public void tabsListTheirNewsAndOpenAnItem() throws Exception {
        // Only B's image exists on the backend, as a 4x4 PNG under a .jpg name, so the test can
        // wait for that row's image to load.
        new File(Host.data, "news").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(Host.data, "news/B.jpg"))) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A goes to the first tab, B to the second, and C to neither, so each adapter holds
        // exactly one row.
        act_island a = open(item("A", "2021-03-07", GEO), item("B", "2021-3-7.0", ENV), item("C", "2021-03-07", "other"));
        assertTrue(Host.texts(a.getWindow().getDecorView()).containsAll(java.util.List.of(GEO, ENV)));
        RecyclerView one = list(a._listview), two = list(a._listview2);
        assertEquals(1, one.getAdapter().getItemCount());
        assertEquals(1, two.getAdapter().getItemCount());
        assertEquals(java.util.List.of("A", "about A", "1399/12/17"), Host.texts(one.getChildAt(0)));
        assertEquals(java.util.List.of("B", "about B", "1399/12/17"), Host.texts(two.getChildAt(0)));
        // The image is the first child of the row's first child.
        android.widget.ImageView image = (android.widget.ImageView) ((ViewGroup) ((ViewGroup) two.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Host.until(() -> image.getDrawable() != null);

        // Tapping B's row stores its image URL in morepagesview and starts act_page2more, which
        // launchNext then opens.
        two.getChildAt(0).performClick();
        Host.idle();
        assertEquals("http://admin.news-portal.example/uploads/news/B.jpg", morepagesview._imageurl);
        act_page2more more = (act_page2more) Host.launchNext();
        assertTrue(Host.texts(more.getWindow().getDecorView()).containsAll(java.util.List.of("B", "about B")));

        // The navigation arrow is the toolbar's ImageButton child; clicking it must finish
        // act_island and start main.
        ViewGroup bar = a._toolbar.getObject();
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        Host.idle();
        assertTrue(a.isFinishing());
        assertEquals(main.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anItemWithoutSpecialIsLoggedAndHidesTheCircle() throws Exception {
        act_island a = open(item("A", "2021-03-07", GEO), item("N", "2021-03-07", null));
        // The missing field fails inside the screen's code and is recorded as processBA's last
        // exception. The progress circle is hidden anyway, and neither list gets an adapter.
        assertNotNull(act_island.processBA.getLastException());
        assertNotEquals(View.VISIBLE, a._progresscircle.getObject().getVisibility());
        assertNull(list(a._listview).getAdapter());
        assertNull(list(a._listview2).getAdapter());
    }
}
