package unnamed;

import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;

/**
 * What a dialog fragment's builder tells of its list.
 */
public final class DialogFragmentBuilder {
    private DialogFragmentBuilder() {
    }

    /** Hears which item of a list dialog was chosen. */
    public interface OnItemClickListener {
        void onItemClick(DtDialogItemBuilder itemBuilder);
    }
}
