package com.alibaba.android.teleconf.moban.interfaces.share;

import android.app.Activity;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialog;

/** A share function other modules add to the conference share sheet (found through the registry). */
public interface IShareFunctionPlugin {
    ShareConfSelectDialog.ShareFunction getShareFunction(Activity activity);
}
