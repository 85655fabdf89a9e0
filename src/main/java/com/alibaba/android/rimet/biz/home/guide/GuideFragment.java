/*
 * Shows one guide page: an image, a title and a description whose resource ids come from a
 * serializable item stored in the fragment arguments. The image is sized to fill as much of the
 * container height above the bottom view as a fixed 0.786 width-to-height ratio allows. Sizing
 * runs once just after the view is created and again after every configuration change, then either
 * on the next layout pass while resumed or after a 100 ms delay otherwise. The resumed flag set in
 * onResume and onPause picks between those two paths.
 */
package com.alibaba.android.rimet.biz.home.guide;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dingtalk.nest.R;

import unnamed.DeviceStatusConfig;

public class GuideFragment extends Fragment {
    private static transient IpChange $ipChange = null;
    /**
     * The view fields stay null until onCreateView runs, so resize paths that read them must not
     * run before it.
     */
    public View bottomView;
    public View containerView;
    public TextView descriptionView;
    public FernGuideItem guideItem;
    public ImageView imageView;
    public boolean resumed = false;
    public TextView titleView;

    /**
     * Storing the item in the arguments bundle lets onCreate read it back under the same key,
     * including when the fragment is recreated from saved state.
     */
    public static GuideFragment newInstance(FernGuideItem fernGuideItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-522402560")) {
            return (GuideFragment) ipChange.ipc$dispatch("-522402560", new Object[]{fernGuideItem});
        }
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("guide_item", fernGuideItem);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    public final void resizeImage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-65535520")) {
            ipChange.ipc$dispatch("-65535520", new Object[]{this});
        } else if (this.imageView != null) {
            // Example: a container of 1000 by 1400 with a 200 high bottom view leaves 1000 by
            // 1200, a ratio of 0.833 above 0.786, so the width becomes 943 and the height stays
            // 1200; 600 by 1000 gives 0.6, so the height becomes 763; either way the image fits
            // inside the free space.
            int measuredWidth = this.containerView.getMeasuredWidth();
            int measuredHeight = this.containerView.getMeasuredHeight() - this.bottomView.getMeasuredHeight();
            // Zero free height, as before measuring, leaves the layout params untouched.
            if (measuredHeight != 0) {
                // Fit the image into the free space at a fixed width-to-height ratio
                if (Float.compare(measuredWidth / ((float) measuredHeight), 0.786f) > 0) {
                    measuredWidth = (int) (measuredHeight * 0.786f);
                } else {
                    measuredHeight = (int) (measuredWidth / 0.786f);
                }
                ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
                layoutParams.width = measuredWidth;
                layoutParams.height = measuredHeight;
                this.imageView.setLayoutParams(layoutParams);
            }
        }
    }

    public final void waitForLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-151027194")) {
            ipChange.ipc$dispatch("-151027194", new Object[]{this});
        } else {
            // The listener removes itself on its first callback, so each call resizes exactly
            // once, after the next layout pass has produced new sizes.
            this.containerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1413671004")) {
                        ipChange.ipc$dispatch("1413671004", new Object[]{this});
                        return;
                    }
                    GuideFragment.this.containerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    GuideFragment.this.resizeImage();
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1478702710")) {
            ipChange.ipc$dispatch("1478702710", new Object[]{this, configuration});
            return;
        }
        super.onConfigurationChanged(configuration);
        // While resumed the new sizes arrive with the next layout; otherwise a plain 100 ms delay
        // is used and the resize reads whatever sizes have been measured by then.
        if (this.resumed) {
            waitForLayout();
        } else {
            this.containerView.postDelayed(new Runnable() {
                private static transient IpChange $ipChange;

                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-261733546")) {
                        ipChange.ipc$dispatch("-261733546", new Object[]{this});
                        return;
                    }
                    GuideFragment.this.resizeImage();
                }
            }, 100);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1160602184")) {
            ipChange.ipc$dispatch("-1160602184", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // With no arguments guideItem stays null and the posted runnable leaves the image and
        // texts unset.
        if (getArguments() != null) {
            this.guideItem = (FernGuideItem) getArguments().getSerializable("guide_item");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2131620148")) {
            return (View) ipChange.ipc$dispatch("-2131620148", new Object[]{this, layoutInflater, viewGroup, bundle});
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.guide_fragment, viewGroup, false);
        this.imageView = (ImageView) inflate.findViewById(R.id.guide_image);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.descriptionView = (TextView) inflate.findViewById(R.id.tv_description);
        this.bottomView = inflate.findViewById(R.id.guide_bottom_view);
        this.containerView = inflate.findViewById(R.id.guide_container);
        // Posting defers the first resize until the view has been attached and had a chance to be
        // measured; the content is set in the same step.
        this.imageView.post(new Runnable() {
            private static transient IpChange $ipChange;

            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1545720917")) {
                    ipChange.ipc$dispatch("1545720917", new Object[]{this});
                    return;
                }
                GuideFragment.this.resizeImage();
                if (GuideFragment.this.guideItem != null) {
                    GuideFragment.this.imageView.setImageResource(GuideFragment.this.guideItem.imageResId);
                    GuideFragment.this.titleView.setText(GuideFragment.this.guideItem.titleResId);
                    GuideFragment.this.descriptionView.setText(GuideFragment.this.guideItem.descriptionResId);
                }
            }
        });
        // On a pad the bottom view is widened to the max-width dimension; if it has no layout
        // params yet, new ones also take the max-height dimension.
        if (DeviceStatusConfig.isPad()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.bottomView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ConstraintLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.guide_bottom_view_max_width), getResources().getDimensionPixelSize(R.dimen.guide_bottom_view_max_height));
            } else {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.guide_bottom_view_max_width);
            }
            this.bottomView.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    @Override
    public void onHiddenChanged(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1963923532")) {
            ipChange.ipc$dispatch("1963923532", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        super.onHiddenChanged(z);
        Log.e("jdoe", "onHiddenChanged " + this);
    }

    @Override
    public void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1712928580")) {
            ipChange.ipc$dispatch("-1712928580", new Object[]{this});
            return;
        }
        super.onPause();
        // Cleared here so a configuration change while paused takes the delayed path.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "86608075")) {
            ipChange.ipc$dispatch("86608075", new Object[]{this});
            return;
        }
        super.onResume();
        this.resumed = true;
    }
}
