package unnamed;

import android.view.View;

import java.util.List;

import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Collects what one entry of the Me or discovery list shows and does: its key in the entry
 * configuration, texts, icon, target URL or click action, badge and tracking records.
 */
public class DiscoveryModelBuilder {
    private String jsonKey;
    private String id;
    private List<SubItemModel> subItems;
    private String title;
    private String subtitle;
    private String icon;
    private int iconColor;
    private Object iconConfig;
    private String url;
    private Function1<View, Boolean> clickAction;
    private MineItemType mineItemType;
    private String adsId;
    private AdData adData;
    private StatisticsModel statistics;
    private StatisticsModel adStatistics;
    private StatisticsModel extraStatistics;

    public String getJsonKey() {
        return jsonKey;
    }

    public void setJsonKey(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    /** The entry's own key, set on the entry's row as its tag. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** The smaller choices shown under the entry. */
    public List<SubItemModel> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<SubItemModel> subItems) {
        this.subItems = subItems;
    }

    /** The icon-font glyph of the entry. */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconFont(String icon) {
        this.icon = icon;
    }

    public String getIconRes() {
        return icon;
    }

    public void setIconRes(String icon) {
        this.icon = icon;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    /** The filled-icon look used when the new list style is on. */
    public Object getIconConfig() {
        return iconConfig;
    }

    public void setIconConfig(Object iconConfig) {
        this.iconConfig = iconConfig;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Runs on a click instead of opening the URL; returns whether it handled the click. */
    public Function1<View, Boolean> getClickAction() {
        return clickAction;
    }

    public void setClickAction(Function1<View, Boolean> clickAction) {
        this.clickAction = clickAction;
    }

    /** A click action that always handles the click. */
    public void setOnClick(Function1<View, Unit> onClick) {
        this.clickAction = view -> {
            onClick.invoke(view);
            return true;
        };
    }

    public MineItemType getMineItemType() {
        return mineItemType;
    }

    public void setMineItemType(MineItemType mineItemType) {
        this.mineItemType = mineItemType;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setAdsModel(AdData adData) {
        this.adData = adData;
    }

    public StatisticsModel getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsModel statistics) {
        this.statistics = statistics;
    }

    public void setStatisticsModel(StatisticsModel statistics) {
        this.statistics = statistics;
    }

    public StatisticsModel getAdStatistics() {
        return adStatistics;
    }

    public void setAdStatistics(StatisticsModel adStatistics) {
        this.adStatistics = adStatistics;
    }

    public StatisticsModel getExtraStatistics() {
        return extraStatistics;
    }

    public void setExtraStatistics(StatisticsModel extraStatistics) {
        this.extraStatistics = extraStatistics;
    }
}
