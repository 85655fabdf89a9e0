package unnamed;

import android.text.Editable;
import android.widget.EditText;

/** Edit-text helpers. */
public class EditTextUtils {
    /** Clears what the edit text holds. */
    public static void delete(EditText editText) {
        Editable text = editText == null ? null : editText.getText();
        if (text != null) {
            text.clear();
        }
    }
}
