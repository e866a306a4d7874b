package com.quaralio.business_idea;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaralio.business_idea.ui.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Base of the tests: the app pointed at the replacements in stubs/, started as the user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void pointAppAtStubs() throws Exception {
        StartApp.pointAppAtStubs();
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main thread, and a frame of layout. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        StartApp.idleUntil(condition);
        idle();
    }

    protected static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.viewpager_home);
    }

    /** The fragment of the home pager's page at position. */
    protected static Fragment page(MainActivity activity, int position) {
        ViewPager pager = pager(activity);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    protected static ListView videoList(MainActivity activity, int position) {
        View view = page(activity, position).getView();
        return view.findViewById(R.id.lvItemVideo);
    }

    /** The list of the page at position once it shows more than its header and footer. */
    protected static ListView loadedList(MainActivity activity, int position) throws InterruptedException {
        final ListView list = videoList(activity, position);
        idleUntil(() -> list.getAdapter().getCount() > 2);
        return list;
    }
}
