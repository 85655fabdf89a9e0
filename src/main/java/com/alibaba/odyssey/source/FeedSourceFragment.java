/*
 * Shows a half-screen bottom sheet listing content sources. newInstance copies the list into the
 * arguments under "content_source_infos", getContentSourceInfos reads it back, and initView binds
 * it to a ListView under a title showing the count, dismissing the sheet instead when the list is
 * empty.
 */
package com.alibaba.odyssey.source;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment;
import com.alibaba.odyssey.bean.ContentSourceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedSourceAdapter;
import unnamed.FeedStringRes;
import unnamed.LayoutIds;
import unnamed.CollectionUtils4;
import unnamed.ToastUtils;
import unnamed.ViewIds;

public class FeedSourceFragment extends DDBottomSheetDialogFragment {

    public static FeedSourceFragment newInstance(List<ContentSourceInfo> sourceInfos) {
        FeedSourceFragment fragment = new FeedSourceFragment();
        Bundle bundle = new Bundle();
        if (sourceInfos != null) {
            // Copying into an ArrayList makes the value Serializable for the bundle; a null list
            // stores nothing under the key.
            bundle.putSerializable("content_source_infos", new ArrayList<>(sourceInfos));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public FeedSourceFragment() {}

    @Override
    public int getHeight() {
        // Half the screen height, truncated by the cast: a 2001-pixel screen gives 1000.
        return (int) (ToastUtils.getScreenHeight(getContext()) * 0.5);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.layout_feed_source;
    }

    @Override
    public void initView(View mIFView) {
        List<ContentSourceInfo> sourceInfos = getContentSourceInfos();
        if (CollectionUtils4.isEmpty(sourceInfos)) {
            // 防护性检查：来源列表为空时不应展示空弹窗
            dismiss();
            return;
        }
        FeedSourceAdapter adapter = new FeedSourceAdapter(getActivity(), sourceInfos);
        int sourceCount = sourceInfos.size();
        TextView titleView = mIFView.findViewById(ViewIds.tv_title);
        // The count is passed as a string argument to the title resource, so three sources give
        // the argument "3".
        titleView.setText(getString(FeedStringRes.dt_odyssey_feed_source_count,String.valueOf(sourceCount)));
        mIFView.findViewById(ViewIds.if_close_button).setOnClickListener(this::onCloseClicked);
        ListView listView = mIFView.findViewById(ViewIds.list_view);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean canScrollTop() {
        return false;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public List<ContentSourceInfo> getContentSourceInfos() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Returns null when newInstance was given a null list, because the key was never
            // written.
            return (ArrayList<ContentSourceInfo>) bundle.getSerializable("content_source_infos");
        }
        return new ArrayList<>();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen height can change with the configuration, so the height is recomputed and
        // reapplied.
        setHeight(getHeight());
    }
}
