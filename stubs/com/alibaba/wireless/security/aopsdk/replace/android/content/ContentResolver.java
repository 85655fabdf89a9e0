/*
 * Stand-in for the security SDK's watched ContentResolver calls: each does what the plain call does.
 */
package com.alibaba.wireless.security.aopsdk.replace.android.content;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

/**
 * The Bundle overload forwards to a platform query present only from API level 26.
 */
public final class ContentResolver {
    private ContentResolver() {
    }

    public static Cursor query(android.content.ContentResolver resolver, Uri uri, String[] projection,
            Bundle queryArgs, CancellationSignal cancellationSignal) {
        return resolver.query(uri, projection, queryArgs, cancellationSignal);
    }

    public static Cursor query(android.content.ContentResolver resolver, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
