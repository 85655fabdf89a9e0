/*
 * Turns a DDPopupWindow into one the user can flick upward to close. Each showAtLocation call
 * clears the old interceptor and resets the content's vertical offset. When upSlideEnabled is
 * true, it installs a fresh touch interceptor whose own downY and offsetY track one drag. The
 * content follows the finger upward. On release, the window is dismissed and the optional
 * UpSlideListener is told if the drag went far enough; otherwise the content returns to rest.
 * upSlideEnabled is read only at show time, while the listener is read at release.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Styles;
import unnamed.ToastUtils;

public class UpSlideDismissPopupWindow extends DDPopupWindow {
    private static transient IpChange $ipChange;

    /**
     * Called after dismiss when an upward slide succeeds; it may stay null, in which case only the
     * dismiss happens.
     */
    public UpSlideListener upSlideListener;

    /**
     * The upward drag must exceed this value, passed through ToastUtils.dp2px and negated, at
     * release; being final, it is the same for every instance.
     */
    public final int slideThreshold = 15;

    public boolean upSlideEnabled = true;

    public interface UpSlideListener {
        void onUpSlide();
    }

    @Override
    public void init() {
        IpChange ipChange = $ipChange;
        // If the runtime supports a replacement for this method's key, the receiver and arguments
        // go to ipc$dispatch and the normal body is skipped; every guarded method in these files
        // works the same way.
        if (AndroidInstantRuntime.support(ipChange, "481220318")) {
            ipChange.ipc$dispatch("481220318", new Object[]{this});
            return;
        }
        super.init();
        setAnimationStyle(Styles.ddPopWindow);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1850558586")) {
            ipChange.ipc$dispatch("1850558586", new Object[]{this, parent, gravity, x, y});
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        // Drops any interceptor left from an earlier show before deciding whether to install a new
        // one.
        setTouchInterceptor(null);
        if (getContentView() != null) {
            // A slide-dismiss leaves the content translated upward, so the offset is reset here
            // before the window is seen again.
            getContentView().setTranslationY(0.0f);
        }
        if (!this.upSlideEnabled) {
            setTouchInterceptor(null);
            return;
        }
        // 内容随手指上移，抬起时上滑距离超过阈值则关闭弹窗并通知监听器，否则复位
        setTouchInterceptor(new View.OnTouchListener() {
            private static transient IpChange $ipChange;

            public int downY;

            public int offsetY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1671940670")) {
                    return ((Boolean) ipChange.ipc$dispatch("-1671940670", new Object[]{this, v, event})).booleanValue();
                }
                int action = event.getAction();
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; any other action
                // falls through with no effect.
                if (action != 0) {
                    if (action == 1) {
                        // Example: if dp2px returns 45 for the threshold, a release at offsetY -50
                        // dismisses, while -30 or any downward offset puts the content back at 0.
                        if (this.offsetY < (-ToastUtils.dp2px(null, (float) UpSlideDismissPopupWindow.this.slideThreshold))) {
                            UpSlideDismissPopupWindow.this.dismiss();
                            if (UpSlideDismissPopupWindow.this.upSlideListener != null) {
                                UpSlideDismissPopupWindow.this.upSlideListener.onUpSlide();
                            }
                        } else if (UpSlideDismissPopupWindow.this.getContentView() != null) {
                            UpSlideDismissPopupWindow.this.getContentView().setTranslationY(0.0f);
                        }
                    } else if (action == 2) {
                        // Example: down at 800 and a move to 760 gives -40 and lifts the content
                        // 40 px; a move to 830 gives +30, which is clamped to 0 so the content
                        // never sinks below its rest place.
                        this.offsetY = ((int) event.getRawY()) - this.downY;
                        if (UpSlideDismissPopupWindow.this.getContentView() != null) {
                            UpSlideDismissPopupWindow.this.getContentView().setTranslationY((float) (this.offsetY < 0 ? this.offsetY : 0));
                        }
                    }
                } else {
                    this.downY = (int) event.getRawY();
                }
                // Returning false leaves the event unconsumed, so the popup still handles it
                // normally.
                return false;
            }
        });
    }

    public void setListener(UpSlideListener upSlideListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "209038049")) {
            ipChange.ipc$dispatch("209038049", new Object[]{this, upSlideListener});
            return;
        }
        this.upSlideListener = upSlideListener;
    }
}
