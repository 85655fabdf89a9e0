/*
 * Registered under the plugin key home_eapp_tabApp, this tab app builds the URL it opens by
 * folding its extra tab parameters into the URL's "query" parameter, and builds its page fragment
 * through the light-app runtime interface. getUrlWithTabParams reads getOpenUrl and
 * tabAdditionalParams from the base class. It calls onTabParamsAppended only after the parameters
 * are actually merged. When the inner-open feature switch is on and the open type is "inner", it
 * passes the finished URL through buildInnerUrl.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.utils.UrlUtils;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

@RegisterPlugin("home_eapp_tabApp")
public class HomeEappApp extends HomeTabAppBase {
    private static transient IpChange $ipChange;

    @Override
    public String getUrlWithTabParams() {
        if (AndroidInstantRuntime.support($ipChange, "-2015268128")) {
            return (String) $ipChange.ipc$dispatch("-2015268128", new Object[]{this});
        }
        String openUrl = getOpenUrl();
        // An empty open URL or empty tab parameters return the open URL untouched, and
        // onTabParamsAppended is not called.
        if (TextUtils.isEmpty(openUrl)) {
            return openUrl;
        }
        String tabParams = this.tabAdditionalParams;
        if (TextUtils.isEmpty(tabParams)) {
            return openUrl;
        }
        Uri uri = Uri.parse(openUrl);
        String query = UrlUtils.getQueryParameter(uri, "query");
        DDStringBuilder queryBuilder = DDStringBuilderProxy.getDDStringBuilder();
        // For example, an existing query value q and tab parameters t give the new value
        // q&tab_addtional_params=t; with no existing value it is just tab_addtional_params=t.
        if (!TextUtils.isEmpty(query)) {
            queryBuilder.append(query);
            queryBuilder.append("&");
        }
        queryBuilder.append("tab_addtional_params");
        queryBuilder.append("=");
        queryBuilder.append(tabParams);
        // The old query pair is replaced; every other pair stays as it was written.
        List<String> kept = new ArrayList<>();
        for (String pair : TextUtils.split(TextUtils.isEmpty(uri.getEncodedQuery()) ? "" : uri.getEncodedQuery(), "&")) {
            // The limit of 2 keeps only the name for comparison, and decoding lets an encoded name
            // for "query" match too; every such pair is dropped, however many there are.
            if (!pair.isEmpty() && !"query".equals(Uri.decode(pair.split("=", 2)[0]))) {
                kept.add(pair);
            }
        }
        // Kept pairs go back still encoded; with none left the query is cleared, so the URL
        // carries only the rebuilt "query" pair.
        Uri.Builder uriBuilder = uri.buildUpon().encodedQuery(kept.isEmpty() ? null : TextUtils.join("&", kept));
        // appendQueryParameter encodes the value, so the & and = inside it stay inside the single
        // "query" parameter.
        uriBuilder.appendQueryParameter("query", queryBuilder.toString());
        onTabParamsAppended();
        if (FeatureSwitch.isInnerOpenEnabled() && "inner".equals(getOpenType())) {
            return buildInnerUrl(uriBuilder.toString());
        }
        return uriBuilder.toString();
    }

    @Override
    public Fragment createFragment(String str, Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "-408686407")) {
            return (Fragment) $ipChange.ipc$dispatch("-408686407", new Object[]{this, str, obj});
        }
        return LightAppRuntimeReverseInterface.getInterfaceImpl().createHomeMiniAppFragment(str, obj);
    }

    @Override
    public String getTAG() {
        if (AndroidInstantRuntime.support($ipChange, "-26916759")) {
            return (String) $ipChange.ipc$dispatch("-26916759", new Object[]{this});
        }
        // Adds the app id so log lines from different app instances can be told apart.
        return "HomeEappAppImpl: " + getAppId();
    }
}
