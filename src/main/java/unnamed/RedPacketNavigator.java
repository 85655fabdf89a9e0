package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.aliaba.android.dingtalk.redpackets.base.RedPacketsWallet;
import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo;
import com.alibaba.wukong.im.Conversation;

/**
 * Opens red packets from the chat. Opening one asks the red packets wallet to claim it; the wallet
 * pays nothing out in this build and refuses, and the chat says so. The detail page of an opened
 * packet is reached the same way.
 */
public class RedPacketNavigator {

    /** Opens the packet of the body in the conversation; quick is a tap right after it arrived. */
    public static void openRedPacket(Activity activity, Conversation conversation, RedPacketsMessageBodyDo body, boolean quick) {
        if (activity == null || body == null) {
            return;
        }
        RedPacketsWallet.getInstance().open(body, new RedPacketsWallet.OpenCallback() {
            @Override
            public void onOpened(long amount) {
                Toast.makeText(activity, R.string.chat_red_packet_opened, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRefused(String code) {
                Toast.makeText(activity, R.string.chat_red_packet_unavailable, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void openDetail(Activity activity, Conversation conversation, RedPacketsMessageBodyDo body) {
        openRedPacket(activity, conversation, body, false);
    }
}
