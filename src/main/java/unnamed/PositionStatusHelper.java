package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.rimet.R;
import com.alibaba.android.user.contact.homepage.v3.model.BaseHomeViewModel;

/**
 * Gives a row the background of its place in its group: the rows of a group form one card whose
 * top corners are rounded on its first row and bottom corners on its last.
 */
public final class PositionStatusHelper {
    private PositionStatusHelper() {
    }

    public static void applyPositionStatus(View view, BaseHomeViewModel.PositionStatus status) {
        if (view == null) {
            return;
        }
        float radius = UiDimens.cardRadius;
        float top = 0;
        float bottom = 0;
        if (status == null || status == BaseHomeViewModel.PositionStatus.ONLY_OF_GROUP) {
            top = radius;
            bottom = radius;
        } else if (status == BaseHomeViewModel.PositionStatus.FIRST_OF_GROUP) {
            top = radius;
        } else if (status == BaseHomeViewModel.PositionStatus.LAST_OF_GROUP) {
            bottom = radius;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(view.getResources().getColor(R.color.ui_common_fg_color));
        background.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        view.setBackground(background);
    }
}
