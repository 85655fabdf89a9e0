/*
 * Runs after a void check step succeeds: it builds a dentry info request for the file described by
 * a SpaceDo and sends it through CSpaceRpc. The reply goes to a DentryInfoListener, wrapped by
 * ListenerWrapper with the context, which reads this task's package-visible fields. If the check
 * step fails, loading is dismissed and the error is shown as a toast.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspace.idl.model.CSpaceInfoDentryParamV2;

import unnamed.ApiVoidCallback;
import unnamed.CSpaceRpc;
import unnamed.FromSourceProvider;
import unnamed.ListenerWrapper;
import unnamed.LoadingHelper;
import unnamed.ToastUtils;

class DentryInfoQueryTask extends ApiVoidCallback {

    final SpaceInterfaceImpl impl;
    final SpaceDo spaceDo;
    final FromSourceProvider sourceProvider;
    final Context context;
    final Bundle extras;

    DentryInfoQueryTask(SpaceInterfaceImpl impl, SpaceDo spaceDo, FromSourceProvider sourceProvider, Context context, Bundle extras) {
        this.impl = impl;
        this.spaceDo = spaceDo;
        this.sourceProvider = sourceProvider;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public void onDataReceived(Void data) {
        final CSpaceInfoDentryParamV2 dentryParam = new CSpaceInfoDentryParamV2();
        dentryParam.spaceId = this.spaceDo.spaceId;
        // Prefers the file id; when it is null or empty, the path is sent as the id instead.
        dentryParam.id = !TextUtils.isEmpty(this.spaceDo.fileId) ? this.spaceDo.fileId : this.spaceDo.path;
        dentryParam.fromSource = this.sourceProvider.getFromSource();
        final ApiEventListener dentryListener = new DentryInfoListener(this);
        // Only the wrapped listener is given to the RPC, so every reply passes through the wrapper
        // before reaching DentryInfoListener.
        final ApiEventListener apiEventListener = ListenerWrapper.wrap(dentryListener, this.context);
        CSpaceRpc.getInstance().getDentryInfo(dentryParam, apiEventListener);
    }

    @Override
    public void onException(String s, String s1) {
        LoadingHelper.dismiss(context);
        ToastUtils.show(s, s1);
    }
}
