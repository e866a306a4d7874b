/*
 * Drives MainActivity's video pages through Robolectric: the playlist's first load, filtering,
 * paging to the end and pull-to-refresh, a rotation, a failed load, an offline start, the row
 * menu, playback in MyYoutubePlayer and the watch history. Page 1 is the playlist and page 2 the
 * history. Loads are awaited by running the main looper until a condition holds.
 */
package com.quaralio.business_idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.model.YoutubeVideoVO;
import com.quaralio.business_idea.ui.MainActivity;
import com.quaralio.business_idea.ui.MyYoutubePlayer;
import com.quaralio.business_idea.ui.VideoListAdapter;
import com.quaralio.business_idea.ui.VideoListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

public class VideoListTest extends AppTest {

    /**
     * Expected title of the playlist's first video, compared with getmTitle and with the first
     * row's text.
     */
    private static final String FIRST_TITLE = "\u1785\u17b6\u1794\u17cb\u1795\u17d2\u178f\u17be\u1798\u17a2\u17b6\u1787\u17b8\u179c\u1780\u1798\u17d2\u1798\u178f\u17bc\u1785 1 - Start-up idea 1";

    private static VideoListAdapter videos(ListView list) {
        // The ListView wraps its adapter in a HeaderViewListAdapter for a header row and a footer,
        // so counts and item indexes here exclude both, while list positions are one higher
        // because position 0 is the header.
        return (VideoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static void scrollToEnd(MainActivity activity, ListView list) {
        // The wrapped count includes header and footer, so count - 2 is the last video row.
        list.setSelection(list.getAdapter().getCount() - 2);
        // Lays out the new selection before the fragment's idle-scroll callback, called directly
        // below, runs its end-of-list check.
        idle();
        ((VideoListFragment) page(activity, 1)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Two seconds of looper time let any load that check started, and its delayed work,
        // finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void playlistShowsFirstPageFilteredThenNextPageThenNoMore() throws Exception {
        MainActivity activity = startMain();
        final ListView list = loadedList(activity, 1);
        // 20 items on the first page, less a deleted and a private video
        assertEquals(18, videos(list).getCount());
        assertEquals(FIRST_TITLE, videos(list).getItem(0).getmTitle());
        // No title ending in " video" may get past the filter.
        for (int i = 0; i < videos(list).getCount(); i++) {
            assertFalse(videos(list).getItem(i).getTitle().endsWith(" video"));
        }
        // Child 0 is the header, so child 1 is the first video's row.
        TextView firstRow = list.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals(FIRST_TITLE, firstRow.getText().toString());

        list.setSelection(list.getAdapter().getCount() - 2);
        idle();
        ((VideoListFragment) page(activity, 1)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
        // a tap on the footer's spinner while the next page is due does nothing
        View footer = list.getChildAt(list.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // Taps the middle of the footer, the last laid-out child, near the left edge; no started
        // activity shows the tap opened no video.
        int y = (footer.getTop() + footer.getBottom()) / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // 18 from the first page plus 7 from the second; index 24 is the last of them.
        idleUntil(() -> videos(list).getCount() == 25);
        assertEquals("StUp0000025", videos(list).getItem(24).getResourceId().getVideoId());

        scrollToEnd(activity, list);
        // With no further page, another end-of-list check only shows the no-more toast and adds
        // nothing.
        assertEquals(activity.getString(R.string.msg_no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(25, videos(list).getCount());

        // after a pull to refresh, the second page comes again without duplicates
        final Object first = videos(list).getItem(0);
        ((VideoListFragment) page(activity, 1)).onRefresh();
        // A reload replaces the item objects, so a different object at index 0 marks the first
        // page as reloaded.
        idleUntil(() -> videos(list).getItem(0) != first);
        // Scrolls to the end until a new toast appears, giving the second page time to load; 25
        // afterwards means it was appended only once.
        final int toasts = ShadowToast.shownToastCount();
        idleUntil(() -> {
            scrollToEnd(activity, list);
            return ShadowToast.shownToastCount() > toasts;
        });
        assertEquals(25, videos(list).getCount());
    }

    @Test
    public void theListIsKeptAcrossARotation() throws Exception {
        // setup brings the activity to resumed and recreate rebuilds it as a configuration change
        // does; 18 afterwards means the list was neither emptied nor doubled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        loadedList(controller.get(), 1);
        controller.recreate();
        idle();
        assertEquals(18, videos(videoList(controller.get(), 1)).getCount());
    }

    @Test
    public void pullToRefreshAndHeaderTapReloadTheFirstPageOnTop() throws Exception {
        MainActivity activity = startMain();
        final ListView list = loadedList(activity, 1);
        // a failed load (a stale page token) is shown and leaves the list free to reload
        Field pageToken = VideoListFragment.class.getDeclaredField("pageToken");
        pageToken.setAccessible(true);
        pageToken.set(page(activity, 1), "PT99");
        scrollToEnd(activity, list);
        idleUntil(() -> activity.getString(R.string.msg_error_connection).equals(ShadowToast.getTextOfLatestToast()));
        // Renaming the first item lets a real reload be seen when its title comes back.
        videos(list).getItem(0).setmTitle("stale");
        ((VideoListFragment) page(activity, 1)).onRefresh();
        idleUntil(() -> FIRST_TITLE.equals(videos(list).getItem(0).getmTitle()));
        // Still 18: the reload replaced the list instead of appending, and the refresh spinner is
        // off again.
        assertEquals(18, videos(list).getCount());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        videos(list).getItem(0).setmTitle("stale");
        // Position 0 is the header row; tapping it reloads the first page as pull-to-refresh does.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idleUntil(() -> FIRST_TITLE.equals(videos(list).getItem(0).getmTitle()));
        assertEquals(18, videos(list).getCount());
    }

    @Test
    public void offlineShowsTheCachedFirstPage() throws Exception {
        loadedList(startMain(), 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next start treat the device as offline, so the list must
        // come from the earlier load.
        shadowOf(cm).setActiveNetworkInfo(null);

        MainActivity activity = startMain();
        assertEquals(activity.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = loadedList(activity, 1);
        assertEquals(18, videos(list).getCount());
        assertEquals(FIRST_TITLE, videos(list).getItem(0).getmTitle());
    }

    /**
     * Depth-first in child order: returns the view itself if it is a ListView, else the first one
     * found below it, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Opens the row's menu and taps its item at index. */
    private static void rowMenu(ListView list, int index) {
        // Child 2 is the second video's row, so both menu actions concern that video; the menu is
        // read from the popup shown last.
        list.getChildAt(2).findViewById(R.id.imgOption).performClick();
        idle();
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(menu.getChildAt(index), index, 0);
        idle();
    }

    @Test
    public void rowMenuPlaysOrSharesTheVideo() throws Exception {
        MainActivity activity = startMain();
        ListView list = loadedList(activity, 1);
        rowMenu(list, 0);
        // Item 0 plays: the player gets the video object as a serializable extra.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyYoutubePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("StUp0000002", ((YoutubeVideoVO) play.getSerializableExtra(Constants.VIDEO_ID)).getResourceId().getVideoId());

        rowMenu(list, 1);
        // Item 1 shares: the shared intent sits inside a chooser, with the video's watch URL as
        // its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=StUp0000002", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Robolectric records started activities without launching them, so the player is built here
     * from the recorded intent; row r is video r because child 0 is the header.
     */
    private static MyYoutubePlayer tapRowAndPlay(MainActivity activity, ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, 0);
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyYoutubePlayer player = Robolectric.buildActivity(MyYoutubePlayer.class, intent).setup().get();
        idle();
        return player;
    }

    private static String playing(MyYoutubePlayer player) {
        // The URL last loaded into the player's WebView tells which video plays.
        return shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void tapPlaysAtOnceMarksTheRowAndPlaysAnotherFromThePlayer() throws Exception {
        MainActivity activity = startMain();
        ListView list = loadedList(activity, 1);
        // the banner stand-ins have no ad: the Facebook banner fell back to Google's
        ViewGroup banner = activity.findViewById(R.id.adView);
        assertTrue(banner.getChildAt(1) instanceof com.google.android.gms.ads.AdView);

        MyYoutubePlayer player = tapRowAndPlay(activity, list, 3);
        // Row 3 is adapter item 2; the player loads its embed URL with autoplay and shows its
        // title in the action bar.
        assertEquals("https://www.youtube.com/embed/StUp0000003?autoplay=1", playing(player));
        TextView title = player.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals(videos(list).getItem(2).getmTitle(), title.getText().toString());
        ListView playerList = player.findViewById(R.id.lvVideos);
        // In the player's list, child 2 is item 2: the playing video's row shows the marker, the
        // others hide it.
        assertEquals(View.VISIBLE, playerList.getChildAt(2).findViewById(R.id.imgPlayer).getVisibility());
        assertEquals(View.GONE, playerList.getChildAt(0).findViewById(R.id.imgPlayer).getVisibility());

        // Picking another video in the player switches playback and moves the marker.
        playerList.performItemClick(playerList.getChildAt(0), 0, 0);
        idle();
        assertEquals("https://www.youtube.com/embed/StUp0000001?autoplay=1", playing(player));
        assertEquals(View.VISIBLE, playerList.getChildAt(0).findViewById(R.id.imgPlayer).getVisibility());
    }

    @Test
    public void historyListsWatchedVideosNewestFirstAndClears() throws Exception {
        MainActivity activity = startMain();
        ListView list = loadedList(activity, 1);
        // Videos 1 then 2 are played, so the history should list 2 first.
        tapRowAndPlay(activity, list, 1);
        tapRowAndPlay(activity, list, 2);

        VideoListFragment history = (VideoListFragment) page(activity, 2);
        final ListView historyList = history.getView().findViewById(R.id.lvItemVideo);
        TextView noData = history.getView().findViewById(R.id.tvNoData);
        // The history page doesn't update by itself: it shows its no-data text until refreshed.
        assertEquals(View.VISIBLE, noData.getVisibility());
        history.onRefresh();
        idleUntil(() -> videos(historyList).getCount() == 2);
        assertEquals("StUp0000002", videos(historyList).getItem(0).getResourceId().getVideoId());
        assertEquals("StUp0000001", videos(historyList).getItem(1).getResourceId().getVideoId());
        assertEquals(View.GONE, noData.getVisibility());

        history.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_history));
        idle();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnNotYet)).performClick();
        idle();
        // The not-yet button closes the dialog without clearing, so both entries remain.
        assertEquals(2, videos(historyList).getCount());

        history.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_history));
        idle();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnNow)).performClick();
        // The now button clears the history, and with no rows the no-data text shows again.
        idleUntil(() -> videos(historyList).getCount() == 0);
        assertEquals(View.VISIBLE, noData.getVisibility());
    }
}
