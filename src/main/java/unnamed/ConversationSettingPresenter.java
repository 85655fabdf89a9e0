package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

import java.util.Collections;

/**
 * The group settings kept on the group in the IM SDK: whether the group can be found by its
 * number (its "groupSearchable" extension), who may mention everyone (its at-all type), whether its
 * files go to the group's drive (its "orgGroupSync" extension); the page shows each after the
 * change is stored, or as it was when the change fails.
 */
public class ConversationSettingPresenter implements ConversationSettingContract.Presenter {
    private Conversation conversation;
    private final ConversationSettingContract.View view;

    public ConversationSettingPresenter(Conversation conversation, ConversationSettingContract.View view) {
        this.conversation = conversation;
        this.view = view;
    }

    @Override
    public void checkGroupIdShow(Member.RoleType role) {
        if (conversation == null) {
            return;
        }
        boolean manager = role == Member.RoleType.MASTER || role == Member.RoleType.ADMIN;
        view.showGroupIdSearchable(manager, "1".equals(conversation.extension("groupSearchable")), conversation.groupId());
    }

    @Override
    public void setGroupIdSearchable(boolean searchable, final Member.RoleType role) {
        updateExtension("groupSearchable", searchable, () -> checkGroupIdShow(role));
    }

    @Override
    public void setAtAllRestrictedToAdmin(boolean restricted) {
        if (conversation == null) {
            return;
        }
        conversation.updateAtAllType(restricted ? 1 : 0, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                view.showAtAllRestrictedToAdmin(conversation.getAtAllType() == 1);
            }

            @Override
            public void onException(String code, String reason) {
                ToastUtils.showError(code, reason);
                view.showAtAllRestrictedToAdmin(conversation.getAtAllType() == 1);
            }
        });
    }

    @Override
    public void setSyncFilesToSpaceStatus(Activity activity, boolean sync) {
        updateExtension("orgGroupSync", sync,
                () -> view.showSyncFilesToSpaceStatus(!"0".equals(conversation.extension("orgGroupSync"))));
    }

    @Override
    public void shareGroupId() {
        if (conversation != null) {
            view.showShareGroupId(String.valueOf(conversation.groupId()));
        }
    }

    @Override
    public void sync(Conversation conversation) {
        if (conversation != null) {
            this.conversation = conversation;
        }
    }

    /** Stores the flag ("1"/"0") under the key, then shows the stored state (also after a failure). */
    private void updateExtension(String key, boolean on, final Runnable show) {
        if (conversation == null) {
            return;
        }
        conversation.updateExtension(Collections.singletonMap(key, on ? "1" : "0"), new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                show.run();
            }

            @Override
            public void onException(String code, String reason) {
                ToastUtils.showError(code, reason);
                show.run();
            }
        });
    }
}
