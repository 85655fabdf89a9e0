/*
 * A short-lived activity that shows a pre-join check dialog for the JoinConfIntent it receives,
 * then joins the conference. launch puts the intent in the "join_intent" extra, or hands off to
 * the V2 activity when ConferenceFlags.isUiStyle80Enabled() is true. onPostCreate reads the extra
 * back and shows either the multi-client dialog or the continuity vendor dialog. Each confirm path
 * clears needPreJoin, calls ConfEntryManager.joinConf and finishes. Transition animations are
 * turned off on entry and exit.
 */
package com.alibaba.android.teleconf.mozi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.dialog.ConfDialogHelper;

import unnamed.ApiError;
import unnamed.ConfEntryManager;
import unnamed.ConferenceFlags;
import unnamed.NumberUtils;

/**
 * 用于显示多端入会检测弹框的Activity
 */
public class TeleConfMultiClientCheckActivity extends Activity {

  public static void launch(Context context, JoinConfIntent joinConfIntent) {
    if (context == null) {
      return;
    }
    // With the 80 UI style enabled, the V2 activity handles the whole flow and this class is not
    // started.
    if (ConferenceFlags.isUiStyle80Enabled()) {
      TeleConfMultiClientCheckActivityV2.launch(context, joinConfIntent);
      return;
    }
    Intent intent = new Intent(context, TeleConfMultiClientCheckActivity.class);
    intent.putExtra("join_intent", joinConfIntent);
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    context.startActivity(intent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // 取消过渡动画
    overridePendingTransition(0, 0);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    showMultiClientDialog();
  }

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish() so that the exit animation is suppressed as well.
    overridePendingTransition(0, 0);
  }

  public final void showMultiClientDialog() {
    final JoinConfIntent joinConfIntent = getIntent().getParcelableExtra("join_intent");
    // Without the extra there is nothing to join, so the activity closes at once.
    if (joinConfIntent == null) {
      finish();
      return;
    }

    DDLog.e("TeleConfMultiClientCheckActivity", "show MultiClientConfDialog");

    Runnable continueJoinWithContinuityVendor = new Runnable() {
      @Override
      public void run() {
        // On this path needPreJoin is cleared, but the camera and mic flags are kept as received.
        joinConfIntent.needPreJoin = false;
        ConfEntryManager.getInstance().joinConf(TeleConfMultiClientCheckActivity.this, joinConfIntent, false);
        finish();
      }
    };
    DDLog.e("TeleConfMultiClientCheckActivity", "showDialog, continuityVendor = " + joinConfIntent.continuityVendor);
    if (joinConfIntent.supportMultiClient) {
      ConfDialogHelper.showMultiClientDialog(TeleConfMultiClientCheckActivity.this, joinConfIntent.licenseMap,
          joinConfIntent.confId, joinConfIntent.multiClientCount,
          new DDCallback<Boolean>() {
            @Override
            public void onFail(ApiError error) {
            }

            @Override
            public void onSuccess(Boolean o) {
              // Confirming a multi-client entry always joins with the camera and mic off;
              // multiClientJoin follows the dialog result through NumberUtils.isTrue.
              joinConfIntent.needPreJoin = false;
              joinConfIntent.multiClientJoin = NumberUtils.isTrue(o);
              joinConfIntent.closeCamera = true;
              joinConfIntent.closeMic = true;
              ConfEntryManager.getInstance().joinConf(TeleConfMultiClientCheckActivity.this, joinConfIntent, false);
              finish();
            }
          }, joinConfIntent.callerId);
    } else {
      ConfDialogHelper.showContinuityVendorDialog(TeleConfMultiClientCheckActivity.this, joinConfIntent.extInfo,
          joinConfIntent.continuityVendor, continueJoinWithContinuityVendor);
    }
  }
}
