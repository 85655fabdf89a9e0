/*
 * Decides how ResumeUploadTask's upload goes on, based on the list of locally dirty dentries. It
 * looks for an entry that matches the task's file and space and is in a resumable state. If one is
 * found, it fills the shared UploadParams to resume at that entry's path and local URL; otherwise
 * the params get the task's own space id and path. In every case, including a failed query, it
 * ends with one call to uploadFile2Space on the task's impl, using the task's context and
 * listener.
 */
package com.alibaba.dingtalk.cspace.impl;

import android.text.TextUtils;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;

import java.io.File;
import java.util.List;

import unnamed.FileSizeFormatter;
import unnamed.SpaceLog;
import unnamed.UploadParams;

class LocalDirtyDentryListener implements SDKListener<List<DentryModel>> {

    private final ResumeUploadTask task;
    private final UploadParams uploadParam;

    LocalDirtyDentryListener(ResumeUploadTask task, UploadParams uploadParam) {
        this.task = task;
        this.uploadParam = uploadParam;
    }

    @Override
    public void onSuccess(List<DentryModel> localDirtyDentries) {
        // Stays false unless a matching resumable entry has been written into uploadParam.
        boolean isFound = false;
        // 在本地dirty的记录中找到对应的路径
        if (localDirtyDentries != null && !localDirtyDentries.isEmpty()) {
            for (DentryModel dentry : localDirtyDentries) {
                // Entries without a path or space id can't be compared, so they are skipped.
                if (dentry == null
                        || TextUtils.isEmpty(dentry.getPath())
                        || TextUtils.isEmpty(dentry.getSpaceId())) {
                    continue;
                }

                String localFileName = dentry.getName();
                String localPath = dentry.getPath();
                String localSpaceId = dentry.getSpaceId();
                String localFileUrl = dentry.getLocalUrl();
                long localFileSize = dentry.getSize();
                // An equal path is enough; otherwise the file on disk is compared with the entry
                // by name and length.
                boolean isSameFile = localPath.equals(task.path);

                if (!isSameFile) {
                    try {
                        File file = new File(task.path);
                        long fileSize = file.length();
                        SpaceLog.d("[SpaceInterface]resumeUploadFile: localDirty md5, localFileMd5:%s, fileMd5:%s", FileSizeFormatter.getMd5(localPath), FileSizeFormatter.getMd5(task.path));
                        // Example: task path /sdcard/a.pdf of 1024 bytes and an entry named a.pdf
                        // with size 1024 stored at another path count as the same file.
                        // File.length gives 0 for a missing file, so a missing file matches only
                        // an entry of size 0 with the same name.
                        isSameFile = localFileName.equals(file.getName()) && (fileSize == localFileSize);
                        SpaceLog.d("[SpaceInterface]resumeUploadFile: localDirty isSameFile, localFileName:%s, localPath:%s, localSpaceId:%s, localFileUrl:%s, fileSize:%d, localFileSize:%d", localFileName, localPath, localSpaceId, localFileUrl, fileSize, localFileSize);
                    } catch (Exception e) {
                        SpaceLog.d("[SpaceInterface]resumeUploadFile: localDirty isSameFile error: %s", e.getMessage());
                        // Any exception here, including one from a null entry name, skips just
                        // this entry and the search goes on.
                        continue;
                    }
                }

                SpaceLog.d("[SpaceInterface]resumeUploadFile: find local dentry, spaceId:%s, path:%s, fileUrl:%s", localSpaceId, localPath, localFileUrl);
                // The space id must match as well; the first entry passing this and the status
                // check wins, because of the break.
                if (isSameFile && localSpaceId.equals(task.spaceId)) {
                    int uploadStatus = dentry.getUploadStatus();
                    // 只续传未完成或被用户暂停的上传
                    if (uploadStatus == 4
                            || uploadStatus == 1
                            || dentry.isUserPaused()) {
                        isFound = true;
                        SpaceLog.d("[SpaceInterface]resumeUploadFile: find local resumeUploadFile, spaceId:%s, path:%s, fileUrl:%s", localSpaceId, localPath, localFileUrl);
                        uploadParam.setSpaceId(localSpaceId);
                        uploadParam.setPath(localPath);
                        uploadParam.setResume(true);
                        uploadParam.setLocalUrl(localFileUrl);
                        break;
                    }
                }
            }

            // No resumable match was found, so a fresh upload of the task's own file is set up.
            if (!isFound) {
                SpaceLog.d("[SpaceInterface]resumeUploadFile: localDirtyDentry is not found, new uploadFile2Space");
                uploadParam.setSpaceId(task.spaceId);
                uploadParam.setPath(task.path);
            }
        } else {
            SpaceLog.d("[SpaceInterface]resumeUploadFile: localDirtyDentry is null or empty");
            uploadParam.setSpaceId(task.spaceId);
            uploadParam.setPath(task.path);
        }

        task.impl.uploadFile2Space(task.context, uploadParam, task.listener);
    }

    @Override
    public void onException(AlimeiSdkException e) {
        if (e != null) {
            SpaceLog.d("[SpaceInterface]resumeUploadFile: queryLocalDirtyDentry exception: " + e.getErrorMsg());
        }
        SpaceLog.d("[SpaceInterface]resumeUploadFile: queryLocalDirtyDentry exception,use uploadFile2Space");
        // The exception may be null; either way the upload falls back to a fresh one with the
        // task's space id and path.
        uploadParam.setSpaceId(task.spaceId);
        uploadParam.setPath(task.path);
        task.impl.uploadFile2Space(task.context, uploadParam, task.listener);
    }
}
