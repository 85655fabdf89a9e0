/*
 * Theme for a loading view that supplies its size and paint color. The size can be set with the
 * chainable setLoadingViewSize; otherwise it falls back to the dp17 dimension resource. The paint
 * color is the level-1 base color passed through ColorAdjuster.adjust.
 */
package unnamed;

import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewThemeInterface;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LoadingViewTheme implements DtLoadingViewThemeInterface {
    private static transient IpChange $ipChange;

    /** Custom loading view size; null means the default size. */
    public Integer size = null;

    /**
     * Returns this for chaining. The value is stored without a range check, so zero or a negative
     * number is kept as given.
     */
    public LoadingViewTheme setLoadingViewSize(int i) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-502713937")) {
            return (LoadingViewTheme) change.ipc$dispatch("-502713937", new Object[]{this, i});
        }
        this.size = Integer.valueOf(i);
        return this;
    }

    @Override
    public int getLoadingViewSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1276234738")) {
            return (Integer) change.ipc$dispatch("1276234738", new Object[]{this});
        }
        Integer num = this.size;
        // A null size means the dimension resource in pixels is used; a size that was set is
        // returned unchanged, with no unit conversion.
        if (num == null) {
            return ResourceUtils.getDimensionPixelSize(UiDimens.dp17);
        }
        return num.intValue();
    }

    @Override
    public int getPaintColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "900615863")) {
            return (Integer) change.ipc$dispatch("900615863", new Object[]{this});
        }
        return ColorAdjuster.adjust(ResourceUtils.getColor(UiColors.ui_common_level1_base_color));
    }
}
