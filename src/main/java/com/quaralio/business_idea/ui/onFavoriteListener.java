/*
 * Callback with one method to add and one to remove a VideoVO from favorites, each given a
 * Context.
 */
package com.quaralio.business_idea.ui;

import android.content.Context;

import com.quaralio.business_idea.model.VideoVO;

public interface onFavoriteListener {
    void onAddToFavorite(Context context, VideoVO video);

    void onRemoveFromFavorite(Context context, VideoVO video);
}
