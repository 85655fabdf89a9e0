/*
 * Stand-in for the app framework's page navigator. The route table is the manifest: a page URL
 * becomes a VIEW intent for this package, the caller's IntentRewriter(s) adjust it, and the
 * PackageManager resolves the Activity whose intent-filter matches the URL.
 */
package com.alibaba.doraemon.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class Navigator {
    public static final String NAVIGATOR_ARTIFACT = "NAVIGATOR";

    public Starter from(Context context) {
        return new Starter(context);
    }

    /** Opens page URLs from one context. */
    public static final class Starter {
        private final Context context;

        Starter(Context context) {
            this.context = context;
        }

        public boolean to(String url) {
            return to(url, null, null);
        }

        public boolean to(String url, IntentRewriter rewriter) {
            return to(url, null, rewriter);
        }

        /**
         * Starts the page that the URL opens. Returns false when there is no context or URL, the
         * rewriter drops the intent, or no Activity of the package answers it.
         */
        public boolean to(String url, String packageName, IntentRewriter rewriter) {
            if (context == null || TextUtils.isEmpty(url)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .setPackage(TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
            if (rewriter != null) {
                intent = rewriter.onIntentRewrite(intent);
            }
            if (intent == null || intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
