/*
 * Header of the message forward page, built from plugins that a config slot supplies.
 * createHeaderView inflates one of two layouts depending on a gray flag, finds the grid and
 * divider, and loads the plugin list. attachPluginContext then gives each plugin this object as
 * host together with a context. showHeader rebuilds the grid's items from the plugins and drops
 * the non-compact ones in compact mode. Plugins read the filter parameter, disabled domains,
 * recipients view, menu seed and config back through the Host getters. createHeaderView must run
 * before showHeader, hideHeader, addHeaderItem and attachPluginContext, because it sets gridLayout
 * and replaces the plugin list.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkim.base.view.MessageRecipientsView;
import com.alibaba.android.dingtalkim.forward.datacenter.FilterConversationParam;
import com.alibaba.android.dingtalkim.forward.header.ForwardPluginContext;
import com.alibaba.android.dingtalkim.forward.headeritem.CompactHeaderPlugin;
import com.alibaba.android.dingtalkim.forward.headeritem.CompactHeaderSecondaryPlugin;
import com.alibaba.android.dingtalkim.forward.headeritem.IMForwardBasePlugin;
import com.alibaba.android.dingtalkim.views.AdaptiveGridLayout;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RegisterContainer("im_forward_page_header_container")
public class ForwardPageHeader implements IMForwardBasePlugin.Host, RawConfigHolder {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's key, every method forwards its
     * arguments to this object instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Stored by setFilterParam and handed to plugins through getFilterConversationParam.
     */
    public FilterConversationParam filterParam;
    public Set<String> disableForwardDomains;
    public boolean compactMode;
    public MessageRecipientsView recipientsView;
    /**
     * Written by plugins through refreshNavChooseConversationMenuSeed and read back through
     * getMenuSeed.
     */
    public long menuSeed;
    public AdaptiveGridLayout gridLayout;
    /**
     * Reused between calls: showHeader clears and refills it, then hands it to the grid.
     */
    public List<AdaptiveGridLayout.GridLayoutObject> headerItems = new ArrayList<>();
    public View divider;

    /**
     * Starts empty and is replaced by initPlugins, so contexts attached before createHeaderView do
     * not carry over to the loaded plugins.
     */
    public List<IMForwardBasePlugin> plugins = new ArrayList<>();

    /**
     * Read once when the object is built, keyed by the container name; it stays null when
     * ConfigCenter3 has no instance.
     */
    public RawConfig rawConfig = ConfigCenter3.getInstance() == null ? null : ConfigCenter3.getInstance().getConfig("im_forward_page_header_container");

    public View createHeaderView(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "896548402")) {
            return (View) change.ipc$dispatch("896548402", new Object[]{this, activity});
        }
        // The v8 layout is used when the bubble gray flag is on; both layouts are expected to hold
        // the grid and divider ids.
        int viewRes = GrayConfigUtil.isUiV8BubbleEnabled() ? LayoutRes3.activity_msg_forward_select_item_header_v8 : LayoutRes3.activity_msg_forward_select_item_header;
        View headerView = View.inflate(activity, viewRes, null);
        gridLayout = headerView.findViewById(IdRes5.gl_adaptive_new_header);
        divider = headerView.findViewById(IdRes5.gl_adaptive_divider);
        // Plugins are loaded only after the views are found, so any plugin can rely on the header
        // already existing.
        initPlugins();
        return headerView;
    }

    public void hideHeader() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-570660547")) {
            change.ipc$dispatch("-570660547", new Object[]{this});
            return;
        }
        // gridLayout must already exist, which requires createHeaderView to have run; divider is
        // optional in the layout.
        gridLayout.setVisibility(View.GONE);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public void attachPluginContext(ForwardPluginContext pluginContext) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2027518410")) {
            change.ipc$dispatch("-2027518410", new Object[]{this, pluginContext});
            return;
        }
        // Guards against loadPlugins having returned null.
        if (plugins == null) {
            return;
        }
        for (IMForwardBasePlugin item : plugins) {
            // The host is set before the context on each plugin.
            item.setHost(this);
            item.setPluginContext(pluginContext);
        }
    }

    public void showHeader(boolean multiSelectBuildOnVisible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1951187250")) {
            change.ipc$dispatch("1951187250", new Object[]{this, multiSelectBuildOnVisible});
            return;
        }
        gridLayout.setVisibility(View.VISIBLE);
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
        // Cleared first so that repeated calls do not add the same items twice.
        headerItems.clear();
        // The loop assumes a non-null plugin list from createHeaderView.
        for (IMForwardBasePlugin plugin : plugins) {
            // 精简模式下只保留这两类插件
            if (this.compactMode && !(plugin instanceof CompactHeaderPlugin) && !(plugin instanceof CompactHeaderSecondaryPlugin)) {
                continue;
            }
            // Null items are skipped. In compact mode with three plugins where only one
            // CompactHeaderPlugin returns an item, the grid shows one entry; in normal mode every
            // plugin gets asked.
            AdaptiveGridLayout.GridLayoutObject info = plugin.createHeaderItem(multiSelectBuildOnVisible);
            if (info != null) {
                headerItems.add(info);
            }
        }
        gridLayout.setList(headerItems);
    }

    @Slot(value = "im_forward_page_header_slot", defaultValue = SlotDefaultValue.EMPTY, description = "")
    public List loadPlugins() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1115778977")) {
            return (List) change.ipc$dispatch("-1115778977", new Object[]{this});
        }
        // Uses the current rawConfig, so setRawConfig only changes which plugins load if it is
        // called before createHeaderView.
        return RawConfigReader.loadSlotList(rawConfig, "im_forward_page_header_slot", this, "", IMForwardBasePlugin.class);
    }

    public long getMenuSeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-244277047")) {
            return (Long) change.ipc$dispatch("-244277047", new Object[]{this});
        }
        return menuSeed;
    }

    public final void initPlugins() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1412473916")) {
            change.ipc$dispatch("1412473916", new Object[]{this});
            return;
        }
        // Replaces the whole list, dropping any earlier plugins and the contexts attached to them.
        plugins = loadPlugins();
    }

    public void setFilterParam(FilterConversationParam filterParam) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1556176853")) {
            change.ipc$dispatch("-1556176853", new Object[]{this, filterParam});
            return;
        }
        this.filterParam = filterParam;
    }

    public void setDisableForwardDomains(Set<String> disableForwardDomains) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "354193123")) {
            change.ipc$dispatch("354193123", new Object[]{this, disableForwardDomains});
            return;
        }
        this.disableForwardDomains = disableForwardDomains;
    }

    @Override
    public Set<String> getDisableForwardDomains() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1902039871")) {
            return (Set) change.ipc$dispatch("1902039871", new Object[]{this});
        }
        return disableForwardDomains;
    }

    @Override
    public FilterConversationParam getFilterConversationParam() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1813693045")) {
            return (FilterConversationParam) change.ipc$dispatch("1813693045", new Object[]{this});
        }
        return filterParam;
    }

    @Override
    public MessageRecipientsView getMessageRecipientsView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1266857999")) {
            return (MessageRecipientsView) change.ipc$dispatch("1266857999", new Object[]{this});
        }
        return recipientsView;
    }

    @Override
    public RawConfig getRawConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1206225992")) {
            return (RawConfig) change.ipc$dispatch("-1206225992", new Object[]{this});
        }
        return rawConfig;
    }

    @Override
    public void refreshNavChooseConversationMenuSeed(long seed) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-279624406")) {
            change.ipc$dispatch("-279624406", new Object[]{this, seed});
            return;
        }
        // The seed is only stored here; plugins read it back through getMenuSeed.
        this.menuSeed = seed;
    }

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1237749388")) {
            change.ipc$dispatch("1237749388", new Object[]{this, rawConfig});
            return;
        }
        // Loaded plugins are not reloaded when the config changes later.
        this.rawConfig = rawConfig;
    }

    public void setCompactMode(boolean compactMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1749334451")) {
            change.ipc$dispatch("1749334451", new Object[]{this, compactMode});
            return;
        }
        this.compactMode = compactMode;
    }

    public void setRecipientsView(MessageRecipientsView recipientsView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1141754627")) {
            change.ipc$dispatch("-1141754627", new Object[]{this, recipientsView});
            return;
        }
        this.recipientsView = recipientsView;
    }

    public void addHeaderItem(AdaptiveGridLayout.GridLayoutObject layoutObject) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1826602655")) {
            change.ipc$dispatch("-1826602655", new Object[]{this, layoutObject});
            return;
        }
        // The item goes straight to the grid and not into headerItems, which showHeader rebuilds
        // only from the plugins.
        gridLayout.addItem(layoutObject);
    }
}
