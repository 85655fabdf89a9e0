/*
 * Fills the chat input's add-app panel from a pluggable app list and answers the condition
 * functions used when plugins are chosen. refresh needs a current conversation; updateAppList then
 * fetches the list through the slot, wraps it and binds it to the host and view, and passes its
 * models to showAddApps. The slot lookup uses the raw config, which is read when the object is
 * built or replaced through setRawConfig. The chat-type conditions read the host's current
 * conversation.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.models.AddAppModel;
import com.alibaba.android.dingtalkim.IChatMsgView;
import com.alibaba.android.dingtalkim.chat.appmodel.IChatAddAppList;
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunction;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionCommander;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionNotFoundException;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import java.util.List;

@RegisterContainer("im_chat_input_app_model_container")
public class ChatAddAppController implements RawConfigHolder, ConditionFunctionCommander {

    @NonNull
    public final IChatMsgHost msgHost;
    public final IChatMsgView msgView;
    /**
     * Uses the same key as the container annotation, and stays null when the config center has no
     * instance.
     */
    public RawConfig rawConfig = ConfigCenter.getInstance() == null ? null : ConfigCenter.getInstance().getContainerConfig("im_chat_input_app_model_container");
    
    public ChatAddAppController(@NonNull IChatMsgHost msgHost, @NonNull IChatMsgView msgView) {
        this.msgHost = msgHost;
        this.msgView = msgView;
    }

    public final void updateAppList(){
        IChatAddAppList addAppList = getAddAppList();
        if (addAppList != null) {
            AddAppListWrapper addAppListWrapper = null;
            // An existing wrapper is reused rather than wrapped twice; any other list gets a new
            // wrapper around it.
            if (addAppList instanceof AddAppListWrapper){
                addAppListWrapper = (AddAppListWrapper)addAppList;
            } else {
                addAppListWrapper = new AddAppListWrapper(addAppList);
            }
            // bind runs before getAppModels on every update, even for a reused wrapper.
            addAppListWrapper.bind(msgHost, msgView);
            showAddApps(addAppListWrapper.getAppModels());
        }
    }

    /**
     * Replaces rather than appends: the container is cleared and then refilled. A null list or a
     * missing container leaves the shown apps as they are.
     */
    public final void showAddApps(List<AddAppModel> appModels) {
        if (appModels != null && msgView.getAddAppContainer() != null) {
            msgView.getAddAppContainer().clearApps();
            msgView.getAddAppContainer().addApps(appModels);
        }
    }

    public void refresh() {
        if (msgHost.getConversation() == null){
            return;
        }
        updateAppList();
    }


    //region  条件函数注册
    @Override
    public boolean execute(String functionName, String[] params) throws ConditionFunctionNotFoundException {
        if ("matchChatType".equals(functionName)) {
            // Only the first parameter reaches matchChatType, as the scope string.
            return matchChatType(ArgUtils.argAt(params, 0));
        }
        if ("isGroupChat".equals(functionName)) {
            return isGroupChat();
        }
        if ("isSingleChat".equals(functionName)) {
            return isSingleChat();
        }

        // Names not handled here go to the shared router's commander, which may throw
        // ConditionFunctionNotFoundException.
        return ConditionRouter.getInstance().getCommander().execute(functionName, params);
    }
    //endregion

    @ConditionFunction("matchChatType")
    public boolean matchChatType( String scopes) {
        if (msgHost == null) {
            return false;
        }
        return ConversationMatcher.match(scopes, msgHost.getConversation());
    }

    //region  slot声明
    @Slot(defaultValue = SlotDefaultValue.EMPTY, description = "", value = "im_chat_input_app_model_slot")
    public IChatAddAppList getAddAppList(){
        // Each call reads the current rawConfig, so a config set later takes effect on the next
        // update.
        return PluginLoader.getSlot(rawConfig, "im_chat_input_app_model_slot", this, "im_chat_add_app_list", IChatAddAppList.class, false);
    }
    //endregion


    //region 通用条件函数
    
    //region  条件函数
    @ConditionFunction("isGroupChat")
    public boolean isGroupChat() {
        return ChatTypeUtils.isGroupChat(msgHost.getConversation());
    }

    @ConditionFunction("isSingleChat")
    public boolean isSingleChat() {
        return ChatTypeUtils.isSingleChat(msgHost.getConversation());
    }

    //endregion

    //endregion



    //region RawConfig
    @Override
    public RawConfig getRawConfig(){
        return rawConfig;
    }
    @Override
    public void setRawConfig(RawConfig rawConfig){
        this.rawConfig = rawConfig;
    }
    //endregion
}
