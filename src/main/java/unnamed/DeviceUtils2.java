/*
 * Static helpers that read device facts: an activity window's screen brightness, CPU and hardware
 * names from Build and /proc/cpuinfo, brand and model strings, and the current IPv4 address. The
 * helpers are independent, except that getHardwareModel builds on getCpuName and getIpAddress2 on
 * formatIpAddress. The /proc/cpuinfo result is cached in a static field after the first read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.helper.DeviceCompatHelper;
import com.alibaba.doraemon.utils.IOUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils2 {
    /**
     * Returns 0 when the activity, window or attributes are missing. Otherwise it returns the
     * window's override, which is negative when the window follows the system brightness.
     */
    public static float getScreenBrightness(Activity activity) {
        if (activity == null) {
            return 0f;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return 0f;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) {
            return 0f;
        }
        return lp.screenBrightness;
    }


    public static String getCpuName() {
        String board = Build.HARDWARE;
        // When the hardware string is "qcom" in any case, the board name is returned in its place.
        if ("qcom".equalsIgnoreCase(board)) {
            Logger12.log("DeviceUtils-getCPUName: board = ", Build.BOARD);
            return Build.BOARD;
        } else {
            Logger12.log("DeviceUtils-getCPUName: hardware = ", board);
            return board;
        }
    }

    /**
     * Cache for getCpuHardwareName. Null means not yet read, and "NAN" means the read found
     * nothing or failed.
     */
    public static String cpuHardwareName;


    public static String getCpuHardwareName() {
        if (cpuHardwareName == null) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // The last matching line wins, and the text after the first colon is kept with
                    // its leading space: "Hardware : abc" gives " abc". A matching line with no
                    // colon throws, and the catch swallows it, which ends the scan.
                    if (line.startsWith("Hardware")) {
                        String[] kvPair = line.split(":");
                        cpuHardwareName = kvPair[1];
                    }
                }
            } catch (Throwable e) {
            } finally {
                IOUtils.close(bufferedReader);
                // Runs after an exception too, so the cache is always filled and the file is read
                // at most once.
                if (cpuHardwareName == null) {
                    cpuHardwareName = "NAN";
                }
            }
        }
        Logger12.log("[DeviceUtils]: ", "getCpuHardwareName ", cpuHardwareName);
        return cpuHardwareName;

    }


    public static void setScreenBrightness(Activity activity, float value) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Clamps to [0.01, 1]: 0 or -1 become 0.01 and 1.5 becomes 1, so a negative value is never
        // set.
        if (value < 0.01f) {
            value = 0.01f;
        } else if (value > 1f) {
            value = 1f;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.screenBrightness = value;
            window.setAttributes(lp);
        }
    }


    public static String getHardwareModel() {
        String cpuModel = getCpuName();
        String mobileModel = com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMODEL();
        // Joins the CPU name, an underscore and the model; for example, "abc" and "X1" give
        // "abc_X1".
        return StringUtils.concat(cpuModel, "_", mobileModel);
    }


    public static String getBrandAndModel() {
        return String.format(Locale.getDefault(), "%s %s", Build.BRAND,
                com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getMODEL());
    }

    @Nullable
    public static String getIpAddress2() {
        Context context = AppContextHolder2.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            Logger12.log("[DeviceUtils]: ", "getIPAddress: no network");
            return null; //*** not connected ***
        }
        // On mobile, returns the first non-loopback IPv4 address in interface enumeration order.
        // An exception is logged, and the method then returns null.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
            //*** Mobile networking ***
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()
                                && inetAddress instanceof Inet4Address) {
                            return com.alibaba.wireless.security.aopsdk.replace.java.net.InetAddress.getHostAddress(inetAddress);
                        }
                    }
                }
            } catch (Exception e) {
                Logger12.log("[DeviceUtils]: ", "getIPAddress error: ", e.getMessage());
            }
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
            //*** Wifi networking ***
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = com.alibaba.wireless.security.aopsdk.replace.android.net.wifi.WifiManager.getConnectionInfo(wifiManager);
            // WifiInfo packs the address into an int with the first octet in the low byte.
            int ip = wifiInfo.getIpAddress();
            return formatIpAddress(ip);
        }
        // Reached for connected network types other than mobile or Wi-Fi, and for mobile when no
        // IPv4 address was found.
        return null;
    }

    /**
     * Emits the low byte first: 0x0100A8C0 gives 192.168.0.1. Shift binds tighter than &, and each
     * mask drops the sign bits that an arithmetic shift copies in for a negative int.
     */
    public static String formatIpAddress(int ipAdress) {
        return (ipAdress & 0xFF)  + "." +
                ((ipAdress >> 8 ) & 0xFF) + "." +
                ((ipAdress >> 16 ) & 0xFF) + "." +
                ( ipAdress >> 24 & 0xFF) ;
    }


    public static boolean isCompatDevice() {
        return DeviceCompatHelper.isCompatDevice();
    }
}
