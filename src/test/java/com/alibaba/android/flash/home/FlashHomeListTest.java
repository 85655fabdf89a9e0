/*
 * Tests the minutes feature from the home screen to the detail page against MinutesServer, which
 * is cleared before each test. Most tests store tasks, transcripts, translations or templates
 * there, sign in as user 3001, and open the minutes tab of HomeActivityV2 through a switch-tab
 * deep link. They lay the list out at 1080 by 4000, tap its first row, and build
 * FlashDetailActivity from the intent that tap started. Small recursive helpers search view trees
 * for visible text or for a view class, since most checks go by the text shown. Config switches
 * set through GaeaConfigInterface are turned back off in finally blocks.
 */
package com.alibaba.android.flash.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.flash.commerce.FlashCommerceView;
import com.alibaba.android.flash.detail.FlashDetailActivity;
import com.alibaba.android.flash.home.FlashHomeActivity;
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment;
import com.alibaba.android.flash.home.item.FlashDataListAdapter;
import com.alibaba.android.flash.home.item.FlashStaggeredVideoItemView;
import com.alibaba.android.flash.idl.model.ListAllMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListAllMinutesResponseModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel;
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel;
import com.alibaba.android.flash.idl.model.MinutesParagraphModel;
import com.alibaba.android.flash.idl.model.MinutesSentenceModel;
import com.alibaba.android.flash.idl.model.MinutesWordModel;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.server.MinutesServer;
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;
import com.alibaba.android.teleconf.home.ui.HomeBizEntriesLayout;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.sync.SyncService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallStateManager;
import unnamed.CommerceManager;
import unnamed.FlashRecordSession;
import unnamed.FlashExportApi;
import unnamed.R;
import unnamed.TestNetwork;


@RunWith(RobolectricTestRunner.class)
public class FlashHomeListTest {

    @Before
    public void emptyServer() {
        // Removes what earlier tests stored on MinutesServer, so the first row of each list is the
        // minutes the current test stored.
        MinutesServer.clear();
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Depth-first walk that adds the text of each TextView whose own visibility is VISIBLE. It
     * checks only each view's own flag, so a visible TextView inside a GONE parent is still
     * collected. Subclasses such as EditText and Button count as TextViews too.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first RecyclerView, depth-first, whose adapter is a FlashDataListAdapter, or
     * null when there is none. Other lists on the page are skipped.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FlashDataListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Keeps a minutes on the server, signs in and opens the minutes tab: its list, laid out. */
    private static RecyclerView openMinutesTab(String uuid, String title) {
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = uuid;
        task.title = title;
        task.startTime = System.currentTimeMillis();
        // 90 000 ms is 90 seconds; aTapOnAMinutesOpensItsDetailPage expects it shown as 1:30.
        task.duration = 90_000L;
        task.businessType = "1";
        MinutesServer.addMinutes(task);
        return openMinutesTab();
    }

    /** Signs in and opens the minutes tab: its list, laid out. */
    private static RecyclerView openMinutesTab() {
        AuthService.getInstance().login(3001, "Ann");

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=flashminutes_flashminutes"));
        HomeActivityV2 activity = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        // Runs posted and delayed UI tasks so the tab and its data load are in place before the
        // list is searched.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        RecyclerView list = findList(activity.getWindow().getDecorView());
        // A null list fails here with a readable message instead of a NullPointerException during
        // measure.
        assertTrue("the minutes list is shown", list != null);
        // An explicit measure and layout at 1080 by 4000 makes the adapter bind its rows. After
        // that, findViewHolderForAdapterPosition and collectTexts can see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void aMinutesKeptOnTheServerShowsInTheMinutesTabList() {
        RecyclerView list = openMinutesTab("home-list-1", "Weekly planning");

        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Weekly planning"));
    }

    @Test
    public void aVideoMinutesShowsInTheListAsAVideoCardWithItsLength() {
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = "home-list-video";
        task.title = "Product demo";
        task.startTime = System.currentTimeMillis();
        // 61 500 ms is 61.5 seconds. The length is only checked to be visible and non-empty, so
        // how the half second is rounded is not pinned.
        task.duration = 61_500L;
        task.businessType = "1";
        task.mediaType = "video";
        MinutesServer.addMinutes(task);

        // The video minutes is the only item stored, so it sits at position 0.
        View row = openMinutesTab().findViewHolderForAdapterPosition(0).itemView;

        assertTrue(row instanceof FlashStaggeredVideoItemView);
        TextView length = row.findViewById(R.id.tv_duration);
        assertEquals(View.VISIBLE, length.getVisibility());
        assertFalse(length.getText().toString().isEmpty());
    }

    @Test
    public void theMeetingsTabsMinutesEntryOpensTheMinutesHome() {
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = "home-entry-1";
        task.title = "Sprint review";
        task.startTime = System.currentTimeMillis();
        task.duration = 60_000L;
        task.businessType = "1";
        MinutesServer.addMinutes(task);
        AuthService.getInstance().login(3001, "Ann");
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("dingtalk://dingtalkclient/action/switchtab?to_app=conference_conference"));
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        ArrayList<View> rows = new ArrayList<>();
        // Collects every view in the home window that shows the minutes entry title.
        home.getWindow().getDecorView().findViewsWithText(rows, home.getString(R.string.dt_conf_ai_minutes_title),
                View.FIND_VIEWS_WITH_TEXT);
        View entry = null;
        for (View row : rows) {
            // the entry row in the app bar (the collapsed row over the list shows once the bar collapses)
            for (View v = row; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v instanceof HomeBizEntriesLayout) {
                    entry = row;
                }
            }
        }
        assertTrue(rows.toString(), entry != null);
        ((View) entry.getParent()).performClick();

        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        // resolveActivity finds the target whether the intent names it by class or by action, and
        // it must be FlashHomeActivity.
        assertEquals(FlashHomeActivity.class.getName(), opened.resolveActivity(home.getPackageManager()).getClassName());
        assertEquals("conf_home_btn", opened.getStringExtra("from"));
        // The minutes home is built from the captured intent, then its list gets the same fixed
        // layout pass as in openMinutesTab.
        FlashHomeActivity minutesHome = Robolectric.buildActivity(FlashHomeActivity.class, opened).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        RecyclerView list = findList(minutesHome.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Sprint review"));
    }

    @Test
    public void theTemplatesTheServerOffersShowInTheMinutesTabsStrip() {
        com.alibaba.android.flash.idl.model.TemplateBriefInfoModel template = new com.alibaba.android.flash.idl.model.TemplateBriefInfoModel();
        template.templateId = "tpl-1";
        template.templateName = "Interview";
        MinutesServer.addTemplate(template);

        RecyclerView list = openMinutesTab("home-list-12", "Weekly");
        // the screen's own layout pass, at the screen's size
        View page = list.getRootView();
        list.requestLayout();
        // One second of looper time runs the requested layout at the window's own size, not the
        // fixed 1080 by 4000 pass that openMinutesTab made.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, "Interview", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the template's name, and it must be on screen.
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
        // the list's rows are drawn below the strip, on the screen
        View strip = findStrip(page);
        int[] stripAt = new int[2];
        strip.getLocationOnScreen(stripAt);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        int[] rowAt = new int[2];
        row.getLocationOnScreen(rowAt);
        // The measured positions and sizes form the failure message, so a failing run shows where
        // each part landed.
        String sizes = "strip " + stripAt[1] + "+" + strip.getHeight() + ", list " + list.getHeight() + ", row "
                + rowAt[1] + "+" + row.getHeight() + ", screen " + page.getHeight();
        assertTrue(sizes, list.getHeight() > 0 && row.getHeight() > 0);
        // The row's top must be at or below the strip's bottom edge and above the bottom of the
        // screen. That places it under the strip and on screen at once.
        assertTrue(sizes, rowAt[1] >= stripAt[1] + strip.getHeight() && rowAt[1] < page.getHeight());
    }

    /**
     * Returns the first FlashHomeTemplateViewV2, depth-first, or null when there is none.
     */
    private static View findStrip(View view) {
        if (view instanceof com.alibaba.android.flash.home.template.FlashHomeTemplateViewV2) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findStrip(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCompletedRecordingShowsInTheMinutesTabList() {
        // Only the context is passed; the other two arguments are null. The recording is completed
        // so that a minutes is stored under its uuid. tapFirstRow then checks that the first row
        // opens that uuid.
        CallStateManager.getInstance().startFlashRecord(null, RuntimeEnvironment.getApplication(), null);
        FlashRecordSession recording = CallStateManager.getInstance().currentSession();
        recording.complete();

        tapFirstRow(openMinutesTab(), recording.getUuid());
    }

    @Test
    public void theMakerOfARecordingDeletesItFromTheDetailsMoreSheet() {
        // Here sign-in comes before the recording starts. In
        // aCompletedRecordingShowsInTheMinutesTabList, openMinutesTab signs in only afterwards.
        AuthService.getInstance().login(3001, "Ann");
        CallStateManager.getInstance().startFlashRecord(null, RuntimeEnvironment.getApplication(), null);
        FlashRecordSession recording = CallStateManager.getInstance().currentSession();
        recording.complete();
        FlashDetailActivity detail = tapFirstRow(openMinutesTab(), recording.getUuid());
        detail.findViewById(R.id.btn_more).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        String delete = detail.getString(R.string.common_delete);
        // The delete row is found by its text in the latest dialog, the more sheet, and clicked
        // with no further confirmation.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        assertTrue(detail.isFinishing());
        FlashMinutesCallsTest.Answer<ListHomePageMinutesResponseModel> answer = new FlashMinutesCallsTest.Answer<>();
        // An empty request to listHomePageMinutes2. The answer is read after the UI tasks run, and
        // an empty item list shows the delete reached the server.
        FlashExportApi.Companion.listHomePageMinutes2(new ListHomePageMinutesRequestModel(), answer);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(answer.result.itemList.isEmpty());
    }

    @Test
    public void anExportMakesADocumentOfTheTextAndAMinutesWithoutSummaryHasNoneToExport() {
        keepTranscript("home-list-11");
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-11", "Offsite"), "home-list-11");
        // The activity's first fragment is taken as the detail page, as in the other tests that
        // reach into it.
        FlashDetailFragment page = (FlashDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        openMoreRow(detail, R.string.dt_flash_minutes_detail_export_text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_export).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        // No export loading dialog may still be showing once the export has finished.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && d instanceof com.alibaba.android.flash.detail.export.FlashDetailExportLoadingDialog));
        // the end sheet's button opens the document
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("FlashDetailExportSuccessFragment")).getDialog();
        View open = sheet.findViewById(R.id.tv_goto_doc);
        assertTrue(open != null && open.isShown() && open.getWidth() > 0 && open.getHeight() > 0);
        open.performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertFalse(sheet.isShowing());
        Intent opened = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(com.alibaba.lightapp.runtime.container.WebPageActivity.class.getName(), opened.getComponent().getClassName());
        // The document is looked up on MinutesServer by the URL the web page was opened with.
        String document = MinutesServer.exportedDocument(
                opened.getStringExtra(com.alibaba.lightapp.runtime.container.WebPageActivity.EXTRA_URL));
        // 0:00 is the paragraph's startTime of 0 ms from keepTranscript, written before its text.
        assertTrue(document, document.contains("0:00 Hello team"));

        // the summary's export: this minutes has none
        openMoreRow(detail, R.string.dt_flash_minutes_detail_export_summary);
        // For the summary export the latest dialog is the loading dialog. It is already dismissed,
        // and a toast reports that there is no summary.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof com.alibaba.android.flash.detail.export.FlashDetailExportLoadingDialog);
        assertFalse(loading.isShowing());
        assertEquals("no summary", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMinutesHomeIsShownAgainWhenTheScreenTurns() {
        AuthService.getInstance().login(3001, "Ann");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The minutes home is started from a plain activity with a null second argument. Its
        // intent is then captured to build the activity.
        FlashHomeActivity.start(from, null);
        ActivityController<FlashHomeActivity> minutesHome =
                Robolectric.buildActivity(FlashHomeActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup();
        minutesHome.recreate();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        // After recreate, the fragment in fl_conf_home_container must exist again and have a view
        // on screen.
        assertTrue(minutesHome.get().getSupportFragmentManager().findFragmentById(R.id.fl_conf_home_container)
                .getView().isShown());
    }

    /** Taps the detail's "More" button and the row of the given text in its sheet. */
    private static void openMoreRow(FlashDetailActivity detail, int text) {
        detail.findViewById(R.id.btn_more).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        // The more sheet is the latest dialog, and the wanted row is found in it by its text.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(text)).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** The row (a view that takes clicks) that shows the given text. */
    private static View findText(View view, String text) {
        // A clickable ViewGroup that shows the text somewhere below it is a match, but a deeper
        // match among its children is preferred. The result is therefore the innermost clickable
        // group holding the text. A clickable TextView on its own is never returned, and null
        // comes back when no clickable group holds the text.
        if (view.isClickable() && view instanceof ViewGroup) {
            List<String> texts = new ArrayList<>();
            collectTexts(view, texts);
            if (texts.contains(text)) {
                View inner = null;
                for (int i = 0; i < ((ViewGroup) view).getChildCount() && inner == null; i++) {
                    inner = findText(((ViewGroup) view).getChildAt(i), text);
                }
                return inner != null ? inner : view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCancelledRecordingMakesNoMinutes() {
        CallStateManager.getInstance().startFlashRecord(null, RuntimeEnvironment.getApplication(), null);
        // The session is stopped with "cancel" instead of completed.
        CallStateManager.getInstance().currentSession().stop("cancel");

        FlashMinutesCallsTest.Answer<ListHomePageMinutesResponseModel> answer = new FlashMinutesCallsTest.Answer<>();
        FlashExportApi.Companion.listHomePageMinutes2(new ListHomePageMinutesRequestModel(), answer);
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(answer.result.itemList.isEmpty());
    }

    /** Taps the first row of the minutes tab and opens the detail page it asks for. */
    private static FlashDetailActivity tapFirstRow(RecyclerView list, String uuid) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The detail is started through the application, so the next started activity is read from
        // the application's shadow.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FlashDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail intent carries the minutes uuid under minutesId, and it must match the row's
        // minutes.
        assertEquals(uuid, started.getStringExtra("minutesId"));

        // Puts the test network online before the detail activity is created and starts its loads.
        TestNetwork.online();
        FlashDetailActivity detail = Robolectric.buildActivity(FlashDetailActivity.class, started).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return detail;
    }

    @Test
    public void aTapOnAMinutesOpensItsDetailPage() {
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-2", "Design review"), "home-list-2");

        TextView title = detail.findViewById(R.id.tv_title);
        assertEquals("Design review", title.getText().toString());
        // 1:30 comes from the 90 000 ms duration set by openMinutesTab: 90 seconds is one minute
        // and thirty seconds.
        assertEquals("1:30", ((TextView) detail.findViewById(R.id.tv_duration)).getText().toString());
    }

    /** Keeps a transcript of one paragraph, "Hello team", for the minutes on the server. */
    private static void keepTranscript(String uuid) {
        MinutesParagraphModel paragraph = new MinutesParagraphModel();
        paragraph.uuid = 1L;
        paragraph.startTime = 0L;
        paragraph.endTime = 4_000L;
        // The two words, "Hello " at 0 ms and "team" at 1000 ms, join to this text and fall inside
        // the paragraph's 0 to 4000 ms.
        paragraph.paragraph = "Hello team";
        MinutesSentenceModel sentence = new MinutesSentenceModel();
        sentence.words = new ArrayList<>();
        sentence.words.add(word(0L, "Hello "));
        sentence.words.add(word(1_000L, "team"));
        paragraph.content = new ArrayList<>();
        paragraph.content.add(sentence);
        MinutesServer.addParagraphs(uuid, java.util.Collections.singletonList(paragraph));
    }

    @Test
    public void theTextTabShowsTheTranscriptOfTheMinutes() {
        keepTranscript("home-list-5");
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-5", "Standup"), "home-list-5");
        View page = detail.getSupportFragmentManager().getFragments().get(0).getView();
        // The fragment's view is laid out at a fixed size so its list binds the transcript rows
        // before their texts are read.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);

        List<String> texts = new ArrayList<>();
        collectTexts(page, texts);
        assertTrue(texts.toString(), texts.contains("Hello team"));
    }

    @Test
    public void aSearchInTheDetailFindsTheWordsOfTheTranscript() {
        keepTranscript("home-list-6");
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-6", "Retro"), "home-list-6");
        FlashDetailFragment page = (FlashDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);

        // The transcript word is "team" and the query "TEAM", so a result of 1/1 shows the search
        // ignores case and finds the single occurrence.
        page.getPresenter().search(true);
        ((EditText) detail.findViewById(R.id.et_search)).setText("TEAM");
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        assertEquals("1/1", ((TextView) detail.findViewById(R.id.tv_search_result)).getText().toString());
    }

    @Test
    public void backLeavesTheFullScreenVideo() {
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-7", "Demo"), "home-list-7");
        FlashDetailFragment page = (FlashDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);

        page.enterFullVideo();
        assertTrue(page.getPresenter().getDetailData().isFullPlay());
        // Back is expected to leave the full-screen video only: its fragment is removed and the
        // activity keeps running.
        detail.getOnBackPressedDispatcher().onBackPressed();

        assertFalse(page.getPresenter().getDetailData().isFullPlay());
        assertNull(page.getChildFragmentManager().findFragmentByTag("FlashDetailFullVideoFragment"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void leavingTheFullScreenVideoGivesTheSystemBarsBack() {
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-16", "Demo"), "home-list-16");
        FlashDetailFragment page = (FlashDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        View decor = detail.getWindow().getDecorView();
        // The window's system UI flags before full screen. Entering full screen must change them,
        // and back must restore exactly this value.
        int before = decor.getSystemUiVisibility();

        page.enterFullVideo();
        assertTrue(decor.getSystemUiVisibility() != before);
        detail.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(before, decor.getSystemUiVisibility());
    }

    @Test
    public void aMinutesOpenedOverTheDetailIsTheOneReportedWhenThePageIsLeft() {
        // The flag is switched on only for this test and back off in finally, so later tests see
        // it off.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "fix_common_bug_0828", true, null);
        try {
            AuthService.getInstance().login(3001, "Ann");
            // The first open, with source "list", starts the detail through the application. The
            // second, with source "meeting", starts from the detail and is delivered to it as a
            // new intent, not as a second activity.
            FlashMinutesInterface.getInstance().openMinutesDetail(RuntimeEnvironment.getApplication(), "home-list-17", "list");
            ActivityController<FlashDetailActivity> detail = Robolectric.buildActivity(FlashDetailActivity.class,
                    Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            FlashMinutesInterface.getInstance().openMinutesDetail(detail.get(), "home-list-18", "meeting");
            detail.newIntent(Shadows.shadowOf(detail.get()).getNextStartedActivity());
            // Logs are cleared just before pause, so only what is written on leaving the page gets
            // searched.
            ShadowLog.clear();
            detail.pause();

            boolean reported = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // A leavePage line with from=meeting shows the report uses the newer intent's
                // source, not the first intent's "list".
                reported |= item.msg.startsWith("leavePage") && item.msg.contains("from=meeting");
            }
            assertTrue(reported);
        } finally {
            GaeaConfigInterface.getInstance().setBooleanConfig("conf", "fix_common_bug_0828", false, null);
        }
    }

    /** Keeps, for the minutes of the uuid, a French translation of the transcript of keepTranscript. */
    private static void keepFrenchTranslation(String uuid) {
        MinutesParagraphModel paragraph = new MinutesParagraphModel();
        paragraph.uuid = 1L;
        paragraph.startTime = 0L;
        paragraph.endTime = 4_000L;
        // Same paragraph uuid and timing as keepTranscript, so it lines up with the original
        // paragraph.
        paragraph.paragraph = "Bonjour équipe";
        MinutesSentenceModel sentence = new MinutesSentenceModel();
        sentence.words = new ArrayList<>();
        sentence.words.add(word(0L, "Bonjour "));
        sentence.words.add(word(1_000L, "équipe"));
        paragraph.content = new ArrayList<>();
        paragraph.content.add(sentence);
        // Stored under the language key "fr" for this uuid only.
        MinutesServer.addTranslation(uuid, "fr", java.util.Collections.singletonList(paragraph));
    }

    /**
     * Opens the minutes of the uuid (its transcript kept), taps the translate row of the detail's
     * more sheet and French in the language sheet: the texts the page then shows.
     */
    private static List<String> pickFrench(String uuid) {
        keepTranscript(uuid);
        FlashDetailActivity detail = tapFirstRow(openMinutesTab(uuid, "Kickoff"), uuid);
        return pickLanguage(detail, java.util.Locale.FRENCH);
    }

    /** Taps the translate row of the detail's more sheet and the language in the language sheet: the texts the page then shows. */
    private static List<String> pickLanguage(FlashDetailActivity detail, java.util.Locale language) {
        // Follows the same more-sheet path as openMoreRow. The language sheet that follows is then
        // measured and laid out so its rows are bound before findText searches them.
        FlashDetailFragment page = (FlashDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        detail.findViewById(R.id.btn_more).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.dt_space_translate)).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        // The row is matched by Locale.getDisplayLanguage in the test's default locale, so the
        // sheet must label languages the same way.
        findText(sheet, language.getDisplayLanguage()).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        View view = page.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        // The selected language is appended as one more text line so callers can check it with the
        // same contains call.
        texts.add("language=" + page.getPresenter().getDetailData().getSelectLan());
        return texts;
    }

    @Test
    public void theTranslationShowsTheTextInTheLanguagePicked() {
        keepFrenchTranslation("home-list-8");

        List<String> texts = pickFrench("home-list-8");

        assertTrue(texts.toString(), texts.contains("Bonjour équipe"));
        assertFalse(texts.toString(), texts.contains("Hello team"));
    }

    @Test
    public void aLanguageWhoseTranslationHasNoTextLeavesTheOtherLanguagesToPick() {
        keepTranscript("home-list-15");
        // German has a translation with no paragraphs. Picking it first must still leave French
        // available to pick next.
        MinutesServer.addTranslation("home-list-15", "de", new ArrayList<MinutesParagraphModel>());
        keepFrenchTranslation("home-list-15");
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-15", "Kickoff"), "home-list-15");

        pickLanguage(detail, java.util.Locale.GERMAN);
        List<String> texts = pickLanguage(detail, java.util.Locale.FRENCH);

        assertTrue(texts.toString(), texts.contains("Bonjour équipe"));
    }

    @Test
    public void aLanguageTheMinutesHasNoTranslationInKeepsTheOriginalText() {
        // The French translation belongs to a different uuid, so home-list-9 has none.
        keepFrenchTranslation("another-minutes");

        List<String> texts = pickFrench("home-list-9");

        assertTrue(texts.toString(), texts.contains("Hello team"));
        // After picking French the selected language is expected to read zh, not fr.
        assertTrue(texts.toString(), texts.contains("language=zh"));
    }

    @Test
    public void anUnpaidTranslationLanguageCannotBePicked() {
        keepFrenchTranslation("home-list-10");
        // With translation commerce switched on and nothing paid, the French pick is expected to
        // be refused: the original text stays and the language stays zh.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_flash_trans_text_commerce", true, null);
        try {
            List<String> texts = pickFrench("home-list-10");

            assertTrue(texts.toString(), texts.contains("Hello team"));
            assertTrue(texts.toString(), texts.contains("language=zh"));
        } finally {
            GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_flash_trans_text_commerce", false, null);
        }
    }

    private static MinutesWordModel word(long startTime, String text) {
        MinutesWordModel word = new MinutesWordModel();
        word.startTime = startTime;
        word.word = text;
        return word;
    }

    @Test
    public void theInfoTabRenamesTheMinutesOnTheServer() {
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-3", "Draft"), "home-list-3");

        // Clicking the title is expected to open the rename dialog, an AlertDialog with a text
        // field.
        detail.findViewById(R.id.tv_title).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found depth-first in the dialog is taken as the name field.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("Final plan");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        assertEquals("Final plan", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ListAllMinutesRequestModel request = new ListAllMinutesRequestModel();
        FlashMinutesCallsTest.Answer<ListAllMinutesResponseModel> answer = new FlashMinutesCallsTest.Answer<>();
        // The answer is read right after the call with no looper run, so the assertion holds only
        // when the answer arrives before the call returns.
        FlashExportApi.Companion.listAllMinutes2(request, answer);
        assertEquals("Final plan", answer.result.itemList.get(0).title);
    }

    @Test
    public void theDetailPaywallStaysUnpaid() {
        // The flag is switched on only for this test and back off in finally.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "commerce_enable", true, null);
        try {
            FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-4", "Budget"), "home-list-4");
            FlashDetailFragment page = (FlashDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
            CommerceManager commerce = page.getPresenter().getCommerceManager();
            assertFalse(commerce.isPaid());

            FlashMinutesCallsTest.Answer<Object> answer = new FlashMinutesCallsTest.Answer<>();
            page.getPresenter().requestCommerce(answer);
            // The request must fail with no result and the code "402".
            assertNull(answer.result);
            assertEquals("402", answer.error.getCode());

            // the text tab shows the paywall banner; its button asks for the paid content, which is refused
            FlashCommerceView banner = findCommerceView(page.getView());
            assertTrue(banner.isShown());
            assertFalse(((TextView) banner.findViewById(R.id.tv_title)).getText().toString().isEmpty());
            banner.findViewById(R.id.action_layout).performClick();
            assertEquals("not paid", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Switching to the info tab must hide the banner that the text tab shows.
            page.switchTab("info");
            assertFalse(banner.isShown());
        } finally {
            GaeaConfigInterface.getInstance().setBooleanConfig("conf", "commerce_enable", false, null);
        }
    }

    /**
     * Returns the first FlashCommerceView, depth-first, or null when there is none.
     */
    private static FlashCommerceView findCommerceView(View view) {
        if (view instanceof FlashCommerceView) {
            return (FlashCommerceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FlashCommerceView found = findCommerceView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the detail page shows, laid out. */
    private static List<String> pageTexts(FlashDetailActivity detail) {
        // Uses the same fixed 1080 by 4000 pass as the other detail checks, so rows are bound
        // before their texts are read.
        View page = detail.getSupportFragmentManager().getFragments().get(0).getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collectTexts(page, texts);
        return texts;
    }

    @Test
    public void aPushedNoticeOfTheMinutesReloadsTheTextOfItsOpenDetail() {
        keepTranscript("home-list-13");
        FlashDetailActivity detail = tapFirstRow(openMinutesTab("home-list-13", "Sync"), "home-list-13");
        // This second paragraph is stored only after the detail has loaded, so the page can show
        // it only by loading its text again.
        MinutesParagraphModel paragraph = new MinutesParagraphModel();
        paragraph.uuid = 2L;
        paragraph.startTime = 0L;
        paragraph.endTime = 3_000L;
        paragraph.paragraph = "Hello everyone";
        MinutesSentenceModel sentence = new MinutesSentenceModel();
        sentence.words = new ArrayList<>();
        sentence.words.add(word(0L, "Hello "));
        sentence.words.add(word(1_000L, "everyone"));
        paragraph.content = new ArrayList<>();
        paragraph.content.add(sentence);
        MinutesServer.addParagraphs("home-list-13", java.util.Collections.singletonList(paragraph));
        // The flag is switched on only for this test and back off in finally.
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_voice_print_0918", true, null);
        try {
            // A push for another uuid must leave the page as it was loaded. The push for
            // home-list-13 below must make it reload.
            SyncService.getInstance().push("doc.transcribe", 86003, "n1",
                    java.util.Collections.singletonList("{\"uuid\":\"other-minutes\"}"));
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            assertTrue(pageTexts(detail).contains("Hello team"));

            SyncService.getInstance().push("doc.transcribe", 86003, "n2",
                    java.util.Collections.singletonList("{\"uuid\":\"home-list-13\"}"));
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            List<String> texts = pageTexts(detail);
            assertTrue(texts.toString(), texts.contains("Hello everyone"));
        } finally {
            GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_voice_print_0918", false, null);
        }
    }

    @Test
    public void theMinutesOpenedAgainAfterALanguageChangeShowsItsText() {
        keepFrenchTranslation("home-list-14");
        // pickFrench leaves French selected on the first detail. A second detail built from a
        // plain intent holding only minutesId is then expected to show the French text.
        pickFrench("home-list-14");

        Intent again = new Intent(RuntimeEnvironment.getApplication(), FlashDetailActivity.class)
                .putExtra("minutesId", "home-list-14");
        FlashDetailActivity detail = Robolectric.buildActivity(FlashDetailActivity.class, again).setup().get();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();

        List<String> texts = pageTexts(detail);
        assertTrue(texts.toString(), texts.contains("Bonjour équipe"));
    }

    /**
     * Returns the first EditText, depth-first, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
