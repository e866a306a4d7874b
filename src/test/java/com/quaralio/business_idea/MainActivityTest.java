/*
 * Covers start-up and the main menu: the title, the three tabs, the about screen with its share
 * and rating buttons and Back returning to the tabs. It also covers the application's start-up
 * work, which sets the language, database, fonts and image loader, and its copy of the ad settings
 * from the stub source into the default preferences.
 */
package com.quaralio.business_idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;



import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.model.MeAds;
import com.quaralio.business_idea.ui.AboutFragment;
import com.quaralio.business_idea.ui.MainActivity;
import com.quaralio.business_idea.widget.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

public class MainActivityTest extends AppTest {

    /**
     * The web store page for this app's package, used both as the shared text and as the rating
     * fallback.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.quaralio.business_idea";

    /**
     * Walks from the home tabs to the about screen, through its share and rating buttons, and back
     * again.
     */
    @Test
    public void startShowsTitleAndTabsAndAboutReturnsToThem() {
        MainActivity activity = startMain();
        // The title appears in the action bar's custom view, not as the standard title.
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());

        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tabstrip_home);
        // Three tabs: the category tab at 0, then the new and top-view tabs.
        assertEquals(3, tabs.getChildCount());
        assertEquals(activity.getString(R.string.vt_new), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(activity.getString(R.string.vt_topview), ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(Constants.TAB_DEFAULT, pager(activity).getCurrentItem());

        // Calls the menu handler directly with a fake item instead of opening the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        idle();
        // The about fragment was added last, so it is the one found in the container.
        AboutFragment about = (AboutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(about);
        TextView content = about.getView().findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().startsWith("Khmer Business Ideas"));

        about.getView().findViewById(R.id.btnShare).performClick();
        // The chooser wraps the send intent, which holds the shared text, as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(STORE_PAGE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        about.getView().findViewById(R.id.btnRating).performClick();
        // With no check on activities, the store-app intent starts first.
        assertEquals("market://details?id=com.quaralio.business_idea", shadowOf(activity).getNextStartedActivity().getDataString());
        // with no store app, the web page
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        about.getView().findViewById(R.id.btnRating).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        // Back pops the about fragment, and the pager shows again.
        activity.onBackPressed();
        idle();
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AboutFragment);
        assertTrue(pager(activity).isShown());
    }

    /**
     * Checks the work the application does at start and again when onCreate is run a second time.
     */
    @Test
    public void appStartSetsUpLanguageDatabaseFontsAndLoaders() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // With the language preference unset, the app starts in Khmer.
        assertEquals(Constants.KM, Locale.getDefault().getLanguage());
        assertNotNull(app.getRequestQueue());
        assertNotNull(MyApplication.fontNormal);
        assertTrue(ImageLoader.getInstance().isInited());
        startMain();
        // Checked only after MainActivity has started, when the database file exists under this
        // name.
        assertTrue(app.getDatabasePath("khmer_clip.db").exists());

        // commit writes at once, so the onCreate below sees true, which selects English.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Constants.KEY_SETTING_LANGUAGE, true).commit();
        app.onCreate();
        assertEquals(Constants.EN, app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * The ad ids from the stub settings source end up in the default preferences under the MeAds
     * keys.
     */
    @Test
    public void remoteAdSettingsReachThePreferences() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Runs pending main-thread work so the settings have been written before they are read.
        idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("000000000000000_111111111111111", prefs.getString(MeAds.KEY_ADS_FULL, null));
        assertEquals("000000000000000_333333333333333", prefs.getString(MeAds.KEY_ADS_BANNER, null));
        // The Google id is stored under the playing key with the KEY_GG suffix.
        assertEquals("ca-app-pub-0000000000000000/2222222222", prefs.getString(MeAds.KEY_ADS_FULL_PLAYING + MeAds.KEY_GG, null));
    }

    /**
     * A settings file with only some ids writes just those, and a missing file writes none.
     */
    @Test
    public void missingOrBrokenAdSettingsWriteNothing() throws Exception {
        File file = File.createTempFile("firebase", ".json");
        try (FileWriter out = new FileWriter(file)) {
            // Holds only the Facebook full-screen id.
            out.write("{\"khmer_business\": {\"fb_ads\": {\"full\": \"fb-full\"}}}");
        }
        // Points the settings source at the temporary file.
        System.setProperty("firebase.database.file", file.getPath());
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        idle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("fb-full", prefs.getString(MeAds.KEY_ADS_FULL, null));
        // An id absent from the file leaves its preference unset instead of writing an empty
        // value.
        assertNull(prefs.getString(MeAds.KEY_ADS_FULL + MeAds.KEY_GG, null));

        // Clears the preferences first, so any value found afterwards must come from the run with
        // the missing file.
        prefs.edit().clear().commit();
        System.setProperty("firebase.database.file", file.getPath() + ".missing");
        // Runs start-up again with a path that does not exist.
        app.onCreate();
        idle();
        assertNull(prefs.getString(MeAds.KEY_ADS_FULL, null));
    }
}
