/*
 * Shows a popup panel that names an account and, when the account's factors include the
 * certification factor, a button to sign in with it. setData stores the account's factors and
 * titles and binds the views. refreshOverseaView binds again with what is stored, and reset clears
 * the stored factors and titles. Each binding looks the factor up again and attaches it to the
 * button, so a tap dismisses the panel and hands the listener the factor found at the last
 * binding.
 */
package com.alibaba.android.user.login.v3.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.rimet.R;

import unnamed.BasePopupPanel;
import unnamed.FactorObject;

/**
 * The panel for a user who cannot sign in with the usual factors: it names the account and offers
 * signing in by certification when the account has that factor.
 */
public class TerriblePanel extends BasePopupPanel {
    /**
     * Receives the certification factor found at the binding that set up the button; the panel is
     * already dismissed when this runs.
     */
    public interface TerribleListener {
        void onCLickCertifyLogin(FidoFactorModel factor);
    }

    private TerribleListener listener;
    private FactorObject factorObject;
    private String mobileTitle;
    private String email;
    private boolean showMobile;
    private boolean needPolicy;

    public TerriblePanel(Activity activity, ViewGroup containerView) {
        super(activity, containerView);
    }

    public void setTerribleListener(TerribleListener listener) {
        this.listener = listener;
    }

    /** Whether the agreements must be accepted again before certifying (accounts outside +86). */
    public void setNeedPolicy(boolean needPolicy) {
        this.needPolicy = needPolicy;
    }

    /** Shows the panel's data again (after the account's region changed). */
    public void refreshOverseaView() {
        bindViews(rootView);
    }

    /** Forgets the data of an earlier showing. */
    public void reset() {
        // showMobile and needPolicy keep their values; only the account's data is cleared, so a
        // binding after this shows an empty account line and no certify button.
        factorObject = null;
        mobileTitle = null;
        email = null;
    }

    public void setData(FactorObject factorObject, String mobileTitle, String email, String mobile, boolean showMobile) {
        this.factorObject = factorObject;
        this.mobileTitle = mobileTitle;
        this.email = email;
        this.showMobile = showMobile;
        // Binds at once, but bindViews does nothing while rootView is null.
        bindViews(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_terrible_panel;
    }

    @Override
    public int getPopupContainerId() {
        return R.id.popup_container;
    }

    @Override
    public int getContentViewId() {
        return R.id.content_view;
    }

    @Override
    public int getMoveViewId() {
        return R.id.move_view;
    }

    @Override
    public float getPanelHeight() {
        return 0;
    }

    @Override
    public void onViewCreated(View view) {
        // A tap on the popup container dismisses the panel.
        view.findViewById(getPopupContainerId()).setOnClickListener(v -> dismiss());
    }

    @Override
    public void bindViews(View view) {
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.tv_terrible_account)).setText(showMobile ? mobileTitle : email);
        final FidoFactorModel certify = findCertify();
        View certifyButton = view.findViewById(R.id.btn_terrible_certify);
        certifyButton.setVisibility(certify == null ? View.GONE : View.VISIBLE);
        // Each binding replaces the click listener, and the lambda keeps that binding's factor;
        // the panel is dismissed before the listener hears of the tap.
        certifyButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCLickCertifyLogin(certify);
            }
        });
    }

    private FidoFactorModel findCertify() {
        if (factorObject == null || factorObject.factors == null) {
            return null;
        }
        for (FidoFactorModel model : factorObject.factors) {
            // The certification code is the receiver of equals, so a model with a null factorCode
            // just fails the test; the first matching model wins.
            if (model != null && LoginFactor.certify.code().equals(model.factorCode)) {
                return model;
            }
        }
        return null;
    }
}
