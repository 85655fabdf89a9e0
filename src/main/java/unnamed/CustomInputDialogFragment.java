/*
 * Input dialog builder that restyles the content view from its parent builder and uses that view
 * as the dialog's custom title. The constructor passes the context through
 * DialogBuilders.wrapThemeContext before handing it to the parent. createDialogFragment builds the
 * AlertDialog inside the callback given to DtCommonDialogFragment, so the dialog is created when
 * the fragment asks for it through getDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment;
import com.alibaba.android.dingtalkui.dialog.DtInputDialogFragment;

/**
 * 自定义输入弹窗。
 */
public class CustomInputDialogFragment extends DtInputDialogFragment.Builder {

    @Override
    public View createContentView(Context context) {
        View view = super.createContentView(context);
        // These casts need the parent view to contain these ids with these widget types. Otherwise
        // the casts or the setter calls below throw.
        EditText inputView = (EditText) view.findViewById(DialogIds.dialog_header_input);
        TextView titleView = (TextView) view.findViewById(DialogIds.dialog_header_title);
        TextView messageView = (TextView) view.findViewById(DialogIds.dialog_header_message);
        // Title and message colors are resolved through ThemeResolver from a theme attribute
        // together with a color resource.
        titleView.setTextColor(ThemeResolver.resolveColor(context, AttrIds.tele_ui_attr_common_level1_base,
                ColorRes5.ui_common_level1_base_color));
        messageView.setTextColor(ThemeResolver.resolveColor(context, AttrIds.tele_ui_attr_common_level2_base,
                ColorRes5.ui_common_level2_base_color));
        // The input background is replaced only when ConferenceFlags.isUiStyle80Enabled() returns
        // false.
        if (!ConferenceFlags.isUiStyle80Enabled()) {
            inputView.setBackgroundResource(ThemeResolver.resolveDrawableResId(context,
                    DrawableIds.tele_ui_bg_dialog_input, DrawableIds._ui_private_bg_dialog_input));
        }
        return view;
    }

    @NonNull
    @Override
    public DialogFragment createDialogFragment() {
        dialogFragment = DtCommonDialogFragment.newInstance(new DtCommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {

                // The builder uses the callback's context, but the header below is built from
                // params.context.
                final AlertDialog.Builder builder = DialogBuilders.createAlertBuilder(context);
                // 设置头部标题
                View header = createContentView(params.context);
                // A null header leaves the dialog with no custom title instead of failing.
                if (header != null) {
                    builder.setCustomTitle(header);
                }

                // setupBuilder runs after the title is set, and only then is the dialog created.
                setupBuilder(context, builder);
                return builder.create();

            }
        }, params, isCancelable(), getDismissListener(), getShowListener());
        // The same fragment is also kept in the dialogFragment field.
        return dialogFragment;
    }

    public CustomInputDialogFragment(@NonNull Context context, @NonNull FragmentManager wrapper) {
        super(DialogBuilders.wrapThemeContext(context), wrapper);
    }
}
