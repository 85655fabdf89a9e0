/*
 * Builds the "mine" tab header with search hidden and a QR-code icon on the right. Tapping the
 * icon records the click and, when the header's context is an `Activity`, opens the user's own QR
 * code through the contact interface.
 */
package com.alibaba.android.rimet.biz.home.v2.widget.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader;
import com.alibaba.android.dingtalkbase.widgets.header.model.HomeHeaderViewModel;
import com.alibaba.lightapp.runtime.R;

import unnamed.ResourceUtils;
import unnamed.SpmTracker;

public class XHomeHeaderMine extends BaseXHomeHeader {

    public XHomeHeaderMine(Context context) {
        this(context, null);
    }

    public XHomeHeaderMine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XHomeHeaderMine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupQrHeader();
    }

    /**
     * The click is tracked even when the context is not an `Activity`; in that case no QR screen
     * opens.
     */
    private void openQrCode(View v) {
        SpmTracker.getInstance().ctrlClicked("mine_QRcode");
        if (context instanceof Activity) {
            ContactInterface.getInstance().showMyQrCode((Activity) context);
        }
    }

    /**
     * Called from the constructor, so the view model is in place before the header is first shown.
     * Being final, it cannot be overridden while construction is still running.
     */
    public final void setupQrHeader() {
        setViewModel(HomeHeaderViewModel.newBuilder()
                .setShowSearch(false)
                .setRightIcon(ResourceUtils.getString(R.string.ding_icons_QRcode_L_outlined))
                .setRightIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openQrCode(v);
                    }
                })
                .setRightIconDescription(ResourceUtils.getString(R.string.home_qr_code))
                .build()
        );
    }
}
