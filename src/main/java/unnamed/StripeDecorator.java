package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.alibaba.android.calendar.list.data.object.IEvent;

/**
 * The stripe over a schedule list row that closes a run of rows of one event: a bar drawn over
 * the row, below its top margin.
 */
public class StripeDecorator {
    private final View itemView;
    private int topMargin;

    public StripeDecorator(View itemView) {
        this.itemView = itemView;
    }

    public void setTopMargin(int margin) {
        topMargin = margin;
    }

    public void show(IEvent event) {
        itemView.setForeground(new InsetDrawable(new ColorDrawable(ResourceUtils.getColor(CalendarColors.ui_common_level1_base_color) & 0x1FFFFFFF),
                0, topMargin, 0, 0));
    }

    public void hide() {
        itemView.setForeground(null);
    }
}
