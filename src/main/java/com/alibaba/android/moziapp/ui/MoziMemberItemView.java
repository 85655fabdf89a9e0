package com.alibaba.android.moziapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MemberNode;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

import unnamed.ApiError;
import unnamed.SmartConfRender;
import unnamed.StreamConfigProvider;
import unnamed.UserProfileFetcher;

/**
 * A member's tile in the meeting: the member's picture with the decor over it. No media engine
 * runs here, so no video renders: the tile shows the member's name in the picture's place. The
 * decor comes from the factory the app sets at its start.
 */
public class MoziMemberItemView extends FrameLayout {
    private static BaseMemberDecorView.ViewFactory decorViewFactory;

    protected IConfSession confSession;
    private MemberNode memberNode;
    private TextView placeholder;
    private BaseMemberDecorView decorView;
    private SmartConfRender render;

    public MoziMemberItemView(Context context) {
        super(context);
        init();
    }

    public MoziMemberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoziMemberItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** The factory of the tiles' decor. */
    public static void setDecorViewFactory(BaseMemberDecorView.ViewFactory factory) {
        decorViewFactory = factory;
    }

    private void init() {
        placeholder = new TextView(getContext());
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (decorViewFactory != null) {
            decorView = decorViewFactory.create(getContext());
            addView(decorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void initSession(IConfSession newSession) {
        confSession = newSession;
        if (render != null) {
            render.release();
        }
        render = newSession == null ? null : new SmartConfRender(getContext(), newSession, false);
    }

    /** The tile shows the node, its stream asked for with the provider's config. */
    public void bindMember(MemberNode node, StreamConfigProvider provider) {
        memberNode = node;
        if (decorView != null) {
            decorView.bindMember(node);
        }
        placeholder.setText(null);
        if (render != null) {
            render.setMemberNode(node, provider);
        }
        if (node == null) {
            return;
        }
        UserProfileFetcher.fetch(node.getMember(), new DDCallback<McsUserInfo>() {
            @Override
            public void onSuccess(McsUserInfo user) {
                if (user != null && memberNode == node) {
                    placeholder.setText(user.getNick());
                    if (decorView != null) {
                        decorView.setMemberName(user.getNick());
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    public MemberNode getMemberNode() {
        return memberNode;
    }

    /** The render of the tile's member, made for its session. */
    public SmartConfRender getRender() {
        return render;
    }

    public void showMember() {
        setVisibility(VISIBLE);
        if (render != null) {
            render.setActivated(true);
        }
    }

    public void hideMember() {
        setVisibility(GONE);
        if (render != null) {
            render.setActivated(false);
        }
    }

    public BaseMemberDecorView getDecorView() {
        return decorView;
    }
}
