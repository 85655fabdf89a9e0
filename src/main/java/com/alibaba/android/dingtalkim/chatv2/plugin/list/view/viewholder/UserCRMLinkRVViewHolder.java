/*
 * Renders a CRM link chat message as a picture, an optional title and tip text, and opens the link
 * when the bubble is tapped. The static create inflates the bubble view, records the direction on
 * the param and returns the From or To subclass, which differ only in layout id. bindViews must
 * run before bindViewModel, because bindViewModel writes into the three views that bindViews looks
 * up. Most methods first ask AndroidInstantRuntime whether $ipChange handles their id and, if so,
 * return through ipc$dispatch instead of running their body.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.models.dos.crm.CRMLinkDO;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;

import unnamed.ChatMsgItemViewFactory;
import unnamed.CRMLinkViewModel;
import unnamed.DrawableIds3;
import unnamed.IdRes5;
import unnamed.UserMsgViewModel;
import unnamed.ViewHolderInitParam;

public abstract class UserCRMLinkRVViewHolder extends UserTextRVViewHolder {

    private static transient IpChange $ipChange;
    public ImageView linkImage;
    public TextView titleText;
    public TextView tipsText;
    /**
     * Fetched from Doraemon only on the first bind that has a picture URL, then reused by later
     * binds of this holder.
     */
    public ImageMagician imageMagician;

    public UserCRMLinkRVViewHolder(@NonNull ViewHolderInitParam param, @NonNull View view) {
        super(param, view);
    }

    public static UserCRMLinkRVViewHolder create(@NonNull ViewHolderInitParam param, boolean outgoing) {
        IpChange ipChange = $ipChange;
        boolean z = AndroidInstantRuntime.support(ipChange, "-83303357");
        if (z) {
            return (UserCRMLinkRVViewHolder) ipChange.ipc$dispatch("-83303357", new Object[]{param, Boolean.valueOf(outgoing)});
        }
        ViewGroup parentView = param.getParentView();
        // The same bubble layout lookup is used for both directions; outgoing only decides the
        // flag set on param and which subclass is returned.
        View view = ChatMsgItemViewFactory.inflateView(parentView.getContext(), UserTextFromRVViewHolder.getBubbleLayoutId(param.bubbleType), parentView);
        param.setOutgoing(outgoing);
        if (outgoing) {
            return new UserCRMLinkToRVViewHolder(param, view);
        }
        return new UserCRMLinkFromRVViewHolder(param, view);
    }

    @Override
    public void bindViews(View view) {
        IpChange ipChange = $ipChange;
        boolean z = AndroidInstantRuntime.support(ipChange, "120515844");
        if (z) {
            ipChange.ipc$dispatch("120515844", new Object[]{this, view});
            return;
        }
        super.bindViews(view);
        // The link views are searched inside contentView, not inside the view passed in.
        this.linkImage = (ImageView) this.contentView.findViewById(IdRes5.chatting_content_link_img);
        this.titleText = (TextView) this.contentView.findViewById(IdRes5.chatting_content_tv_link_title);
        this.tipsText = (TextView) this.contentView.findViewById(IdRes5.chatting_content_tv_link_tips);
    }

    @Override
    public void bindViewModel(@NotNull UserMsgViewModel viewModel) {
        IpChange ipChange = $ipChange;
        boolean z = AndroidInstantRuntime.support(ipChange, "1420483396");
        if (z) {
            ipChange.ipc$dispatch("1420483396", new Object[]{this, viewModel});
            return;
        }
        // The text-holder binding runs for every model. Only a CRMLinkViewModel with a non-null
        // CRMLinkDO goes on to fill the link views; otherwise picture, title, tips and click
        // listener keep whatever an earlier bind set.
        super.bindViewModel(viewModel);
        CRMLinkViewModel linkVM = null;
        if (viewModel instanceof CRMLinkViewModel) {
            linkVM = (CRMLinkViewModel) viewModel;
        }
        if (linkVM == null) {
            return;
        }
        CRMLinkDO crmLink = linkVM.getCrmLink();
        if (crmLink == null) {
            return;
        }
        this.tipsText.setText(crmLink.text);
        // TextUtils.isEmpty counts null as empty, so a missing title hides the title row and frees
        // its space instead of showing a blank line.
        if (TextUtils.isEmpty(crmLink.title)) {
            this.titleText.setVisibility(View.GONE);
        } else {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(crmLink.title);
        }
        if (TextUtils.isEmpty(crmLink.picUrl)) {
            this.linkImage.setImageResource(DrawableIds3.link_default_bg);
        } else {
            // The default background is set even when a URL exists, so a reused holder drops the
            // previous message's picture before the new one is requested.
            this.linkImage.setImageResource(DrawableIds3.link_default_bg);
            if (this.imageMagician == null) {
                this.imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
            }
            this.imageMagician.setImageDrawable(this.linkImage, crmLink.picUrl, null);
        }
        // A new listener replaces the old one on every bind and captures this bind's crmLink, so a
        // tap uses the url and title of the message now shown, with the holder's activity read at
        // tap time.
        this.contentView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "309347719")) {
                    ipChange2.ipc$dispatch("309347719", new Object[]{this, v});
                    return;
                }
                UserCRMLinkRVViewHolder.openLink(UserCRMLinkRVViewHolder.this, crmLink.url, crmLink.title, UserCRMLinkRVViewHolder.this.activity);
            }
        });
    }

    /**
     * Static bridge used by the click listener; it forwards straight to openWebView without its
     * own $ipChange check.
     */
    public static void openLink(UserCRMLinkRVViewHolder viewHolder, String url, String title, Activity activity) {
        viewHolder.openWebView(url, title, activity);
    }

    public final void openWebView(String url, String title, Activity activity) {
        IpChange ipChange = $ipChange;
        boolean z = AndroidInstantRuntime.support(ipChange, "-380758650");
        if (z) {
            ipChange.ipc$dispatch("-380758650", new Object[]{this, url, title, activity});
        } else {
            // Passes activity, url and title, unchanged from the CRMLinkDO, on to
            // WebViewInterface.a().b.
            WebViewInterface.a().b(activity, url, title);
        }
    }
}
