/*
 * Stand-in for the scanner module (the implementation of QRCodeInterface in the registry table).
 * The scanner reads the camera, a device that is not here: its page (ScanPageActivity) takes what
 * the camera would read as text the user gives. A code read is handled as the scanner handles one:
 * the page its address opens, another web address in the app's web page, and anything else as the
 * sign-in code another device shows (the sign-in page, which asks the account server about it). A
 * card read is handed back to the page that started the scan as the card's recognized text.
 */
package com.alibaba.dingtalk.scanimpl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.user.qrcode.WebLoginActivityV2;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.dingtalk.scanbase.QRCodeInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

public class ScannerModuleStandIn extends QRCodeInterface {

    @Override
    public void startScan(Activity activity, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ScanPageActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    /** Opens the scanner again, for another code. */
    @Override
    public void handleCode(Activity activity) {
        startScan(activity, null);
    }

    /** Handles a code read from the page of the activity. */
    static void handleCode(Activity from, String code) {
        Navigator navigator = (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
        if (navigator.from(from).to(code)) {
            return;
        }
        String scheme = Uri.parse(code).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            WebViewInterface.getInstance().openUrl(from, code, null);
            return;
        }
        from.startActivity(new Intent(from, WebLoginActivityV2.class).putExtra("qrcode", code));
    }
}
