/*
 * Builds a popup asking the user to accept the service and privacy agreements. It uses rootView,
 * contentView, activity and dismiss inherited from BasePopupPanel. A feature switch picks the v3
 * or v2 layout and, with it, the panel height and whether a close button is wired. onViewCreated
 * creates the two default link items, binds them into the protocol text, and wires cancel and
 * confirm to the PrivacyConfirmListener, each followed by dismiss. setAgreed, setLinks and
 * setProtocolLinks rely on the link items or the protocol text made there, so they belong after
 * it; setNeedPolicy works before or after it.
 */
package com.alibaba.android.user.login.v3.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.AgreementLinks;
import unnamed.BasePopupPanel;
import unnamed.ContactFeatureFlags;
import unnamed.LoginFeatureSwitch;
import unnamed.IdRes3;
import unnamed.LayoutIds;
import unnamed.LinkTextUtils;
import unnamed.ResourceUtils;
import unnamed.StringRes5;
import unnamed.ToastUtils;

public class PrivacyPanel extends BasePopupPanel {
    private static transient IpChange $ipChange;
    /**
     * Both default items and protocolText stay null until onViewCreated. setNeedPolicy treats a
     * non-null serviceLink as meaning the views exist.
     */
    public AgreementLinks.LinkItem serviceLink;
    public AgreementLinks.LinkItem policyLink;
    public TextView protocolText;
    /**
     * A single agreement state shared by the two default items (setAgreed) and by any custom links
     * (setLinks, setLinksChecked).
     */
    public boolean agreed;
    /**
     * Custom links from setLinks, kept apart from serviceLink and policyLink, which setLinks
     * leaves alone.
     */
    public AgreementLinks.LinkItem[] links;
    public PrivacyConfirmListener confirmListener;
    /**
     * Starts true, so both agreement links are visible unless setNeedPolicy(false) is called.
     */
    private boolean needPolicy = true;

    public PrivacyPanel(@NonNull Activity activity, @NonNull ViewGroup containerView) {
        super(activity, containerView);
    }

    @Override
    public int getPopupContainerId() {
        return AndroidInstantRuntime.support($ipChange, "1352215295") ? ((Integer) $ipChange.ipc$dispatch("1352215295", new Object[]{this})).intValue() : IdRes3.popup_container;
    }

    @Override
    public int getContentViewId() {
        return AndroidInstantRuntime.support($ipChange, "-1985165305") ? ((Integer) $ipChange.ipc$dispatch("-1985165305", new Object[]{this})).intValue() : IdRes3.content_view;
    }

    @Override
    public int getMoveViewId() {
        return AndroidInstantRuntime.support($ipChange, "-184228033") ? ((Integer) $ipChange.ipc$dispatch("-184228033", new Object[]{this})).intValue() : IdRes3.move_view;
    }

    /**
     * Decides what a tap on the popup container does. When cancelable, the tap notifies
     * onPrivacyCancel and then dismisses; otherwise it only dismisses and the listener hears
     * nothing.
     */
    public void setCancelable(boolean cancelable) {
        if (AndroidInstantRuntime.support($ipChange, "-114619136")) {
            $ipChange.ipc$dispatch("-114619136", new Object[]{this, Boolean.valueOf(cancelable)});
            return;
        }
        if (cancelable) {
            rootView.findViewById(getPopupContainerId()).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "627636217")) {
                        $ipChange.ipc$dispatch("627636217", new Object[]{this, v});
                        return;
                    }
                    if (confirmListener != null) {
                        confirmListener.onPrivacyCancel();
                    }
                    dismiss();
                }
            });
        } else {
            //都没特殊处理
            rootView.findViewById(getPopupContainerId()).setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1382467624")) {
                        $ipChange.ipc$dispatch("-1382467624", new Object[]{this, v});
                        return;
                    }
                    dismiss();
                }
            });
        }
    }

    public void setConfirmText(String confirmText) {
        if (AndroidInstantRuntime.support($ipChange, "2134591378")) {
            $ipChange.ipc$dispatch("2134591378", new Object[]{this, confirmText});
            return;
        }
        // The button is looked up on every call, so this works whenever rootView holds the
        // inflated layout.
        DtButton tv = rootView.findViewById(IdRes3.btn_privacy_dialog_confirm);
        tv.setText(confirmText);
    }

    public void setCancelText(String cancelText) {
        if (AndroidInstantRuntime.support($ipChange, "992799572")) {
            $ipChange.ipc$dispatch("992799572", new Object[]{this, cancelText});
            return;
        }
        DtButton tv = rootView.findViewById(IdRes3.btn_privacy_dialog_cancel);
        tv.setText(cancelText);
    }

    /**
     * Whether the panel names the agreements. Mobile accounts of +86 accept them without the
     * links, as the sign-in form shows them.
     */
    public void setNeedPolicy(boolean needPolicy) {
        // The flag is stored first so onViewCreated applies it if the views do not exist yet. Once
        // they do, both items are updated and rebound at once.
        this.needPolicy = needPolicy;
        if (serviceLink != null) {
            serviceLink.setVisible(needPolicy);
            policyLink.setVisible(needPolicy);
            LinkTextUtils.bindLinks(protocolText, new AgreementLinks.LinkItem[]{serviceLink, policyLink});
        }
    }

    public void setConfirmListener(PrivacyConfirmListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-2114523332")) {
            $ipChange.ipc$dispatch("-2114523332", new Object[]{this, listener});
            return;
        }
        this.confirmListener = listener;
    }

    @Override
    public float getPanelHeight() {
        if (AndroidInstantRuntime.support($ipChange, "1053157414")) {
            return ((Float) $ipChange.ipc$dispatch("1053157414", new Object[]{this})).floatValue();
        }
        // Heights in dp before ToastUtils.dp2px: v3 uses 300 when compact and 320 otherwise; v2
        // uses 240 and 280. getLayoutId reads the same switch, so height and layout stay paired.
        if (LoginFeatureSwitch.isPrivacyDialogV3Enabled()) {
            if (UserUtils.isCompactLayout()) {
                return ToastUtils.dp2px(this.activity, 300.0f);
            }
            return ToastUtils.dp2px(this.activity, 320.0f);
        }
        if (UserUtils.isCompactLayout()) {
            return ToastUtils.dp2px(this.activity, 240.0f);
        }
        return ToastUtils.dp2px(this.activity, 280.0f);
    }

    @Override
    public int getLayoutId() {
        if (AndroidInstantRuntime.support($ipChange, "1548108971")) {
            return ((Integer) $ipChange.ipc$dispatch("1548108971", new Object[]{this})).intValue();
        }
        if (LoginFeatureSwitch.isPrivacyDialogV3Enabled()) {
            return LayoutIds.layout_login_privacy_dialog_v3;
        }
        return LayoutIds.layout_login_privacy_dialog_v2;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        if (AndroidInstantRuntime.support($ipChange, "-1540647984")) {
            $ipChange.ipc$dispatch("-1540647984", new Object[]{this, view});
            return;
        }
        //init views
        protocolText = rootView.findViewById(IdRes3.tv_privacy_dialog_protocol);
        serviceLink = new AgreementLinks.LinkItem(2, ResourceUtils.getString(StringRes5.dt_privacy_service_link_lite));
        policyLink = new AgreementLinks.LinkItem(1, ResourceUtils.getString(StringRes5.dt_privacy_policy_link_lite));
        // Visibility comes from needPolicy, so an earlier setNeedPolicy call is honoured here.
        serviceLink.setVisible(needPolicy);
        policyLink.setVisible(needPolicy);
        // 使用给定的对象添加链接到指定的文本视图
        LinkTextUtils.bindLinks(protocolText, new AgreementLinks.LinkItem[]{serviceLink, policyLink});
        //添加按钮监听器
        rootView.findViewById(IdRes3.btn_privacy_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "352876603")) {
                    $ipChange.ipc$dispatch("352876603", new Object[]{this, v});
                    return;
                }
                // Cancel and confirm both call the listener first and dismiss afterwards.
                if (confirmListener != null) {
                    confirmListener.onPrivacyCancel();
                }
                dismiss();
            }
        });
        rootView.findViewById(IdRes3.btn_privacy_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1657227238")) {
                    $ipChange.ipc$dispatch("-1657227238", new Object[]{this, v});
                    return;
                }
                if (confirmListener != null) {
                    confirmListener.onPrivacyConfirm();
                }
                dismiss();
            }
        });
        // The content view is forced to getPanelHeight in pixels; if it has no params yet, new
        // ones with MATCH_PARENT width are made.
        ViewGroup.LayoutParams containerLayoutParams = contentView.getLayoutParams();
        int popupHeight = (int) getPanelHeight();
        if (containerLayoutParams == null) {
            containerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popupHeight);
        }
        containerLayoutParams.height = popupHeight;
        contentView.setLayoutParams(containerLayoutParams);
        // A close button is looked up only with the v3 layout, and tapping it acts like cancel
        // through onCloseClicked.
        if (LoginFeatureSwitch.isPrivacyDialogV3Enabled()) {
            //点击弹窗close按钮
            rootView.findViewById(IdRes3.close).setOnClickListener(closeView -> onCloseClicked(closeView));
        }
    }

    /**
     * Same effect as the cancel button: notify onPrivacyCancel if a listener is set, then dismiss.
     */
    private void onCloseClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onPrivacyCancel();
        }
        dismiss();
    }

    public void setTitle(String title) {
        if (AndroidInstantRuntime.support($ipChange, "-995892629")) {
            $ipChange.ipc$dispatch("-995892629", new Object[]{this, title});
            return;
        }
        ((TextView) rootView.findViewById(IdRes3.tv_privacy_dialog_title)).setText(title);
    }

    /**
     * These links are not stored in the links field, so setLinksChecked reaches them only if the
     * same array was also given to setLinks.
     */
    public void setProtocolLinks(int protocolTextRes, AgreementLinks.LinkItem[] links) {
        if (AndroidInstantRuntime.support($ipChange, "-2044228615")) {
            $ipChange.ipc$dispatch("-2044228615", new Object[]{this, Integer.valueOf(protocolTextRes), links});
            return;
        }
        LinkTextUtils.bindLinksWithText(protocolText, protocolTextRes, links);
    }

    public void setLinks(AgreementLinks.LinkItem[] links) {
        if (AndroidInstantRuntime.support($ipChange, "410750500")) {
            $ipChange.ipc$dispatch("410750500", new Object[]{this, links});
            return;
        }
        // The current agreed state is applied before binding, so links added after the user agreed
        // show as checked at once.
        this.links = links;
        setLinksChecked(this.agreed);
        LinkTextUtils.bindLinks(protocolText, links);
    }

    public void setLinksChecked(boolean linksChecked) {
        if (AndroidInstantRuntime.support($ipChange, "24003535")) {
            $ipChange.ipc$dispatch("24003535", new Object[]{this, Boolean.valueOf(linksChecked)});
            return;
        }
        // agreed changes even when links is null, so a later setLinks picks it up.
        agreed = linksChecked;
        if (links == null) {
            return;
        }
        for (AgreementLinks.LinkItem item : links) {
            item.setChecked(agreed);
        }
    }

    public void setAgreed(boolean agreed) {
        if (AndroidInstantRuntime.support($ipChange, "628859955")) {
            $ipChange.ipc$dispatch("628859955", new Object[]{this, Boolean.valueOf(agreed)});
            return;
        }
        // Only the two default items are updated, not the custom links. Both are dereferenced, so
        // this call must follow onViewCreated.
        this.agreed = agreed;
        serviceLink.setChecked(agreed);
        policyLink.setChecked(this.agreed);
    }

    /**
     * Cancel comes from the cancel button, the close button and, when cancelable, a container tap;
     * confirm comes only from the confirm button.
     */
    public interface PrivacyConfirmListener {
        void onPrivacyConfirm();

        void onPrivacyCancel();
    }
}
