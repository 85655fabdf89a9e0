/*
 * Runs SyncPushDataTask with a ChangedFolders push parsed by Gson. Before each test, the IM user
 * and the mail account are signed in, and the mail server delivers one mail from Dan to the
 * account. The test's observer is registered with EventCenter2 for folder push notices and mail
 * group models. The observer appends each model in posting order, and the tests check both the
 * kinds posted and their order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.datasource.DataGroupModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.model.FolderGroupPushModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.alibaba.alimei.sdk.push.data.ChangedFolders;
import com.alibaba.alimei.sdk.push.handler.PushDispatcher;
import com.alibaba.alimei.server.MailServer;
import com.alibaba.wukong.auth.AuthService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncPushDataTaskTest {

    private static final String ACCOUNT = "cai@corp.test";
    private final List<DataGroupModel> changes = new ArrayList<>();
    private final AlimeiContentObserver observer = (groupModelClass, model) -> changes.add(model);

    @Before
    public void signIn() {
        AuthService.getInstance().login(4101, "Cai");
        AccountApi.get().login(ACCOUNT, "Cai");
        MailServer.get().login("dan@corp.test", "Dan");
        // Exactly one mail is waiting, so an Inbox sync finds one changed mail.
        MailServer.get().send("dan@corp.test", Collections.singletonList(new MailServer.Address("Cai", ACCOUNT)),
                null, null, "Plan", "<p>plan</p>", "plan", null, null);
        EventCenter2.registerContentObserver(FolderGroupPushModel.class, observer);
        EventCenter2.registerContentObserver(MailGroupModel.class, observer);
    }

    @After
    public void signOut() {
        // Unregistering keeps this test's observer from hearing posts in later tests.
        EventCenter2.unregisterContentObserver(FolderGroupPushModel.class, observer);
        EventCenter2.unregisterContentObserver(MailGroupModel.class, observer);
        AuthService.getInstance().logout();
    }

    private static ChangedFolders push(String json) {
        return new Gson().fromJson(json, ChangedFolders.class);
    }

    @Test
    public void aPushOfNewMailInTheInboxSyncsItAndPostsANotice() {
        SyncPushDataTask task = new SyncPushDataTask(ACCOUNT,
                push("{\"folders\":[{\"folderId\":\"INBOX\",\"folderType\":5,\"dataType\":2}]}"), false);

        // execute() reports true when the task completes.
        assertTrue(task.execute());

        // The sync result comes first, as a MailGroupModel with one changed mail. The
        // FolderGroupPushModel notice for the account comes second.
        assertEquals(2, changes.size());
        MailGroupModel synced = (MailGroupModel) changes.get(0);
        assertEquals(1, synced.getAllChangedMails().size());
        FolderGroupPushModel notice = (FolderGroupPushModel) changes.get(1);
        assertEquals(ACCOUNT, notice.accountName);
    }

    @Test
    public void aPushNamingNoFolderSyncsThePushFoldersWithoutANotice() {
        // An empty folder list still syncs the push folders but posts no notice.
        assertTrue(new SyncPushDataTask(ACCOUNT, push("{\"folders\":[]}"), false).execute());

        // the Inbox is a push folder and is added once more as the type 5 folder
        assertEquals(2, changes.size());
        for (DataGroupModel change : changes) {
            assertTrue(change instanceof MailGroupModel);
        }
    }

    @Test
    public void aPushOfAnotherKindOfFolderGoesToTheFolderListeners() {
        List<Integer> told = new ArrayList<>();
        // The listener goes into the dispatcher's shared list. The finally block clears that list
        // even if execute throws.
        PushDispatcher.getFolderChangeListeners().add((folderType, accountName) -> told.add(folderType));
        try {
            new SyncPushDataTask(ACCOUNT, push("{\"folders\":[{\"folderId\":\"CAL\",\"folderType\":70,\"dataType\":2}]}"), false).execute();
        } finally {
            PushDispatcher.getFolderChangeListeners().clear();
        }
        // Folder type 70 is passed to the folder listeners, and no observer model is posted.
        assertEquals(Collections.singletonList(70), told);
        assertTrue(changes.isEmpty());
    }
}
