/*
 * One entry of the items list in YoutubeResponceVideoVO, carrying only its snippet as a
 * YoutubeVideoVO; it can be serialized and turned into JSON through AbstractModel.
 */
package com.quaralio.business_idea.model;

public class ItemVO extends AbstractModel {

    private static final long serialVersionUID = 1L;
    private YoutubeVideoVO snippet;

    public YoutubeVideoVO getSnippet() {
        return snippet;
    }

    public void setSnippet(YoutubeVideoVO snippet) {
        this.snippet = snippet;
    }

}
