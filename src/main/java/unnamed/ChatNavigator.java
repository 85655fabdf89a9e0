package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.wukong.im.Conversation;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

/**
 * 消息模块打开其他页面的入口
 */
public class ChatNavigator {

    /**
     * 打开一个页面地址：应用内页面优先；没有页面接的 http(s) 网址在应用自己的网页里打开；
     * 都打不开时返回 false
     */
    public static boolean openUrl(Context context, String url) {
        Navigator navigator = (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
        if (navigator != null && navigator.from(context).to(url)) {
            return true;
        }
        if (context == null || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        WebViewInterface.getInstance().openUrl(context, url, null);
        return true;
    }

    /**
     * Opens a page address; fullScreen and replace are how a web page would show (full screen, in
     * place of this page), which the navigator leaves to the page it opens.
     */
    public static boolean openUrl(Context context, String url, boolean fullScreen, boolean replace) {
        return openUrl(context, url);
    }

    public static boolean openWebPage(Activity activity, String url) {
        return openUrl(activity, url);
    }

    public static boolean openLink(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean f0(Context context, String url) {
        return openUrl(context, url);
    }

    /**
     * 教育群建班流程接着在教育页面里完成：建群设置页就此关闭
     */
    public static void openSelfBuildClassPage(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /** The page of the messages the user marked to handle later. */
    public static final String DO_LATER_MESSAGES_URL = "https://nav.example/im_do_later_messages.html";

    public static boolean openDoLaterMessages(Activity activity) {
        return activity != null && openUrl(activity, DO_LATER_MESSAGES_URL);
    }

    /** The page of the message category settings. */
    public static final String CATEGORY_SETTINGS_URL = "https://nav.example/im_category_settings.html";

    /** Opens the profile of a user of the conversation cid, seen from the message's chat. */
    public static void openUserChat(Context context, com.alibaba.wukong.im.Message message, long uid, String cid) {
        if (!(context instanceof Activity) || uid <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        ContactInterface.getInterfaceImpl().openUserProfile((Activity) context, uid, bundle);
    }

    public static final String COMBINED_MSG_URL = "https://nav.example/im_combined_msg.html";

    /** Opens the page of a combined row's messages (cached for it at beginTime). */
    public static boolean openCombinedMsgPage(Activity activity, String cid, long beginTime, ChatMessageWrapper model) {
        return openUrl(activity, COMBINED_MSG_URL + "?cid=" + android.net.Uri.encode(cid) + "&beginTime=" + beginTime);
    }

    /** The page listing the messages of a forwarded record. */
    public static final String COMBINE_RECORD_URL = "https://nav.example/im_chat_list_detail.html";

    /**
     * Opens the messages of a forwarded record: they are kept in MsgUtils and the page gets their
     * key (intent_key_time_stamp) and the record's title.
     */
    public static void openCombineRecord(Activity activity, com.alibaba.wukong.im.Message message) {
        if (activity == null || message == null
                || !(message.messageContent() instanceof com.alibaba.wukong.im.MessageContent.ForwardCombineContent)) {
            return;
        }
        com.alibaba.wukong.im.MessageContent.ForwardCombineContent content =
                (com.alibaba.wukong.im.MessageContent.ForwardCombineContent) message.messageContent();
        final String title = content.title();
        final long timeStamp = MsgUtils.getInstance().putContents(content.contents());
        Navigator navigator = (Navigator) Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT);
        if (navigator == null) {
            return;
        }
        navigator.from(activity).to(COMBINE_RECORD_URL, intent -> {
            intent.putExtra("title", title);
            intent.putExtra("intent_key_time_stamp", timeStamp);
            MessageUtils2.putConversation(intent, message.conversation());
            return intent;
        });
    }

    /** Opens the message category settings; false when no page answers. */
    public static boolean openCategorySettings(Activity activity) {
        return openUrl(activity, CATEGORY_SETTINGS_URL);
    }

    /** Opens the profile of a conversation's member; the bundle tells the profile page where it came from. */
    public static void openProfile(Activity activity, Conversation conversation, UserProfileObject userProfile,
                                   Bundle bundle) {
        openMemberProfile(activity, conversation, userProfile, bundle);
    }

    public static void openMemberProfile(Activity activity, Conversation conversation, UserProfileObject userProfile,
                                         Bundle bundle) {
        if (activity == null || userProfile == null) {
            return;
        }
        ContactInterface.getInterfaceImpl().openUserProfile(activity, userProfile.uid, bundle);
    }

    /** Shows the place of a location message in a map app, looked up by its name. */
    public static void openLocationDetail(Activity activity, long cid, long messageId,
                                          com.alibaba.wukong.im.MessageContent.GeoContent geoContent,
                                          Conversation conversation) {
        if (activity == null || geoContent == null) {
            return;
        }
        String name = geoContent.locationName() == null ? "" : geoContent.locationName();
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("geo:0,0?q=" + android.net.Uri.encode(name)));
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Logger.error("ChatNavigator", "no map app for location ", messageId);
        }
    }

    /**
     * Starts a mention in the input that has the focus: an @ goes in at the selection, and the
     * input's mention watcher offers the members.
     */
    public static void openAtPicker(Activity activity, Conversation conversation, int selection) {
        if (activity == null || !ChatTypeUtils.isAtSupported(conversation)) {
            return;
        }
        android.view.View focus = activity.getCurrentFocus();
        if (focus instanceof android.widget.EditText) {
            android.text.Editable text = ((android.widget.EditText) focus).getText();
            int at = selection >= 0 && selection <= text.length() ? selection : text.length();
            text.insert(at, "@");
        }
    }

    /** The group member picker page; the picker hands its choice back by a local broadcast. */
    public static final String GROUP_MEMBER_PICKER_URL = "https://nav.example/im_choose_group_member.html";

    /** Opens the group member picker with its request (the conversation, title, limit, identify, seed). */
    public static boolean open(Activity activity, android.os.Bundle request) {
        return SpmTracker.getNavigator(activity).to(GROUP_MEMBER_PICKER_URL, intent -> intent.putExtras(request));
    }

    public static boolean openMemberPicker(Activity activity, android.os.Bundle request) {
        return open(activity, request);
    }
}
