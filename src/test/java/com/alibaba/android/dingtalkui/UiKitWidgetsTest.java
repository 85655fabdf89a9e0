/*
 * Exercises several widgets inside Robolectric activities, each test on its own. They cover action
 * sheet rows, a modal dialog across activity recreation, segment selection, gif avatars, the
 * loading animation, danmaku channels, an up-slide dismiss popup and a contact select form. Where
 * a view exposes no getter, the tests read or write its fields directly (disabledItems, loopCount,
 * isDynamicAvatar, animator, nextIndex). They use ShadowLooper to run posted work and to move time
 * forward for animations and scheduled steps.
 */
package com.alibaba.android.dingtalkui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalkbase.widgets.danmaku.DanmakuView;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogFragment;
import com.alibaba.android.dingtalkui.dialog.newStyle.ModalDialogBuilder;
import com.alibaba.android.dingtalkui.form.select.DtFormSmallAvatarGroupAdapter;
import com.alibaba.android.dingtalkui.form.select.DtSelectContactFormView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.dingtalkbase.widgets.dialog.UpSlideDismissPopupWindow;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingViewWithFourBalls;
import org.robolectric.shadows.ShadowLooper;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import unnamed.Danmaku;
import unnamed.DialogButton;

import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView;
import com.alibaba.android.dingtalkui.widget.segment.DtSegmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.R;
import unnamed.SegmentData;

@RunWith(RobolectricTestRunner.class)
public class UiKitWidgetsTest {

    @Test
    public void actionSheetRowShowsItsIconFootnoteAndDivider() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The footnote comes from a string resource and the icon from a glyph. The assertion below
        // expects the first row's text as icon, a space, the content, a newline, then the
        // footnote.
        DtActionSheetItemBuilder upload = new DtActionSheetItemBuilder(activity).setContentText("Upload log")
                .setFootnoteText(R.string.dt_conf_history_detail_upload_log_hint).setIconFont("☺").showDivider(true);
        // The item list is passed with a null second argument. show returns the DialogFragment so
        // its view can be read once the looper has run.
        DialogFragment sheet = new DtBottomSheetDialogFragment.Builder(activity, activity.getSupportFragmentManager())
                .setItems(Arrays.asList(upload, new DtActionSheetItemBuilder(activity).setContentText("Cancel")), null).show();
        // DialogFragment.show commits a transaction, so the looper is idled before requireView,
        // which throws if the view does not exist yet.
        ShadowLooper.idleMainLooper();

        ViewGroup rows = (ViewGroup) sheet.requireView();
        assertEquals("☺ Upload log\n" + activity.getString(R.string.dt_conf_history_detail_upload_log_hint),
                ((TextView) rows.getChildAt(0)).getText().toString());
        // Two items give three children because the first row's showDivider(true) adds a divider
        // between them. That puts Cancel at index 2.
        assertEquals(3, rows.getChildCount());
        assertEquals("Cancel", ((TextView) rows.getChildAt(2)).getText().toString());
    }

    @Test
    public void modalDialogRecreatedWithoutItsBuilderGoesAway() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ModalDialogBuilder().setFragmentManager(controller.get().getSupportFragmentManager()).setTitle("Number reused")
                .setMessage("Register anew?").setCancelable(false)
                .setButtons(Arrays.asList(new DialogButton("Register", 1, v -> { }))).show();
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity, and its FragmentManager restores saved
        // fragments. The dialog tagged modal_dialog is therefore gone afterwards only if it
        // removes itself when restored without its builder.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("modal_dialog"));
    }

    @Test
    public void segmentSelectsTappedItemAndRefusesDisabledOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DtSegmentView segment = new DtSegmentView(activity);
        segment.addItemsFromData(new SegmentData[]{SegmentData.ofText("Day"), SegmentData.ofText("Week"), SegmentData.ofText("Month")});
        List<String> events = new ArrayList<>();
        segment.setOnSelectListener((oldValue, selected) -> events.add(oldValue + ">" + selected));
        segment.setOnDisabledItemClickedListener(index -> events.add("disabled " + index));
        // Disables index 2 (Month) by writing the field directly, after the items exist.
        segment.disabledItems = Collections.singleton(2);

        // First tap on item 1 checks it and fires one select event ending ">1". The second tap on
        // the already checked item 1 fires nothing. The tap on disabled item 2 fires only the
        // disabled listener and leaves 1 checked, so there are exactly two events.
        segment.getChildAt(1).performClick();
        segment.getChildAt(1).performClick();
        segment.getChildAt(2).performClick();
        assertEquals(1, segment.getChecked());
        assertEquals(2, events.size());
        // Only the suffix is checked, so the old value reported for the first selection is left
        // open.
        assertTrue(events.get(0).endsWith(">1"));
        assertEquals("disabled 2", events.get(1));
    }

    @Test
    public void avatarLoadsGifMediaAsDynamicAndResetsToStatic() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicAvatarImageView avatar = new DynamicAvatarImageView(activity);
        // The two ids differ only in suffix, so these cases pin detection by the media id's
        // ending.
        assertTrue(avatar.isGifMedia("@avatar.gif"));
        assertFalse(avatar.isGifMedia("@avatar.png"));
        // The loop count a new avatar starts with.
        assertEquals(3, avatar.loopCount);

        // A png leaves the avatar static, a gif makes it dynamic, and resetAvatar clears both the
        // flag and the drawable.
        avatar.displayAvatar("Ann", "@avatar.png", null);
        assertFalse(avatar.isDynamicAvatar);
        avatar.displayAvatar("Ann", "@avatar.gif", null);
        assertTrue(avatar.isDynamicAvatar);
        avatar.resetAvatar();
        assertFalse(avatar.isDynamicAvatar);
        assertNull(avatar.getDrawable());
    }

    @Test
    public void loadingBallsSpinWhileShownAndStopWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DtLoadingViewWithFourBalls balls = new DtLoadingViewWithFourBalls(activity);
        // Attaching to the window starts the animator. Going GONE is expected to drop it entirely
        // (null), and going VISIBLE again to create and start a new one.
        activity.setContentView(balls);
        assertTrue(balls.animator.isStarted());
        balls.setVisibility(View.GONE);
        assertNull(balls.animator);
        balls.setVisibility(View.VISIBLE);
        assertTrue(balls.animator.isStarted());
    }

    @Test
    public void danmakuGivesEachCommentOnceToItsChannelsAndStopsClear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DanmakuView danmaku = new DanmakuView(activity);
        activity.setContentView(danmaku);
        // Three comments with looping off (false).
        danmaku.startDanmaku(Arrays.asList(new Danmaku("Ann", null, "first"), new Danmaku("Bo", null, "second"),
                new Danmaku("Cy", null, "third")), false);
        assertEquals(View.VISIBLE, danmaku.getVisibility());
        // two channels take the comments in turn; without looping they stop after the last
        assertEquals(2, danmaku.getChildCount());
        // Thirty seconds of looper time lets all three comments be handed out, leaving nextIndex
        // one past the last, at 3.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(3, danmaku.nextIndex);
        // Another thirty seconds with looping off leaves nextIndex at 3 rather than wrapping back
        // to 0.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(3, danmaku.nextIndex);

        // stop is expected to hide the view, remove both channel children and reset nextIndex to
        // 0.
        danmaku.stop();
        assertEquals(View.GONE, danmaku.getVisibility());
        assertEquals(0, danmaku.getChildCount());
        assertEquals(0, danmaku.nextIndex);
    }

    @Test
    public void upSlidePopupClosesOnlyWhenSlidUpFarEnough() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        UpSlideDismissPopupWindow popup = new UpSlideDismissPopupWindow();
        popup.setContentView(new TextView(activity));
        List<String> told = new ArrayList<>();
        popup.setListener(() -> told.add("up"));
        // Shown at the top of the root so the interceptor belongs to a showing popup.
        popup.showAtLocation(root, Gravity.TOP, 0, 0);
        // PopupWindow keeps its touch interceptor in a private field. Reading it by reflection
        // lets the test feed touch sequences straight to it without real window dispatch.
        java.lang.reflect.Field field = PopupWindow.class.getDeclaredField("mTouchInterceptor");
        field.setAccessible(true);
        View.OnTouchListener interceptor = (View.OnTouchListener) field.get(popup);

        // A 5-pixel upward drag is too short. The popup stays, its content snaps back to a
        // translation of 0, and the listener is not told.
        slide(interceptor, popup.getContentView(), -5);
        assertTrue(popup.isShowing());
        assertEquals(0f, popup.getContentView().getTranslationY(), 0f);
        assertTrue(told.isEmpty());

        // A 200-pixel upward drag is far enough. The popup closes and the listener is told exactly
        // once.
        slide(interceptor, popup.getContentView(), -200);
        assertFalse(popup.isShowing());
        assertEquals(Collections.singletonList("up"), told);
    }

    /**
     * Feeds down, move and up events at x 10, starting at y 300 and ending at 300 + dy, 10 ms
     * apart. Screen y grows downward, so a negative dy is an upward slide; for example, -200 ends
     * at y 100.
     */
    private static void slide(View.OnTouchListener interceptor, View view, float dy) {
        interceptor.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        interceptor.onTouch(view, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        interceptor.onTouch(view, MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    @Test
    public void contactSelectFormShowsAtMostFiveAvatarsAndTheCountOfAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DtSelectContactFormView form = new DtSelectContactFormView(activity);
        activity.setContentView(form);
        // Seven items: the avatar list is expected to hold only five, while the count text set
        // below reports all seven.
        form.setAvatarAdapter(new DtFormSmallAvatarGroupAdapter<String>(Arrays.asList("a", "b", "c", "d", "e", "f", "g")) {
            @Override
            public View createAvatarView(android.view.ViewGroup parent) {
                return new View(parent.getContext());
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        });
        RecyclerView avatars = form.findViewById(com.alibaba.android.rimet.R.id.sag_smallAvatars);
        assertEquals(5, avatars.getAdapter().getItemCount());
        TextView count = form.findViewById(com.alibaba.android.rimet.R.id.stv_count);
        form.setCount(7);
        // A positive count is shown with the suffix written in this assertion, and 0 clears the
        // text instead of showing a zero.
        assertEquals("7\u4eba", count.getText().toString());
        form.setCount(0);
        assertEquals("", count.getText().toString());
        // Disabling the form is expected to disable the avatar list inside it as well.
        form.setEnabled(false);
        assertFalse(avatars.isEnabled());
    }
}
