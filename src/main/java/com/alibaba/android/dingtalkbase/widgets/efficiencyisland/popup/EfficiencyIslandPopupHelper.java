/*
 * Builds and shows a drop-down popup that lists the task manager's records, with a dimming overlay
 * added to the activity's decor view. showEfficiencyIslandPopup inflates the list through
 * createPopupContentView, shows it through showContentPopupView, then registers a task-change
 * listener so the open list follows later task changes. The current window, its adapter and one
 * reusable listener live in static fields that these methods share. The dismiss listener removes
 * the overlay, and it clears the window and adapter and unregisters the listener only when the
 * dismissed window is still the current one. Any close or task change that leaves no records
 * dismisses the popup.
 */
package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDPopupWindow;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandRecord;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.DisplayUtils;
import unnamed.CollectionUtils4;
import unnamed.AppContextHolder2;
import unnamed.ColorRes3;
import unnamed.IdRes4;
import unnamed.Logger;
import unnamed.ExceptionUtils;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.StyleRes;
import unnamed.DeviceModeUtils;
import unnamed.EfficiencyIslandUtils;
import unnamed.LayoutRes;
import unnamed.SpringSpec;
import unnamed.DemoModeChecker;

/**
 * 高效岛浮层弹窗辅助类
 */
public class EfficiencyIslandPopupHelper {

    private static final String TAG = "EfficiencyIslandPopupHelper";

    /**
     * Current popup. Each showContentPopupView call replaces it, and the dismiss listener resets
     * it to null only if it still refers to the window being dismissed.
     */
    public static DDPopupWindow popupWindow;
    /**
     * Adapter of the most recently built content view. The close and task-change callbacks read it
     * through getAdapter, and the dismiss listener resets it to null.
     */
    public static EfficiencyIslandRecordAdapter adapter;
    /**
     * Created lazily once and then reused, so registering and unregistering with the task manager
     * always pass the same instance.
     */
    public static EfficiencyIslandTaskChangeListener taskChangeListener;

    /**
     * 创建弹窗内容视图
     */
    public static View createPopupContentView(Activity activity, final EfficiencyIslandRecordAdapter.OnItemClickListener itemClickListener) {
        // Any failure while inflating or wiring the list is logged and turned into a null return,
        // which showEfficiencyIslandPopup treats as nothing to show.
        try {
            View popupView = LayoutInflater.from(activity).inflate(LayoutRes.efficiency_island_popup_layout, null);

            RecyclerView rvList = popupView.findViewById(IdRes4.rv_efficiency_island_list);
            if (rvList != null) {
                // 设置最大高度
                int maxHeight = DisplayUtils.getScreenHeight(activity) - DisplayUtils.dpToPx(activity, 140);
                // Caps the height from the layout at screen height minus 140 dp. For example, a
                // 2400 px screen at density 3 gives a cap of 2400 - 420 = 1980 px. WRAP_CONTENT
                // (-2) and MATCH_PARENT (-1) are negative, so Math.min leaves them unchanged.
                ViewGroup.LayoutParams layoutParams = rvList.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = Math.min(layoutParams.height, maxHeight);
                    rvList.setLayoutParams(layoutParams);
                }

                // 设置布局管理器
                rvList.setLayoutManager(new LinearLayoutManager(activity));

                // 添加间距
                int itemSpacing = DisplayUtils.dpToPx(activity, 8);
                // Adds 8 dp above every row except the first.
                rvList.addItemDecoration(new ItemSpacingDecoration(itemSpacing));

                rvList.setItemAnimator(new FadeInOutAnimator());

                // 设置适配器
                adapter = new EfficiencyIslandRecordAdapter();

                // Copies the manager's records into a new list before handing them to the adapter.
                List<EfficiencyIslandRecord> records = new ArrayList<>(
                    EfficiencyIslandTaskManager.getInstance().getRecords());
                adapter.setRecords(records);
                adapter.setOnItemClickListener(new EfficiencyIslandRecordAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(EfficiencyIslandRecord record, int position) {
                        // A row tap forwards to the caller first, then dismisses, then tracks the
                        // click only when the record has a category.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(record, position);
                        }
                        dismissPopup();

                        if (record.getCategory() != null) {
                            EfficiencyIslandUtils.trackClick(record.getCategory());
                        }
                    }

                    @Override
                    public void onActionClick(EfficiencyIslandRecord record, int position) {
                        boolean handled = false;
                        // For a record grouping several biz ids, navigating to its category is
                        // tried first. The caller's onActionClick runs only when that navigation
                        // did not report handled, or when the record has a single id. The popup is
                        // dismissed in both cases.
                        if (record.hasMultipleBizIds()) {
                            handled = EfficiencyIslandUtils.navigateToCategory(record.getCategory());
                        }
                        if (!handled && itemClickListener != null) {
                            itemClickListener.onActionClick(record, position);
                        }
                        dismissPopup();
                    }

                    @Override
                    public void onCloseClick(EfficiencyIslandRecord record, int position) {
                        if (itemClickListener != null) {
                            itemClickListener.onCloseClick(record, position);
                        }

                        // Removes all grouped biz ids in one batch when the record has them, and
                        // otherwise removes its single biz id.
                        if (record != null) {
                            if (!CollectionUtils4.isEmpty(record.getBizIds())) {
                                EfficiencyIslandTaskManager.getInstance().batchRemoveTasks(record.getBizIds());
                            } else {
                                EfficiencyIslandTaskManager.getInstance().removeTask(record.getBizId());
                            }
                        }

                        // 更新列表数据
                        List<EfficiencyIslandRecord> latestRecords = new ArrayList<>(
                            EfficiencyIslandTaskManager.getInstance().getRecords());

                        // Re-reads the records after the removal. An empty result closes the popup
                        // instead of showing an empty list.
                        if (CollectionUtils4.isEmpty(latestRecords)) {
                            dismissPopup();
                        } else {
                            getAdapter().setRecords(latestRecords);
                        }
                    }
                });
                rvList.setAdapter(adapter);
            }

            return popupView;
        } catch (Exception exception) {
            Logger.error(TAG, "[createPopupContentView] error:", ExceptionUtils.getStackTraceString(exception));
            return null;
        }
    }

    /**
     * 显示内容视图弹窗
     */
    public static void showContentPopupView(@Nullable Activity activity, View anchorView, @Nullable View contentView) {
        // Nothing is shown without content or without an activity window and decor view to attach
        // the overlay to.
        if (contentView == null) {
            Logger.info(TAG, "[showContentPopupView]: view is null");
            return;
        }

        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView().getRootView() == null) {
            Logger.info(TAG, "[showContentPopupView]: window is null");
            return;
        }

        try {
            // A new window is built on every call. The local copy is captured so that the dismiss
            // listener can tell whether it is still the current popup.
            final DDPopupWindow window = new DDPopupWindow(activity, null, StyleRes.EfficiencyIslandPopupWindow);
            popupWindow = window;
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(contentView);

            // 设置弹窗宽度，最大为屏幕宽度减去左右边距
            int marginWidth = DisplayUtils.dpToPx(activity, 32);
            int maxWidth = DisplayUtils.dpToPx(activity, 400);
            int available;
            // Width is min(400 dp, screen width - 32 dp), measured from the activity or from the
            // application context depending on the device mode. At density 3 on a 1080 px screen,
            // min(1200, 1080 - 96) gives 984 px.
            if (DeviceModeUtils.useActivityWidth()) {
                available = Math.min(maxWidth, DisplayUtils.getScreenWidth(activity) - marginWidth);
            }else {
                available = Math.min(maxWidth, DisplayUtils.getScreenWidth(AppContextHolder2.getInstance().getContext()) - marginWidth);
            }
            popupWindow.setWidth(available);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            View decorView = activity.getWindow().getDecorView();
            // Full-size dimming view, added to the decor view fully transparent and faded in by
            // addPopupShowAnimation.
            View overlayView = new View(activity);
            overlayView.setBackgroundColor(ResourceUtils.getColor(ColorRes3.ui_common_overlay_color));
            overlayView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlayView.setAlpha(0f);

            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the dimmed area dismisses the popup and removes the overlay.
                    handleOverlayClick(decorView, overlayView, view);
                }
            });

            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(overlayView);
            }

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    removeViewFromParent(decorView, overlayView);
                    // Dismissing an older window after a newer one was shown removes only its own
                    // overlay and leaves the newer popup's state untouched.
                    if (popupWindow == window) {
                        popupWindow = null;
                        adapter = null;
                        unregisterTaskChangeListener();
                    }
                }
            });

            // Passed negated below, so the popup moves 36 dp up from its normal drop-down position
            // under the anchor.
            int yOffset = DisplayUtils.dpToPx(activity, 36);

            // 计算水平偏移
            int xOffset = 0;
            // The horizontal shift applies only on screens wider than 400 dp. At density 3 on a
            // 1440 px screen it is (1440 - 1200 - 96) / 2 = 72 px. On a 1080 px screen it stays 0.
            if (DisplayUtils.getScreenWidth(activity) > maxWidth) {
                xOffset = (DisplayUtils.getScreenWidth(activity) - maxWidth - marginWidth) / 2;
            }

            // 顶部水平居中 + 下拉显示
            popupWindow.showAsDropDown(anchorView, xOffset, -yOffset, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            // The entrance animation starts only after the window is showing.
            addPopupShowAnimation(contentView, overlayView);

            Logger.info(TAG, "[showContentPopupView]: show success");
        } catch (Exception exception) {
            Logger.error(TAG, "[showContentPopupView] error:", ExceptionUtils.getStackTraceString(exception));
        }
    }

    /**
     * 添加弹窗显示动画
     */
    public static void addPopupShowAnimation(View contentView, View overlayView) {
        // Both views are needed, because the content and the overlay fade in together.
        if (contentView == null || overlayView == null) {
            return;
        }
        try {
            float startAlpha = 0.0f;
            float endAlpha = 1.0f;
            float startScale = 0.9f;
            float endScale = 1.0f;
            // The content starts transparent, at 90% scale and 12 dp above its final position.
            float translationPx = DisplayUtils.dpToPx(contentView.getContext(), 12f);

            contentView.setAlpha(startAlpha);
            contentView.setScaleX(startScale);
            contentView.setScaleY(startScale);
            contentView.setTranslationY(-translationPx);

            // One spring returns the translation and both scale axes to rest. Alpha on the content
            // and the overlay is a separate 120 ms fade.
            SpringSpec spring = SpringSpec.createWithoutVelocity(0.3f, 0.05f);

            spring.createTranslationYAnimation(contentView, 0f).start();

            spring.createScaleXAnimation(contentView, endScale).start();
            spring.createScaleYAnimation(contentView, endScale).start();
            contentView.animate().alpha(endAlpha).setDuration(120).start();
            overlayView.animate().alpha(endAlpha).setDuration(120).start();
        } catch (Exception exception) {
            Logger.error(TAG, "[addPopupShowAnimation] error:", ExceptionUtils.getStackTraceString(exception));
            // On failure the content is put straight into its final state so that it is still
            // visible without the animation.
            contentView.setAlpha(1.0f);
            contentView.setScaleX(1.0f);
            contentView.setScaleY(1.0f);
            contentView.setTranslationY(0f);
        }
    }

    /**
     * 显示高效岛浮层弹窗的工具方法
     */
    public static void showEfficiencyIslandPopup(@Nullable Activity activity, View anchorView, @Nullable final EfficiencyIslandRecordAdapter.OnItemClickListener itemClickListener) {
        if (activity == null) {
            Logger.info(TAG, "[showEfficiencyIslandPopup]: activity is null");
            return;
        }
        // In demo mode the popup is never shown.
        if(DemoModeChecker.isDemoMode()) return;

        try {
            View view = createPopupContentView(activity, itemClickListener);
            if (view == null) {
                Logger.info(TAG, "[showEfficiencyIslandPopup]: floatingView is null");
                return;
            }
            showContentPopupView(activity, anchorView, view);

            // Registered after showing so that task changes while the popup is open refresh or
            // close the list.
            registerTaskChangeListener();
        } catch (Exception exception) {
            Logger.error(TAG, "[showEfficiencyIslandPopup] error:", ExceptionUtils.getStackTraceString(exception));
        }
    }

    /**
     * 关闭弹窗
     */
    public static void dismissPopup() {
        // dismiss() fires the dismiss listener. The explicit unregister below also covers the case
        // where no window is currently showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        unregisterTaskChangeListener();
    }


    /**
     * Dismisses the current popup and then detaches this overlay from the decor view.
     */
    public static void handleOverlayClick(View decorView, View overlayView, View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        removeViewFromParent(decorView, overlayView);

    }

    public static void removeViewFromParent(View decorView, View overlayView) {
        if (decorView instanceof ViewGroup) {
            ((ViewGroup) decorView).removeView(overlayView);
        }
    }

    /**
     * Only the first call creates the listener. Every later call registers the same instance
     * again.
     */
    public static void registerTaskChangeListener() {
        if (taskChangeListener == null) {
            taskChangeListener = new EfficiencyIslandTaskChangeListener() {
                @Override
                public void onTaskAdded(EfficiencyIslandTask task) {
                    // A new task only refreshes the list with a fresh copy of the records.
                    List<EfficiencyIslandRecord> records = new ArrayList<>(EfficiencyIslandTaskManager.getInstance().getRecords());

                    getAdapter().setRecords(records);
                }

                @Override
                public void onTaskDeleted(List<EfficiencyIslandTask> tasks) {
                    List<EfficiencyIslandRecord> records = new ArrayList<>(EfficiencyIslandTaskManager.getInstance().getRecords());

                    // A deletion that empties the records closes the popup, and otherwise the list
                    // is refreshed.
                    if (CollectionUtils4.isEmpty(records)) {
                        dismissPopup();
                    } else {
                        getAdapter().setRecords(records);
                    }
                }

                @Override
                public void onTaskListUpdated(EfficiencyIslandForegroundTask task) {
                    List<EfficiencyIslandRecord> records = new ArrayList<>(EfficiencyIslandTaskManager.getInstance().getRecords());

                    // Handled the same way as a deletion: no records closes the popup, and any
                    // remaining records refresh the list.
                    if (CollectionUtils4.isEmpty(records)) {
                        dismissPopup();
                    } else {
                        getAdapter().setRecords(records);
                    }
                }
            };
        }
        EfficiencyIslandTaskManager.getInstance().registerTaskChangeListener(taskChangeListener);
    }

    public static void unregisterTaskChangeListener() {
        // The instance is kept after unregistering so that the next registerTaskChangeListener
        // call reuses it.
        if (taskChangeListener != null) {
            EfficiencyIslandTaskManager.getInstance().unregisterTaskChangeListener(taskChangeListener);
        }
    }

    public static EfficiencyIslandRecordAdapter getAdapter() {
        return adapter;
    }

    /**
     * RecyclerView 间距装饰器
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Top offset in pixels applied to every row after the first.
         */
        public final int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Rows at position 0, and views without an adapter position (-1), get no offset. For
            // example, three rows with 8 dp spacing get top offsets of 0, 8 dp and 8 dp.
            int position = parent.getChildAdapterPosition(view);
            if (position > 0) {
                outRect.top = spacing;
            }
        }
    }
}
