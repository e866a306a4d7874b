/*
 * Holds a video id and works out its thumbnail and watch URL from that id on every call. The
 * thumbnail and url setters store values, but the getters never read those fields, so only the id
 * changes what callers get back.
 */
package com.quaralio.business_idea.model;

import com.quaralio.business_idea.constants.APIConstant;

public class ResourceIdVO extends AbstractModel {
    private static final long serialVersionUID = 1L;
    private String videoId = "";
    private String thumbnail = "";
    private String url = "";

    public ResourceIdVO() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getThumbnail() {
        // For id abc the result is the ytimg path with abc in place of the ##thumbnail## marker.
        return "http://i.ytimg.com/vi/##thumbnail##/0.jpg".replace("##thumbnail##", getVideoId());
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return APIConstant.BASE_YOUTUBE_URL + getVideoId();
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
