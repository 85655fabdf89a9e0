/*
 * Shows and edits which kinds of incoming messages trigger notifications, stored as one cloud
 * setting: a JSON object whose keys each map to the string "1" or "0". A feature flag read when
 * the activity is created picks the V2 or the V3 layout, and the matching initViews method binds
 * the views, wires the row clicks and loads the stored flags into the checkboxes. Row clicks
 * toggle checkboxes or, in V3, move the VIP choice between the "all" and "with me" icons. The save
 * button writes the flags back and closes the screen. If every option is off, a confirmation
 * dialog appears instead, and confirming it turns message notifications off entirely.
 */
package com.alibaba.android.user.settings.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.widget.button.AbstractButton;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingService;

import org.json.JSONObject;

import unnamed.Colors;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.Ids;
import unnamed.ColorClickableSpan;
import unnamed.NotifySettingManager;
import unnamed.Layouts;
import unnamed.NotifyDefaults;
import unnamed.Strings;
import unnamed.ContactFeatureFlags;
import unnamed.Dimens;
import unnamed.LogUtils;

/**
 * One instance handles both layouts; fields that only one layout binds stay null under the other,
 * so V2 and V3 methods must not be mixed.
 */
public class MessageTypeActivity extends UserBaseActivity implements View.OnClickListener {

    /**
     * Ding, at-me and single-chat boxes are bound by both layouts; normal, VIP-all and VIP-with-me
     * boxes are bound only by initViewsV2.
     */
    public CheckBox checkBoxNormal;
    public CheckBox checkBoxAtMe;
    public CheckBox checkBoxDing;
    public CheckBox checkBoxVipAll;
    public CheckBox checkBoxVipWithMe;
    public CheckBox checkBoxSingleChat;

    // V3 fields
    public CheckBox cbAtAll;
    /**
     * V3 master VIP switch; its state decides whether the two VIP sub-rows are shown and whether
     * any VIP flag is saved as "1".
     */
    public CheckBox cbVipV3;
    /**
     * Bound only by initViewsV3; initViewsV2 uses locals of the same names, so these stay null in
     * V2.
     */
    public LinearLayout llVipAll;
    public LinearLayout llVipWithMe;
    /**
     * In V3 the visibility of these two icons is the VIP sub-choice itself: whichever one is
     * VISIBLE is the selected option, and saveSettingsV3 reads it back from visibility.
     */
    public DtIconFontTextView icVipAll;
    public DtIconFontTextView icVipAtMe;
    /**
     * Group-chat and system-message boxes exist only in V3; together they can derive the legacy
     * "normal" key on save.
     */
    public CheckBox cbGroupChat;
    public CheckBox cbSystemMsg;

    /**
     * Evaluated once per instance, so the layout choice cannot change while the screen is open.
     */
    public final boolean useV3Layout = ContactFeatureFlags.isNewMsgNotifySettingEnabled();
    // 是否调整卡片圆角
    public final boolean shouldApplyCardRadius = ContactFeatureFlags.isNewMsgSettingActivityEnabled();

    /**
     * Shared by every cloud write in this class; progress and success are ignored, so only
     * failures reach the user, as an error toast.
     */
    public Callback<CloudSetting> callback = new Callback<CloudSetting>() {
        @Override
        public void onProgress(CloudSetting cloudSetting, int i) {

        }

        @Override
        public void onSuccess(CloudSetting cloudSetting) {

        }

        @Override
        public void onException(String code, String reason) {
            ToastUtils.showError(code, reason);
        }
    };


    /**
     * Reads the stored setting synchronously and maps six keys to the six V2 boxes; a missing
     * setting is replaced by defaults.
     */
    public final void loadCheckedStatesV2() {
        CloudSetting cloudSetting = IMEngine.getIMService(CloudSettingService.class)
            .getSetting("notification_settings", "im_specific_message_switch_android");
        try {
            if (cloudSetting != null) {
                String value = cloudSetting.getValue();
                JSONObject jsonObject = new JSONObject(value);
                // optString returns an empty string for a missing key, and parseFlag turns that
                // into false, so absent keys show as unchecked.
                String normalMsg = jsonObject.optString("normal");
                checkBoxNormal.setChecked(parseFlag(normalMsg));
                String atMeMsg = jsonObject.optString("atMe");
                checkBoxAtMe.setChecked(parseFlag(atMeMsg));
                String dingMsg = jsonObject.optString("ding");
                checkBoxDing.setChecked(parseFlag(dingMsg));
                String vipMsg = jsonObject.optString("vip");
                checkBoxVipAll.setChecked(parseFlag(vipMsg));
                String vipWithMeMsg = jsonObject.optString("vipWithMe");
                checkBoxVipWithMe.setChecked(parseFlag(vipWithMeMsg));
                String singleMsg = jsonObject.optString("singleChat");
                checkBoxSingleChat.setChecked(parseFlag(singleMsg));
            } else {
                // With no stored setting, the defaults are written to the cloud and mirrored into
                // the boxes, so later loads find a value.
                resetDefaults();
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; boxes already set before the failure keep their new
            // state and the rest keep their layout state.
            LogUtils.log("MessageTypeActivity", StringUtils.concat("initCheckedV2", e.getMessage()));
        }
    }


    /**
     * Same read as the V2 loader, but every key is applied by applySettingsV3 so the VIP icons and
     * rows are set together.
     */
    public final void loadCheckedStatesV3() {
        CloudSetting cloudSetting = IMEngine.getIMService(CloudSettingService.class)
            .getSetting("notification_settings", "im_specific_message_switch_android");
        try {
            if (cloudSetting != null) {
                String value = cloudSetting.getValue();
                JSONObject jsonObject = new JSONObject(value);
                applySettingsV3(jsonObject);
            } else {
                // A null object is passed through, so NotifySettingManager.readFlag decides each
                // flag when nothing is stored; no defaults are written here.
                applySettingsV3(null);
            }
        } catch (Exception e) {
            LogUtils.log("MessageTypeActivity", StringUtils.concat("initCheckedV3", e.getMessage()));
        }
    }

    /**
     * 调整卡片圆角
     */
    public final void applyCardRadius() {
        // Each card gets the same radius and is skipped if the current layout has no view with
        // that id.
        CardView vipCard = (CardView) findViewById(Ids.group_important_msg_settings);
        if (vipCard != null) {
            vipCard.setRadius(getResources().getDimensionPixelSize(Dimens.dp20));
        }
        CardView normalCard = (CardView) findViewById(Ids.group_normal_msg_settings);
        if (normalCard != null) {
            normalCard.setRadius(getResources().getDimensionPixelSize(Dimens.dp20));
        }
    }

    /**
     * Turns the VIP tips text into a link that opens the VIP settings screen; V3 links the whole
     * text, V2 may link only the part after an index marker.
     */
    public final void setupVipTips() {
        TextView tvVipTips = (TextView) findViewById(Ids.tv_vip_tips);
        String fullText = ResourceUtils.getString(useV3Layout ?
            Strings.dt_notification_setting_vip_tips_v3 :
            Strings.dt_notification_setting_vip_tips);
        ColorClickableSpan clickableSpan = new ColorClickableSpan(ResourceUtils.getColor(Colors.ui_common_blue1_color)) {
            @Override
            public void onSpanClick(View widget) {
                ContactInterface.getInterfaceImpl().openVipSetting(MessageTypeActivity.this);
            }
        };

        // In V3 the span covers 0 to the text length, so a tap anywhere on the tip opens the VIP
        // settings.
        if (useV3Layout) {
            SpannableString spannableString = new SpannableString(fullText);
            spannableString.setSpan(clickableSpan, 0, fullText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVipTips.setText(spannableString);
            tvVipTips.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }

        // 开启时，链接从索引文本之后开始
        int start = 0;
        // By default the link spans the whole text; the branch below can only move its start
        // forward.
        int limit = fullText.length();
        // Example: with 30 characters of text and the index text found at 2 with length 5,
        // location becomes 7 and the link covers 7 to 30; if it is not found, the link covers 0 to
        // 30.
        if (ToastUtils.isTipsIndexEnabled()) {
            String indexText = ResourceUtils.getString(Strings.dt_notification_setting_vip_tips_index);
            int location = fullText.indexOf(indexText);
            if (location >= 0) {
                location += indexText.length();
                // A match found by indexOf ends within the text, so location never exceeds the
                // length and start is always moved.
                if (location > limit) {
                    limit = fullText.length();
                } else {
                    start = location;
                }
            } else {
                start = 0;
            }
        }

        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(clickableSpan, start, limit, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvVipTips.setText(spannableString);
        tvVipTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Binds the six V2 rows and boxes; each row click goes to onClick and toggles its box, so the
     * whole row acts as the tap target.
     */
    public final void initViewsV2() {
        View llNormal = (LinearLayout) findViewById(Ids.ll_normal);
        View llAtMe = (LinearLayout) findViewById(Ids.ll_at);
        View llDing = (LinearLayout) findViewById(Ids.ll_ding);
        View llVipAll = (LinearLayout) findViewById(Ids.ll_vip_all);
        View llVipWithMe = (LinearLayout) findViewById(Ids.ll_vip_with_me);
        View llSingleChat = (LinearLayout) findViewById(Ids.ll_single_chat);

        checkBoxNormal = (CheckBox) findViewById(Ids.check_box_normal);
        checkBoxAtMe = (CheckBox) findViewById(Ids.check_box_at);
        checkBoxDing = (CheckBox) findViewById(Ids.check_box_ding);
        checkBoxVipAll = (CheckBox) findViewById(Ids.check_box_vip_all);
        checkBoxVipWithMe = (CheckBox) findViewById(Ids.check_box_vip_with_me);
        checkBoxSingleChat = (CheckBox) findViewById(Ids.check_box_single_chat);

        // Runs before the stored flags load, so the tip is ready even if loading fails.
        setupVipTips();

        // The save button also routes through onClick, where its id selects saveSettingsV2.
        AbstractButton textView = (DtButton) findViewById(Ids.btn_sure);
        llNormal.setOnClickListener(this);
        llAtMe.setOnClickListener(this);
        llDing.setOnClickListener(this);
        llVipAll.setOnClickListener(this);
        llVipWithMe.setOnClickListener(this);
        llSingleChat.setOnClickListener(this);
        textView.setOnClickListener(this);

        // Must come after the boxes are bound, because loading and resetting call setChecked on
        // these fields.
        loadCheckedStatesV2();
    }

    /**
     * Binds the V3 rows, boxes, VIP sub-rows and icons, then loads the stored flags and adjusts
     * card corners if that flag is on.
     */
    public final void initViewsV3() {
        View llDing = (LinearLayout) findViewById(Ids.ll_ding);
        View llAtMe = (LinearLayout) findViewById(Ids.ll_at);
        View llAtAll = (LinearLayout) findViewById(Ids.ll_at_all);
        View llSingleChat = (LinearLayout) findViewById(Ids.ll_single_chat);
        View llVipCheck = (LinearLayout) findViewById(Ids.ll_vip);
        // Stored in fields rather than locals because applySettingsV3, updateVipVisibility and the
        // switch listener all change their visibility.
        llVipWithMe = (LinearLayout) findViewById(Ids.ll_vip_with_me);
        llVipAll = (LinearLayout) findViewById(Ids.ll_vip_all);
        View llGroupChat = (LinearLayout) findViewById(Ids.ll_group);
        View llSystemMsg = (LinearLayout) findViewById(Ids.ll_system_msg);

        checkBoxDing = (CheckBox) findViewById(Ids.check_box_ding);
        checkBoxAtMe = (CheckBox) findViewById(Ids.check_box_at);
        cbAtAll = (CheckBox) findViewById(Ids.check_box_at_all);
        checkBoxSingleChat = (CheckBox) findViewById(Ids.check_box_single_chat);
        cbVipV3 = (CheckBox) findViewById(Ids.check_box_vip);
        // Any change to the master switch, including setChecked during loading or from a row
        // click, re-syncs the sub-rows through updateVipVisibility.
        cbVipV3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateVipVisibility();
            }
        });
        icVipAll = (DtIconFontTextView) findViewById(Ids.ic_vip_all);
        icVipAtMe = (DtIconFontTextView) findViewById(Ids.ic_vip_at_me);
        cbGroupChat = (CheckBox) findViewById(Ids.check_box_group_chat);
        cbSystemMsg = (CheckBox) findViewById(Ids.check_box_system_msg);

        DtButton btnSave = (DtButton) findViewById(Ids.btn_sure);
        btnSave.setOnClickListener(this);

        llDing.setOnClickListener(this);
        llAtMe.setOnClickListener(this);
        llAtAll.setOnClickListener(this);
        llSingleChat.setOnClickListener(this);
        llVipCheck.setOnClickListener(this);
        llGroupChat.setOnClickListener(this);
        llSystemMsg.setOnClickListener(this);

        llVipWithMe.setOnClickListener(this);
        llVipAll.setOnClickListener(this);
        // A direct tap on the switch also shows or hides the two sub-rows; unlike
        // updateVipVisibility, this listener never picks a default icon.
        cbVipV3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = cbVipV3.isChecked();
                if (checked) {
                    llVipAll.setVisibility(View.VISIBLE);
                    llVipWithMe.setVisibility(View.VISIBLE);
                } else {
                    llVipAll.setVisibility(View.GONE);
                    llVipWithMe.setVisibility(View.GONE);
                }
            }
        });

        setupVipTips();
        // Loaded last, after every field the V3 apply step touches has been bound.
        loadCheckedStatesV3();
        if (shouldApplyCardRadius) {
            applyCardRadius();
        }
    }

    /**
     * Every row and the save button share this listener and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reads the flag again instead of useV3Layout, so the branch chosen here matches the
        // layout only while the flag value is unchanged.
        if (ContactFeatureFlags.isNewMsgNotifySettingEnabled()) {
            handleClickV3(id);
        } else {
            handleClickV2(id);
        }
    }

    /**
     * Toggles the box that belongs to the clicked row; the save button id saves, and any other id
     * is ignored.
     */
    public final void handleClickV2(int id) {
        if (id == Ids.ll_normal) {
            checkBoxNormal.setChecked(!checkBoxNormal.isChecked());
        } else if (id == Ids.ll_at) {
            checkBoxAtMe.setChecked(!checkBoxAtMe.isChecked());
        } else if (id == Ids.ll_ding) {
            checkBoxDing.setChecked(!checkBoxDing.isChecked());
        } else if (id == Ids.ll_vip_all) {
            checkBoxVipAll.setChecked(!checkBoxVipAll.isChecked());
        } else if (id == Ids.ll_vip_with_me) {
            checkBoxVipWithMe.setChecked(!checkBoxVipWithMe.isChecked());
        } else if (id == Ids.ll_single_chat) {
            checkBoxSingleChat.setChecked(!checkBoxSingleChat.isChecked());
        } else if (id == Ids.btn_sure) {
            saveSettingsV2();
        }
    }

    /**
     * Same role as handleClickV2 for V3; the two VIP sub-rows do not toggle boxes but make their
     * own icon the only visible one, which works like a radio choice.
     */
    public final void handleClickV3(int id) {
        if (id == Ids.ll_ding) {
            checkBoxDing.setChecked(!checkBoxDing.isChecked());
        } else if (id == Ids.ll_at) {
            checkBoxAtMe.setChecked(!checkBoxAtMe.isChecked());
        } else if (id == Ids.ll_at_all) {
            cbAtAll.setChecked(!cbAtAll.isChecked());
        } else if (id == Ids.ll_single_chat) {
            checkBoxSingleChat.setChecked(!checkBoxSingleChat.isChecked());
        } else if (id == Ids.ll_vip) {
            cbVipV3.setChecked(!cbVipV3.isChecked());
            // After the toggle, the sub-rows follow the new switch state, and a default icon is
            // chosen if none is shown.
            updateVipVisibility();
        } else if (id == Ids.ll_group) {
            cbGroupChat.setChecked(!cbGroupChat.isChecked());
        } else if (id == Ids.ll_system_msg) {
            cbSystemMsg.setChecked(!cbSystemMsg.isChecked());
        } else if (id == Ids.ll_vip_all) {
            // Selecting "all" hides the at-me icon, so exactly one option is marked and saved.
            icVipAll.setVisibility(View.VISIBLE);
            icVipAtMe.setVisibility(View.GONE);
        } else if (id == Ids.ll_vip_with_me) {
            icVipAll.setVisibility(View.GONE);
            icVipAtMe.setVisibility(View.VISIBLE);
        } else if (id == Ids.btn_sure) {
            saveSettingsV3();
        }
    }

    /**
     * Encodes a box as the same "1"/"0" strings that parseFlag accepts.
     */
    public final String toFlag(@NonNull CheckBox checkBox) {
        return checkBox.isChecked() ? "1" : "0";
    }

    /**
     * Builds the six-key JSON from the V2 boxes, then either asks for confirmation when all are
     * off or writes the JSON and closes.
     */
    public final void saveSettingsV2() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("normal", toFlag(checkBoxNormal));
            jsonObject.put("atMe", toFlag(checkBoxAtMe));
            jsonObject.put("ding", toFlag(checkBoxDing));
            jsonObject.put("vip", toFlag(checkBoxVipAll));
            jsonObject.put("vipWithMe", toFlag(checkBoxVipWithMe));
            jsonObject.put("singleChat", toFlag(checkBoxSingleChat));

            // With everything unchecked, the built JSON is not written; the user must confirm
            // turning notifications off, and cancelling leaves the screen open.
            if (!checkBoxNormal.isChecked() &&
                !checkBoxAtMe.isChecked() &&
                !checkBoxDing.isChecked() &&
                !checkBoxVipAll.isChecked() &&
                !checkBoxVipWithMe.isChecked() &&
                !checkBoxSingleChat.isChecked()) {
                DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(MessageTypeActivity.this);
                builder.setMessage(Strings.dt_setting_msg_noti_close_title);
                builder.setNegativeButton(Strings.cancel, null);
                // Confirming calls closeMessageSetting through the shared callback and closes the
                // screen.
                builder.setPositiveButton(Strings.dt_close_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        NotifySettingManager.getInstance().closeMessageSetting(false, callback);
                        finish();
                    }
                });
                builder.show();
            } else {
                // The whole object replaces the stored value, so every key this layout knows is
                // written each time.
                IMEngine.getIMService(CloudSettingService.class).updateString("notification_settings",
                    "im_specific_message_switch_android",
                    jsonObject.toString(), CloudSetting.EffectScopeType.ALL, callback);
                // The screen closes right after the update is requested, not from the callback, so
                // a later failure shows only as a toast.
                finish();
            }
        } catch (Exception e) {
            LogUtils.log("MessageTypeActivity", StringUtils.concat("save", e.getMessage()));
        }
    }

    /**
     * Writes the V3 keys; the VIP choice is split into three keys derived from the master switch
     * and the visible icon.
     */
    public final void saveSettingsV3() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ding", toFlag(checkBoxDing));
            jsonObject.put("atMe", toFlag(checkBoxAtMe));
            jsonObject.put("atAll", toFlag(cbAtAll));
            jsonObject.put("singleChat", toFlag(checkBoxSingleChat));

            // "vipWithMe" is "1" only if the switch is on and the at-me icon is visible; for
            // example, switch on with the all icon visible gives "0".
            jsonObject.put("vipWithMe", cbVipV3.isChecked() && icVipAtMe.getVisibility() == View.VISIBLE ? "1" : "0");
            // "vip" and "vipEach" always carry the same value: the switch is on and the all-icon
            // is visible.
            boolean vipChecked = cbVipV3.isChecked() && icVipAll.getVisibility() == View.VISIBLE;
            jsonObject.put("vipEach", vipChecked ? "1" : "0");
            jsonObject.put("vip", vipChecked ? "1" : "0");
            // "normal" is written only with the sync flag on, as the OR of group chat and system;
            // for example, group off and system on gives "1". With the flag off the key is left
            // out.
            if (ContactFeatureFlags.isMsgNotifySyncOptEnabled()) {
                String normalFlag = cbGroupChat.isChecked() || cbSystemMsg.isChecked() ? "1" : "0";
                jsonObject.put("normal", normalFlag);
            }
            jsonObject.put("groupChat", toFlag(cbGroupChat));
            jsonObject.put("system", toFlag(cbSystemMsg));

            // The all-off test uses the master VIP switch, so a switched-on VIP with neither icon
            // visible still counts as on and is saved with all three VIP keys "0".
            if (!checkBoxDing.isChecked() &&
                !checkBoxAtMe.isChecked() &&
                !cbAtAll.isChecked() &&
                !checkBoxSingleChat.isChecked() &&
                !cbVipV3.isChecked() &&
                !cbGroupChat.isChecked() &&
                !cbSystemMsg.isChecked()) {
                DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(MessageTypeActivity.this);
                builder.setMessage(Strings.dt_setting_msg_noti_close_title);
                builder.setNegativeButton(Strings.cancel, null);
                builder.setPositiveButton(Strings.dt_close_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        NotifySettingManager.getInstance().closeMessageSetting(false, callback);
                        finish();
                    }
                });
                builder.show();
            } else {
                IMEngine.getIMService(CloudSettingService.class).updateString("notification_settings",
                    "im_specific_message_switch_android",
                    jsonObject.toString(), CloudSetting.EffectScopeType.ALL, callback);
                finish();
            }
        } catch (Exception e) {
            LogUtils.log("MessageTypeActivity", StringUtils.concat("saveV3", e.getMessage()));
        }
    }

    /**
     * Only the exact string "1" counts as on; null, empty or any other value reads as off.
     */
    public final boolean parseFlag(String value) {
        return TextUtils.equals(value, "1");
    }

    /**
     * Used only by the V2 loader; it writes the default JSON and sets the six V2 boxes to the
     * values shown below rather than reading them back from that JSON.
     */
    public final void resetDefaults() {
        IMEngine.getIMService(CloudSettingService.class)
            .updateString("notification_settings", "im_specific_message_switch_android",
                NotifyDefaults.getDefaultJson(), CloudSetting.EffectScopeType.ALL, callback);
        // VIP-with-me is the one option defaulted off; all the others start checked.
        checkBoxSingleChat.setChecked(true);
        checkBoxAtMe.setChecked(true);
        checkBoxDing.setChecked(true);
        checkBoxVipAll.setChecked(true);
        checkBoxVipWithMe.setChecked(false);
        checkBoxNormal.setChecked(true);
    }

    /**
     * Applies a stored V3 object, or null, to the boxes, and derives the VIP switch, sub-row
     * visibility and the one visible icon from the VIP keys.
     */
    public final void applySettingsV3(JSONObject jsonObject) {
        boolean singleChat = NotifySettingManager.readFlag(jsonObject, "singleChat");
        checkBoxSingleChat.setChecked(singleChat);

        boolean atMe = NotifySettingManager.readFlag(jsonObject, "atMe");
        checkBoxAtMe.setChecked(atMe);

        boolean atAll = NotifySettingManager.readFlag(jsonObject, "atAll");
        cbAtAll.setChecked(atAll);

        boolean ding = NotifySettingManager.readFlag(jsonObject, "ding");
        checkBoxDing.setChecked(ding);

        boolean vipAll = NotifySettingManager.readFlag(jsonObject, "vipEach");
        boolean vipWithMe = NotifySettingManager.readFlag(jsonObject, "vipWithMe");
        // The switch is on if either VIP key is "1"; for example, "vipEach" "0" and "vipWithMe"
        // "1" turn it on with the at-me icon shown.
        boolean vipChecked = vipAll || vipWithMe;
        cbVipV3.setChecked(vipChecked);
        // Set explicitly even though setChecked may already have fired updateVipVisibility, so the
        // result does not depend on whether the checked state changed.
        llVipAll.setVisibility(vipChecked ? View.VISIBLE : View.GONE);
        llVipWithMe.setVisibility(vipChecked ? View.VISIBLE : View.GONE);
        // If both VIP keys are "1", "all" wins and only icVipAll is shown; if both are "0", both
        // icons are hidden.
        boolean hasAll = vipChecked && vipAll;
        icVipAll.setVisibility(hasAll ? View.VISIBLE : View.GONE);
        icVipAtMe.setVisibility(vipChecked && !hasAll ? View.VISIBLE : View.GONE);

        boolean groupChat = NotifySettingManager.readFlag(jsonObject, "groupChat");
        cbGroupChat.setChecked(groupChat);
        boolean system = NotifySettingManager.readFlag(jsonObject, "system");
        cbSystemMsg.setChecked(system);
    }

    /**
     * Shows the VIP sub-rows only while the master switch is on; an existing icon choice is kept
     * across switching off and on.
     */
    public final void updateVipVisibility() {
        boolean vipChecked = cbVipV3.isChecked();
        llVipAll.setVisibility(vipChecked ? View.VISIBLE : View.GONE);
        llVipWithMe.setVisibility(vipChecked ? View.VISIBLE : View.GONE);
        // When the switch turns on and no option is marked, "all" becomes the default, so saving
        // while on always has an icon to read.
        if (vipChecked && icVipAll.getVisibility() == View.GONE && icVipAtMe.getVisibility() == View.GONE) {
            icVipAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout resource and the init method below must follow the same flag value, because
        // each init method looks up ids that exist only in its own layout.
        setContentView(useV3Layout ? Layouts.activity_message_type_v3 : Layouts.activity_message_type_v2);

        if (useV3Layout) {
            initViewsV3();
        } else {
            initViewsV2();
        }
    }

    @Override
    public String getPageName() {
        return "Me_Setting";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.12478124";
    }
}
