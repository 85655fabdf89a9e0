package com.alibaba.android.user.namecard.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.lightapp.runtime.immerse.IImmerseCtnrDelegate;
import com.alibaba.wukong.Callback;

import unnamed.IdRes3;
import unnamed.Logger11;

/**
 * A page that shows a mini app in its container: the subclass reads its arguments into the mini
 * app's address ({@link #pageUrl}), then the page asks the mini-app runtime for the app's view and
 * puts it into the container.
 */
public abstract class MiniEAppBaseActivity extends DingtalkBaseActivity {
    public String pageUrl;
    public ViewGroup containerLayout;
    /** The device's feature configuration the page was opened with, if any. */
    public String featureConfig;

    /** Reads the page's arguments and sets {@link #pageUrl}. */
    public abstract void initData();

    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(IdRes3.container);
        setContentView(container);
        containerLayout = container;
        initData();
        loadPage();
    }

    /** Asks the runtime for the mini app at {@link #pageUrl} and shows it in the container. */
    public void loadPage() {
        Bundle params = new Bundle();
        params.putString("url", pageUrl);
        LightAppRuntimeReverseInterface.getInterfaceImpl().getImmerseCtnrDelegate(this, params, new Callback<IImmerseCtnrDelegate>() {
            @Override
            public void onSuccess(IImmerseCtnrDelegate delegate) {
                if (delegate != null && !isFinishing()) {
                    delegate.commmitView(MiniEAppBaseActivity.this, IdRes3.container, getClass().getSimpleName());
                }
            }

            @Override
            public void onException(String code, String reason) {
                Logger11.log("MiniEAppBaseActivity", "mini app not loaded: " + code + ", " + reason);
            }
        });
    }
}
