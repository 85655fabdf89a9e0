package com.alibaba.android.user.profile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.certify.CertifyStatus;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.model.SWPersonObject;

import unnamed.ContactFeatureFlags;
import unnamed.DrawableSource;
import unnamed.PageNavigator;

/**
 * The signed-in user's profile page: a list of rows (avatar, nick, work number, certification,
 * ...) filled from the user's profile each time the page comes to the front and when the profile
 * changes. Subclasses give the layout and add their own rows.
 */
public abstract class MyProfileFragment extends Fragment implements View.OnClickListener {

    /** The page's view. */
    public View rootView;
    /** Reads the user's profile. */
    public final MyProfilePresenter presenter = new MyProfilePresenter();
    /** The avatar row. */
    public DtCommonListItemView avatarItem;
    /** The nick row. */
    public DtCommonListItemView nickItem;
    /** The identity certification row. */
    public DtCommonListItemView personCertifyItem;
    /** The work number row. */
    public DtCommonListItemView workMobileItem;
    /** The other rows of the basic, certification, optional and secondary groups of a layout, where it has them. */
    public DtCommonListItemView S, V, W, Q, X, Y, c0, e0, k0, N, O, q0;
    /** Whether moving avatars are shown. */
    public boolean aiDynamicAvatarEnabled;

    private final BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPersonInfoChanged();
        }
    };

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aiDynamicAvatarEnabled = ContactFeatureFlags.isAiDynamicAvatarEnabled();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(profileReceiver,
                new IntentFilter("com.workapp.org.sync"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    /** Finds the page's rows, gives them their titles and takes their clicks. */
    public void initView() {
        int[][] titles = {
                {R.id.item_profile_avatar, R.string.contact_profile_avatar},
                {R.id.item_profile_nick, R.string.contact_profile_nick},
                {R.id.item_profile_work_mobile_v2, R.string.contact_profile_work_mobile},
                {R.id.item_profile_person_certify, R.string.contact_profile_certify},
                {R.id.item_profile_my_org_identity, R.string.contact_profile_org_identity},
                {R.id.item_profile_work_experience, R.string.contact_profile_work_experience},
                {R.id.item_profile_edu_experience, R.string.contact_profile_edu_experience},
                {R.id.item_profile_my_medal, R.string.contact_profile_medal},
                {R.id.item_profile_mbti, R.string.dt_contact_mbti_title},
        };
        for (int[] row : titles) {
            View item = rootView.findViewById(row[0]);
            if (item instanceof DtCommonListItemView) {
                ((DtCommonListItemView) item).setTitleText(getString(row[1]));
            }
        }
        nickItem = rootView.findViewById(R.id.item_profile_nick);
        personCertifyItem = rootView.findViewById(R.id.item_profile_person_certify);
        if (nickItem != null) {
            nickItem.setOnClickListener(this);
        }
        if (personCertifyItem != null) {
            personCertifyItem.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProfileView();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(profileReceiver);
        super.onDestroy();
    }

    /** The user's profile changed: the page shows it again. */
    public void onPersonInfoChanged() {
        refreshProfileView();
    }

    /** The user's profile was fetched again: the page shows it again. */
    public void onPersonInfoRefreshed() {
        refreshProfileView();
    }

    /** Shows the profile in the rows. */
    public void refreshProfileView() {
        if (rootView == null) {
            return;
        }
        refreshAvatarItem();
        UserProfileExtensionObject profile = presenter.getProfile();
        if (nickItem != null) {
            nickItem.setActionTitle(profile == null ? null : profile.nick);
        }
        refreshWorkMobileItem();
        boolean certified = profile != null && profile.settings != null && profile.settings.realAuthed;
        refreshPersonCertify(certified ? CertifyStatus.Pass_Audit : CertifyStatus.None);
    }

    /** The avatar row: the user's avatar. */
    public void refreshAvatarItem() {
        if (avatarItem == null) {
            avatarItem = rootView.findViewById(R.id.item_profile_avatar);
        }
        UserProfileExtensionObject profile = presenter.getProfile();
        if (avatarItem == null || profile == null) {
            return;
        }
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_user_profile_avatar, null);
        ((AvatarImageView) header.findViewById(R.id.user_info_avatar)).showAvatar(profile.nick, profile.avatarMediaId);
        avatarItem.setCustomActionView(header);
    }

    /** The work number row: the number, hidden when there is none. */
    public void refreshWorkMobileItem() {
        if (workMobileItem == null) {
            return;
        }
        UserProfileExtensionObject profile = presenter.getProfile();
        boolean none = profile == null || TextUtils.isEmpty(profile.workMobile);
        workMobileItem.setVisibility(none ? View.GONE : View.VISIBLE);
        if (!none) {
            workMobileItem.setActionTitle(profile.workMobile);
        }
    }

    /** The user's card folder changed; this page shows no folder row of its own. */
    public void refreshBizCardFolder(String folder) {
    }

    /** The user's work record came; this page shows no work record of its own. */
    public void refreshWorkArchives(SWPersonObject personObject) {
    }

    /** The certification row: whether the user is certified, with its mark. */
    public void refreshPersonCertify(CertifyStatus certifyStatus) {
        if (personCertifyItem == null) {
            return;
        }
        boolean passed = certifyStatus == CertifyStatus.Pass_Audit;
        personCertifyItem.setActionTitle(getString(passed ? R.string.contact_profile_certified : R.string.contact_profile_not_certified));
        personCertifyItem.getActionTitle().setCompoundDrawablesWithIntrinsicBounds(
                getCertifyDrawable(certifyStatus, personCertifyItem.getActionTitle().getCurrentTextColor()), null, null, null);
    }

    /** The mark beside the certification: a filled mark once certified, none before. */
    public Drawable getCertifyDrawable(CertifyStatus certifyStatus, int textColor) {
        if (certifyStatus != CertifyStatus.Pass_Audit) {
            return null;
        }
        return new DrawableSource(getString(R.string.authentication_fill), textColor);
    }

    /** Changing the nick: the nick page. */
    public void showModifyNickDialog() {
        PageNavigator.openNickSetting(getActivity(), presenter.getProfile(), true, null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item_profile_nick) {
            showModifyNickDialog();
        }
    }
}
