package unnamed;

import android.content.DialogInterface;

import com.alibaba.android.teleconf.mozi.dialog.RemoteConfigDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A dialog described by the server in an error's detail (JSON: dialogType, title, message,
 * alertStyle and buttons, each with text, whichButton, style, action and params). Text that is not
 * such JSON describes no dialog. A tap on one of its buttons goes first to the handlers the pages
 * have registered ({@link RemoteConfigButtonHandler}).
 */
public class RemoteDialogConfig implements RemoteConfigDialog.DataProvider {
    private String dialogType;
    private String title;
    private String message;
    private String alertStyle;
    private final List<RemoteConfigDialog.ConfigButton> buttons = new ArrayList<>();

    public RemoteDialogConfig(String detail) {
        try {
            JSONObject json = new JSONObject(detail);
            dialogType = json.optString("dialogType", null);
            title = json.optString("title", null);
            message = json.optString("message", null);
            alertStyle = json.optString("alertStyle", null);
            JSONArray array = json.optJSONArray("buttons");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject b = array.getJSONObject(i);
                Map<String, String> params = null;
                JSONObject p = b.optJSONObject("params");
                if (p != null) {
                    params = new HashMap<>();
                    for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, p.optString(key));
                    }
                }
                buttons.add(new RemoteConfigDialog.ConfigButton(b.optString("text"),
                        b.optInt("whichButton", DialogInterface.BUTTON_POSITIVE), b.optString("style", null),
                        b.optString("action", null), params));
            }
        } catch (Exception e) {
            LogUtil.log("RemoteDialogConfig", "not a dialog: " + e.getMessage());
        }
    }

    @Override
    public String getDialogType() {
        return dialogType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getAlertStyle() {
        return alertStyle;
    }

    @Override
    public List<RemoteConfigDialog.ConfigButton> getButtons() {
        return buttons;
    }

    @Override
    public boolean handleCustomButton(RemoteConfigDialog.ConfigButton button) {
        return RemoteConfigButtonHandler.dispatch(button);
    }
}
