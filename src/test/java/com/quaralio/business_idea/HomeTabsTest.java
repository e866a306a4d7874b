/*
 * Drives the home screen's category list, tab strip and pager through real taps in Robolectric,
 * checking which tab is active, which category is highlighted, the saved category index and the
 * video list that loads. Each test that changes the category chooses the first one again in a
 * finally block.
 */
package com.quaralio.business_idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.model.YoutubeVideoVO;
import com.quaralio.business_idea.ui.MainActivity;
import com.quaralio.business_idea.widget.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTabsTest extends AppTest {

    /**
     * The category list sits on the home pager's page 0.
     */
    private static ListView categories(MainActivity activity) {
        return page(activity, 0).getView().findViewById(R.id.lvVideoCate);
    }

    /**
     * Uses the visible child at the same index as the adapter position, which matches only while
     * the list is not scrolled; idle lets the click's effects run.
     */
    private static void tapCategory(MainActivity activity, int position) {
        ListView list = categories(activity);
        list.performItemClick(list.getChildAt(position), position, 0);
        idle();
    }

    /**
     * A tapped tab moves the pager, and moving the pager in code moves the highlight.
     */
    @Test
    public void tabTapSwitchesPagesAndTheStripFollowsThePager() {
        MainActivity activity = startMain();
        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabstrip_home);
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager(activity).getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());

        pager(activity).setCurrentItem(0);
        idle();
        assertTrue(tabs.getChildAt(0).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    /**
     * Choosing another category highlights it, saves its index, renames tab 0, jumps to the
     * default tab and loads that category's playlist; choosing it again keeps the same list page.
     */
    @Test
    public void choosingACategoryRebuildsThePagerForIt() throws Exception {
        MainActivity activity = startMain();
        String[] names = activity.getResources().getStringArray(R.array.categories);
        ListView list = categories(activity);
        assertEquals(names.length, list.getAdapter().getCount());
        // The chosen category, at first the one at index 0, is drawn in bg_actionbar and the
        // others in black_25.
        assertEquals(activity.getColor(R.color.bg_actionbar), ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black_25), ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getCurrentTextColor());
        try {
            // Shows page 0 so its category list is laid out and its rows can be tapped.
            pager(activity).setCurrentItem(0);
            tapCategory(activity, 1);
            // After a choice the pager moves to TAB_DEFAULT, which is 1.
            assertEquals(Constants.TAB_DEFAULT, pager(activity).getCurrentItem());
            PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabstrip_home);
            // Tab 0 carries the chosen category's name, here the one at index 1.
            assertEquals(names[1], ((TextView) tabs.getChildAt(0)).getText().toString());
            assertTrue(tabs.getChildAt(Constants.TAB_DEFAULT).isSelected());
            // The chosen index is saved under KEY_POSITION in the default preferences.
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("KEY_POSITION", -1));
            // Waits until the list holds more than its header and footer, that is until at least
            // one video has loaded.
            ListView videos = loadedList(activity, 1);
            // Index 1 is the first video, since index 0 is the list header.
            YoutubeVideoVO first = (YoutubeVideoVO) ((HeaderViewListAdapter) videos.getAdapter()).getItem(1);
            // The first item of the stubbed playlist for category 1.
            assertEquals("Shop0000001", first.getResourceId().getVideoId());
            // the title's deprecated letter U+17A3 is shown as U+17A2
            assertTrue(first.getmTitle().startsWith("\u17A2\u17A0\u17B6\u179A"));
            // The highlight has moved to the newly chosen row.
            assertEquals(activity.getColor(R.color.bg_actionbar), ((TextView) categories(activity).getChildAt(1).findViewById(R.id.tvTitle)).getCurrentTextColor());

            // the category already chosen only shows the default tab again
            pager(activity).setCurrentItem(0);
            idle();
            // Kept to compare object identity after the second tap.
            Object listPage = page(activity, 1);
            tapCategory(activity, 1);
            assertEquals(Constants.TAB_DEFAULT, pager(activity).getCurrentItem());
            // The same fragment object, so tapping the current category did not rebuild the pager.
            assertTrue(listPage == page(activity, 1));
        } finally {
            // Puts the app back on the first category whether or not the assertions passed, so the
            // choice made here does not carry over.
            pager(activity).setCurrentItem(0);
            idle();
            tapCategory(activity, 0);
        }
    }

    /**
     * The category list is still wired to the new activity after a recreation such as a rotation.
     */
    @Test
    public void afterTurningThePhoneTheCategoryListStillChooses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        String[] names = controller.get().getResources().getStringArray(R.array.categories);
        tapCategory(controller.get(), 1);
        // recreate destroys the activity and builds a new one, as a configuration change does.
        MainActivity activity = controller.recreate().get();
        idle();
        try {
            pager(activity).setCurrentItem(0);
            idle();
            // The new activity still highlights category 1, the one chosen before the recreation.
            assertEquals(activity.getColor(R.color.bg_actionbar), ((TextView) categories(activity).getChildAt(1).findViewById(R.id.tvTitle)).getCurrentTextColor());
            assertEquals(activity.getColor(R.color.black_25), ((TextView) categories(activity).getChildAt(0).findViewById(R.id.tvTitle)).getCurrentTextColor());
            // A tap on the new activity's list still rebuilds the pager and saves the new index,
            // 2.
            tapCategory(activity, 2);
            assertEquals(Constants.TAB_DEFAULT, pager(activity).getCurrentItem());
            PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabstrip_home);
            assertEquals(names[2], ((TextView) tabs.getChildAt(0)).getText().toString());
            assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("KEY_POSITION", -1));
        } finally {
            // Returns to the first category, as in the test above.
            pager(activity).setCurrentItem(0);
            idle();
            tapCategory(activity, 0);
        }
    }
}
