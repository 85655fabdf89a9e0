/*
 * Shows a feed's comments in a bottom-sheet dialog fragment: it reads a feed id and a starting
 * count from its arguments, takes the shared CommentRepository for that feed, and renders the
 * repository's display items through CommentListAdapter. Loading, sending, deleting and liking all
 * go through the repository with callbacks. Those callbacks check isActive before touching views
 * and then resubmit getDisplayItems to the adapter. Opening expands the sheet, runs a translation
 * animation on the next frame and only afterwards installs the drag callback. Each close path in
 * this class ends in dismissAllowingStateLoss, which notifies DismissListener, and the sheet's top
 * edge is reported to SheetTopChangeListener during entry, drag and exit.
 */
package com.alibaba.odyssey.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.wukong.Callback;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityUtils;
import unnamed.BackgroundThreads;
import unnamed.ClipboardUtils;
import unnamed.CommentAddedEvent;
import unnamed.CommentContent;
import unnamed.CommentDeletedEvent;
import unnamed.CommentItem;
import unnamed.CommentListRow;
import unnamed.CommentRepository;
import unnamed.CommentRepositoryManager;
import unnamed.DanmakuHelper;
import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import unnamed.ErrorReporter;
import unnamed.EventBus2;
import unnamed.FeedDimenRes;
import unnamed.FeedDrawableRes;
import unnamed.FeedStringRes;
import unnamed.FeedStyleRes;
import unnamed.FeedTopSnackBar;
import unnamed.JsonUtils;
import unnamed.LayoutIds;
import unnamed.Log3;
import unnamed.OdysseyGrayConfig;
import unnamed.OdysseyLogger;
import unnamed.ResourceUtils;
import unnamed.ViewIds;

/**
 * The sheet height is 70% of the screen height and is recomputed on configuration change through
 * the inherited setHeight.
 */
public class CommentFragment extends DDBottomSheetDialogFragment {
  private static final java.lang.String TAG = "CommentFragment";

  /**
   * Set only by initial loads (isInit true) and cleared in either load callback. The runnable
   * posted with a 500 ms delay reads it, so the spinner appears only if the first load is still
   * pending by then.
   */
  public final AtomicBoolean isLoading = new AtomicBoolean(false);

  public TextView titleView;

  public TextView inputPanelText;

  public RecyclerView recyclerView;

  public LinearLayoutManager layoutManager;

  public CommentListAdapter commentAdapter;

  public CommentRepository repository;

  public LinearLayout emptyLayout;

  public LinearLayout retryLayout;

  public RelativeLayout loadingLayout;

  /**
   * The count shown in the title. It starts from the argument, rises by one per successful send,
   * and falls by the repository's delete count per delete, floored at 0.
   */
  public long commentsCount;

  /**
   * Fixed in initView from the starting count and never changed afterwards. It picks between a
   * network load and a cache-only display at startup, and it gates scroll-triggered paging.
   */
  public boolean hasComments;

  /**
   * Guards startEnterAnimation so that only the first call animates and installs the sheet
   * callback, even if onStart runs again.
   */
  public boolean entryAnimationStarted = false;

  /**
   * Set once the exit animation begins, so repeated dismiss or cancel calls are ignored.
   */
  public boolean isDismissing = false;
  /**
   * Set by onSlide when the sheet is dragged past the -0.8 offset, and cleared when it settles
   * expanded or collapsed. While true, dismissWithAnimation closes at once without animating.
   */
  public boolean isDismissedBySlide = false;

  /**
   * The material design_bottom_sheet container, captured in the dialog's onStart; it is null until
   * the dialog has been shown.
   */
  public FrameLayout bottomSheet;

  /**
   * Kept so that a new request can close an input dialog that is still showing.
   */
  public CommentInputDialog inputDialog;
  /**
   * Unsent text and mentions are saved when the input dialog closes and handed to the next one, so
   * typing survives reopening.
   */
  public String draft;
  public Map<Long, String> mentions;

  public SheetTopChangeListener sheetTopChangeListener;
  public DismissListener dismissListener;

  /**
   * Attached to the sheet behavior only after the entry animation ends, and cleared in onDismiss.
   */
  public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

  public CommentFragment() {}

  /**
   * Exit-animation tick. It moves the sheet by the animated offset and reports its top as
   * screenHeight - sheetHeight + offset; for example, a 2400 screen, a 1680 sheet and an offset of
   * 840 give 1560.
   */
  private void updateDismissTranslation(ValueAnimator animator) {
    bottomSheet.setTranslationY((float) animator.getAnimatedValue());
    int sheetTop =
        ActivityUtils.getScreenHeight(getActivity()) - bottomSheet.getHeight() + ((Float) animator.getAnimatedValue()).intValue();
    if (sheetTopChangeListener != null) {
      sheetTopChangeListener.onSheetTopChanged(sheetTop);
    }
  }

  /**
   * Flips the shared DanmakuHelper state and mirrors it in the icon text, a tracked event and a
   * top snack bar. Both branches use the same check icon and green color and differ only in the
   * message and icon.
   */
  private void toggleDanmaku(
          IconFontTextView danmakuStatusView, Activity activity, View view) {
    if (DanmakuHelper.getInstance().isDanmakuOpen()) {
      DanmakuHelper.getInstance().closeDanmaku();
      Log3.trackEvent("odyssey_comments_close_danmaku", null);
      danmakuStatusView.setText(FeedStringRes.ding_icons_BarrageOff_L_outlined);
      FeedTopSnackBar.show(
          activity,
          new FeedTopSnackBar.Param(
              getString(FeedStringRes.dt_danmaku_close_tips),
              ResourceUtils.getString(
                  activity, FeedStringRes.ding_icons_CheckCircle_filled),
              ResourceUtils.getColor(
                  activity, FeedDimenRes.ui_common_green1_color)));
    } else {
      DanmakuHelper.getInstance().openDanmaku();
      Log3.trackEvent("odyssey_comments_open_danmaku", null);
      danmakuStatusView.setText(FeedStringRes.ding_icons_BarrageOn_L_outlined);
      FeedTopSnackBar.show(
          activity,
          new FeedTopSnackBar.Param(
              getString(FeedStringRes.dt_odyssey_danmaku_open_tips),
              ResourceUtils.getString(
                  activity, FeedStringRes.ding_icons_CheckCircle_filled),
              ResourceUtils.getColor(
                  activity, FeedDimenRes.ui_common_green1_color)));
    }
  }

  /**
   * Returns early if the activity is gone.
   */
  private void loadInitialComments() {
    if (!ActivityUtils.isActivityAlive(getActivity())) {
      return;
    }

    // Cached items go in first so the list is not blank while loading.
    commentAdapter.submitList(repository.getDisplayItems());

    // isInit is true only when the repository holds nothing, so the spinner and retry view appear
    // only for a cold start, not when cached items are already showing.
    loadComments(repository.getItemCount() == 0, null);
  }

  /**
   * Cache-only path used when the starting count is zero; no request is made.
   */
  private void showCachedComments() {
    if (!ActivityUtils.isActivityAlive(getActivity())) {
      return;
    }

    commentAdapter.submitList(repository.getDisplayItems());
  }

  /**
   * Posted 500 ms after an initial load starts. The spinner is shown only if the fragment is still
   * active and that load has not finished, so fast loads never flash it.
   */
  private void showLoadingIfNeeded() {
    if (isActive() && isLoading.get()) {
      loadingLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Entry-animation tick with the same formula as the exit tick. As the offset falls from the
   * sheet height to 0, the reported top moves from the screen height down to screenHeight -
   * sheetHeight.
   */
  private void updateEnterTranslation(ValueAnimator animator) {
    bottomSheet.setTranslationY((float) animator.getAnimatedValue());
    int sheetTop =
        ActivityUtils.getScreenHeight(getActivity()) - bottomSheet.getHeight() + ((Float) animator.getAnimatedValue()).intValue();
    if (sheetTopChangeListener != null) {
      sheetTopChangeListener.onSheetTopChanged(sheetTop);
    }
  }

  /**
   * Posted from onStart. The background reset runs on every call, while the 300 ms slide-up from
   * one full sheet height below its resting place runs only the first time.
   */
  private void startEnterAnimation() {
    // 重置 bottomSheet 背景为透明
    ViewCompat.setBackground(bottomSheet, null);
    bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    bottomSheet.setBackgroundResource(Color.TRANSPARENT);

    if (!entryAnimationStarted) {
      entryAnimationStarted = true;
      // 初始位置在面板下方
      bottomSheet.setTranslationY(bottomSheet.getHeight());
      // 入场动画
      ValueAnimator enterAnimator = ValueAnimator.ofFloat(bottomSheet.getHeight(), 0).setDuration(300);
      // 在动画进行中更新 BottomSheet 滑动位置
      enterAnimator.addUpdateListener(this::updateEnterTranslation);
      // 在动画结束后更新 BottomSheet 滑动位置
      enterAnimator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
              // At the end the translation is 0, so the top is the screen height minus the sheet
              // height; for example, 2400 - 1680 = 720.
              int sheetTop = ActivityUtils.getScreenHeight(getActivity()) - bottomSheet.getHeight();
              if (sheetTopChangeListener != null) {
                sheetTopChangeListener.onSheetTopChanged(sheetTop);
              }

              // Because the callback is created here, onSlide and state changes are not handled
              // until the sheet has finished entering.
              bottomSheetCallback =
                  new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                      logDebug("onStateChanged, newState:", String.valueOf(newState));
                      // EXPANDED and COLLAPSED clear the slide flag, so a drag that recovers does
                      // not later skip the exit animation. HIDDEN closes the dialog directly,
                      // which also fires DismissListener, and every other state does nothing.
                      switch (newState) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                        case BottomSheetBehavior.STATE_COLLAPSED:
                          isDismissedBySlide = false;
                          break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                          dismissAllowingStateLoss();
                          break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                        default:
                          return;
                      }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                      // During a drag, the top is the sheet's top in its parent plus the status
                      // bar height, which matches the screen-based values the animation ticks
                      // report.
                      if (sheetTopChangeListener != null) {
                        sheetTopChangeListener.onSheetTopChanged(
                                bottomSheet.getTop() + ActivityUtils.getStatusBarHeight(getActivity()));
                      }
                      // Slide offset runs from 0 when collapsed down to -1 when hidden, so below
                      // -0.8 the sheet is mostly off screen. The flag makes a following cancel
                      // close immediately.
                      if (slideOffset < -0.8f && !isDismissedBySlide) {
                        // 拖拽下滑到一定程度，make dismiss
                        isDismissedBySlide = true;
                      }
                    }
                  };
              // This single-callback setter replaces any callback set before.
              BottomSheetBehavior.from(bottomSheet)
                  .setBottomSheetCallback(bottomSheetCallback);
            }
          });
      enterAnimator.start();
    }
  }

  /**
   * These argument keys must match the ones read in initView.
   */
  public static CommentFragment newInstance(String feedId, long commentsCount) {
    CommentFragment fragment = new CommentFragment();
    Bundle bundle = new Bundle();
    bundle.putString("feedId", feedId);
    bundle.putLong("comments_count", commentsCount);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * commentObject is the comment being replied to, or null for a top-level comment. inputMode is
   * passed straight to CommentInputDialog; the face button uses 2 and every other caller here uses
   * 1.
   */
  public final void showCommentInputDialog(final CommentItem commentObject, int inputMode) {
    logDebug("showCommentInputDialog");
    Log3.trackEvent("odyssey_comments_show_input", null);
    // Any showing dialog is closed and reset first, so only one input dialog is open at a time.
    if (inputDialog != null && inputDialog.isShowing()) {
      inputDialog.dismiss();
      inputDialog.resetInputPanel();
    }

    // Replies get a hint that includes the target's nick, while top-level comments get the generic
    // hint.
    String hint =
        commentObject != null
            ? ResourceUtils.getContext()
                .getString(
                    FeedStringRes.dt_odyssey_comment_send_reply_AT,
                    commentObject.getNick())
            : ResourceUtils.getString(
                getActivity(), FeedStringRes.dt_odyssey_comment_hint);

    // The saved draft and mentions seed the new dialog.
    inputDialog = new CommentInputDialog(getActivity(), inputMode, draft, mentions, hint);
    inputDialog.setInputListener(
        new CommentInputDialog.OnCommentInputListener() {
          @Override
          public void onDismiss(String draft, Map<Long, String> mentions) {
            logDebug("CommentInputDialog onDismiss, draft:", draft);
            // A null draft is stored as an empty string, and the panel below then falls back to
            // the hint text.
            CommentFragment.this.draft = !TextUtils.isEmpty(draft) ? draft : "";
            CommentFragment.this.mentions = mentions;
            inputPanelText.setText(
                EmotionParser
                    .getInstance()
                    .parse(
                        getContext(),
                        TextUtils.isEmpty(draft)
                            ? getString(FeedStringRes.dt_odyssey_comment_hint)
                            : draft,
                        20));
          }

          @Override
          public void onSendClick(String comment, Map<Long, String> mentions) {
            logDebug("CommentInputDialog onSendClick, msg:", comment);
            Log3.trackEvent("odyssey_comments_send_click", null);
            // The reply target captured from the enclosing call decides whether this send is a
            // reply or a top-level comment.
            sendComment(commentObject, comment, mentions);
          }
        });

    inputDialog.show();
  }

  /**
   * Long-press menu for a row. The row must carry a comment; otherwise an error is logged and
   * reported and no menu appears.
   */
  public final void showCopyOrDeleteMenu(final CommentListRow commentViewItemObject) {
    logDebug("showCopyOrDeleteConfirmDialog");

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    final CommentItem commentObject = commentViewItemObject.getComment();
    if (commentObject == null) {
      logDebug("showCopyOrDeleteConfirmDialog but commentObject is null");
      Log3.logError(TAG, "showCopyOrDeleteConfirmDialog but commentObject is null");
      ErrorReporter.report("CommentFragment showCopyOrDeleteConfirmDialog exception", "-1", "commentObject is null");
      return;
    }

    CommentMoreMenuDialog commentMoreMenuDialog =
            new CommentMoreMenuDialog(activity, FeedStyleRes.FeedMorePanel);
    commentMoreMenuDialog.setListener(
            new CommentMoreMenuDialog.Listener() {
              @Override
              public void onCopyClick() {
                logDebug("copyToClipboard, commendObject:", JsonUtils.toJson(commentObject));
                Log3.trackEvent("odyssey_comments_more_copy", null);
                copyComment(commentViewItemObject);
              }

              @Override
              public void onDeleteClick() {
                logDebug("delete, commendObject:", JsonUtils.toJson(commentObject));
                Log3.trackEvent("odyssey_comments_more_delete", null);
                deleteComment(commentViewItemObject);
              }

              @Override
              public void onReplyClick() {
                logDebug("showCommentInputDialog, commendObject:", JsonUtils.toJson(commentObject));
                Log3.trackEvent("odyssey_comments_more_reply", null);
                // Reply from the menu uses the same input mode as tapping reply on a row.
                showCommentInputDialog(commentObject, 1);
              }
            });
    commentMoreMenuDialog.show();
  }

  /**
   * Copies only a non-empty text body. Each missing level (comment, content, text) logs, reports
   * and stops before touching the clipboard.
   */
  public final void copyComment(CommentListRow commentViewItemObject) {
    logDebug("copyToClipboard");
    CommentItem commentObject = commentViewItemObject.getComment();
    if (commentObject == null) {
      logDebug("copyToClipboard but commentObject is null");
      Log3.logError(TAG, "copyToClipboard but commentObject is null");
      ErrorReporter.report("CommentFragment copyToClipboard exception", "-1", "commentObject is null");
      return;
    }

    CommentContent commentContentObject = commentObject.getContent();
    if (commentContentObject == null) {
      logDebug("copyToClipboard but commentContentObject is null");
      Log3.logError(TAG, "copyToClipboard but commentContentObject is null");
      ErrorReporter.report("CommentFragment copyToClipboard exception", "-1", "commentObject is null");
      return;
    }

    String copyContent = commentContentObject.getText();
    if (TextUtils.isEmpty(copyContent)) {
      logDebug("copyToClipboard but string content is empty");
      Log3.logError(TAG, "copyToClipboard but string content is empty");
      ErrorReporter.report("CommentFragment copyToClipboard exception", "-1", "content is empty");
      return;
    }

    ClipboardUtils.copyToClipboard(
        getContext(),
        copyContent,
        ResourceUtils.getString(getContext(), FeedStringRes.dt_odyssey_copy_comment_success));
  }

  /**
   * A row without a comment is logged and reported, and nothing is sent to the repository.
   */
  public final void deleteComment(CommentListRow commentViewItemObject) {
    logDebug("delete");

    CommentItem commentObject = commentViewItemObject.getComment();
    if (commentObject == null) {
      logDebug("delete but commentObject is null");
      Log3.logError(TAG, "delete but commentObject is null");
      ErrorReporter.report("CommentFragment delete exception", "-1", "commentObject is null");
      return;
    }

    repository.deleteComment(
        commentObject,
        new Callback<Integer>() {
          @Override
          public void onProgress(Integer data, int progress) {}

          @Override
          public void onSuccess(Integer deleteCount) {
            // Posted before the isActive check, so other listeners learn of the delete even after
            // this fragment is gone.
            EventBus2.getInstance().post(new CommentDeletedEvent(repository.getFeedId(), deleteCount));

            if (!isActive()) {
              return;
            }
            // The success toast is scheduled from the submitList commit callback and then delayed
            // by another second.
            commentAdapter.submitList(repository.getDisplayItems(), this::showDeleteToastLater);

            // Example: with a count of 3 and 5 reported removed, 3 - 5 = -2 is clamped to 0. A
            // count already at 0 is left untouched.
            if (commentsCount > 0) {
              commentsCount = commentsCount - deleteCount;
              commentsCount = Math.max(commentsCount, 0);
            }

            updateCommentCount();
          }

          @Override
          public void onException(String errorCode, String reason) {
            logDebug("delete onException, code:", errorCode, ", reason:", reason);

            if (!isActive()) {
              return;
            }

            // The server reason is shown when present; otherwise a generic network error is shown.
            if (!TextUtils.isEmpty(reason)) {
              ActivityUtils.showToast(reason);
            } else {
              ActivityUtils.showToastRes(FeedStringRes.dt_common_network_error);
            }
          }

          private void showDeleteToastLater() {
            BackgroundThreads.getHandler().postDelayed(this::showDeleteSuccessToast, 1000);
          }

          private void showDeleteSuccessToast() {
            ActivityUtils.showToastRes(FeedStringRes.dt_common_delete_success);
          }
        });
  }

  /**
   * Path for animated closes (dismiss and cancel). Calls during an exit are ignored, a
   * slide-dismissed sheet closes at once, and with no sheet view there is nothing to animate.
   */
  public final void dismissWithAnimation() {
    logDebug("dismissWithAnimation");

    if (isDismissing) {
      logDebug("dismissWithAnimation, mIsDismissing=true");
      return;
    }

    if (isDismissedBySlide) {
      logDebug("dismissWithAnimation, mIsDismissBySlide=true");
      dismissAllowingStateLoss();
      return;
    }

    isDismissing = true;

    if (bottomSheet == null) {
      logDebug("dismissWithAnimation, mBottomSheet is null");
      dismissAllowingStateLoss();
      return;
    }

    // 出场动画
    ValueAnimator dismissAnimator =
        ValueAnimator.ofFloat(bottomSheet.getTranslationY(), bottomSheet.getHeight()).setDuration(300);
    // 在动画进行中更新 BottomSheet 滑动位置
    dismissAnimator.addUpdateListener(this::updateDismissTranslation);
    // 在动画结束后更新 BottomSheet 位置并关闭
    dismissAnimator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(@NonNull Animator animation, boolean isReverse) {
            // Reports the top as the full screen height, meaning the sheet is entirely below the
            // screen, before closing.
            int sheetTop = ActivityUtils.getScreenHeight(getActivity());
            if (sheetTopChangeListener != null) {
              sheetTopChangeListener.onSheetTopChanged(sheetTop);
            }

            dismissAllowingStateLoss();
          }
        });
    dismissAnimator.start();
  }

  /**
   * commentObject is the reply target, or null for a top-level comment; the repository receives it
   * as given.
   */
  public final void sendComment(
      final CommentItem commentObject,
      String comment,
      Map<Long, String> mentions) {
    logDebug("sendComment");
    repository.sendComment(
        commentObject,
        comment,
        mentions,
        new Callback<CommentItem>() {
          @Override
          public void onProgress(CommentItem data, int progress) {}

          @Override
          public void onSuccess(CommentItem data) {
            // Posted before the isActive check for the same reason as the delete event.
            EventBus2.getInstance().post(new CommentAddedEvent(repository.getFeedId()));

            if (!isActive()) {
              return;
            }

            // Scrolling waits for the list commit and then one more post, so the new row exists
            // when the layout manager moves.
            commentAdapter.submitList(repository.getDisplayItems(),
                    () -> this.scrollToSentComment(commentObject, data));

            // 增加评论数量
            commentsCount = commentsCount + 1;
            updateCommentCount();
          }

          @Override
          public void onException(String errorCode, String reason) {
            logDebug("sendComment onException, code:", errorCode, ", reason:", reason);

            if (!isActive()) {
              return;
            }

            if (!TextUtils.isEmpty(reason)) {
              ActivityUtils.showToast(reason);
            } else {
              ActivityUtils.showToastRes(FeedStringRes.dt_odyssey_comment_add_error);
            }
          }

          // Top-level sends scroll to position 0. Replies scroll to the sent comment's row when
          // the adapter finds its id, and do nothing if the lookup returns -1 or the repository
          // returned no comment.
          private void scrollToSentComment(CommentItem targetCommentItem, CommentItem sentCommentItem) {
            if (targetCommentItem == null) {
              recyclerView.post(this::scrollToTop);
            } else if (sentCommentItem != null) {
              int position = commentAdapter.findPositionByCommentId(sentCommentItem.getCommentId());
              if (position != -1) {
                recyclerView.post(() -> scrollToPosition(position));
              }
            }
          }

          private void scrollToTop() {
            layoutManager.scrollToPosition(0);
          }

          private void scrollToPosition(int position) {
            layoutManager.scrollToPosition(position);
          }
        });
  }

  /**
   * Static so it can be called from the anonymous callbacks and listeners without a reference to
   * the fragment.
   */
  public static void logDebug(final String... messages) {
    OdysseyLogger.log(TAG, messages);
  }

  /**
   * Retry restarts as an initial load, so the delayed spinner and retry view behave as they did on
   * the first open.
   */
  private void onRetryClick(View view) {
    loadComments(true, null);
  }

  private void onCommentClick(View view) {
    showCommentInputDialog(null, 1);
  }

  private void onInputPanelClick(View view) {
    showCommentInputDialog(null, 1);
  }

  /**
   * The face button opens the input dialog in mode 2; the other entry points use 1.
   */
  private void onFaceClick(View view) {
    showCommentInputDialog(null, 2);
  }

  /**
   * Goes through the overridden dismiss, so the close is animated.
   */
  private void onCloseClick(View view) {
    dismiss();
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  public void setSheetTopChangeListener(SheetTopChangeListener sheetTopChangeListener) {
    this.sheetTopChangeListener = sheetTopChangeListener;
  }

  /**
   * Binds the view only after four checks pass: arguments are present, the feed id is non-empty, a
   * shared repository exists, and that repository's feed id matches. Any failure logs, reports and
   * returns before views or the adapter are set up.
   */
  @Override
  public void initView(View view) {
    Bundle bundle = getArguments();
    if (bundle == null) {
      logDebug("initView but bundle null");
      Log3.logError(TAG, "initView but bundle null");
      ErrorReporter.report("CommentFragment show exception", "-1", "initView but bundle null");
      return;
    }

    String feedId = bundle.getString("feedId");

    // 展示用的评论数等于传入值
    long commentsCount = bundle.getLong("comments_count", 0);
    this.commentsCount = commentsCount;
    this.hasComments = commentsCount > 0;

    logDebug("initView feedId: ", feedId, ", commentsCount:", String.valueOf(commentsCount));

    if (TextUtils.isEmpty(feedId)) {
      logDebug("initView but feedId empty");
      Log3.logError(TAG, "initView but feedId empty");
      ErrorReporter.report("CommentFragment show exception", "-1", "initView but feedId empty");
      return;
    }

    // The manager hands out one shared repository, which must already be prepared for this feed.
    repository = CommentRepositoryManager.getInstance().getRepository();
    if (repository == null) {
      logDebug("initView but commentsRepository is null");
      Log3.logError(TAG, "initView but commentsRepository is null");
      ErrorReporter.report("CommentFragment show exception", "-1", "initView but commentsRepository is null");
      return;
    }
    if (!TextUtils.equals(repository.getFeedId(), feedId)) {
      logDebug("initView but commentsRepository's feedId not equal");
      Log3.logError(TAG, "initView but commentsRepository's feedId not equal");
      ErrorReporter.report("CommentFragment show exception", "-1", "initView but commentsRepository's feedId not equal");
      return;
    }

    titleView = view.findViewById(ViewIds.tv_comment_title);

    recyclerView = view.findViewById(ViewIds.rv_comment);

    layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {

          @Override
          public void onScrollStateChanged(
              @NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 在“滑动中”（拖动或惯性滑动）触发加载
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
              // 根据屏幕位置自动加载
              int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

              // Pages when the last visible position is within 8 of the end; with 30 items, any
              // position from 22 upward triggers. It also needs a non-zero starting count, more
              // data in the repository and a non-empty list.
              if (hasComments
                  && repository.getHasMore()
                  && commentAdapter.getItemCount() > 0
                  && lastVisibleItemPos >= commentAdapter.getItemCount() - 8) {
                // 接近列表底部，开始加载
                logDebug("onScrollStageChanged to loadMore");

                loadComments(false, null);
              }
            }
          }

          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
          }
        });
    // Adapter callbacks route row actions back here. Reply and long-press open dialogs, like goes
    // to the repository, and a load-more row passes itself to loadComments.
    commentAdapter =
        new CommentListAdapter(
            getContext(),
            new CommentListAdapter.IDelegate() {
              @Override
              public void onReply(final CommentItem commentObject) {
                logDebug("onReply, commendObject:", JsonUtils.toJson(commentObject));
                Log3.trackEvent("odyssey_comments_reply", null);
                showCommentInputDialog(commentObject, 1);
              }

              @Override
              public void onLike(final CommentItem commentObject, boolean isPositive) {
                logDebug(
                    "onLike, commentObject:",
                    JsonUtils.toJson(commentObject),
                    ", isPositive:",
                    String.valueOf(isPositive));
                if (isPositive) {
                  Log3.trackEvent("odyssey_comments_like", null);
                } else {
                  Log3.trackEvent("odyssey_comments_unlike", null);
                }
                likeComment(commentObject, isPositive);
              }

              @Override
              public void onLoadMore(final CommentListRow commentViewItemObject) {
                logDebug("onLoadMore, commentViewItemObject:", JsonUtils.toJson(commentViewItemObject));
                loadComments(false, commentViewItemObject);
              }

              @Override
              public void onLongClick(final CommentListRow commentViewItemObject) {
                logDebug("onLongClick, commentViewItemObject:", JsonUtils.toJson(commentViewItemObject));
                Log3.trackEvent("odyssey_comments_long_click", null);
                showCopyOrDeleteMenu(commentViewItemObject);
              }
            });
    recyclerView.setAdapter(commentAdapter);

    emptyLayout = view.findViewById(ViewIds.ll_empty);
    ImageView empty_iv = view.findViewById(ViewIds.iv_empty);
    empty_iv.setImageResource(ThemeHelper.k() ? FeedDrawableRes.feed_empty_dark : FeedDrawableRes.feed_empty_light);

    retryLayout = view.findViewById(ViewIds.ll_retry);
    ImageView retry_iv = view.findViewById(ViewIds.iv_retry);
    retry_iv.setImageResource(ThemeHelper.k() ? FeedDrawableRes.feed_empty_dark : FeedDrawableRes.feed_empty_light);

    loadingLayout = view.findViewById(ViewIds.rl_loading);

    inputPanelText = view.findViewById(ViewIds.tv_input_panel);
    // Each button is bound to a private handler, and the comment, panel and face buttons all lead
    // to the input dialog.
    view.findViewById(ViewIds.btn_to_retry).setOnClickListener(this::onRetryClick);
    view.findViewById(ViewIds.btn_to_comment).setOnClickListener(this::onCommentClick);
    view.findViewById(ViewIds.v_input_panel).setOnClickListener(this::onInputPanelClick);
    view.findViewById(ViewIds.ift_face).setOnClickListener(this::onFaceClick);
    view.findViewById(ViewIds.if_close_button).setOnClickListener(this::onCloseClick);

    initDanmakuSetting(view);

    // Sets the title and empty view from the starting count before any data arrives.
    updateCommentCount();

    // The work is posted rather than run inline. With a zero starting count, only cached items are
    // shown.
    if (hasComments) {
      BackgroundThreads.getHandler().post(this::loadInitialComments);
    } else {
      BackgroundThreads.getHandler().post(this::showCachedComments);
    }
  }

  /**
   * Does nothing unless OdysseyGrayConfig enables it. The icon is set from the current
   * DanmakuHelper state, and the captured activity is reused by each toggle.
   */
  public final void initDanmakuSetting(View view) {
    if (!OdysseyGrayConfig.isDanmakuEnable()) {
      return;
    }
    Activity activity = getActivity();
    if (activity == null) {
      logDebug("initDanmakaSetting, activity is null");
      return;
    }

    final IconFontTextView danmakuStatusView = view.findViewById(ViewIds.if_danmaku_status);
    danmakuStatusView.setVisibility(View.VISIBLE);
    if (DanmakuHelper.getInstance().isDanmakuOpen()) {
      danmakuStatusView.setText(FeedStringRes.ding_icons_BarrageOn_L_outlined);
    } else {
      danmakuStatusView.setText(FeedStringRes.ding_icons_BarrageOff_L_outlined);
    }
    danmakuStatusView.setOnClickListener(
            view1 -> CommentFragment.this.toggleDanmaku(danmakuStatusView, activity, view1));
  }

  /**
   * Checked by every async callback here before it touches views, because results can arrive after
   * the activity finishes or the fragment detaches.
   */
  public final boolean isActive() {
    return ActivityUtils.isActivityAlive(getActivity())
        && ActivityUtils.isContextValid(getContext())
        && !isDetached();
  }

  @Override
  public Drawable getBackgroundDrawable() {
    return null;
  }

  /**
   * True while the list is not at its top and can still scroll toward earlier items.
   */
  @Override
  public boolean canScrollTop() {
    return recyclerView.canScrollVertically(-1);
  }

  /**
   * Example: a 2400 px screen gives a 1680 px sheet; the cast truncates any fraction.
   */
  @Override
  public int getHeight() {
    return (int) (ActivityUtils.getScreenHeight(getContext()) * 0.7);
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.feed_layout_comments;
  }

  @Override
  public int getTheme() {
    return FeedStyleRes.FeedCommentPanel;
  }

  /**
   * Back press or an outside touch goes through the same animated close as dismiss.
   */
  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    logDebug("onCancel");
    dismissWithAnimation();
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    // Screen height changes with rotation, so the 70% height is recomputed.
    super.onConfigurationChanged(newConfig);
    // 更新高度
    setHeight(getHeight());
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    logDebug("onCreateDialog");
    final Context context = getContext();
    // Without a context, it falls back to the base dialog, and the sheet field stays null.
    if (context == null) {
      Log3.logError(TAG, "onCreateDialog but context is null");
      ErrorReporter.report("CommentFragment show exception", "-1", "context is null");
      return super.onCreateDialog(savedInstanceState);
    }
    // The subclass captures the sheet container in its own onStart, which runs when
    // DialogFragment.onStart shows the dialog. That is why the fragment's onStart checks the field
    // only after super.onStart().
    BottomSheetDialog dialog =
        new BottomSheetDialog(context, getTheme()) {
          @Override
          public void onStart() {
            super.onStart();
            CommentFragment.this.bottomSheet = findViewById(R.id.design_bottom_sheet);
          }
        };
    // The window gets a transparent background with dimming cleared, so content behind the sheet
    // stays visible and undimmed.
    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    return dialog;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    logDebug("onDismiss");
    // Dropping the callback reference ties its lifetime to the shown dialog.
    bottomSheetCallback = null;
    super.onDismiss(dialog);
  }

  /**
   * super.onStart() must come first, because it shows the dialog and thereby sets bottomSheet.
   */
  @Override
  public void onStart() {
    logDebug("onStart");
    super.onStart();

    if (bottomSheet == null) {
      logDebug("onStart but mBottomSheet is null");
      Log3.logError(TAG, "onStart but mBottomSheet is null");
      ErrorReporter.report("CommentFragment show exception", "-1", "bottomSheet is null");
      return;
    }

    // 展开面板
    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    // 延迟到下一帧执行入场动画，并把背景设为透明
    bottomSheet.post(this::startEnterAnimation);
  }

  /**
   * Success needs no UI work here; only a failure shows a toast and resubmits the repository's
   * list.
   */
  public final void likeComment(final CommentItem commentObject, boolean isPositive) {
    logDebug("like");

    repository.likeComment(
        commentObject,
        isPositive,
        new Callback<Void>() {
          @Override
          public void onProgress(Void data, int progress) {}

          @Override
          public void onSuccess(Void data) {}

          @Override
          public void onException(String errorCode, String reason) {
            logDebug("like onException, code:", errorCode, ", reason:", reason);

            if (!isActive()) {
              return;
            }

            if (!TextUtils.isEmpty(reason)) {
              ActivityUtils.showToast(reason);
            } else {
              ActivityUtils.showToastRes(FeedStringRes.dt_common_network_error);
            }

            // 手动触发状态更新，把列表状态改回去
            commentAdapter.submitList(repository.getDisplayItems());
          }
        });
  }

  /**
   * isInit marks a load from the start: it alone drives the loading flag, the delayed spinner and
   * the retry view. commentViewItemObject is the load-more row passed through to the repository,
   * or null for the other callers here.
   */
  @UiThread
  public final void loadComments(boolean isInit, final CommentListRow commentViewItemObject) {
    logDebug("queryComment start, isInit:", String.valueOf(isInit), ", commentViewItemObject: ", JsonUtils.toJson(commentViewItemObject));

    if (isInit) {
      isLoading.set(true);
      // 将 showLoadingIfNeeded 异步延迟执行
      BackgroundThreads.getHandler().postDelayed(this::showLoadingIfNeeded, 500);
    }

    repository.loadMore(
        commentViewItemObject,
        true,
        new Callback<Void>() {
          @Override
          public void onProgress(Void data, int progress) {}

          @Override
          public void onSuccess(Void data) {
            logDebug("loadMoreComments success");

            // The flag is cleared before the isActive check, so a pending spinner runnable sees
            // the load as finished even if the fragment has gone.
            if (isInit) {
              isLoading.set(false);
            }

            if (!isActive()) {
              return;
            }

            loadingLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            commentAdapter.submitList(repository.getDisplayItems());
          }

          @Override
          public void onException(String errorCode, String reason) {
            logDebug("loadMoreComments onException, code:", errorCode, ", reason:", reason);
            if (isInit) {
              isLoading.set(false);
            }

            if (!isActive()) {
              return;
            }

            // Paging failures leave no visible trace; only a failed initial load shows retry.
            if (isInit) {
              retryLayout.setVisibility(View.VISIBLE);
            }
            loadingLayout.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Runs at init and after each send or delete. The retry view is hidden in both branches, and the
   * empty view shows only at a count of 0.
   */
  public final void updateCommentCount() {
    if (commentsCount > 0) {
      titleView.setText(
          getString(FeedStringRes.dt_odyssey_comments_num_AT, String.valueOf(commentsCount)));

      emptyLayout.setVisibility(View.GONE);
      retryLayout.setVisibility(View.GONE);
    } else {
      titleView.setText(FeedStringRes.dt_odyssey_no_comments);
      emptyLayout.setVisibility(View.VISIBLE);
      retryLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Receives the sheet's top edge in pixels from the entry, drag and exit paths.
   */
  public interface SheetTopChangeListener {
    public void onSheetTopChanged(int top);
  }

  /**
   * Fired from dismissAllowingStateLoss after the dialog is actually dismissed, not when the exit
   * animation starts.
   */
  public interface DismissListener {
    public void onRealDismiss();
  }

  /**
   * Overridden so that any caller of dismiss gets the exit animation instead of an immediate
   * close.
   */
  @Override
  public void dismiss() {
    logDebug("dismiss");
    dismissWithAnimation();
  }

  /**
   * Each close path in this class ends here. super runs first, then the listener is told that the
   * sheet is gone.
   */
  @Override
  public void dismissAllowingStateLoss() {
    logDebug("dismissAllowingStateLoss");
    super.dismissAllowingStateLoss();

    if (dismissListener != null) {
      dismissListener.onRealDismiss();
    }
  }
}
