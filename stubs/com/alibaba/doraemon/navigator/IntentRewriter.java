/*
 * Stand-in for the app framework's IntentRewriter: a caller's hook that adjusts (or replaces) the
 * Intent that the navigator built for a page URL before the page is started.
 */
package com.alibaba.doraemon.navigator;

import android.content.Intent;

public interface IntentRewriter {
    Intent onIntentRewrite(Intent intent);
}
