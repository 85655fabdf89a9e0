/*
 * Plays an emotion's full-screen animation once over an activity: the id becomes a file path, the
 * file loads as a Lottie composition, and a full-size view on the content root plays it and then
 * removes itself.
 */
package com.alibaba.android.dingtalkim.mgr.emotion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.alibaba.wukong.im.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The downloaded emotion files: a benefit emotion's full-screen animation plays once over the
 * screen when its file is here (no emotion file is downloaded in this build).
 */
public final class EmotionDownloadManager {
    private static final EmotionDownloadManager INSTANCE = new EmotionDownloadManager();

    public static EmotionDownloadManager getInstance() {
        return INSTANCE;
    }

    public void playFullScreenAnimation(Context context, Message message, String animationId, View anchor) {
        // Only an Activity has a content root to draw over, so any other context is ignored.
        if (!(context instanceof Activity) || animationId == null) {
            return;
        }
        long id;
        try {
            // The id also names the file, so a non-numeric id such as "abc" returns silently.
            id = Long.parseLong(animationId);
        } catch (NumberFormatException e) {
            return;
        }
        File file = new File(EmotionFileStruct.getLottiePath(id));
        if (!file.isFile()) {
            return;
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        LottieAnimationView view = new LottieAnimationView(context);
        // The view is added before loading, which Lottie finishes asynchronously, and plays once
        // the composition arrives.
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        try {
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(file), animationId)
                    .addListener(composition -> {
                        view.setComposition(composition);
                        view.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(android.animation.Animator animation) {
                                // Removing the view when the animation ends makes each play
                                // one-shot, instead of leaving the view over the page.
                                root.removeView(view);
                            }
                        });
                        view.playAnimation();
                    });
        } catch (IOException e) {
            // The file could not be opened, so the empty view added above is taken off again.
            root.removeView(view);
        }
    }
}
