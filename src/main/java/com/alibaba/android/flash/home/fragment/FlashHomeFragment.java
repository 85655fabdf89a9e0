package com.alibaba.android.flash.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.alibaba.android.flash.record.FlashRecordActivity;
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity;
import unnamed.CallStateManager;
import unnamed.FlashRecordSession;
import unnamed.R;

/**
 * The minutes home page of the minutes tab: the recording under way (a tap opens it), and the
 * "more" menu (voice print recording).
 */
public class FlashHomeFragment extends Fragment {
    /** The page's "more" menu. */
    public class MorePresenter {
        public void showMoreMenu(View anchor) {
            if (anchor == null || getContext() == null) {
                return;
            }
            PopupMenu menu = new PopupMenu(getContext(), anchor);
            menu.getMenu().add(R.string.dt_flash_voice_print_guide_action);
            menu.setOnMenuItemClickListener(item -> {
                FlashVoicePrintRecordActivity.start(getContext(), null);
                return true;
            });
            menu.show();
        }
    }

    private final MorePresenter presenter = new MorePresenter();
    private TextView status;

    public MorePresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        status = new TextView(inflater.getContext());
        status.setOnClickListener(v -> {
            if (CallStateManager.getInstance().getFlashSession() != null) {
                FlashRecordActivity.start(v.getContext());
            }
        });
        refresh();
        return status;
    }

    /** Shows the recording under way, or that none is. */
    public void refresh() {
        if (status == null) {
            return;
        }
        FlashRecordSession session = CallStateManager.getInstance().getFlashSession();
        status.setText(session == null ? getString(R.string.dt_flash_minutes_home_empty)
                : getString(R.string.dt_flash_minutes_home_recording, String.valueOf(session.getState())));
    }
}
