package com.alibaba.odyssey.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactChooseRequest;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.views.InputPanelView;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconEditText;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AtSpan;
import unnamed.CollectionUtils4;
import unnamed.Logger8;
import unnamed.ToastUtils;

public class CommentInputPanelView extends InputPanelView {

    private final Map<Long, String> atUidMap = new HashMap<>();
    private OnCommentInputEventListener inputEventListener;

    private String chooseIdentifySeed;

    private boolean atActive;
    private int atStart;
    private int atEnd;

    private boolean detached = false; //页面是否已经退出

    public interface OnCommentInputEventListener {

        void onAtChoose();

        void onAtChooseFinish();
    }

    public CommentInputPanelView(Context context) {
        super(context);
        registerListeners();
    }

    public CommentInputPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public CommentInputPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerListeners();
    }

    public Map<Long, String> getAtUidMap() {
        return atUidMap;
    }

    private void registerListeners() {
        EmojiconEditText editText = getSendMessageEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after == 0) {
                    atActive = false;

                    // deleting the mention terminator removes the whole "@nick" before it
                    if (start < s.length() && s.charAt(start) == '\u0007') {
                        for (int atCharIdx = start - 1; atCharIdx >= 0; atCharIdx--) {
                            if (s.charAt(atCharIdx) == '@') {
                                atActive = atUidMap.containsValue(s.subSequence(atCharIdx + 1, start).toString());

                                if (atActive) {
                                    atStart = atCharIdx;
                                    atEnd = start;
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String changedWord = s.toString();
                String substring = changedWord.substring(start, start + count);

                if (before == 0 && substring.endsWith("@")) {

                    if (inputEventListener != null) {
                        inputEventListener.onAtChoose();
                    }

                    ContactChooseRequest.Builder builder = new ContactChooseRequest.Builder();
                    builder.setType(0);
                    builder.setMultiSelect(true);

                    chooseIdentifySeed = "CommentInputPanelWrapper" + "_" + hashCode();
                    builder.setActivityIdentify(chooseIdentifySeed);

                    ToastUtils.showSoftInput(getContext(), getSendMessageEditText());
                    ContactInterface.getInstance().chooseUsers(getContext(), builder.build());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (atActive) {
                    s.delete(atStart, atEnd);
                }
            }
        });

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                chooseUserReceiver,
                new IntentFilter("com.workapp.choose.people.from.contact")
        );
    }


    public void setOnCommentInputEventListener(OnCommentInputEventListener onCommentInputEventListener) {
        this.inputEventListener = onCommentInputEventListener;
    }


    public void setAtUidMap(@Nullable Map<Long, String> uidMap) {
        atUidMap.clear();
        if (uidMap != null) {
            this.atUidMap.putAll(uidMap);
        }
    }


    private void insertChosenUsers(final List<UserIdentityObject> userIdentityModels) {
        if (CollectionUtils4.isEmpty(userIdentityModels)) {
            return;
        }

        final EmojiconEditText editText = getSendMessageEditText();

        final int selectionStart = editText.getSelectionStart();
        if (selectionStart > 0 && editText.getText() != null) {
            String substring = editText.getText().toString().substring(selectionStart - 1, selectionStart);
            if (substring.endsWith("@")) {
                editText.getText().delete(selectionStart - 1, selectionStart);
            }
        }

        final DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
        for (UserIdentityObject item : userIdentityModels) {
            if (item == null) {
                continue;
            }
            builder.append(StringUtils.concat("@", item.nick, String.valueOf((char) 7)));
            atUidMap.put(item.uid, item.nick);
        }
        editText.postDelayed(() -> insertAtSpans(editText, builder), 500);
    }

    private void insertAtSpans(EmojiconEditText editText, DDStringBuilder builder) {
        if (detached) {
            return;
        }

        ToastUtils.showSoftInput(getContext(), getSendMessageEditText());

        final Editable editableText = editText.getText();
        if (editableText == null) {
            logDebug("onReceiveAtResult editText.getText() is null");
            return;
        }

        final SpannableString spanned = new SpannableString(builder.toString());
        for (int i = 0; i < spanned.length(); i++) {
            if (spanned.charAt(i) == (char) 7) {
                spanned.setSpan(new AtSpan(), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        editableText.insert(editText.getSelectionStart(), spanned);
        editText.setSelection(editableText.length());
        editText.setCursorVisible(true);
        if (inputEventListener != null) {
            inputEventListener.onAtChooseFinish();
        }
    }


    private final BroadcastReceiver chooseUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String identifyFlag = intent.getStringExtra("activity_identify");
            if (!TextUtils.equals(chooseIdentifySeed, identifyFlag)) {
                logDebug(
                        "OnCommentInputEventListener onReceive, flag not equals, mChooseContactIdentifySeed:",
                        chooseIdentifySeed,
                        ", identifyFlag:",
                        identifyFlag
                );
                return;
            }
            //noinspection unchecked
            ArrayList<UserIdentityObject> userIdentityObjects =
                    intent.getParcelableArrayListExtra("choose_user_identities");
            insertChosenUsers(userIdentityObjects);
        }
    };

    public void release() {
        this.detached = true;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(chooseUserReceiver);
    }

    private static void logDebug(String... msg) {
        Logger8.log("CommentInputPanelWrapper", msg);
    }
}
