/*
 * Caches the child views of one sub-tab item view and gives callers setters for its title, a way
 * to select the tab, and double-tap reporting. bind must run first, because it stores the item
 * view, its position and the owning tab layout, and looks up the title, badge, icon, red dot and
 * subtitle views that every other method reads. setTabListener sends raw touches on the item view
 * through a GestureDetector. A double tap then hands the TabItem that setItemTag stored on the
 * view to the listener.
 */
package com.alibaba.android.rimet.biz.home.v2.widget;

import android.content.res.ColorStateList;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.widget.ImageRedDot;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SubTabViewHolder {
    private static transient IpChange $ipChange;

    public TextView titleView;
    public TextView badgeView;
    public ImageView iconView;
    public ImageRedDot redDot;

    public ISubTabLayout tabLayout;
    public int position;

    public View itemView;

    public TextView subtitleView;

    public void bind(View view, int position, ISubTabLayout tabLayout) {
        IpChange ipChange = $ipChange;
        // When a replacement implementation is registered for this method id, the call and its
        // arguments go to it and the body below does not run; every method and callback here opens
        // with the same check.
        if (AndroidInstantRuntime.support(ipChange, "-180048092")) {
            ipChange.ipc$dispatch("-180048092", new Object[]{this, view, new Integer(position), tabLayout});
        } else {
            this.itemView = view;
            this.tabLayout = tabLayout;
            this.position = position;

            // findViewById returns null for an id the layout lacks; badge and icon are
            // null-checked below, while the red dot must exist when the top-aligned flag is on and
            // the title view must exist for the title setters.
            titleView = view.findViewById(R.id.sub_tab_title);
            badgeView = view.findViewById(R.id.sub_tab_badge);
            iconView = view.findViewById(R.id.sub_tab_icon);
            redDot = view.findViewById(R.id.tabRedDot);

            subtitleView = view.findViewById(R.id.sub_tab_subtitle);

            // Zeroes the dot's top margin only for margin-capable layout params, then sets the
            // params again so the view lays itself out anew.
            if (ContactInterface.getInstance().isRedDotTopAligned()) {
                ViewGroup.LayoutParams lp = redDot.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) lp).topMargin = 0;
                    redDot.setLayoutParams(lp);
                }
            }

            if (badgeView != null) {
                badgeView.setBackgroundResource(2131236472);
            }

            if (iconView != null) {
                iconView.setBackgroundResource(2131236470);
            }
        }
    }

    public void setTabListener(SubTabHeader.TabListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "382881993")) {
            ipChange.ipc$dispatch("382881993", new Object[]{this, listener});
        } else if (itemView == null) {
            return;
        } else {
            GestureDetector gestureDetector = new GestureDetector(itemView
                    .getContext(), new GestureDetector.SimpleOnGestureListener() {
                private static transient IpChange $ipChange;

                public boolean onDoubleTap(MotionEvent e) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1198720267")) {
                        return ((Boolean) ipChange.ipc$dispatch("-1198720267", new Object[]{this, e})).booleanValue();
                    }
                    // The tag is read at tap time rather than at registration, so a later
                    // setItemTag under the same id takes effect without registering again.
                    Object tag = itemView
                            .getTag(R.id.sub_tab_holder_tag);
                    if (tag instanceof SubTabHeader.TabItem
                            && listener != null) {
                        listener.onTabDoubleClick((SubTabHeader.TabItem) tag);
                    }
                    // Reports the double tap as consumed even when there is no listener or no
                    // TabItem tag.
                    return true;
                }
            });

            // Replaces any earlier touch listener on the item view; a touch reaches the view's own
            // handling only when the detector reports it unhandled.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                private static transient IpChange $ipChange;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-60272677")) {
                        return ((Boolean) ipChange.ipc$dispatch("-60272677", new Object[]{this, view, motionEvent})).booleanValue();
                    }
                    return gestureDetector.onTouchEvent(motionEvent);
                }
            });
        }
    }

    public void select() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "910677036")) {
            ipChange.ipc$dispatch("910677036", new Object[]{this});
        } else if (tabLayout == null) {
            return;
        } else {
            tabLayout.setSelect(position);
        }
    }

    public CharSequence getTitleText() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-120001804") ? (CharSequence) ipChange.ipc$dispatch("-120001804", new Object[]{this}) : titleView.getText();
    }

    public void setItemTag(@IdRes int key, SubTabHeader.TabItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1864196126")) {
            ipChange.ipc$dispatch("-1864196126", new Object[]{this, new Integer(key), item});
        } else {
            // The item is stored on the view itself, and setTabListener reads it back under
            // sub_tab_holder_tag, so that key must be used for double taps to report it.
            itemView.setTag(key, item);
        }
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1835958180")) {
            ipChange.ipc$dispatch("-1835958180", new Object[]{this, title});
        } else {
            titleView.setText(title);
        }
    }

    public void setTitleColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-85728085")) {
            ipChange.ipc$dispatch("-85728085", new Object[]{this, new Integer(color)});
        } else {
            titleView.setTextColor(color);
        }
    }

    /**
     * Unlike setTitleColor's single colour, a state list lets the title colour follow view states
     * such as selected.
     */
    public void setTitleColorList(ColorStateList colorStateList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454250966")) {
            ipChange.ipc$dispatch("1454250966", new Object[]{this, colorStateList});
        } else {
            titleView.setTextColor(colorStateList);
        }
    }
}
