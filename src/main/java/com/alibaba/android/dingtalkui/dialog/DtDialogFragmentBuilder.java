package com.alibaba.android.dingtalkui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A builder of a dialog kept in a fragment: where it is shown, showing it and the fragment that
 * shows it.
 *
 * @param <T> the builder's own type
 */
public interface DtDialogFragmentBuilder<T> {
    FragmentManager getFragmentManager();

    DialogFragment show();

    boolean isShowing();

    DialogFragment getDialogFragment();
}
