/*
 * Sets up process-wide services once when the app process starts: the ads SDK, the UI language
 * from a stored preference, one shared Volley request queue, the SQLite database manager, app
 * fonts, the image loader and Firebase listeners. The Firebase listeners copy remote ad settings
 * into shared preferences and do so again on every change, so other code can read ad settings from
 * preferences. API classes reach the request queue through this instance, which is why the queue
 * is built here before any activity runs.
 */
package com.quaralio.business_idea;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quaralio.business_idea.ImageLoader.ImageLoaderHelper;
import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.database.utils.DatabaseManager;
import com.quaralio.business_idea.database.utils.SqlOpenHelper;
import com.quaralio.business_idea.model.MeAds;
import com.quaralio.business_idea.utils.DebugUtil;
import com.quaralio.business_idea.utils.SharedPrefUtils;
import com.quaralio.business_idea.utils.UIUtils;

public class MyApplication extends Application {

    private Activity currentVisibleActivity;
    private RequestQueue mRequestQueue;

    FirebaseDatabase database;
    DatabaseReference refBase;

    public static Typeface fontNormal;
    public static Typeface fontItalic;
    public static Typeface fontBold;
    public static Typeface fontBoldItalic;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, getString(R.string.google_ads_app_id));

        // Check language setting for app language
        boolean isLanguageSetting = SharedPrefUtils.getBooleanDefaultFalse(this, Constants.KEY_SETTING_LANGUAGE);
        // The preference defaults to false, so a fresh install uses KM and only a stored true
        // switches to EN.
        UIUtils.changeLenguage(isLanguageSetting ? Constants.EN : Constants.KM, this);

        // Must exist before any BaseAPI is constructed, since BaseAPI reads this queue in its
        // constructor and adds requests to it without a null check.
        mRequestQueue = Volley.newRequestQueue(this);

        // database
        DatabaseManager.initialize(new SqlOpenHelper(getApplicationContext(), "khmer_clip.db"));

        // font for app
        initFont();

        ImageLoaderHelper.initImageLoader(getApplicationContext());

        initialFirebase();
    }

    /**
     * All four fields load the same asset file, each as a separate Typeface object.
     */
    private void initFont() {
        String fontKhmerName = "fonts/Battambang-Regular.ttf";
        fontNormal = Typeface.createFromAsset(getAssets(), fontKhmerName);
        fontItalic = Typeface.createFromAsset(getAssets(), fontKhmerName);
        fontBold = Typeface.createFromAsset(getAssets(), fontKhmerName);
        fontBoldItalic = Typeface.createFromAsset(getAssets(), fontKhmerName);
    }

    /**
     * Holds whichever activity was last passed in; nothing here clears it, so it keeps that value
     * until replaced.
     */
    public void setCurrentActivity(Activity currentActivity) {
        this.currentVisibleActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentVisibleActivity;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    private void initialFirebase() {
        database = FirebaseDatabase.getInstance();
        refBase = database.getReference("khmer_business");

        // Only errors thrown while registering the listeners are caught here; failures reported
        // later arrive in each listener's onCancelled.
        try {
            // Facebook ads settings from Firebase
            getMeAdsFromFirebase();
            // Google ads settings from Firebase
            getGoogleAdsFromFirebase();
        } catch (Exception e){
            DebugUtil.logInfo(new Exception(), "test Exception e=" + e.getMessage());
        }
    }

    private void getMeAdsFromFirebase() {
        // A value listener fires once with the current data and again on every later change, so
        // the stored preferences follow the remote node.
        refBase.child("fb_ads").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    MeAds meAds = dataSnapshot.getValue(MeAds.class);
                    setSharePreAds(getApplicationContext(), meAds, true);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                DebugUtil.logInfo(new Exception(), "test error=" + databaseError.getMessage());
            }
        });
    }

    private void getGoogleAdsFromFirebase() {
        refBase.child("google_ads").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    MeAds meAds = dataSnapshot.getValue(MeAds.class);
                    setSharePreAds(getApplicationContext(), meAds, false);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                DebugUtil.logInfo(new Exception(), "test error=" + databaseError.getMessage());
            }
        });
    }

    /**
     * Both sources write the same three preference keys, with the Google values stored under each
     * key plus the KEY_GG suffix so the two sets do not overwrite each other; a null value, as
     * from a missing node, leaves stored settings unchanged.
     */
    private void setSharePreAds(Context context, MeAds meAds, boolean isFacebook) {
        if (meAds != null) {
            // print out ads to console
            DebugUtil.logInfo(new Exception(), "test meAds=" + meAds.toJson());
            SharedPrefUtils.setString(context, isFacebook ? MeAds.KEY_ADS_FULL : MeAds.KEY_ADS_FULL + MeAds.KEY_GG, meAds.getFull());
            SharedPrefUtils.setString(context, isFacebook ? MeAds.KEY_ADS_FULL_PLAYING : MeAds.KEY_ADS_FULL_PLAYING + MeAds.KEY_GG, meAds.getFull_playing());
            SharedPrefUtils.setString(context, isFacebook ? MeAds.KEY_ADS_BANNER : MeAds.KEY_ADS_BANNER + MeAds.KEY_GG, meAds.getBanner());
        }
    }
}
