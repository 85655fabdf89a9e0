/*
 * Sends an in-app local broadcast with action intent_key_call_component_callback whose
 * cross_data_fail extra is a JSON error with code 22 and message Close; a null context sends
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;

public class ComponentCallbackHelper {

    /**
     * 通过失败结果传递关闭通知
     */
    public static void sendCloseBroadcast(Context context) {
        if (context == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The code is stored as the string "22", not as a number, so receivers parsing this JSON
        // see a string.
        jsonObject.put("errorCode", String.valueOf(22));
        jsonObject.put("errorMessage", "Close");

        String result = jsonObject.toJSONString();
        Intent result_intent = new Intent("intent_key_call_component_callback");
        result_intent.putExtra("cross_data_fail", result);
        Logger4.info("lightapp", "ComponentCallbackHelper", "sendComponentErrorBroadcast");
        LocalBroadcastManager.getInstance(context).sendBroadcast(result_intent);
    }
}
