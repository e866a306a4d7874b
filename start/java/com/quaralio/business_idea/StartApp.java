package com.quaralio.business_idea;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaralio.business_idea.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.youtube.PlaylistServer;

/**
 * The app's start under Robolectric, its host here (README): starts the YouTube Data API
 * replacement, points the app at it and at the realtime-database replacement's file, starts
 * MyApplication and MainActivity as Android would, waits for the first list, then prints what
 * the screen shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static PlaylistServer youtubeServer;

    /**
     * Starts the YouTube Data API replacement once for this process and points the app's two
     * settings at this machine; call before the first activity starts.
     */
    public static synchronized void pointAppAtStubs() throws Exception {
        if (youtubeServer == null) {
            youtubeServer = new PlaylistServer(0, "stubs/data/youtube-playlists.json");
            System.setProperty("youtube.api.base", youtubeServer.getBaseUrl());
        }
        System.setProperty("firebase.database.file", "stubs/data/firebase-database.json");
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        pointAppAtStubs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        ViewPager pager = decor.findViewById(R.id.viewpager_home);
        final ListView list = ((androidx.fragment.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(R.id.lvItemVideo);
        idleUntil(() -> list.getAdapter().getCount() > 2);
        // lets the list lay out its rows (a frame of the screen)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        System.out.println("Action bar: " + ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle)).getText());
        ViewGroup tabs = decor.findViewById(R.id.tabstrip_home);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            System.out.println("Tab " + i + ": " + tab.getText() + (tab.isSelected() ? "  (shown)" : ""));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                System.out.println("Video: " + title.getText());
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
