/*
 * Keeps one shared list of allowed host names, filled from the comma-separated
 * "urlsetting"/"domain_white_list" config value, and checks a URL's host against it. The list
 * starts empty, so isWhitelisted returns false until loadWhitelist has run. Both methods lock on
 * the class, so a reload never runs during a check.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class DomainWhitelist {

  private static transient IpChange $ipChange;

  public static List<String> domainWhitelist = new ArrayList<String>();

  public static void loadWhitelist() {

    if (AndroidInstantRuntime.support($ipChange, "-1042415158")) {
      $ipChange.ipc$dispatch("-1042415158", new Object[]{});
    } else {
      String whiteList = MainModuleInterface.getInstance().getConfigValue("urlsetting", "domain_white_list",
                                                           "static.example,assets.example");
      // A null value or the literal "true" falls back to the same two default hosts passed as the
      // config default.
      if (whiteList == null || "true".equals(whiteList)) {
        whiteList = "static.example,assets.example";
      }

      // Entries are not trimmed, so " assets.example" keeps its space and can never match a parsed
      // host.
      String[] whiteLists = whiteList.split(",");
      if (whiteLists != null) {
        synchronized (DomainWhitelist.class) {
          domainWhitelist.clear();
          for (String domain : whiteLists) {
            domainWhitelist.add(domain);
          }
        }
      }
    }
  }

  public static boolean isWhitelisted(String url) {

    if (AndroidInstantRuntime.support($ipChange, "411693039")) {
      return ((Boolean) $ipChange.ipc$dispatch("411693039", new Object[]{url})).booleanValue();
    }

    if (TextUtils.isEmpty(url)) {
      return false;
    }

    String requestHost = Uri.parse(url).getHost();
    if (TextUtils.isEmpty(requestHost)) {
      return false;
    }

    synchronized (DomainWhitelist.class) {
      for (String host : domainWhitelist) {
        if (host != null && matchesDomain(requestHost, host)) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * With host "static.example", both "static.example" and "cdn.static.example" match but
   * "xstatic.example" does not; with ".static.example", only subdomains match, never the bare
   * name.
   */
  private static boolean matchesDomain(String requestHost, String host) {
    if (host.isEmpty()) {
      return false;
    }
    if (host.startsWith(".")) {
      return requestHost.endsWith(host);
    }
    return requestHost.equals(host) || requestHost.endsWith("." + host);
  }
}
