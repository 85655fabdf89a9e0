/*
 * Sends red packet messages into a two-member group through ChatRows, opens the chat page as Ann,
 * and checks which view holder each adapter position gets and what text it shows. A tap on a
 * received packet must reach the wallet with the packet's cluster id, yet end in the unavailable
 * toast with the packet still marked not opened. Each test builds a fresh ChatRows, which logs a
 * user in, and the test logs out again afterwards.
 */
package com.alibaba.android.dingtalkim.chatv2.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aliaba.android.dingtalk.redpackets.base.RedPacketsWallet;
import com.aliaba.android.dingtalk.redpackets.base.models.LuckyTimeRedPacketsPlanDo;
import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageImpl;
import com.dingtalk.android.mobanplugin.redpacket.RedPacketsStatusManager;
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.EnterpriseThemeRedPacketsToRVViewHolder;
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.NormalThemeRedPacketsFromRVViewHolder;
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.UserLuckyTimeRedPacketPlanFromRVViewHolder;

import org.junit.After;
import com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2.UserLuckyTimeRedPacketPlanToRVViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Red packet rows, made through the row factory's hook; opening one stays refused (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class ChatRedPacketRowsTest {
    /**
     * Logging out after each test stops one test's signed-in user from carrying into the next.
     */
    @After
    public void signOut() {
        AuthService.getInstance().logout();
    }

    /**
     * Only the cluster id, type and wishes vary between packets; every packet has size 2 and
     * amount 200.
     */
    private static RedPacketsMessageBodyDo packet(String cluster, int type, String congrats) {
        RedPacketsMessageBodyDo body = new RedPacketsMessageBodyDo();
        body.clusterid = cluster;
        body.type = type;
        body.size = 2;
        body.amount = 200;
        body.congrats = congrats;
        return body;
    }

    @Test
    public void aReceivedRedPacketShowsItsWishesAndOpeningItIsRefusedUnpaid() {
        ChatRows chat = new ChatRows();
        // Bob sends it and Ann opens the page, so for her it is a received packet and takes the
        // From holder.
        Message received = chat.send(ChatRows.BOB, new MessageImpl(packet("cluster-9", 1, "Best wishes")));
        // The page opens only after the send, so the list is built with the packet already in the
        // group.
        chat.open();

        assertTrue(chat.holder(0) instanceof NormalThemeRedPacketsFromRVViewHolder);
        // Passing the collected texts as the message shows every text the row drew if the check
        // fails.
        assertTrue(chat.shownTexts(0).toString(), chat.shownTexts(0).contains("Best wishes"));

        ((AbsChatRVViewHolder) chat.holder(0)).contentView.performClick();
        // Running the main looper lets any work the click posted finish before the wallet and the
        // toast are checked.
        ShadowLooper.idleMainLooper();

        // The wallet's requested list shows the tap reached it with this packet's cluster id.
        assertTrue(RedPacketsWallet.getInstance().getRequested().contains("cluster-9"));
        assertEquals(chat.page.getString(R.string.chat_red_packet_unavailable), ShadowToast.getTextOfLatestToast());
        // The refused open must leave the packet's status unchanged, so a later tap could try
        // again.
        assertEquals(RedPacketsStatusManager.STATUS_NOT_OPENED,
                RedPacketsStatusManager.getInstance(chat.page).getStatus(received));
    }

    @Test
    public void anEnterprisePacketAndALuckyTimePlanShowInTheirOwnRows() {
        ChatRows chat = new ChatRows();
        // Ann is both the sender and the viewer, so the enterprise packet takes the To holder.
        chat.send(ChatRows.ANN, new MessageImpl(packet("cluster-10", RedPacketsMessageBodyDo.TYPE_ENTERPRISE, "Team bonus")));
        LuckyTimeRedPacketsPlanDo plan = new LuckyTimeRedPacketsPlanDo();
        // The plan's sender id matches the user who sends it, Bob here and Ann below.
        plan.senderId = ChatRows.BOB;
        plan.timePlan = "12:00";
        chat.send(ChatRows.BOB, new MessageImpl(plan));
        LuckyTimeRedPacketsPlanDo mine = new LuckyTimeRedPacketsPlanDo();
        mine.senderId = ChatRows.ANN;
        mine.timePlan = "18:00";
        chat.send(ChatRows.ANN, new MessageImpl(mine));
        chat.open();

        assertTrue(chat.holder(0) instanceof EnterpriseThemeRedPacketsToRVViewHolder);
        assertTrue(chat.shownTexts(0).toString(), chat.shownTexts(0).contains("Team bonus"));
        assertTrue(chat.holder(1) instanceof UserLuckyTimeRedPacketPlanFromRVViewHolder);
        assertTrue(chat.shownTexts(1).toString(), chat.shownTexts(1).toString().contains("12:00"));
        // Ann's own plan takes the To holder and must sit on the right: its bubble centre lies
        // past 540 on the 1080 wide screen.
        assertTrue(chat.holder(2) instanceof UserLuckyTimeRedPacketPlanToRVViewHolder);
        assertTrue(chat.onSentSide(2));
    }
}
