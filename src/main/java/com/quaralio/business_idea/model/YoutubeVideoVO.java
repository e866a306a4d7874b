package com.quaralio.business_idea.model;

/**
 * The snippet of one playlist item, as the API gives it; mTitle is the title made ready for
 * display.
 */
public class YoutubeVideoVO extends AbstractModel {
    private static final long serialVersionUID = 1L;
    private String title;
    private String mTitle;
    private ResourceIdVO resourceId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public ResourceIdVO getResourceId() {
        return resourceId;
    }

}
