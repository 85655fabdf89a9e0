package com.alibaba.android.user.contact.organization.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.user.contact.plugin.ContactSelectCompositesProvider;

/**
 * A page of the people picker: its arguments, its root view (the layout of {@link #getLayoutId()}),
 * the picker's extension that may supply the page's rows, and the picker's way of opening another
 * page (null while no picker hosts the page).
 */
public abstract class BaseContactFragment extends Fragment {

    /** Opens another page of the picker. */
    public interface FragmentSwitch {
        void switchFragment(String fragmentName, String title, long orgId, Bundle extras);
    }

    /** The picker's extension. */
    public interface SelectPlugin {
        ContactSelectCompositesProvider getCommonContactProvider();
    }

    public Bundle args;
    public View rootView;
    public SelectPlugin selectPlugin;
    public FragmentSwitch fragmentSwitch;

    public abstract int getLayoutId();

    /** Draws the rows again. */
    public abstract void refresh();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
}
