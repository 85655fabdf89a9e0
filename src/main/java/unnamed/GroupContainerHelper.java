package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.collection.LongSparseArray;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.rimet.R;

/** The shared cards that group several sections of a profile page. */
public final class GroupContainerHelper {
    private GroupContainerHelper() {
    }

    /** A card (the frame) holding a vertical list (where the group's sections go). */
    public static Pair<FrameLayout, LinearLayout> createGroupContainer(Context context) {
        FrameLayout frame = new FrameLayout(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        frame.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new Pair<>(frame, list);
    }

    /** Gives each group's card a rounded background and a gap below it. */
    public static void decorateGroups(Context context, LongSparseArray<View> groups) {
        if (groups == null) {
            return;
        }
        float radius = 8 * context.getResources().getDisplayMetrics().density;
        int gap = Math.round(8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < groups.size(); i++) {
            View card = groups.valueAt(i);
            GradientDrawable background = new GradientDrawable();
            background.setColor(context.getResources().getColor(R.color.ui_common_fg_color));
            background.setCornerRadius(radius);
            card.setBackground(background);
            card.setPadding(card.getPaddingLeft(), card.getPaddingTop(), card.getPaddingRight(), gap);
        }
    }
}
