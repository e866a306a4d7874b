/*
 * Top-level shape of a paged video list response: the items, page info and the token for the next
 * page. nextPageToken starts as an empty string rather than null, while items and pageInfo stay
 * null until set.
 */
package com.quaralio.business_idea.model;

import java.util.ArrayList;

public class YoutubeResponceVideoVO extends AbstractModel {
    private static final long serialVersionUID = 1L;
    private ArrayList<ItemVO> items;
    private PageInfoVO pageInfo;
    private String nextPageToken = "";


    public ArrayList<ItemVO> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemVO> items) {
        this.items = items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public PageInfoVO getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoVO pageInfo) {
        this.pageInfo = pageInfo;
    }

}
