/*
 * Loads recent contacts in two asynchronous steps. It lists single chats, collects their peer
 * uids, and then fetches those users' profiles. The profiles become contact objects in the order
 * of the chats. A success and both kinds of failure all end in done, which stores the list in
 * modelList and reports its size. modelList is null until the first load completes, and each later
 * load replaces it.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.idl.RecommendRequestModel;
import com.alibaba.android.dingtalk.userbase.model.CommonContactObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.contact.organization.base.IPresenterListener;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.ListConvParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's recent contacts: the other members of the latest single chats, newest first, with
 * their profiles. The listener hears onSuccess once a load ends, also when it failed (with no
 * contacts, after showError).
 */
public class RecentContactPresenter {
    /**
     * Caps the chats listed, so at most 20 contacts come back; duplicate peers or missing profiles
     * make the list shorter.
     */
    private static final int MAX_CONTACTS = 20;

    private IPresenterListener listener;
    private List<CommonContactObject> modelList;

    public void setPresenterListener(IPresenterListener listener) {
        this.listener = listener;
    }

    /** The recommendation asked for; the recent chats answer every request alike. */
    public void setRequestModel(RecommendRequestModel requestModel) {
    }

    public List<CommonContactObject> getModelList() {
        return modelList;
    }

    /**
     * loadMore only travels through to the listener's onSuccess; the query is the same for either
     * value.
     */
    public void load(final boolean loadMore) {
        ListConvParams params = new ListConvParams.Builder().setCount(MAX_CONTACTS).setTypeMask(Conversation.TYPE_SINGLE).build();
        IMEngine.getIMService(ConversationService.class).listConversations(params, new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                final List<Long> uids = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    // Drops chats with no peer id and peers already seen. For example, chats with
                    // peers 7, 0, 7 and 9 give uids [7, 9].
                    if (conversation.getPeerId() != 0 && !uids.contains(conversation.getPeerId())) {
                        uids.add(conversation.getPeerId());
                    }
                }
                ContactInterface.getInterfaceImpl().fetchUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {
                    @Override
                    public void onDataReceived(List<UserProfileObject> profiles) {
                        // Profiles are indexed by uid, so the output follows the chat order in
                        // uids rather than the order in which profiles arrive.
                        Map<Long, UserProfileObject> byUid = new HashMap<>();
                        for (UserProfileObject profile : profiles) {
                            byUid.put(profile.uid, profile);
                        }
                        List<CommonContactObject> contacts = new ArrayList<>();
                        // A uid whose profile did not come back is left out. If the same uid
                        // appears twice among the profiles, the later one wins.
                        for (Long uid : uids) {
                            if (byUid.containsKey(uid)) {
                                contacts.add(CommonContactObject.fromUserProfile(byUid.get(uid)));
                            }
                        }
                        done(loadMore, contacts);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // A profile fetch failure is handled exactly like a chat listing failure.
                        failed(loadMore, code, reason);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                failed(loadMore, code, reason);
            }
        });
    }

    private void failed(boolean loadMore, String code, String reason) {
        if (listener != null) {
            listener.showError(code, reason);
        }
        // The list is empty rather than null, so the listener sees a count of 0 and getModelList
        // returns an empty list after a failed load.
        done(loadMore, new ArrayList<CommonContactObject>());
    }

    /** The listener hears of the load on a later turn of the main thread, after the page has shown its placeholder rows. */
    private void done(final boolean loadMore, final List<CommonContactObject> contacts) {
        // Posting to the main thread means modelList is written there, whatever thread delivered
        // the callbacks.
        MainThreadHandler.get().post(new Runnable() {
            @Override
            public void run() {
                modelList = contacts;
                if (listener != null) {
                    listener.onSuccess(loadMore, contacts.size());
                }
            }
        });
    }
}
