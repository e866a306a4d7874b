/*
 * The starting list fills two static fields before the activity opens, and the intent carries the
 * first video to play. onCreate builds the side list from those fields with the tapped row
 * highlighted; play then loads the embed page and records a history entry. A tap on a row updates
 * the static index and the highlight and calls play with a history record built from the tapped
 * item.
 */
package com.quaralio.business_idea.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralio.business_idea.BaseAppCompatActivity;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.constants.Constants;
import com.quaralio.business_idea.model.VideoVO;
import com.quaralio.business_idea.model.YoutubeVideoVO;

import java.util.ArrayList;

/**
 * Plays a video in YouTube's embedded player, records it in the history, and lists the videos it
 * was chosen from; a tap on a row plays that one.
 */
public class MyYoutubePlayer extends BaseAppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * The intent extra key under which the starting list passes the VideoVO to record in the
     * history.
     */
    public static final String KEY_YOUTUBE = "KEY_YOUTUBE";
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    /* Set by the list that starts the player: the videos and the index of the one tapped */
    public static int position;
    /**
     * Shared with the caller as static state, so the list must be set before this activity starts.
     */
    public static ArrayList<YoutubeVideoVO> listVideos;

    private WebView webView;
    private VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        webView = findViewById(R.id.webView);
        // The embedded player page needs JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);

        ListView lvVideos = findViewById(R.id.lvVideos);
        adapter = new VideoListAdapter(this);
        // The list shown here is the caller's static list itself, so rows tapped here index the
        // same videos.
        adapter.setParam(listVideos, null);
        adapter.selected = position;
        // Tells the adapter that a video is playing, together with selected, so it can mark the
        // playing row.
        adapter.isPlaying = true;
        lvVideos.setAdapter(adapter);
        lvVideos.setOnItemClickListener(this);

        // The YoutubeVideoVO comes under Constants.VIDEO_ID and its history record under
        // KEY_YOUTUBE.
        play((YoutubeVideoVO) getIntent().getSerializableExtra(Constants.VIDEO_ID),
                (VideoVO) getIntent().getSerializableExtra(KEY_YOUTUBE));
    }

    private void play(YoutubeVideoVO video, VideoVO videoVO) {
        setTitle(video.getmTitle());
        webView.loadUrl(EMBED_URL + video.getResourceId().getVideoId() + "?autoplay=1");
        // Each play, whether from the intent or from a tap, writes a history entry through
        // VideoListFragment.
        VideoListFragment.addVideo(this, videoVO);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Kept in the static field as well, so the shared index follows the row now playing.
        MyYoutubePlayer.position = position;
        adapter.selected = position;
        adapter.notifyDataSetChanged();
        YoutubeVideoVO video = listVideos.get(position);
        // Builds the history record from the tapped item, since no VideoVO extra exists for it.
        play(video, VideoListFragment.getVideoFromYoutubeVideo(video, false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the player and returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the embed page and its playback do not outlive the
        // activity.
        webView.destroy();
        super.onDestroy();
    }
}
