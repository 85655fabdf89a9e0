/*
 * Exercises the space interface against the CSpaceServer taken from the service locator. The tests
 * save URLs into a group conversation's space, check that saving is refused when signed out,
 * resume uploads from locally stored dirty entries, and open an entry by its server id. Each test
 * starts signed in with a fresh activity and a group conversation, and signs out afterwards.
 * Results reach the test through two listeners, each of which appends either the returned
 * DentryModel or the error code to mAnswers. The assertions expect each call to answer before it
 * returns.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspace.idl.service.CSpaceIService;
import com.alibaba.dingtalk.cspace.impl.SpaceInterfaceImpl;
import com.alibaba.dingtalk.cspace.server.CSpaceServer;
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.lightapp.runtime.container.WebPageActivity;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.TestConversations;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CSpaceManager;
import unnamed.ServiceLocator;
import unnamed.SpaceSdk;

@RunWith(RobolectricTestRunner.class)
public class CloudSpaceTest {
    /**
     * Both listeners append to this list in arrival order: a DentryModel on success, or the error
     * code string on failure. Helpers clear it before a call, so index 0 holds that call's answer.
     */
    private final List<Object> mAnswers = new ArrayList<>();
    private SpaceInterfaceImpl mSpace;
    private CSpaceServer mServer;
    private Activity mActivity;
    private Conversation mConversation;

    @Before
    public void setUp() {
        AuthService.getInstance().login(8101, "Ona");
        // The casts rely on the singleton and the locator returning these concrete classes; the
        // server is used to read back what was stored.
        mSpace = (SpaceInterfaceImpl) SpaceInterface.getInstance();
        mServer = (CSpaceServer) ServiceLocator.get(CSpaceIService.class);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertion stops every test at setup if no group conversation could be created.
        mConversation = TestConversations.createGroup("Garden", 8102L);
        assertNotNull(mConversation);
    }

    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    private final ApiEventListener<DentryModel> mListener = new ApiEventListener<DentryModel>() {
        @Override
        public void onDataReceived(DentryModel data) {
            mAnswers.add(data);
        }

        @Override
        public void onException(String code, String reason) {
            mAnswers.add(code);
        }

        // Progress is ignored; only the final data or the exception code is recorded.
        @Override
        public void onProgress(Object data, int progress) {
        }
    };

    private final SpaceUploadListener mUploadListener = new SpaceUploadListener() {
        @Override
        public void onSuccess(DentryModel dentry) {
            mAnswers.add(dentry);
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            mAnswers.add(errorCode);
        }
    };

    /**
     * Saves one URL and returns its entry. The test fails unless exactly one answer arrived; the
     * cast also throws if that answer was an error code rather than a DentryModel.
     */
    private DentryModel saveUrl(String url, String name) {
        mAnswers.clear();
        mSpace.saveUrl2Space(mActivity, mConversation, url, name, mListener);
        assertEquals(1, mAnswers.size());
        return (DentryModel) mAnswers.get(0);
    }

    @Test
    public void aUrlSavedIntoAConversationsSpaceListsThere() {
        DentryModel first = saveUrl("https://files.example/plan.pdf", "plan.pdf");
        DentryModel second = saveUrl("https://files.example/list.txt", "list.txt");
        // Two saves into one conversation land in the same space, and the listing keeps save
        // order, so index 0 is the first save.
        assertEquals(first.getSpaceId(), second.getSpaceId());
        List<DentryModel> listed = mServer.getDentries(first.getSpaceId());
        assertEquals(2, listed.size());
        assertEquals("/plan.pdf", listed.get(0).getPath());
        assertEquals("https://files.example/list.txt", listed.get(1).getUrl());
    }

    @Test
    public void savingAUrlWithoutASignedInUserIsRefusedAndStoresNothing() {
        // Signing out first makes the save answer through onException instead of onDataReceived.
        AuthService.getInstance().logout();
        mSpace.saveUrl2Space(mActivity, mConversation, "https://files.example/plan.pdf", "plan.pdf", mListener);
        assertEquals(1, mAnswers.size());
        assertEquals("not_login", mAnswers.get(0));
        // After signing back in, one listed entry shows that the refused save stored nothing in
        // the space.
        AuthService.getInstance().login(8101, "Ona");
        DentryModel saved = saveUrl("https://files.example/other.pdf", "other.pdf");
        assertEquals(1, mServer.getDentries(saved.getSpaceId()).size());
    }

    /**
     * Writes a file of size zero bytes into the named folder under the system temp directory.
     * mkdirs creates the folder if needed, and its false result for an existing folder is ignored.
     * FileOutputStream truncates any file of the same name, so reruns start from the same content.
     */
    private static File file(String dir, String name, int size) throws IOException {
        File folder = new File(System.getProperty("java.io.tmpdir"), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void aPausedUploadOfTheSameFileIsResumedFromItsOwnPath() throws IOException {
        // The URL save is used only to obtain a real space id to upload into.
        String spaceId = saveUrl("https://files.example/seed.txt", "seed.txt").getSpaceId();
        // Both files are named notes.txt and are 300 bytes long, but they sit in different
        // folders. The dirty entry points at the first file, while the resume call is given the
        // second.
        File paused = file("cspace-a", "notes.txt", 300);
        File again = file("cspace-b", "notes.txt", 300);
        DentryModel dirty = new DentryModel();
        dirty.setSpaceId(spaceId);
        dirty.setPath(paused.getAbsolutePath());
        dirty.setName("notes.txt");
        dirty.setSize(300);
        dirty.setLocalUrl("file://" + paused.getAbsolutePath());
        // Marking the entry as user-paused and saving it through the SDK stores it as a local
        // dirty entry that the resume call can match.
        dirty.setUserPaused(true);
        SpaceSdk.getSpaceApi(CSpaceManager.getAccountName()).saveLocalDirtyDentry(dirty);

        mAnswers.clear();
        mSpace.resumeUploadFile(mActivity, spaceId, again.getAbsolutePath(), mUploadListener);
        assertEquals(1, mAnswers.size());
        DentryModel uploaded = (DentryModel) mAnswers.get(0);
        // The uploaded url is the paused file's path, not the path passed to resumeUploadFile, so
        // the upload came from the stored entry. The count of 2 is the seed entry plus this
        // upload.
        assertEquals("file://" + paused.getAbsolutePath(), uploaded.getUrl());
        assertEquals(300, uploaded.getSize());
        assertEquals(2, mServer.getDentries(spaceId).size());
        final List<DentryModel> left = new ArrayList<>();
        // The assertion right after this call relies on the query answering before it returns. An
        // empty result means the resumed entry left local dirty storage.
        SpaceSdk.getSpaceApi(CSpaceManager.getAccountName()).queryAllLocalDirtyDentry(null, new com.alibaba.alimei.framework.SDKListener<List<DentryModel>>() {
            @Override
            public void onSuccess(List<DentryModel> result) {
                left.addAll(result);
            }

            @Override
            public void onException(com.alibaba.alimei.framework.exception.AlimeiSdkException exception) {
            }
        });
        assertTrue(left.isEmpty());
    }

    @Test
    public void anUploadIntoAMissingSpaceFailsAndStaysToBeResumed() throws IOException {
        File file = file("cspace-c", "draft.txt", 10);
        mAnswers.clear();
        // The server has no space with this id, so the upload answers with
        // CSpaceServer.CODE_NO_SPACE.
        mSpace.resumeUploadFile(mActivity, "no-such-space", file.getAbsolutePath(), mUploadListener);
        assertEquals(CSpaceServer.CODE_NO_SPACE, mAnswers.get(0));
        final List<DentryModel> left = new ArrayList<>();
        SpaceSdk.getSpaceApi(CSpaceManager.getAccountName()).queryAllLocalDirtyDentry(null, new com.alibaba.alimei.framework.SDKListener<List<DentryModel>>() {
            @Override
            public void onSuccess(List<DentryModel> result) {
                left.addAll(result);
            }

            @Override
            public void onException(com.alibaba.alimei.framework.exception.AlimeiSdkException exception) {
            }
        });
        // The failed upload stays as a single local dirty entry marked failed, where a later
        // resume can find it.
        assertEquals(1, left.size());
        assertEquals(DentryModel.UPLOAD_STATUS_FAILED, left.get(0).getUploadStatus());
        mAnswers.clear();
        // An empty space id yields an error code different from the one for a missing space.
        mSpace.resumeUploadFile(mActivity, "", file.getAbsolutePath(), mUploadListener);
        assertEquals("20170720", mAnswers.get(0));
    }

    @Test
    public void openingAnEntryShowsItsFileAndAMissingOneShowsNothing() {
        DentryModel saved = saveUrl("https://files.example/plan.pdf", "plan.pdf");
        // The SpaceDo identifies the saved entry by its space id and its server id.
        SpaceDo spaceDo = new SpaceDo();
        spaceDo.spaceId = saved.getSpaceId();
        spaceDo.fileId = saved.getServerId();
        spaceDo.orgId = "0";
        mSpace.openDentry(mActivity, spaceDo, () -> "chat", new Bundle());
        // Idling the main looper lets work posted by openDentry run before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://files.example/plan.pdf", opened.getStringExtra("url"));

        // The first intent was already taken by getNextStartedActivity. A file id the server does
        // not know therefore leaves nothing new to read.
        spaceDo.fileId = "404";
        mSpace.openDentry(mActivity, spaceDo, () -> "chat", new Bundle());
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(mActivity).getNextStartedActivity());
    }
}
