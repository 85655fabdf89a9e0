/*
 * Builds an EditText for editing a nickname and exposes it through getEditText. The constructor
 * sets the old nickname, a hint formatted with the maximum length, a LengthFilter of that length
 * and the single-line flag. It then attaches a watcher that shows a toast when the text ends up
 * empty or over the limit, and places the cursor at the end.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Nickname editor.
 */
public class NicknameEditor {
    private static transient IpChange $ipChange;

    public NicknameEditor(final Context context, String oldNickname, final int maxNicknameLength, boolean singleLine) {
        editText = new EditText(context);
        editText.setText(oldNickname);
        editText.setHint(String.format(context.getString(ProfileStrings.profile_nick_hint), maxNicknameLength));
        // The filter is installed after setText, so an old nickname longer than the limit is kept.
        // New input past maxNicknameLength is cut off: with a limit of 10, an 11th typed character
        // is dropped.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxNicknameLength)};
        editText.setFilters(filters);
        editText.setSingleLine(singleLine);
        // Added after setText, so loading the old nickname fires no toast; only later edits do.
        editText.addTextChangedListener(new TextWatcher() {
            private static transient IpChange $ipChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-186217706")) {
                    change.ipc$dispatch("-186217706", new Object[]{this, s, start, count, after});
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-800245066")) {
                    change.ipc$dispatch("-800245066", new Object[]{this, s, start, before, count});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1167591091")) {
                    change.ipc$dispatch("-1167591091", new Object[]{this, s});
                    return;
                }
                if (s == null) {
                    return;
                }

                // warn when the nickname is empty or longer than maxNicknameLength characters
                int length = s.length();
                // For example, deleting the last character leaves a length of 0, and the toast
                // appears.
                if (length < 1 || length > maxNicknameLength) {
                    // The toast shows the limit maxNicknameLength.
                    ToastUtils.showToast(context.getString(ProfileStrings.profile_nick_hint, maxNicknameLength));
                }
            }
        });

        // Moves the cursor to the end of the old nickname; with a null oldNickname the default
        // selection stays.
        if (oldNickname != null) {
            Selection.setSelection(editText.getText(), oldNickname.length());
        }

    }

    public EditText getEditText() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "1529841094") ? (EditText) change.ipc$dispatch("1529841094", new Object[]{this}) : editText;
    }

    public EditText editText;

}
