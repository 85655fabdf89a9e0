/*
 * launch puts the JoinConfIntent into the "join_intent" extra and starts this FragmentActivity;
 * unlike TeleConfMultiClientCheckActivity.launch, it checks no UI style flag. onPostCreate reads
 * the extra back and shows the multi-client dialog when supportMultiClient is set, and the
 * continuity vendor dialog otherwise. Either confirm path clears needPreJoin, calls
 * ConfEntryManager.joinConf and finishes the activity. Transition animations are disabled on entry
 * and exit.
 */
package com.alibaba.android.teleconf.mozi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.dialog.ConfDialogHelper;

import unnamed.ApiError;
import unnamed.ConfEntryManager;
import unnamed.NumberUtils;

/**
 * 用于显示多端入会检测弹框的FragmentActivity
 */

public class TeleConfMultiClientCheckActivityV2 extends FragmentActivity {

  public static void launch(Context context, JoinConfIntent joinConfIntent) {
    if (context == null) {
      return;
    }

    Intent intent = new Intent(context, TeleConfMultiClientCheckActivityV2.class);
    intent.putExtra("join_intent", joinConfIntent);
    // A start from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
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
    // Runs after super.finish() so that the exit animation is suppressed as well.
    overridePendingTransition(0, 0);
  }

  public final void showMultiClientDialog() {
    final JoinConfIntent joinConfIntent = getIntent().getParcelableExtra("join_intent");
    // With no JoinConfIntent in the extra, the activity closes immediately.
    if (joinConfIntent == null) {
      finish();
      return;
    }

    DDLog.e("TeleConfMultiClientCheckActivityV2", "show MultiClientConfDialog");

    Runnable continueJoinWithContinuityVendor = new Runnable() {
      @Override
      public void run() {
        // needPreJoin is cleared before joining, while camera and mic keep their received values.
        joinConfIntent.needPreJoin = false;
        ConfEntryManager.getInstance().joinConf(TeleConfMultiClientCheckActivityV2.this, joinConfIntent, false);
        finish();
      }
    };
    DDLog.e("TeleConfMultiClientCheckActivityV2", "showDialog, continuityVendor = " + joinConfIntent.continuityVendor);
    // supportMultiClient chooses the dialog; the continuity vendor dialog receives extInfo,
    // continuityVendor and the joining runnable above.
    if (joinConfIntent.supportMultiClient) {
      ConfDialogHelper.showMultiClientDialog(TeleConfMultiClientCheckActivityV2.this, joinConfIntent.licenseMap,
          joinConfIntent.confId, joinConfIntent.multiClientCount,
          new DDCallback<Boolean>() {
            @Override
            public void onFail(ApiError error) {
            }

            @Override
            public void onSuccess(Boolean o) {
              // The multi-client path forces the camera and mic off and takes multiClientJoin from
              // the dialog's Boolean result via NumberUtils.isTrue.
              joinConfIntent.needPreJoin = false;
              joinConfIntent.multiClientJoin = NumberUtils.isTrue(o);
              joinConfIntent.closeCamera = true;
              joinConfIntent.closeMic = true;
              ConfEntryManager.getInstance().joinConf(TeleConfMultiClientCheckActivityV2.this, joinConfIntent, false);
              finish();
            }
          }, joinConfIntent.callerId);
    } else {
      ConfDialogHelper.showContinuityVendorDialog(TeleConfMultiClientCheckActivityV2.this, joinConfIntent.extInfo,
          joinConfIntent.continuityVendor, continueJoinWithContinuityVendor);
    }
  }
}
