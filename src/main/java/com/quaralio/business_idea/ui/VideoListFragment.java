/*
 * Shows a list of videos for one playlist key and plays a tapped video in MyYoutubePlayer. The
 * list is loaded page by page from a web API or, in history mode, from the local database. A
 * server load runs getDataFromServer, then loadDataFromServer, then downLoadData, then
 * convertGsonTask, which parses the JSON, merges the items into listVideos, caches the first page
 * to a file and stores the next pageToken. Offline, LoadDataLocalTask feeds the cached file into
 * the same parse, while history rows are turned into listVideos directly, and setContentView
 * redraws. The shared flags isSynchronize, isBotton, isPullRefresh and isChangeCat decide whether
 * a page goes in front, goes at the end or replaces the list. A static position and a static ads
 * flag link item taps, interstitial ads and the player.
 */
package com.quaralio.business_idea.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.quaralio.business_idea.BaseFragment;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.api.GetUpdateAPI;
import com.quaralio.business_idea.constants.APIConstant;
import com.quaralio.business_idea.constants.ConstantFile;
import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.database.VideoDAO;
import com.quaralio.business_idea.database.utils.DatabaseManager;
import com.quaralio.business_idea.database.utils.QueryExecutor;
import com.quaralio.business_idea.model.ItemVO;
import com.quaralio.business_idea.model.MeAds;
import com.quaralio.business_idea.model.VideoVO;
import com.quaralio.business_idea.model.YoutubeResponceVideoVO;
import com.quaralio.business_idea.model.YoutubeVideoVO;
import com.quaralio.business_idea.utils.DateTimeUtil;
import com.quaralio.business_idea.utils.DebugUtil;
import com.quaralio.business_idea.utils.FileUtils;
import com.quaralio.business_idea.utils.SharedPrefUtils;
import com.quaralio.business_idea.utils.UIUtils;
import com.quaralio.business_idea.widget.KhUniRender;
import com.quaralio.business_idea.widget.KitKatToast;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own item-click, pull-to-refresh, scroll and favorite listener, so every callback
 * reads and writes the same fields below.
 */
public class VideoListFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, onFavoriteListener {

    public static final String RECEIVER_ACTION = "ListItemVideoFragment";
    /**
     * Static, so it is shared by every instance; this class only ever sets it to true, after which
     * taps play videos at once and no Facebook interstitial is created.
     */
    private static boolean isShow_fullScreen_ads;
    /**
     * Static so that a second clear-history request, even from another instance, is ignored while
     * a dialog is showing.
     */
    private static AlertDialog alert;
    View view;
    /**
     * Index into listVideos of the last tapped video, already corrected for the header row; the
     * ad-close callbacks and the scroll restore read it later.
     */
    private static int position;
    TextView tvNoData;
    private ListView lvItemVideo;
    private VideoListAdapter adapter;
    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Items of the most recently parsed page only; listVideos holds the merged result shown by the
     * adapter.
     */
    private ArrayList<ItemVO> listItems = new ArrayList<ItemVO>();
    private ArrayList<YoutubeVideoVO> listVideos = new ArrayList<YoutubeVideoVO>();

    private GetUpdateAPI updateAPI;
    private VideoDAO videoDAO;
    private com.facebook.ads.AdView adViewF;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd mInterstitialAdF;
    private Gson gson;
    private View footerView, headerView;

    /**
     * True shows saved rows from the database, with no paging, and adds the clear-history menu.
     */
    private boolean isHistory = false;
    /**
     * isSynchronize is true while a server load is in flight and blocks further paging; isBotton
     * marks a load triggered at the list bottom, so its page is appended rather than put in front.
     */
    private boolean isDestroyed = false,
            isSynchronize = false,
            isBotton = false;


    /**
     * Selects which entry of video_playlist_key this list loads.
     */
    private int index = 0;
    private String[] video_playlist_key = APIConstant.VIDEO_PLAYLISTS_KEY;

    /**
     * Last values reported by onScroll, used by onScrollStateChanged to detect that the list end
     * is visible; the counts include the header and footer rows.
     */
    private int currentFirstVisibleItem,
            currentVisibleItemCount,
            totalItemCount;
    private LinearLayout layout_header;
    private ProgressBar progressbar, progressbarFooter;

    private final String KEY_CATEGORY_VIDEO = "KEY_CATEGORY_VIDEO";
    private boolean isChangeCat = false;

    /**
     * Empty means the first page; otherwise the next-page token from the last response, appended
     * to the request URL.
     */
    private String pageToken = "";
    /**
     * Total item count reported by the server, compared with listVideos.size() to decide whether
     * more pages exist.
     */
    private int totalResults = 0;
    /**
     * Selects which spinner a load shows: the footer one during a pull refresh, the header one
     * otherwise.
     */
    private boolean isPullRefresh = false;
    private boolean is_popular = false;

    private final int ITEM_ADS_0 = 4;
    private final int ITEM_ADS_1 = 8;

    /**
     * Must be called before onActivityCreated, which uses index to pick video_playlist_key[index]
     * and isHistory to pick the data source; index must lie inside the key array or the lookup
     * throws.
     */
    public void setParam(int index, boolean isHistory, boolean isPopular) {
        this.index = index;
        this.isHistory = isHistory;
        this.is_popular = isPopular;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every list is retained across configuration changes, so its listVideos and category
        // survive and can be redrawn on restore without reloading.
        setRetainInstance(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Marks the fragment dead first, so pending callbacks that check isDestroyed stop touching
        // views.
        isDestroyed = true;
        if (adViewF != null)
            adViewF.destroy();
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context field is set before initialView, which inflates the header and footer with
        // it.
        view = inflater.inflate(R.layout.fragment_video_list, container, false);
        context = getActivity();
        setHasOptionsMenu(true);
        initialView(view);
        initialAdsView(view);
        initialAdsFView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialObject();
        // A saved state here means a retained instance, so the existing listVideos is redrawn and
        // scrolled back to the last tapped position instead of reloading.
        if (savedInstanceState != null) {
            setContentView(true);
        } else if (isHistory) {
            new LoadDataLocalTask().execute();
        } else {
            isPullRefresh = false;
            getDataFromServer(video_playlist_key[index], false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only history lists get the clear-history action.
        if (isHistory) {
            inflater.inflate(R.menu.menu_clear_history, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_clear_history) {
            dialogClearHistory(getActivity(), getString(R.string.msg_clear_confirm));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List position 0 is the header row, so tapping it, or tapping while the list is empty,
        // reloads the first page from the server.
        if (position <= 0 || listVideos == null || listVideos.size() <= 0) {
            pageToken = "";
            isPullRefresh = false;
            getDataFromServer(video_playlist_key[index], false);
        } else {
            // Subtracts one for the header; for example list position 3 becomes listVideos index
            // 2.
            VideoListFragment.position = position - 1;
            MyYoutubePlayer.position = VideoListFragment.position;
            MyYoutubePlayer.listVideos = listVideos;
            // The video plays at once if an ad was already shown; otherwise a loaded Facebook
            // interstitial is tried, then a loaded Google one, and their close callbacks start the
            // video at the stored position.
            if (isShow_fullScreen_ads) {
                playVideo(context, MyYoutubePlayer.listVideos.get(VideoListFragment.position));
            } else if (mInterstitialAdF.isAdLoaded()) {
                isShow_fullScreen_ads = true;
                mInterstitialAdF.show();
            } else if (mInterstitialAd.isLoaded()) {
                isShow_fullScreen_ads = true;
                mInterstitialAd.show();
            } else {
                playVideo(context, listVideos.get(VideoListFragment.position));
            }
        }
    }

    @Override
    public void onRefresh() {
        // History reloads from the database; while a server load runs, only the spinner is stopped
        // after a second, so no second load is started.
        if (isHistory || isSynchronize) {
            if (isHistory) {
                new LoadDataLocalTask().execute();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1 * 1000);
            }

        } else {
            // A pull refresh restarts at the first page, and with isBotton false the new page is
            // merged in front of the current list.
            pageToken = "";
            isPullRefresh = true;
            isBotton = false;
            getDataFromServer(video_playlist_key[index], false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && listVideos != null
                && listVideos.size() > 0 && !isHistory && !isSynchronize) {
            // This compares against totalItemCount, which includes the header and footer, so it
            // only fires when the footer row is in view.
            if ((currentFirstVisibleItem + currentVisibleItemCount) >= totalItemCount) {
                if (UIUtils.isOnline(getActivity())) {
                    // More pages remain only while the server total exceeds what is loaded and
                    // the last page named a next one. For example, totalResults 120 with 50
                    // loaded fetches the next page using the stored pageToken.
                    if (totalResults > listVideos.size() && pageToken != null && pageToken.length() > 0) {
                        progressbarFooter.setVisibility(View.VISIBLE);
                        isBotton = true;
                        isPullRefresh = false;
                        // Set now, not after the delay, so a second stop at the bottom loads nothing.
                        isSynchronize = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getDataFromServer(video_playlist_key[index], false);

                            }
                        }, 2000); // add 2 sec

                    } else {
                        KitKatToast.makeText(getActivity(), getString(R.string.msg_no_more), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    KitKatToast.makeText(getActivity(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only stores the values; the decision to load happens when scrolling stops.
        this.currentFirstVisibleItem = firstVisibleItem;
        this.currentVisibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    private void initialView(View view) {
        tvNoData = view.findViewById(R.id.tvNoData);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.black_b6, R.color.white, R.color.bg_actionbar);

        lvItemVideo = view.findViewById(R.id.lvItemVideo);
        // The header holds the main spinner and acts as a tap-to-reload row at list position 0.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_header_lv_video, null, false);
        layout_header = headerView.findViewById(R.id.layout_header);
        progressbar = headerView.findViewById(R.id.progressBar);
        lvItemVideo.addHeaderView(headerView);
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_footer_lv_video, null, false);
        progressbarFooter = footerView.findViewById(R.id.progressBarFooter);
        // The footer is added as not selectable, so it holds the paging spinner without acting as
        // an item.
        lvItemVideo.addFooterView(footerView, null, false);

        lvItemVideo.setOnItemClickListener(this);
        lvItemVideo.setOnScrollListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initialAdsFView(View view) {
        // The Facebook interstitial is built only while no full-screen ad has been shown, because
        // after that taps no longer use it.
        if (!isShow_fullScreen_ads) {
            mInterstitialAdF = new com.facebook.ads.InterstitialAd(getContext(), SharedPrefUtils.getString(getContext(), MeAds.KEY_ADS_FULL));
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = mInterstitialAdF.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Plays the video at the static position set in onItemClick just
                            // before the ad was shown.
                            playVideo(context, listVideos.get(position));
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    })
                    .build();
            mInterstitialAdF.loadAd(loadAdConfig);
        }


        // The banner ad unit ID is read from shared preferences under MeAds.KEY_ADS_BANNER.
        adViewF = new com.facebook.ads.AdView(getContext(), SharedPrefUtils.getString(getContext(), MeAds.KEY_ADS_BANNER), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.adView);
        adContainer.addView(adViewF);
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adViewF.buildLoadAdConfig()
                .withAdListener(adListenerF)
                .build();
        adViewF.loadAd(loadAdConfig);

    }

    AdListener adListenerF = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            // When the Facebook banner fails, a Google banner is added to the same container as a
            // fallback, using the inflated root held in the view field.
            initialAdsBanner(view);
            DebugUtil.logInfo(new Exception(), "test onError=" + adError.getErrorCode() + "\t message=" + adError.getErrorMessage());
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }
    };


    private void initialAdsView(View view) {
        mInterstitialAd = new InterstitialAd(getActivity());
        // The Google ad unit ID is stored under the Facebook key with MeAds.KEY_GG appended.
        mInterstitialAd.setAdUnitId(SharedPrefUtils.getString(getContext(),MeAds.KEY_ADS_FULL + MeAds.KEY_GG));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                DebugUtil.logInfo(new Exception(), "test onAdClosed");
                // As with the Facebook interstitial, the video plays only after the ad closes.
                playVideo(context, listVideos.get(position));
            }
        });
    }

    private void initialAdsBanner(View view) {
        adView = new AdView(getActivity());
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(SharedPrefUtils.getString(getContext(),MeAds.KEY_ADS_BANNER + MeAds.KEY_GG));

        LinearLayout adContainer = view.findViewById(R.id.adView);
        adContainer.addView(adView);
        // Kept hidden until onAdLoaded, so an empty banner takes no space.
        adView.setVisibility(View.GONE);

        adView.setAdListener(adListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdLoaded() {
            // Skips the view update if the ad loads after the fragment was destroyed.
            if (!isDestroyed) {
                adView.setVisibility(View.VISIBLE);
                DebugUtil.logInfo(new Exception(),"test onAdLoaded");
            }
        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
            // Code to be executed when the user has left the app.
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when the ads is displayed.
        }
    };

    private void initialObject() {

        updateAPI = new GetUpdateAPI(getActivity());
        videoDAO = new VideoDAO();
        gson = new Gson();

        adapter = new VideoListAdapter(getActivity());
        lvItemVideo.setAdapter(adapter);
    }

    private void dialogClearHistory(Context context, String msg) {
        // Opens a new dialog only when none exists or the previous one is no longer showing.
        if (alert == null || !alert.isShowing()) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_m_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            builder.setInverseBackgroundForced(true);
            // Returns true for every key, so all keys are consumed and only Back does anything,
            // which is to cancel.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.cancel();
                    }
                    return true;
                }
            });

            alert = builder.create();

            TextView tvMsg = view.findViewById(R.id.tvMsg);
            Button btnNotYet = view.findViewById(R.id.btnNotYet);
            Button btnNow = view.findViewById(R.id.btnNow);

            tvMsg.setText(msg);
            btnNotYet.setText(getString(R.string.notYet));
            btnNow.setText(getString(R.string.clear_now));

            btnNow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alert.cancel();
                    // Deletes all saved rows and then reloads the now empty history, which shows
                    // tvNoData.
                    DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                        @Override
                        public void run(SQLiteDatabase db) {
                            videoDAO.deleteAll(db);
                            new LoadDataLocalTask().execute();
                        }
                    });
                }
            });
            btnNotYet.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alert.cancel();
                }
            });
            alert.show();
        }
    }

    private void setContentView(boolean isScroll) {
        if (!isDestroyed) {
            // Runs on every redraw, so whichever load finished hides the header spinner.
            progressbar.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.setParam(listVideos, this);
                adapter.notifyDataSetChanged();
            }
            // A category change scrolls to the top once and clears the flag, so later redraws keep
            // their place.
            if (isChangeCat) {
                isChangeCat = false;
                lvItemVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        lvItemVideo.smoothScrollToPosition(0);
                    }
                });

            } else if (isScroll) {
                // Posted so the scroll runs after the adapter has laid out the new rows; the
                // header count converts the list index back to a list position.
                lvItemVideo.post(new Runnable() {
                    @Override
                    public void run() {
                        lvItemVideo.smoothScrollToPosition(position + lvItemVideo.getHeaderViewsCount());
                    }
                });
            }

            // The no-data text is only ever shown in history mode with an empty list.
            if (!isHistory) {
                tvNoData.setVisibility(View.GONE);
            } else if (listVideos == null || listVideos.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }

            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void getDataFromServer(final String key, boolean isChangeCat) {
        if (!isDestroyed) {
            // Offline, the cached first page or the history rows are shown after a second, with
            // all spinners stopped.
            boolean isOnline = UIUtils.isOnline(getActivity());
            if (isOnline) {
                // isSynchronize is set here and cleared in convertGsonTask.onPostExecute, or in
                // downLoadData when the request fails.
                this.isChangeCat = isChangeCat;
                isSynchronize = true;
                if (!isHistory) {
                    loadDataFromServer load = new loadDataFromServer();
                    load.execute(key);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoadDataLocalTask().execute();
                        try {
                            layout_header.setVisibility(View.VISIBLE);
                            progressbarFooter.setVisibility(View.GONE);
                            progressbar.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (Exception e) {

                        }
                    }
                }, 1 * 1000);
                if (!isDestroyed) {
                    KitKatToast.makeText(getActivity(), getString(R.string.msg_no_internet), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    private void downLoadData(String url) {
        // Only spaces are escaped, which keeps them out of the URL; other characters are sent as
        // they are.
        url = url.replace(" ", "%20");
        updateAPI.mRequestJSONObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        String content = response.toString();
                        // Parsing runs on another task, so the response callback only hands over
                        // the JSON text.
                        new convertGsonTask().execute(content);
                    } catch (Exception e) {
                        try {
                            layout_header.setVisibility(View.VISIBLE);
                            progressbar.setVisibility(View.GONE);
                            progressbarFooter.setVisibility(View.GONE);
                        } catch (Exception e1) {

                        }
                    }
                } else if (!isDestroyed) {
                    // The request failed: the error listener hands on null.
                    isSynchronize = false;
                    layout_header.setVisibility(View.VISIBLE);
                    progressbar.setVisibility(View.GONE);
                    progressbarFooter.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    KitKatToast.makeText(getActivity(), getString(R.string.msg_error_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private ArrayList<YoutubeVideoVO> getYoutubeVideoFromFavorite(ArrayList<VideoVO> list) {
        ArrayList<YoutubeVideoVO> listMain = new ArrayList<YoutubeVideoVO>();
        for (int i = 0; i < list.size(); i++) {
            // Each saved row keeps the whole video object as JSON in getVideos, written by
            // getVideoFromYoutubeVideo, so it is parsed back and its display title re-rendered
            // with KhUniRender.
            YoutubeVideoVO vo = gson.fromJson(list.get(i).getVideos(), YoutubeVideoVO.class);
            vo.setmTitle(KhUniRender.getUnicodeReplace(vo.getTitle()));
            listMain.add(vo);
        }
        return listMain;
    }

    class LoadDataLocalTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // History fills listVideos directly from the database and returns null; otherwise the
            // cached JSON of the first page is returned for parsing.
            if (isHistory) {
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {
                        ArrayList<VideoVO> list = videoDAO.selectVideo(db, isHistory);
                        if (list != null) {
                            listVideos = getYoutubeVideoFromFavorite(list);
                        } else {
                            listVideos = new ArrayList<YoutubeVideoVO>();
                        }
                    }
                });
            } else {
                return FileUtils.readFromFile(getActivity(), ConstantFile.VIDEO_FILE_NAME);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Non-history results always go through convertGsonTask, even when empty; a result
            // that yields no items ends in its error branch with the connection toast. History
            // returns null and is just redrawn.
            if ((result != null && result.trim().length() != 0) || !isHistory) {
                convertGsonTask convertTask = new convertGsonTask();
                convertTask.execute(result);
            } else {
                setContentView(false);
            }
        }
    }

    class loadDataFromServer extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            progressbar.setVisibility(isPullRefresh ? View.GONE : View.VISIBLE);
            progressbarFooter.setVisibility(isPullRefresh ? View.VISIBLE : View.GONE);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The playlist key replaces the PLAY_LIST placeholder in API_VIDEO, and the page token
            // goes at the end, so an empty token requests the first page.
            String url = APIConstant.API_VIDEO.replace(APIConstant.PLAY_LIST, params[0]) + pageToken;
            downLoadData(url);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    class convertGsonTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean isReturn = false;
            try {
                // Any parse or null-field exception is logged and leaves isReturn false, which
                // shows the connection-error toast.
                YoutubeResponceVideoVO vo = gson.fromJson(params[0], YoutubeResponceVideoVO.class);
                totalResults = vo.getPageInfo().getTotalResults();
                listItems = vo.getItems();
                if (listItems != null && listItems.size() > 0) {
                    // isTop is the inverse of isBotton, so a bottom load appends and any other
                    // load puts the page in front.
                    listVideos = convertItemsToVideos(!isBotton, listVideos, listItems);
                    // Only the first page of a normal load is cached, checked before pageToken is
                    // moved to the next page, and that cache is what the offline path reads back.
                    if ((pageToken == null || pageToken.trim().length() == 0) && !isBotton) {
                        FileUtils.writeToFile(getActivity(), ConstantFile.VIDEO_FILE_NAME, params[0]);
                    }
                    // Null or empty when the server names no further page, which stops paging in
                    // onScrollStateChanged.
                    pageToken = vo.getNextPageToken();
                    isReturn = true;
                }
            } catch (Exception e) {
                DebugUtil.logInfo(new Exception(), "test e=" + e.getMessage());
            }
            return isReturn;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Cleared before the isDestroyed check so the flag never stays set, even if the
            // fragment is gone.
            isSynchronize = false;
            try {
                if (!isDestroyed) {
                    if (result) {
                        setContentView(false);
                        if (UIUtils.isOnline(getActivity())) {
                            layout_header.setVisibility(View.GONE);
                            progressbar.setVisibility(View.GONE);
                        }
                    } else if (!result) {
                        layout_header.setVisibility(View.VISIBLE);
                        progressbar.setVisibility(View.GONE);
                        KitKatToast.makeText(getActivity(), getString(R.string.msg_error_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /*
     * convert item from server to video
     */

    private ArrayList<YoutubeVideoVO> convertItemsToVideos(boolean isTop, ArrayList<YoutubeVideoVO> videos, ArrayList<ItemVO> items) {
        // For example, existing list [A, B, C] with page [D, A] gives [D, A, B, C] when merged in
        // front, [A, B, C, D] when appended, and [D, A] after a category change.
        if (isChangeCat) {
            return addVideosToBeggin(new ArrayList<YoutubeVideoVO>(), items);
        } else if (isTop) {
            return addVideosToBeggin(videos, items);
        } else {
            // A bottom load appends to the existing list in place, skipping videos already in it.
            return addVideosToEnd(videos, items);
        }
    }

    /**
     * Returns a new list: the page's items first, without deleted or private titles, then each old
     * video whose ID is not on the page, so a refreshed video takes the new copy and position.
     */
    private ArrayList<YoutubeVideoVO> addVideosToBeggin(ArrayList<YoutubeVideoVO> videos, ArrayList<ItemVO> items) {
        ArrayList<YoutubeVideoVO> listMain = new ArrayList<YoutubeVideoVO>();
        for (int i = 0; i < items.size(); i++) {
            String title = items.get(i).getSnippet().getTitle();
            YoutubeVideoVO vo = items.get(i).getSnippet();
            if (!(title.equalsIgnoreCase(APIConstant.DELETED_VIDEO) || title.equalsIgnoreCase(APIConstant.PRIVATE_VIDEO))) {
                vo.setTitle(title);
                vo.setmTitle(KhUniRender.getUnicodeReplace(title));
                listMain.add(vo);
            }
        }
        // Old videos are compared against all page items, including deleted or private ones, so a
        // video that turned private drops out of the list.
        for (int i = 0; i < videos.size(); i++) {
            YoutubeVideoVO vo = videos.get(i);
            if (!isExistVideo(vo, items)) {
                listMain.add(vo);
            }
        }
        return listMain;
    }

    /**
     * Mutates and returns the same list, so listVideos keeps its identity and existing order.
     */
    private ArrayList<YoutubeVideoVO> addVideosToEnd(ArrayList<YoutubeVideoVO> videos, ArrayList<ItemVO> items) {
        for (int i = 0; i < items.size(); i++) {
            String title = items.get(i).getSnippet().getTitle();
            YoutubeVideoVO vo = items.get(i).getSnippet();
            boolean isLoaded = false;
            // Compares by video ID against every loaded video; the loop does not stop early, so
            // each page item costs one pass over the list.
            for (YoutubeVideoVO video : videos) {
                isLoaded |= video.getResourceId().getVideoId().equals(vo.getResourceId().getVideoId());
            }
            if (!isLoaded && !(title.equalsIgnoreCase(APIConstant.DELETED_VIDEO) || title.equalsIgnoreCase(APIConstant.PRIVATE_VIDEO))) {
                vo.setTitle(title);
                vo.setmTitle(KhUniRender.getUnicodeReplace(title));
                videos.add(vo);
            }
        }
        return videos;
    }

    /**
     * Matches by video ID only; a null or empty items list gives false.
     */
    private boolean isExistVideo(YoutubeVideoVO vo, ArrayList<ItemVO> items) {
        boolean isExist = false;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (vo.getResourceId().getVideoId().equals(items.get(i).getSnippet().getResourceId().getVideoId())) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Static so that ad callbacks and other screens can start the player; the extras carry both
     * the YouTube object and a VideoVO built from it with the favorite flag 0.
     */
    public static void playVideo(Context context, YoutubeVideoVO vo) {
        Intent i = new Intent(context, MyYoutubePlayer.class);
        i.putExtra(Constants.VIDEO_ID, vo);
        i.putExtra(MyYoutubePlayer.KEY_YOUTUBE, getVideoFromYoutubeVideo(vo, false));
        context.startActivity(i);
    }

    /**
     * Inserts the row through the shared DatabaseManager, which runs the query with its database.
     */
    public static void addVideo(Context context, final VideoVO videoVO) {
        VideoDAO videoDAO = new VideoDAO();
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                videoDAO.insertVideo(db, videoVO);
            }
        });
    }

    /*
     * delete video from db(favorite)
     */
    private void removeVideo(Context context, final VideoVO videoVO) {
        VideoDAO videoDAO = new VideoDAO();
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                videoDAO.deletedVideo(db, videoVO);
            }
        });
    }

    /*
     * convert YoutubeVideoVO to VideoVO
     */
    public static VideoVO getVideoFromYoutubeVideo(YoutubeVideoVO vo, boolean isFavorite) {
        // Keeps the ID, URL, favorite flag as 1 or 0, the whole object as JSON and the current
        // time formatted with DATE_FORMAT_yyyy_MM_dd_HH_mm_ss, so getYoutubeVideoFromFavorite can
        // rebuild the object later.
        VideoVO videoVO = new VideoVO();
        videoVO.setId(vo.getResourceId().getVideoId());
        videoVO.setUrl(vo.getResourceId().getUrl());
        videoVO.setIs_favorite(isFavorite ? 1 : 0);
        videoVO.setVideos(new Gson().toJson(vo));
        videoVO.setPub_date(DateTimeUtil.getStringFromDate(new Date(), DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        return videoVO;
    }

    @Override
    public void onAddToFavorite(Context context, VideoVO videoVO) {

    }

    @Override
    public void onRemoveFromFavorite(Context context, VideoVO videoVO) {

    }
}
