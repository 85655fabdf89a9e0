/*
 * Handles the reply to a dentry info request made by DentryInfoQueryTask. On success it adjusts
 * the returned model using the task's SpaceDo and passes it, as a one-item list, to
 * CSpaceManager.transferDentries, along with options read from the task's extras bundle. On
 * failure it shows a toast. Both callbacks dismiss the loading indicator on the task's context;
 * onDataReceived does so only when that context is non-null.
 */
package com.alibaba.dingtalk.cspace.impl;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;

import unnamed.CSpaceManager;
import unnamed.CSpaceStrings;
import unnamed.FileSizeFormatter;
import unnamed.LoadingHelper;
import unnamed.NumberUtils;
import unnamed.ToastUtils;

class DentryInfoListener implements ApiEventListener<DentryModel> {

    private final DentryInfoQueryTask task;

    DentryInfoListener(DentryInfoQueryTask task) {
        this.task = task;
    }

    @Override
    public void onDataReceived(DentryModel data) {
        // With no context there is nothing to dismiss or transfer into, so the reply is dropped
        // without any toast.
        if (task.context == null) {
            return;
        }

        LoadingHelper.dismiss(task.context);
        // 结果有效
        if (data != null) {
            // 列表数据加入此项
            final ArrayList<DentryModel> list = new ArrayList<DentryModel>();

            data.setPrivateTag(task.spaceDo.privateTag);
            // A file entry that comes back with a size of zero or less takes its size from the
            // SpaceDo, but only when the SpaceDo is itself a file space; otherwise the returned
            // size is kept.
            if (FileSizeFormatter.isFileDentry(data) && data.getSize() <= 0 && FileSizeFormatter.isFileSpace(task.spaceDo)) {
                data.setSize(task.spaceDo.fileSize);
            }

            list.add(data);

            // 附加额外信息
            String from = null;
            String statisticKey = null;
            Message message = null;
            String messageQuery = null;
            // Each option stays null when the bundle is absent or its key is missing; the message
            // is read only if its key exists.
            if (task.extras != null) {
                from = task.extras.getString("space_transfer_src");
                statisticKey = task.extras.getString("space_statistic_key");
                if (task.extras.containsKey("message")) {
                    message = (Message) task.extras.getSerializable("message");
                }

                messageQuery = task.extras.getString("im_navigator_from");
            }

            // The org id is held as a string on SpaceDo and is parsed to a long before the
            // transfer.
            long orgId = NumberUtils.parseLong(task.spaceDo.orgId);
            CSpaceManager.transferDentries(task.context, orgId, list, null, from, statisticKey, message, messageQuery, task.extras);
        } else {
            ToastUtils.show("2012", "data error");
        }
    }

    @Override
    public void onException(String s, String s1) {
        LoadingHelper.dismiss(task.context);

        // 文件不存在，提示用户
        if ("13023000".equals(s) && task.context != null) {
            ToastUtils.show(s1, task.context.getString(CSpaceStrings.cspace_file_not_exist));
        } else {
            ToastUtils.show(s, s1);
        }
    }

    @Override
    public void onProgress(Object data, int progress) {

    }
}
