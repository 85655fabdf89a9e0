/*
 * Bottom-menu plugin for a space file entry: it shows only menu item 100 and, when the history
 * action runs, counts the click, checks that the menu is usable, then opens a web page of the
 * entry's change history whose query carries the entry's space id and server id.
 */
package unnamed;

import android.content.Context;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.dingtalk.cspace.menus.SpaceMenuParamModel;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 点击底部菜单，查看文件修改历史
 */
@RegisterPlugin("space_fileHistory_bottomMenu")
public class FileHistoryMenuPlugin extends BaseSpaceMenuPlugin {
    private static transient IpChange $ipChange;

    @Override
    public boolean isMenuItemVisible(int itemId, SpaceMenuParamModel spaceMenuParamModel) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime reports support for this key, ipc$dispatch handles the call
        // and the local body is skipped; the same guard opens both methods here.
        if (AndroidInstantRuntime.support(ipChange, "1464904728")) {
            return (Boolean) ipChange.ipc$dispatch("1464904728", new Object[]{this, itemId, spaceMenuParamModel});
        }
        return itemId == 100;
    }

    @Override
    public void openFileHistory(Context activity, SpaceMenuParamModel paramModel, Object userObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1908916864")) {
            ipChange.ipc$dispatch("-1908916864", new Object[]{this, activity, paramModel, userObject});
            return;
        }

        // Statistics are recorded before the availability check, so a click is counted even when
        // the check stops the flow.
        StatLogger.record("FileHistory");
        SpmTracker.getInstance().ctrlClicked("cspace_mobile_file_history");

        if (!checkMenuAvailable(activity, paramModel, true)) {
            return;
        }

        DentryModel model = paramModel.a;
        String urlTemplate = "https://files.example/history.html?bizId=%s&objectId=%s";
        String url = String.format(urlTemplate, model.getSpaceId(), model.getServerId());
        url = UrlRewriter.getInstance().rewrite(url);
        WebViewInterface.getInstance().openUrl(activity, url, activity.getString(CspaceStrings.dt_cspace_file_history_title));
    }
}
