package com.alibaba.android.dingtalkim.categoryv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.SessionTab;

/**
 * The full-screen editor of the conversation list's categories, opened from the side panel's edit
 * button: it hosts the category pages ({@link IView}), starting with the reorder page
 * {@link EfficientSettingCategoryFragment}. Going back to the chats or leaving closes it; the
 * pages that create or edit one category are not in this build, so those asks do nothing.
 */
public class CategorySettingFullScreenDialogFragment extends DialogFragment implements IView {
    private final List<SessionTab> tabs = new ArrayList<>();

    public static CategorySettingFullScreenDialogFragment newInstance() {
        return new CategorySettingFullScreenDialogFragment();
    }

    /** The list's tabs when it opened; the reorder page reads the categories from the IM SDK. */
    public void setTabs(ArrayList<SessionTab> tabs) {
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout pages = new FrameLayout(inflater.getContext());
        pages.setId(R.id.category_setting_pages);
        return pages;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.category_setting_pages) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.category_setting_pages, EfficientSettingCategoryFragment.newInstance(this))
                    .commitNow();
        }
    }

    @Override
    public void enterChat() {
        dismissAllowingStateLoss();
    }

    @Override
    public void exit() {
        dismissAllowingStateLoss();
    }

    @Override
    public void enterCreate() {
    }

    @Override
    public void enterEdit(CategoryObject category) {
    }
}
