package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.alibaba.android.teleconf.mozi.dialog.ImageAlertDialog;
import com.alibaba.android.teleconf.mozi.dialog.MultiActionDialog;

/** Makes the builders of the meeting notices' dialogs. */
public final class DialogBuilders {
    private DialogBuilders() {
    }

    public static MultiActionDialog.Builder newMultiActionBuilder(Activity activity) {
        return new MultiActionDialog.Builder(activity);
    }

    public static ImageAlertDialog.Builder newImageBuilder(Activity activity) {
        return new ImageAlertDialog.Builder(activity);
    }

    public static TeleCommonAlertDialog.Builder newTeleBuilder(Activity activity) {
        return new TeleCommonAlertDialog.Builder(activity);
    }

    public static DDAppCompatAlertDialog.Builder newAlertBuilder(Activity activity) {
        return new DDAppCompatAlertDialog.Builder(activity);
    }

    /** The meeting alert's builder on any context (a page's or a dialog's). */
    public static TeleCommonAlertDialog.Builder create(android.content.Context context) {
        return new TeleCommonAlertDialog.Builder(context, 0);
    }

    /** The UI kit's alert builder on a context (its theme's alert look). */
    public static androidx.appcompat.app.AlertDialog.Builder createAlertBuilder(android.content.Context context) {
        return new androidx.appcompat.app.AlertDialog.Builder(context);
    }

    /** The context in the UI kit's alert theme, so its dialogs look alike on any page. */
    public static android.content.Context wrapThemeContext(android.content.Context context) {
        return new androidx.appcompat.view.ContextThemeWrapper(context, R.style.DtTheme_DTUI_Widget_Dialog_Alert_Extend);
    }
}
