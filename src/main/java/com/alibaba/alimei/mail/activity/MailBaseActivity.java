package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

/**
 * Base of the mail screens: finds views, and opens other mail pages by a path taken relative to
 * the URL this page was opened with.
 */
public class MailBaseActivity extends DingtalkBaseActivity {

    public View retrieveView(int id) {
        return findViewById(id);
    }

    /** A view inside the given one (null when there is no such view or no parent). */
    public View retrieveView(View parent, int id) {
        return parent == null ? null : parent.findViewById(id);
    }

    /** Opens the page at the path (e.g. "/page/x.html") with the bundle as extras. */
    public void startActivity(String path, Bundle extras) {
        startActivityForResult(path, extras, -1);
    }

    /** Opens the page at the path with the bundle as extras, for a result when requestCode >= 0. */
    public void startActivityForResult(String path, Bundle extras, int requestCode) {
        Uri url = pageUrl(path);
        if (url == null) {
            return;
        }
        // the same VIEW intent for this package that the navigator builds for a page URL
        Intent intent = new Intent(Intent.ACTION_VIEW, url).setPackage(getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    /** The path resolved against the URL this page was opened with, or null when it had none. */
    private Uri pageUrl(String path) {
        Intent intent = getIntent();
        Uri current = intent == null ? null : intent.getData();
        if (path == null || current == null || current.getScheme() == null) {
            return null;
        }
        return current.buildUpon().encodedPath(path).clearQuery().fragment(null).build();
    }

    public void showLoadingDialogV2(long delayMillis) {
        showLoadingDialogDelay(delayMillis);
    }

    public void dismissLoadingDialogV2() {
        dismissLoadingDialog();
    }
}
