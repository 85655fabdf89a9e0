/*
 * Reads and writes a group's shortcut bar settings through its conversation and reports them to
 * the contract's view. Loads read the conversation's extension values on the calling thread and
 * pass them straight on. Updates write one key through updateExtension and, on success and failure
 * alike, report the value the conversation holds afterwards, so the view follows the stored state.
 * Each method does nothing when given a null conversation.
 */
package unnamed;

import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.Collections;

/**
 * The group's shortcut bar settings, kept in the group's extension in the IM SDK: whether the bar
 * shows ("toolbarStatus", on unless "0"), whether members may add apps to it ("memberAddApp"), the
 * bar's plugin management page ("pluginManageUrl") and the group template page ("groupTemplateUrl").
 */
public class ToolbarSettingPresenter implements ToolbarSettingContract.Presenter {
    private final ToolbarSettingContract.View view;

    public ToolbarSettingPresenter(ToolbarSettingContract.View view) {
        this.view = view;
    }

    private static boolean isToolbarOpen(Conversation conversation) {
        // Any value but "0", including no value, counts as open, so a group that never stored the
        // key shows the bar.
        return !"0".equals(conversation.extension("toolbarStatus"));
    }

    @Override
    public void loadToolbarSetting(Conversation conversation) {
        if (conversation != null) {
            view.onShowToolbarSetting(conversation,
                    new GroupPermissionItem(isToolbarOpen(conversation), conversation.extension("pluginManageUrl")));
        }
    }

    @Override
    public void loadMemberAddAppStatus(Conversation conversation) {
        if (conversation != null) {
            // Only "1" counts as allowed, so a missing key reads as not allowed, the opposite
            // default to the bar status.
            view.onUpdateMemberAddAppStatus("1".equals(conversation.extension("memberAddApp")));
        }
    }

    @Override
    public void loadGroupTemplateSetting(Conversation conversation) {
        if (conversation != null) {
            view.onUpdateGroupTemplateConfig(conversation.extension("groupTemplateUrl"));
        }
    }

    @Override
    public void updateToolbarStatus(final Conversation conversation, boolean open) {
        if (conversation == null) {
            return;
        }
        conversation.updateExtension(Collections.singletonMap("toolbarStatus", open ? "1" : "0"), new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Re-reads the extension instead of echoing the requested value, so the view shows
                // what the conversation holds.
                view.onUpdateToolbarStatus(isToolbarOpen(conversation));
            }

            @Override
            public void onException(String code, String reason) {
                ToastUtils.showError(code, reason);
                // After the error toast, the stored state is reported so that a switch the user
                // flipped returns to the value that is kept.
                view.onUpdateToolbarStatus(isToolbarOpen(conversation));
            }
        });
    }

    @Override
    public void updateMemberAddAppStatus(final Conversation conversation, boolean allowed) {
        if (conversation == null) {
            return;
        }
        conversation.updateExtension(Collections.singletonMap("memberAddApp", allowed ? "1" : "0"), new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Reports through loadMemberAddAppStatus, so both outcomes reach the view as
                // onUpdateMemberAddAppStatus with the stored value.
                loadMemberAddAppStatus(conversation);
            }

            @Override
            public void onException(String code, String reason) {
                ToastUtils.showError(code, reason);
                loadMemberAddAppStatus(conversation);
            }
        });
    }
}
