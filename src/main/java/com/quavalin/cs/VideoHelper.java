/*
 * Keeps track of the game content that video views are played in; removeVideo stops and removes
 * every VideoView there, so no video stays over the game after a logout.
 */
package com.quavalin.cs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

public class VideoHelper {
    private final ViewGroup gameContent;

    public VideoHelper(ViewGroup gameContent) {
        this.gameContent = gameContent;
    }

    public void removeVideo() {
        for (int i = gameContent.getChildCount() - 1; i >= 0; i--) {
            View child = gameContent.getChildAt(i);
            if (child instanceof VideoView) {
                ((VideoView) child).stopPlayback();
                gameContent.removeViewAt(i);
            }
        }
    }
}
