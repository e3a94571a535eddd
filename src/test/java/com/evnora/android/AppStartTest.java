/*
 * Drives a first run from the splash screen to the home list under Robolectric with native
 * graphics. The splash must still be open after three seconds, the guide pages are clicked, and
 * the MainActivity that starts must fill its list with at least ten items. The test then prints
 * the home titles and authors, saves a PNG of the main window to target/screenshot.png, and checks
 * that the toolbar exists.
 */
package com.evnora.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.act.LoadingActivity;
import com.evnora.android.ui.videoList.domain.VideoDomain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start command: splash, guide on the first run, then the main screen with the home list. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTestBase {

    @Test
    public void firstRunGoesFromSplashThroughGuideToHomeList() throws Exception {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Three seconds of main-looper time pass; on a first run the splash must still be open,
        // showing the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!loading.isFinishing());
        ViewPager guide = find(loading.findViewById(R.id.frl_loading), ViewPager.class);
        // Moving to page 1 and idling lays out the pages before they are searched for a click
        // listener.
        guide.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Only guide images that have a click listener are clicked, so the test does not depend on
        // which page holds it.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View page = guide.getChildAt(i).findViewById(R.id.imv_help_common);
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
        // The click must start MainActivity, and that same intent is used to launch it below.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.lsv_load_more);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10);
        // One more second of looper time lets posted UI work settle before the adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StringBuilder shown = new StringBuilder("Home list:\n");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof VideoDomain) {
                shown.append("  ").append(((VideoDomain) item).getTitle()).append(" — ")
                        .append(((VideoDomain) item).getAuthor()).append('\n');
            }
        }
        System.out.print(shown);
        assertTrue(shown.toString().contains("爆笑街头采访"));

        View decor = main.getWindow().getDecorView();
        // The bitmap matches the window's laid-out size; in NATIVE graphics mode draw produces
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(main.findViewById(R.id.toolbar_index));
    }
}
