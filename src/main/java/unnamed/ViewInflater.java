/*
 * Static helpers that inflate a layout resource with the two-argument LayoutInflater.inflate. A
 * non-null root gets the new view attached and is itself returned, while a null root returns the
 * inflated view unattached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewInflater {
    public static View inflate3(@NonNull Context context, @LayoutRes int resource, @Nullable ViewGroup root) {
        // A LayoutInflater is obtained from the context on every call.
        return LayoutInflater.from(context).inflate(resource, root);
    }

    public static View inflateWith(@NonNull LayoutInflater inflater, @LayoutRes int resource, @Nullable ViewGroup root) {
        return inflater.inflate(resource, root);
    }
}
