package com.alibaba.android.dingtalkim.models;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.alibaba.android.dingtalkim.base.parameter.TaopaiBizParameter;

import unnamed.Logger;

/**
 * Starts the camera for a chat page: a picture or a video, answered to the page's request code.
 * This build has no camera of its own, so the device's camera app is asked; without one nothing
 * starts.
 */
public class VideoPlayManager {
    private static final String TAG = "VideoPlayManager";
    /** Scene of a capture that takes pictures only. */
    private static final int SCENE_PICTURE = 100;
    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    public static VideoPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPhotoCapture(Activity activity, int requestCode, int scene) {
        start(activity, requestCode, scene == SCENE_PICTURE ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
    }

    public void startPhotoCaptureWithParam(Activity activity, int requestCode, int scene, TaopaiBizParameter param) {
        startPhotoCapture(activity, requestCode, scene);
    }

    public void startVideoCapture(Activity activity, int requestCode) {
        start(activity, requestCode, MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private void start(Activity activity, int requestCode, String action) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(new Intent(action), requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "no camera for ", action);
        }
    }
}
