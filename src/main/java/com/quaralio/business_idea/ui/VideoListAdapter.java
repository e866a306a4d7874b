/*
 * Binds a list of YouTube playlist videos to rows with a title, a thumbnail loaded by URL, a play
 * marker and an options button. The list comes in through setParam and is read by getCount,
 * getItem and getView, so the ArrayAdapter's own storage is left empty. The thumbnail size is
 * worked out once in the constructor from the screen width and applied to each newly inflated row.
 * The public selected and isPlaying fields decide which row shows the play marker at the next
 * bind. The options popup plays or shares the video stored in the button's tag.
 */
package com.quaralio.business_idea.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;
import com.quaralio.business_idea.ImageLoader.ImageLoaderHelper;
import com.quaralio.business_idea.R;
import com.quaralio.business_idea.model.VideoVO;
import com.quaralio.business_idea.model.YoutubeVideoVO;
import com.quaralio.business_idea.utils.DateTimeUtil;
import com.quaralio.business_idea.utils.SocialNetwork;

import java.util.ArrayList;
import java.util.Date;

public class VideoListAdapter extends ArrayAdapter<YoutubeVideoVO> {
    private Activity context;
    private onFavoriteListener favoriteListener;
    private int height_image;
    private LayoutInflater mInflater;
    public int selected = 0;
    public boolean isPlaying = false;
    private ArrayList<YoutubeVideoVO> videos;
    private int width_image;

    public VideoListAdapter(Activity context) {
        super(context, R.layout.layout_video_item);
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // Width is (screen width − 2 × padding_small) / 2.5 and height keeps a 192:110 ratio. On a
        // 1080-pixel screen with 16-pixel padding, (1080 − 32) / 2.5 = 419.2 gives 419, and 110 ×
        // 419 / 192 = 240.05 gives 240.
        this.width_image = getWidthImage(context, context.getResources().getDimensionPixelSize(R.dimen.padding_small) * 2, 2.5d, 1);
        this.height_image = getHeightImage(192, 110, this.width_image);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setParam(ArrayList<YoutubeVideoVO> videos, onFavoriteListener favoriteListener) {
        this.videos = videos;
        this.favoriteListener = favoriteListener;
    }

    /**
     * Takes scale pixels off the display width, divides by size and multiplies by div, truncating
     * toward zero only at the end.
     */
    public static int getWidthImage(Activity activity, int scale, double size, int div) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double width = metrics.widthPixels - scale;
        double w = width / size;
        return (int) (div * w);
    }

    public static int getHeightImage(int originalW, int originalH, int newW) {
        // Multiplies before dividing so integer division loses only the final fraction; an
        // originalW of 0 throws ArithmeticException.
        return (originalH * newW) / originalW;
    }

    @Override
    public int getCount() {
        // A null list means zero rows, so getView never reads it.
        if (this.videos == null) {
            return 0;
        }
        return this.videos.size();
    }

    @Override
    public YoutubeVideoVO getItem(int position) {
        if (this.videos == null) {
            return null;
        }
        return this.videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.layout_video_item, parent, false);
            holder = new ViewHolder();
            holder.rel_item = convertView.findViewById(R.id.rel_item);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.imgThumbnail = convertView.findViewById(R.id.imgThumbnail);
            holder.imgOption = convertView.findViewById(R.id.imgOption);
            holder.imgNew = convertView.findViewById(R.id.imgNew);
            holder.imgPlayer = convertView.findViewById(R.id.imgPlayer);
            holder.rel_selected = convertView.findViewById(R.id.rel_selected);
            // Size and click listener are set only on a freshly inflated row; recycled rows keep
            // them, and the size never changes after construction.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.width_image, this.height_image);
            holder.imgThumbnail.setLayoutParams(params);
            // The selection overlay fills the row width at the thumbnail height.
            holder.rel_selected.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, this.height_image));
            holder.imgOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The video comes from the button's tag, which getView sets on every bind, so
                    // a recycled row acts on the video it currently shows.
                    final YoutubeVideoVO video = (YoutubeVideoVO) view.getTag();
                    PopupMenu popup = new PopupMenu(VideoListAdapter.this.context, view);
                    popup.getMenuInflater().inflate(R.menu.menu_item_video_popup, popup.getMenu());
                    // The first menu entry's title is replaced with the play_video string,
                    // whatever the menu resource says.
                    popup.getMenu().getItem(0).setTitle(VideoListAdapter.this.context.getString(R.string.play_video));
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            int i = item.getItemId();
                            // Items other than playVideo and shareApp do nothing, yet true is
                            // still returned, so the click counts as handled.
                            if (i != R.id.playVideo) {
                                if (i == R.id.shareApp) {
                                    SocialNetwork.share_app(video.getResourceId().getUrl(), VideoListAdapter.this.context);
                                }
                            } else {
                                VideoListFragment.playVideo(VideoListAdapter.this.getContext(), video);
                            }
                            return true;
                        }
                    });
                    popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                        @Override
                        public void onDismiss(PopupMenu menu) {
                        }
                    });
                    popup.show();
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row drops a marker it showed for another position; the
        // marker needs isPlaying to be true and selected to equal this row.
        if (this.isPlaying && this.selected == position) {
            holder.imgPlayer.setVisibility(View.VISIBLE);
        } else {
            holder.imgPlayer.setVisibility(View.GONE);
        }
        YoutubeVideoVO video = this.videos.get(position);
        holder.rel_item.setVisibility(View.VISIBLE);
        holder.imgOption.setTag(video);
        holder.tv_title.setText(video.getmTitle());
        String thumbnail_url = video.getResourceId().getThumbnail();
        ImageLoaderHelper.diaplayImage(thumbnail_url, holder.imgThumbnail, ImageLoaderHelper.getOptionDefault());
        return convertView;
    }

    class ViewHolder {
        ImageView imgNew;
        ImageView imgOption;
        ImageView imgPlayer;
        ImageView imgThumbnail;
        RelativeLayout rel_item;
        RelativeLayout rel_selected;
        TextView tv_duration;
        TextView tv_title;

        ViewHolder() {
        }
    }

    /**
     * Packs a video for storage: id and url from its resource id, is_favorite as 1 or 0, the whole
     * object as Gson JSON, and pub_date as the current time rather than the video's own date.
     */
    private VideoVO getVideoFromYoutubeVideo(YoutubeVideoVO video, boolean isFavorite) {
        VideoVO videoVO = new VideoVO();
        videoVO.setId(video.getResourceId().getVideoId());
        videoVO.setUrl(video.getResourceId().getUrl());
        videoVO.setIs_favorite(isFavorite ? 1 : 0);
        Gson gson = new Gson();
        videoVO.setVideos(gson.toJson(video));
        Date pub_date = new Date();
        videoVO.setPub_date(DateTimeUtil.getStringFromDate(pub_date, DateTimeUtil.DATE_FORMAT_yyyy_MM_dd_HH_mm_ss));
        return videoVO;
    }

    /**
     * Turns seconds into text. 3725 gives sec 5 → "05" and minute 62 → hour 1, minute2 2, so
     * "1:02:05"; 125 gives "2:05" with the minutes unpadded; 7 gives "00:07" and 42 gives "00:42".
     */
    private String convertDuration(int duration) {
        if (duration >= 60) {
            int sec = duration % 60;
            String str_sec = sec >= 10 ? sec + "" : "0" + sec;
            if (sec == 0) {
                str_sec = "00";
            }
            int minute = duration / 60;
            if (minute >= 60) {
                int hour = minute / 60;
                int minute2 = minute % 60;
                String str_minute = minute2 >= 10 ? minute2 + "" : "0" + minute2;
                if (minute2 == 0) {
                    str_minute = "00";
                }
                return hour + ":" + str_minute + ":" + str_sec;
            }
            return minute + ":" + str_sec;
        }
        if (duration < 10) {
            return "00:0" + duration;
        }
        return "00:" + duration;
    }
}
