package com.alibaba.lightapp.runtime.ariver;

import androidx.fragment.app.FragmentActivity;

/** Base of the pages that show a mini app. */
public class TheOneActivityBase extends FragmentActivity {

    /** Colours the status bar above the page's immersive title bar. */
    public void setImmersiveStatusBarBackgroundColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
