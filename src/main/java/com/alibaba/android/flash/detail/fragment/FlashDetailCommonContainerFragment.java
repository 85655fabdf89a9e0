/*
 * Shows a dialog fragment whose only view is a frame, and places in it a page fragment named by
 * its class. show packs the class name and the outside-tap flag into the arguments. onViewCreated
 * later reads them back, builds the page and hands it the same arguments.
 */
package com.alibaba.android.flash.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl;

import unnamed.R;

/** A sheet over the minutes detail page that holds one page of the detail (by its class). */
public class FlashDetailCommonContainerFragment extends DialogFragment implements IDialogFragmentControl {
    private static final String ARG_PAGE = "page_class";

    private static final String ARG_CANCEL_OUTSIDE = "cancel_outside";

    public static void show(FragmentManager manager, Class<? extends Fragment> page, Bundle args, String tag) {
        show(manager, page, args, tag, false);
    }

    /** As above; a sheet of choices (cancelOutside) also closes on a tap outside it. */
    public static void show(FragmentManager manager, Class<? extends Fragment> page, Bundle args, String tag,
            boolean cancelOutside) {
        // Committing after the manager has saved its state would throw, so a null or saved manager
        // makes the call do nothing.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        FlashDetailCommonContainerFragment container = new FlashDetailCommonContainerFragment();
        // Copies the caller's bundle so that adding the page keys leaves it unchanged; null args
        // start from an empty bundle.
        Bundle bundle = args == null ? new Bundle() : new Bundle(args);
        bundle.putString(ARG_PAGE, page.getName());
        bundle.putBoolean(ARG_CANCEL_OUTSIDE, cancelOutside);
        container.setArguments(bundle);
        container.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getArguments() != null) {
            getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(ARG_CANCEL_OUTSIDE));
        }
        // On recreation the child manager restores the page itself, so a new page is built only on
        // first creation.
        if (savedInstanceState != null || getArguments() == null) {
            return;
        }
        Fragment page = getChildFragmentManager().getFragmentFactory()
                .instantiate(requireContext().getClassLoader(), getArguments().getString(ARG_PAGE));
        // The page gets the container's whole bundle, including the page_class and cancel_outside
        // entries.
        page.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(R.id.container, page).commitNowAllowingStateLoss();
    }

    @Override
    public void dismissDialogFragment() {
        // Dismisses even after state is saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
