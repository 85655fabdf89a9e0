/*
 * Runs a contact picker that lists the members passed in by intent, sorted by the first letter of
 * their pinyin nickname, each with a checkbox. A header row selects or clears everyone at once,
 * and a side letter bar jumps to a letter group. onCreate calls initView, handleIntent,
 * bindClickListeners and loadData in that order; loadData sorts the members, marks the pre-checked
 * ones and builds the letter index before installing the adapter. Selection is kept in two places,
 * the checkedStates array indexed by sorted position and the chosenMembers list, and every click
 * path updates both and then relabels the OK button. Confirming broadcasts chosenMembers locally
 * and closes the screen.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.views.LetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.ViewIds;

public class MailSelectedV2Activity extends MailBaseActivity {

    /**
     * Maps each initial letter to the sorted position of the first member with that letter. It is
     * filled in loadData and read by the side letter bar, and its positions do not count the list
     * header.
     */
    public HashMap<String, Integer> letterIndex = new HashMap<>();
    public TextView overlayText;

    /**
     * Runs parallel to the sorted members, holding the letter only at the start of each letter
     * group and null everywhere else.
     */
    public String[] sectionLetters;

    /**
     * Check state per sorted member position, sized in loadData. It must stay the same length as
     * selectedMembers because the adapter indexes it by row position.
     */
    public boolean[] checkedStates;

    public View headerView;

    public ListView listView;
    public View backView;
    public TextView titleView;
    public TextView okButton;

    public MemberAdapter adapter;

    /**
     * All members offered for selection. loadData sorts it in place, so its indices are the row
     * positions below the header.
     */
    public List<UserIdentityObject> selectedMembers;

    public CheckBox selectAllCheckBox;

    /**
     * Members currently chosen. handleIntent creates it as an ArrayList, which confirmSelection
     * relies on when it casts it.
     */
    public List<UserIdentityObject> chosenMembers;
    public List<UserIdentityObject> preCheckedMembers;

    /**
     * Maximum number of members that may be chosen; it is Integer.MAX_VALUE when the intent gives
     * none.
     */
    public int countLimit;

    public String fileUrl;
    public String activityIdentify;

    /**
     * When false, the signed-in user's row has its checkbox disabled and select-all skips that
     * user.
     */
    public boolean canChooseCurrentUser;

    public Handler handler;

    public LetterListView letterListView;

    public final String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads extras from the intent, so without one there is nothing to show.
        if (getIntent() == null) {
            finish();
            return;
        }

        setContentView(getLayoutId());

        // Order matters: handleIntent writes the title into a view found by initView,
        // bindClickListeners uses views found by initView, and loadData needs the member lists
        // that handleIntent sets up.
        initView();
        handleIntent(getIntent());
        bindClickListeners();
        loadData();

    }

    public final int getLayoutId() {
        return LayoutIds.cmail_activity_selected_v2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // A letter with no member in the list is ignored, so touching it leaves the list where
            // it is.
            if (letterIndex == null || letterIndex.get(s) == null) {
                return;
            }
            int position = letterIndex.get(s);
            // The select-all header takes the first list row, so the data position is shifted by
            // the header count; for example, data position 3 becomes row 4.
            listView.setSelection(position + listView.getHeaderViewsCount());
            overlayText.setText(sectionLetters[position]);
            overlayText.setVisibility(View.VISIBLE);
            // Hides the letter overlay half a second later. Each touch posts its own delayed hide
            // on the handler created in loadData.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    overlayText.setVisibility(View.GONE);

                }

            }, 500);
        }

    }

    public final void initView() {
        backView = ViewFinder.findView(this, ViewIds.menu_back);
        titleView = (TextView) ViewFinder.findView(this, ViewIds.title);
        okButton = (TextView) ViewFinder.findView(this, ViewIds.ok_btn);

        listView = (ListView) findViewById(ViewIds.list_view);
        letterListView = (LetterListView) findViewById(ViewIds.letter_list);
        letterListView.setLetters(letters);
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
        overlayText = (TextView) findViewById(ViewIds.tv_overlay);
        overlayText.setVisibility(View.GONE);

        // Header row holding the select-all checkbox. It is added to the list here, before
        // loadData sets the adapter.
        headerView = LayoutInflater.from(this).inflate(
                LayoutIds.cmail_header_check, null);

        selectAllCheckBox = (CheckBox) headerView.findViewById(ViewIds.checkbox);
        // By the time a CheckBox click listener runs, the box has already toggled, so isChecked
        // reports the new state.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllCheckBox.isChecked()) {
                    selectAll();
                } else {
                    clearSelection();
                }
            }
        });

        // A click on the header row outside the box toggles the box by hand and then applies the
        // same branch as a direct click on the box.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                if (selectAllCheckBox.isChecked()) {
                    selectAll();
                } else {
                    clearSelection();
                }
            }
        });

        listView.addHeaderView(headerView);
    }

    public final void loadData() {
        updateSelectedCount();

        // Sorting has to come before checkedStates and the letter index are built, since both are
        // indexed by sorted position.
        sortMembers(selectedMembers);

        int count = selectedMembers.size();
        checkedStates = new boolean[count];

        // Pre-checked members are matched through a HashSet, so matching uses UserIdentityObject's
        // equals and hashCode. Each match is both marked in checkedStates and added to
        // chosenMembers.
        if (preCheckedMembers != null) {
            HashSet<UserIdentityObject> set = new HashSet<UserIdentityObject>();
            for (UserIdentityObject obj : preCheckedMembers) {
                set.add(obj);
            }
            for (int i = 0; i < count; ++i) {
                UserIdentityObject user = selectedMembers.get(i);
                if (set.contains(user)) {
                    checkedStates[i] = true;
                    chosenMembers.add(user);
                }
            }
        }

        // Remember the first list position of every initial letter
        sectionLetters = new String[count];
        // Compares each member's letter with the letter of the member at i - 1. The first member
        // always starts a group because that comparison value starts as a space. For example,
        // letters #, A, A, B give letterIndex {#=0, A=1, B=3} and sectionLetters [#, A, null, B].
        for (int i = 0; i < count; ++i) {
            char letterTmp = StringUtils.getFirstLetter(selectedMembers.get(i).nickPinyin, '#');
            char nextLetterTmp = ' ';
            if (i - 1 >= 0) {
                nextLetterTmp = StringUtils
                        .getFirstLetter(selectedMembers.get(i - 1).nickPinyin, '#');
            }

            if (nextLetterTmp != letterTmp) {
                char tmpLetter = StringUtils.getFirstLetter(selectedMembers.get(i).nickPinyin,
                        '#');
                letterIndex.put(String.valueOf(tmpLetter), i);
                sectionLetters[i] = String.valueOf(tmpLetter);
            }
        }

        // Created here, on the UI thread, to run the overlay hides posted by LetterTouchListener.
        handler = new Handler();

        adapter = new MemberAdapter();
        adapter.setListener(new ChooseListener() {

            @Override
            public void onChoose(UserIdentityObject userIdentity) {
                chosenMembers.add(userIdentity);
                // Once every member is chosen, the header box is checked too, so it matches a full
                // selection made by hand.
                if (chosenMembers.size() == selectedMembers.size()) {
                    selectAllCheckBox.setChecked(true);
                }

                updateSelectedCount();
            }

            @Override
            public void onUnChoose(UserIdentityObject userIdentity) {
                chosenMembers.remove(userIdentity);
                // Removing any member means the list is no longer fully chosen.
                selectAllCheckBox.setChecked(false);

                updateSelectedCount();
            }
        });
        listView.setAdapter(adapter);
    }

    private void private_click_back(View v) {
        finish();
    }

    private void private_click_ok(View v) {
        confirmSelection();
    }

    public final void bindClickListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                private_click_back(v);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                private_click_ok(v);
            }
        });
    }

    public final void handleIntent(Intent intent) {
        // Reads the members under the key seleced_members. A missing list becomes empty, so the
        // adapter and the loops see zero rows.
        selectedMembers = intent
                .getParcelableArrayListExtra("seleced_members");
        if (selectedMembers == null) {
            selectedMembers = new ArrayList<UserIdentityObject>();
        }
        // May stay null, in which case loadData starts with nothing checked.
        preCheckedMembers = intent
                .getParcelableArrayListExtra("checked_members");

        countLimit = intent.getIntExtra("count_limit", Integer.MAX_VALUE);

        activityIdentify = intent.getStringExtra("activity_identify");

        canChooseCurrentUser = intent.getBooleanExtra(
                "can_choose_current_user", true);

        chosenMembers = new ArrayList<UserIdentityObject>();
        String title = intent.getStringExtra("title");
        fileUrl = intent.getStringExtra("file_url");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public final void updateSelectedCount() {
        // With nothing chosen, the button shows the plain confirm text. Otherwise the count is
        // formatted into the select-count string; for example, 3 chosen fills that string with 3.
        if (chosenMembers.size() == 0) {
            okButton.setText(StringRes.sure);
        } else {
            okButton.setText(getString(StringRes.ding_select_user_count,
                    String.valueOf(chosenMembers.size())));
        }
    }

    public final void selectAll() {
        // Select-all is refused as a whole when the full list exceeds the limit. For example,
        // countLimit 5 with 8 members shows the limit toast and unchecks the header box, leaving
        // the earlier selection untouched.
        if (selectedMembers != null && !selectedMembers.isEmpty()
                && selectedMembers.size() > countLimit) {
            showCannotChooseToast();
            selectAllCheckBox.setChecked(false);
            return;
        }
        // Rebuilds chosenMembers from scratch so that members already chosen are not added twice.
        chosenMembers.clear();
        int count = checkedStates.length;
        for (int i = 0; i < count; ++i) {
            UserIdentityObject user = selectedMembers.get(i);
            // When canChooseCurrentUser is false, the signed-in user is left out and that user's
            // checkedStates entry is left as it was.
            if (canChooseCurrentUser
                    || user.uid != AppContextHolder2.getInstance().getUserContext().getCurrentUid()) {
                checkedStates[i] = true;
                chosenMembers.add(user);
            }
        }

        updateSelectedCount();
        // Rows read checkedStates when they are bound, so the list must be redrawn for the new
        // states to show.
        adapter.notifyDataSetChanged();
    }

    public final void clearSelection() {
        int count = checkedStates.length;
        for (int i = 0; i < count; ++i) {
            checkedStates[i] = false;
        }
        chosenMembers.clear();

        updateSelectedCount();
        adapter.notifyDataSetChanged();
    }

    public final void showCannotChooseToast() {
        // The limit string is formatted with countLimit, for example 5.
        ToastUtils.showToast(String.format(getString(StringRes.choose_limit), countLimit));
    }

    public final void confirmSelection() {
        // Returns the result as a local broadcast, so receivers must register with
        // LocalBroadcastManager for this action. activity_identify and file_url are passed back as
        // they arrived in the launching intent.
        Intent intent = new Intent("com.workapp.choose.people.from.contact");
        intent.putParcelableArrayListExtra(
                "choose_user_identities", (ArrayList<UserIdentityObject>) chosenMembers);
        intent.putExtra("activity_identify", activityIdentify);
        intent.putExtra("file_url", fileUrl);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
    }

    public final boolean canSelectMore() {
        if (chosenMembers == null) {
            return true;
        }

        // True while fewer than countLimit members are chosen; for example, countLimit 3 with 3
        // chosen returns false. A null list counts as room left.
        return chosenMembers.size() < countLimit;
    }

    public final void sortMembers(List<UserIdentityObject> originalList) {

        if (originalList == null || originalList.isEmpty()) {
            return;
        }

        // Compares only the first pinyin letter, with '#' as the given default and for null
        // members. '#' is char 35 and sorts before 'A' (65). Collections.sort is stable, so
        // members sharing a letter keep their incoming order.
        Collections.sort(originalList, new Comparator<UserIdentityObject>() {
            @Override
            public int compare(UserIdentityObject lhs, UserIdentityObject rhs) {
                char lhsName = '#';
                if (lhs != null) {
                    lhsName = StringUtils.getFirstLetter(lhs.nickPinyin, '#');
                }
                char rhsName = '#';
                if (rhs != null) {
                    rhsName = StringUtils.getFirstLetter(rhs.nickPinyin, '#');
                }

                return lhsName - rhsName;
            }
        });
    }

    public class MemberAdapter extends BaseAdapter {

        public ChooseListener listener;

        public void setListener(ChooseListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // The row count excludes the header, which ListView places on top, so adapter
            // positions match the indices of selectedMembers and checkedStates.
            return selectedMembers.size();
        }

        @Override
        public Object getItem(int position) {
            return selectedMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MemberViewHolder holder;
            // Rows are recycled: a new view is inflated only when none is passed in, and its child
            // views are cached in a MemberViewHolder stored as the tag.
            if (convertView == null) {
                holder = new MemberViewHolder();

                convertView = LayoutInflater.from(MailSelectedV2Activity.this)
                        .inflate(LayoutIds.item_member, null);
                holder.letterText = (TextView) convertView
                        .findViewById(ViewIds.tv_letter);
                holder.letterDivider = convertView
                        .findViewById(ViewIds.letter_divider);
                holder.avatarView = (AvatarImageView) convertView
                        .findViewById(ViewIds.tv_avatar);
                holder.nameText = (TextView) convertView
                        .findViewById(ViewIds.tv_contact_name);
                holder.dividerLine = convertView
                        .findViewById(ViewIds.divider_line);
                holder.clickView = convertView
                        .findViewById(ViewIds.click_view);

                holder.checkBox = (CheckBox) convertView
                        .findViewById(ViewIds.checkbox);
                // The conversation-owner label in this row layout is hidden on this screen.
                convertView
                        .findViewById(ViewIds.tv_conversation_owner)
                        .setVisibility(View.GONE);
                holder.unregisteredText = (TextView) convertView
                        .findViewById(ViewIds.tv_contact_unregister);
                convertView.setTag(holder);
            } else {
                holder = (MemberViewHolder) convertView.getTag();
            }

            final UserIdentityObject member = (UserIdentityObject) getItem(position);
            // Visible properties are set again on each bind because a recycled row still carries
            // the previous member's state.
            holder.dividerLine.setVisibility(View.VISIBLE);

            holder.nameText.setText(member.displayName);

            holder.letterText.setText(String.valueOf(StringUtils.getFirstLetter(
                    member.nickPinyin, '#')));

            // A member whose data is incomplete gets a different default avatar color and, further
            // down, the not-activated label.
            if (member.isDataComplete) {
                holder.avatarView.setDefaultColor(0);
            } else {
                holder.avatarView
                        .setDefaultColor(-7829368);
            }
            holder.avatarView.loadAvatar(
                    StringUtils.normalize(member.nick),
                    member.mediaId, (AbsListView) parent);

            holder.nameText.setText(member.displayName);
            // When the signed-in user may not be chosen, their box is disabled, and both click
            // listeners below return early for that user.
            if (!canChooseCurrentUser
                    && member.uid == AppContextHolder2.getInstance().getUserContext()
                    .getCurrentUid()) {
                holder.checkBox.setEnabled(false);
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setEnabled(true);
            }

            // Show the letter header only on the first member of each letter group
            if (position > 0) {
                // This works because the list is sorted by this same letter; for example, letters
                // A, A, B show headers on rows 0 and 2 only.
                char currentLetter = StringUtils.getFirstLetter(member.nickPinyin,
                        '#');
                char lastLetter = StringUtils.getFirstLetter(
                        ((UserIdentityObject) getItem(position - 1)).nickPinyin,
                        '#');
                if (lastLetter == currentLetter) {
                    holder.letterText.setVisibility(View.GONE);
                    holder.letterDivider.setVisibility(View.GONE);
                } else {
                    holder.letterText.setVisibility(View.VISIBLE);
                    holder.letterDivider.setVisibility(View.VISIBLE);
                }
            } else {
                holder.letterText.setVisibility(View.VISIBLE);
                holder.letterDivider.setVisibility(View.VISIBLE);
            }

            // The box state comes from checkedStates, not from whatever the recycled view last
            // showed.
            if (checkedStates[position]) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            final CheckBox box = holder.checkBox;
            // Listeners are replaced on each bind so that they capture this row's member and
            // position.
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canChooseCurrentUser
                            && member.uid == AppContextHolder2.getInstance()
                            .getUserContext().getCurrentUid()) {
                        return;
                    }

                    if (listener != null) {
                        // The box has already toggled when this runs. A new check is kept only if
                        // the limit allows; otherwise it is reverted and the toast is shown.
                        // Nothing is recorded when no listener is set.
                        if (box.isChecked()) {
                            if (canSelectMore()) {
                                checkedStates[position] = true;
                                listener.onChoose(member);
                            } else {
                                showCannotChooseToast();
                                box.setChecked(false);
                                checkedStates[position] = false;
                            }
                        } else {
                            listener.onUnChoose(member);
                            checkedStates[position] = false;
                        }
                    }
                }
            });

            // Clicking the rest of the row toggles the box by hand, so here isChecked is the state
            // before the click and the branches are the reverse of the box listener's.
            holder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!canChooseCurrentUser
                            && member.uid == AppContextHolder2.getInstance()
                            .getUserContext().getCurrentUid()) {
                        return;
                    }

                    if (listener != null) {
                        if (box.isChecked()) {
                            listener.onUnChoose(member);
                            box.setChecked(false);
                            checkedStates[position] = false;
                        } else {
                            if (canSelectMore()) {
                                listener.onChoose(member);
                                box.setChecked(true);
                                checkedStates[position] = true;
                            } else {
                                // Over the limit the box stays unchecked, so nothing needs
                                // reverting.
                                showCannotChooseToast();
                            }
                        }
                    }
                }
            });

            if (member.isDataComplete) {
                holder.unregisteredText.setVisibility(View.GONE);
            } else {
                holder.unregisteredText.setVisibility(View.VISIBLE);
                holder.unregisteredText.setText(getString(StringRes.mail_contact_status_not_activated));
            }

            return convertView;
        }
    }

    /**
     * Caches a row's child views so getView looks them up only once per inflated row.
     */
    public class MemberViewHolder {
        public TextView letterText;
        public View letterDivider;
        public AvatarImageView avatarView;
        public TextView nameText;
        public View dividerLine;
        public CheckBox checkBox;
        public View clickView;
        public TextView unregisteredText;
    }

    /**
     * Callback from the adapter to the activity. Its two methods keep chosenMembers, the header
     * box and the button label in step with each row click.
     */
    public interface ChooseListener {
        void onChoose(UserIdentityObject userIdentity);

        void onUnChoose(UserIdentityObject userIdentity);
    }

}
