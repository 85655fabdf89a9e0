/*
 * Checks the text the lottery and treat-order barrage items build from their data, using a themed
 * context so the expected strings and the items resolve the same resources. For the lottery item,
 * the test finds the ClickableSpan in the resulting Spanned text and taps it, so the callback
 * receives the payload it was given.
 */
package com.alibaba.android.dingtalk.live.barrage.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.appcompat.view.ContextThemeWrapper;

import com.alibaba.android.avbase.barrage.impl.TextLotteryBarrageData;
import com.alibaba.android.avbase.barrage.impl.TextTreatOrderBarrageData;
import com.alibaba.android.dingtalk.live.lottery.LotteryStatus;
import com.alibaba.android.rimet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The live barrage's lottery and treat-order items show their text, and a lottery's action is tappable. */
@RunWith(RobolectricTestRunner.class)
public class LiveBarrageItemsTest {
    /**
     * AppTheme wraps the application so the items get a theme to work with.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Returns every ClickableSpan over the whole text. The cast requires the text to be Spanned,
     * which the lottery assertions rely on.
     */
    private static ClickableSpan[] actions(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void lotteryItemTextAndActionFollowStatusAndRole() {
        final List<Object> taps = new ArrayList<>();
        Object payload = new Object();
        TextBarrageItemViewLottery item = new TextBarrageItemViewLottery(context);

        // An active lottery seen with the boolean false ends with the join-now action, and taps
        // records whatever the callback is handed.
        item.update(new TextLotteryBarrageData("Mug", LotteryStatus.Active.getValue(), false, taps::add, payload));
        CharSequence viewer = item.getText();
        assertEquals(context.getString(R.string.dt_live_lottery_draw) + " "
                + context.getString(R.string.dt_live_lottery_begin_comment, "Mug")
                + context.getString(R.string.at_join_now), viewer.toString());
        ClickableSpan[] join = actions(viewer);
        assertEquals(1, join.length);
        Spanned spanned = (Spanned) viewer;
        assertEquals(context.getString(R.string.at_join_now),
                viewer.subSequence(spanned.getSpanStart(join[0]), spanned.getSpanEnd(join[0])).toString());
        join[0].onClick(item);
        assertEquals(1, taps.size());
        assertSame(payload, taps.get(0));

        // Ended status with the boolean true selects the anchor text and the right-now action
        // string.
        item.update(new TextLotteryBarrageData("Mug", LotteryStatus.Ended.getValue(), true, taps::add, payload));
        assertEquals(context.getString(R.string.dt_live_lottery_draw) + " "
                + context.getString(R.string.dt_live_lottery_anchor_comment, "Mug")
                + context.getString(R.string.dt_ding_noticeview_rightnow), item.getText().toString());

        // A cancelled lottery has no action; null data keeps what shows.
        item.update(new TextLotteryBarrageData("Mug", LotteryStatus.None.getValue(), true, taps::add, payload));
        CharSequence cancelled = item.getText();
        assertEquals(context.getString(R.string.dt_live_lottery_draw) + " "
                + context.getString(R.string.dt_live_lottery_already_cancelled, "Mug"), cancelled.toString());
        assertEquals(0, actions(cancelled).length);
        item.update(null);
        assertEquals(cancelled.toString(), item.getText().toString());
    }

    @Test
    public void treatOrderItemShowsWhoTreatedWhat() {
        TextBarrageItemViewTreatOrder item = new TextBarrageItemViewTreatOrder(context);
        item.update(new TextTreatOrderBarrageData("Ann", "coffee", 3));
        // The name, the item and the count form one sentence with the count after a multiplication
        // sign, so 3 shows as ×3.
        assertEquals("Ann treated everyone to coffee ×3", item.getText().toString());
    }
}
