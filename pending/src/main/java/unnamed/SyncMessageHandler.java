/*
 * Receives batches of sync data for one stream and turns each entry, chosen by its numeric type,
 * into updates of local messages and conversations. onReceived first walks the whole batch and
 * fills local buckets: new messages per conversation, recalls, shields, deletions, read and view
 * receipts, extension and private-tag changes, mention statuses and red-point times. Only the
 * hiding of cleared conversations and the reset of cleared ones start right after the loop. New
 * messages and read/view receipts then go to SyncAckHelper.handleAck, whose result decides whether
 * the batch is acknowledged as success or failure, and the remaining buckets are applied after
 * that in a fixed order. The static type filter fixes which types reach this handler and which
 * model class each one is decoded to.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.AtMsgStatusModel;
import com.alibaba.wukong.idl.im.models.ConvRedPointEventModel;
import com.alibaba.wukong.idl.im.models.ConvRedPointViewModel;
import com.alibaba.wukong.idl.im.models.ConversationChangeModel;
import com.alibaba.wukong.idl.im.models.MessageChangeListModel;
import com.alibaba.wukong.idl.im.models.MessageChangeModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.idl.im.models.SyncConversationDataModel;
import com.alibaba.wukong.idl.im.models.UpdateToViewAllModel;
import com.alibaba.wukong.idl.im.models.UpdateToViewByEntranceCidModel;
import com.alibaba.wukong.im.AtMeStatusObject;
import com.alibaba.wukong.im.ConvClearAllUnreadUtils;
import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageListener;
import com.alibaba.wukong.im.conversation.ConversationImpl;
import com.alibaba.wukong.im.message.MessageImpl;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncData;
import com.alibaba.wukong.sync.SyncDataHandler;
import com.alibaba.wukong.sync.SyncPackageDataHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Singleton handler built with the static typeFilter. Its only instance state is featureEnabled;
 * every batch builds its own local collections inside onReceived, so nothing carries over from one
 * batch to the next.
 */
public class SyncMessageHandler extends SyncPackageDataHandler {

    /**
     * Returns the holder's instance. The holder class is initialised on first access, so the
     * handler is constructed once, and only when it is first needed.
     */
    public static SyncMessageHandler getSharedInstance() {
        return SyncMessageHandler.SingletonHolder.getInstance();
    }

    /**
     * Gives callers the exact set of type codes registered in the static block below, so they can
     * subscribe to just the types that onReceived has a case for.
     */
    static public Collection<Integer> getSyncObjectTypes() {
        return typeFilter.getObjectTypes();
    }

    /**
     * Pairs each accepted type code with a model class. onReceived casts data.model to the class
     * its switch case expects, so a mismatch between this table and a case raises
     * ClassCastException, which the per-entry catch only logs.
     */
    public static final SyncDataHandler.TypeFilter typeFilter = new SyncDataHandler.TypeFilter();
    static {
        typeFilter.setStreamId("3");
        // Type 1000 is the only code decoded as a full MessageModel, and it is the main path that
        // adds new messages to the conversation buckets.
        typeFilter.addType(1000, MessageModel.class);
        // Codes 1001 to 1029 that use MessageChangeModel are told apart only by data.type: 1001
        // shield or recall, 1002 delete, 1003 extension, 1004/1005/1009 private tags, 1008 sender
        // unread counts, 1015 view status, 1029 content replacement.
        typeFilter.addType(1001, MessageChangeModel.class);
        typeFilter.addType(1002, MessageChangeModel.class);
        typeFilter.addType(1003, MessageChangeModel.class);
        typeFilter.addType(1029, MessageChangeModel.class);
        typeFilter.addType(1004, MessageChangeModel.class);
        typeFilter.addType(1005, MessageChangeModel.class);
        // 1007 and 1024 carry lists of changes, and onReceived walks each element of those lists.
        typeFilter.addType(1007, MessageChangeListModel.class);
        typeFilter.addType(1008, MessageChangeModel.class);
        typeFilter.addType(1009, MessageChangeModel.class);
        typeFilter.addType(1015, MessageChangeModel.class);
        typeFilter.addType(1024, MessageChangeListModel.class);
        // 1033 and 1034 carry batched red-point view times. onReceived checks them with instanceof
        // before casting, so a model of another class is skipped instead of thrown.
        typeFilter.addType(1033, UpdateToViewAllModel.class);

        typeFilter.addType(1034, UpdateToViewByEntranceCidModel.class);

        // Conversation-level codes: 1006 and 1010 clear conversations, 1011 marks conversations to
        // hide, 1030 delivers a conversation's messages at once, and 1041 sets user-defined red
        // points.
        typeFilter.addType(1006, ConversationChangeModel.class);
        typeFilter.addType(1010, ConversationChangeModel.class);
        typeFilter.addType(1011, ConversationChangeModel.class);
        typeFilter.addType(1030, SyncConversationDataModel.class);
        typeFilter.addType(1041, ConvRedPointEventModel.class);
    }

    /**
     * Holds the single instance. INSTANCE is built when this class is first initialised, which
     * getSharedInstance triggers.
     */
    public static final class SingletonHolder {
        public static final SyncMessageHandler INSTANCE = new SyncMessageHandler();

        private SingletonHolder() {}

        public static SyncMessageHandler getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so the holder's instance is the only one. The filter passed here is already filled,
     * because the static initialiser of this class completes before any instance of it is created.
     */
    private SyncMessageHandler() {
        super(typeFilter);
    }

    /**
     * Read once, when the instance is created. While true, each new message built from type 1000
     * is registered with MessageCacheHelper; changing the switch later does not affect this
     * instance.
     */
    public final boolean featureEnabled = ImFeatureSwitches.isMsgRecvStatsEnabled();

    /**
     * Runs in two phases. A collection loop only fills the local buckets declared below, and an
     * apply phase then writes them out. A failure in one entry is caught and logged for that entry
     * alone, and the trace is released in finally on every exit.
     */
    @Override
    public void onReceived(List<SyncData> messageList, SyncAck syncAck) {
        // Declared outside the try so that the finally block can release it.
        TraceLogger2 trace = null;
        try {
            trace = TraceManager2.create("[TAG] SyncMsg");
            trace.debug("receive sync message info, server id:" + syncAck.getTag());

            // A null batch is acknowledged as success, and nothing is collected or applied.
            if (messageList == null) {
                trace.debug("[SYNC] sync msg data is null");
                syncAck.success();
                return;
            }

            // messages need handle
            Map<String, List<MessageImpl>> convMessages = new HashMap<String, List<MessageImpl>>();
            // New messages are split by conversation id. convMessages holds conversations that can
            // take them now. absentMessages holds conversations that are absent or parent, locally
            // unsynced or offline-ignored. handleAck receives both maps separately.
            Map<String, List<MessageImpl>> absentMessages = new HashMap<String, List<MessageImpl>>();

            // The buckets below stay null until their first entry, so each apply step after the
            // loop checks for null or empty before iterating.
            List<MessageChangeModel> senderUnreadList = null;
            HashMap<String, List<Long>> readMessages = null;
            List<MessageChangeModel> extMessages = null;
            List<MessageChangeModel> privateMessages = null;
            // Private tag changes keep their type code next to the model, in batch order, because
            // types 1004, 1005 and 1009 are applied later with different update calls.
            List<Pair<Integer,MessageChangeModel>> privateTagChangeMessages = null;
            HashMap<String, List<Long>> viewMessages = null;
            List<ConversationChangeModel> hideClearMessages = null;
            List<ConversationChangeModel> clearMessards = null;
            HashMap<String, List<Long>> deleteMessages = null;
            HashMap<String, List<Long>> recallMessages = null;
            HashMap<String, List<Long>> shieldMessages = null;
            // Keyed by message id, so the dispatcher gets one change model per read or viewed
            // message. A repeated id within one batch keeps the last model seen.
            HashMap<Long, MessageChangeModel> viewMessageMap = null;
            HashMap<Long, MessageChangeModel> readMessageMap = null;
            //消息提到我的状态
            List<MessageChangeListModel> atMessages = null;
            // Ids of the messages built from type 1000 entries. After the ack they are used to
            // narrow the sender unread changes.
            List<Long> messageIds = new ArrayList<Long>();
            // Unread point per conversation, taken from type 1030 entries. A later entry for the
            // same cid replaces the earlier one.
            Map<String,Integer> unreadPoint = new HashMap<>();
            // Both red-point maps keep only the largest time per cid, through putMaxValue.
            // needNotifyUserPointCids is filled by type 1041. needClearUserPointCids is filled by
            // the clear, read, view, read-all and per-entrance types.
            Map<String, Long> needNotifyUserPointCids = new HashMap<>();
            Map<String, Long> needClearUserPointCids = new HashMap<>();
            // Newest read-by-entrance model per entrance cid, and the newest read-all model. Both
            // are chosen by comparing their time fields.
            Map<String, UpdateToViewByEntranceCidModel> cidReadByEntranceViews = null;
            UpdateToViewAllModel newReadConvRedPointViewAllModel = null;

            // Open id details from new messages, keyed by open id so that repeats collapse into
            // one entry. They are passed to PendingReleaser after the apply steps.
            Map<Long, OpenIdExModel> openIdMap = new HashMap<Long, OpenIdExModel>();

            // Cids from type 1011 entries with status 0. A type 1000 message for the same cid that
            // comes after the entry removes the cid again; one that comes before it does not.
            HashSet<String> ignoreHideConversation = new HashSet<>();

            // Builds a list of message ids with their content types for the one summary log line
            // written after the loop.
            StringBuilder syncLog = new StringBuilder();
            // Current user id, read once and passed when building type 1000 messages. Other cases
            // read it again for each entry.
            long uid = AccountManager.getInstance().getCurrentUserId();

            // Both lists are filled only while the topic group switch is on, and they are applied
            // only if the switch is still on after the loop.
            List<Pair<String,Message>> privateExtensionMessages = null;
            List<String> threadMessages = null;
            long start = System.currentTimeMillis();

            // Entries are handled in batch order. Order matters where a case removes earlier
            // results: 1006 and 1010 drop messages already collected for their cid, and a type
            // 1000 message cancels an earlier 1011 hide.
            for (SyncData data : messageList) {
                if (data == null) {
                    continue;
                }

                // With topic groups off, SyncFilter may drop an entry before its type is read. A
                // type with no case below is passed over without a log line.
                if (!ImFeatureSwitches.isTopicGroupEnabled() && SyncFilter.shouldSkipData(data.model)) {
                    continue;
                }

                int type = data.type;
                trace.debug("data type:" + type);
                // Each entry has its own try, so a bad cast or a null field in one entry is logged
                // with its type and the loop moves on.
                try {
                    switch (type) {
                        case 1000: {
                            MessageModel message = (MessageModel) data.model;

                            String cid = message.baseMessage.conversationId;
                            ConversationImpl conv = ImContext.get().getConversationManager().queryByCid(cid);

                            //会话服务端版本变更的监听
                            updateConvVersions(conv,message,trace);

                            MessageImpl msg = com.alibaba.wukong.im.message.d.P(message, uid, conv);

                            // When msg is null nothing is queued, but the cid is still removed
                            // from ignoreHideConversation and the id is still added to the log.
                            if (msg != null) {
                                if (featureEnabled) {
                                    MessageCacheHelper.register(msg);
                                }
                                // Recorded whether the message goes to convMessages or to
                                // absentMessages.
                                messageIds.add(msg.messageId());
                                // Goes to convMessages only when all three checks pass. Any one of
                                // absent-or-parent, locally unsynced or offline-ignored sends the
                                // message to absentMessages instead.
                                if (!ConversationImpl.isAbsentOrParent(conv) && !ConversationImpl.isLocalUnsynced(conv) && !isOfflineIgnored(conv, msg)) {
                                    List<MessageImpl> list = CollectionUtils2.getOrCreateList(convMessages, cid);
                                    list.add(msg);
                                } else {
                                    trace.debug("[SYNC] absent conv "+cid);
                                    List<MessageImpl> list = CollectionUtils2.getOrCreateList(absentMessages, cid);
                                    list.add(msg);
                                }
                            }

                            // 消息忽略隐藏会话
                            ignoreHideConversation.remove(cid);

                            // Example: a message with id 42 and content type 1 appends "42(1),". A
                            // message without content appends just "42,".
                            syncLog.append(message.baseMessage.messageId);
                            if (message.baseMessage.content != null) {
                                syncLog.append("(");
                                syncLog.append(message.baseMessage.content.contentType);
                                syncLog.append(")");
                            }
                            syncLog.append(",");

                            // fetch member name
                            final OpenIdExModel openIdEx = message.baseMessage.openIdEx;
                            // A later message with the same open id replaces the earlier entry.
                            if (openIdEx != null) {
                                openIdMap.put(openIdEx.openId, openIdEx);
                            }

                            // Wrapped separately, so a failure while fetching only logs and does
                            // not reach the outer per-entry catch.
                            try {
                                GroupNickFetcher.getInstance().fetch(
                                        message.baseMessage.conversationId,
                                        TypeConverter.toLongValue(openIdEx.openId),
                                        TypeConverter.toIntValue(message.baseMessage.groupNickTag));
                            } catch (Exception e) {
                                trace.debug("[SYNC] fetch group nick err "+e.getMessage());
                            }

                            break;
                        }
                        // One change entry can be a shield or a recall. Shield takes precedence,
                        // and recallStatus is read only when shieldStatus is not 1.
                        case 1001: {
                            MessageChangeModel message = (MessageChangeModel) data.model;
                            int shieldStatus = TypeConverter.toIntValue(message.shieldStatus);
                            boolean shouldUpdateExtension = false;
                            // The shielded id is recorded for applyShield, and a message rebuilt
                            // from messageModel is also queued into convMessages.
                            if (shieldStatus == 1) {
                                if (shieldMessages == null) shieldMessages = new HashMap<>();
                                trace.debug("[SYNC] shield msg " + message.messageId);
                                List<Long> msgList = CollectionUtils2.getOrCreateList(shieldMessages, message.conversationId);
                                msgList.add(message.messageId);
                                ConversationImpl conv = ImContext.get().getConversationManager().queryByCid(message.conversationId);
                                MessageImpl addMsg = com.alibaba.wukong.im.message.d.P(message.messageModel, AccountManager.getInstance().getCurrentUserId(), conv);
                                if (addMsg != null) {
                                    // Unlike type 1000, only the absent-or-parent check applies
                                    // here. Messages for such conversations are not queued
                                    // anywhere, not even in absentMessages.
                                    if (!ConversationImpl.isAbsentOrParent(conv)) {
                                        List<MessageImpl> list = CollectionUtils2.getOrCreateList(convMessages, message.conversationId);
                                        // If the last queued message is newer, the new one goes
                                        // just before it, comparing only that last element.
                                        // Example: queued times [10, 30] and new time 20 give [10,
                                        // 20, 30].
                                        int size = list.size();
                                        if (size > 0) {
                                            MessageImpl tmp = list.get(size-1);
                                            if (tmp.createdAt() > addMsg.createdAt()) {
                                                list.add(size-1, addMsg);
                                            } else {
                                                list.add(addMsg);
                                            }
                                        } else {
                                            list.add(addMsg);
                                        }
                                    }

                                    // With topic groups on, a thread root adds its thread cid for
                                    // the thread step after the loop. A shielded thread message is
                                    // copied into a fresh MessageImpl with shield status 1 and
                                    // queued together with its cid.
                                    if (ImFeatureSwitches.isTopicGroupEnabled()) {
                                        if (SyncFilter.isThreadRootMsg(message)) {
                                            threadMessages = appendToList(threadMessages, SyncFilter.getThreadCid(message));
                                        } else if (SyncFilter.isShieldedThreadMsg(message)) {
                                            MessageImpl msg = MessageImpl.newInstance();
                                            com.alibaba.wukong.im.message.d.y(addMsg, msg, true);
                                            msg.mShieldStatus = 1;
                                            privateExtensionMessages = appendToList(privateExtensionMessages, new Pair<>(message.conversationId, (Message) msg));
                                        }
                                    }
                                }
                                // Set even when the message could not be rebuilt, so the extension
                                // check below still runs for every shield change.
                                shouldUpdateExtension = true;
                            }

                            if (!shouldUpdateExtension) {
                                int status = TypeConverter.toIntValue(message.recallStatus);
                                // A recall records the id for applyRecall and queues the rebuilt
                                // message, using the same ordering rule as the shield branch.
                                if (status == 1) {
                                    if (recallMessages == null) {
                                        recallMessages = new HashMap<String, List<Long>>();
                                    }

                                    trace.debug("[SYNC] recall msg " + message.messageId);
                                    List<Long> msgList = CollectionUtils2.getOrCreateList(recallMessages, message.conversationId);
                                    msgList.add(message.messageId);

                                    ConversationImpl conv = ImContext.get().getConversationManager().queryByCid(message.conversationId);
                                    MessageImpl msg = com.alibaba.wukong.im.message.d.P(message.messageModel, AccountManager.getInstance().getCurrentUserId(), conv);
                                    if (msg != null) {
                                        if (!ConversationImpl.isAbsentOrParent(conv)) {
                                            List<MessageImpl> list = CollectionUtils2.getOrCreateList(convMessages, message.conversationId);
                                            int size = list.size();
                                            if (size > 0) {
                                                MessageImpl tmp = list.get(size-1);
                                                if (tmp.createdAt() > msg.createdAt()) {
                                                    list.add(size-1, msg);
                                                } else {
                                                    list.add(msg);
                                                }
                                            } else {
                                                list.add(msg);
                                            }
                                        }

                                        if (ImFeatureSwitches.isTopicGroupEnabled()) {
                                            if (SyncFilter.isThreadRootMsg(message)) {
                                                threadMessages = appendToList(threadMessages, SyncFilter.getThreadCid(message));
                                            } else if (SyncFilter.isShieldedThreadMsg(message)) {
                                                // The same copy as in the shield branch, but the
                                                // shield status is not forced.
                                                MessageImpl cmsg = MessageImpl.newInstance();
                                                com.alibaba.wukong.im.message.d.y(msg, cmsg, true);
                                                privateExtensionMessages = appendToList(privateExtensionMessages, new Pair<>(message.conversationId, (Message) cmsg));
                                            }
                                        }
                                    }
                                    shouldUpdateExtension = true;
                                }
                            }

                            // From this case, only shield or recall changes that carry an
                            // extension reach extMessages. Type 1003 adds every one of its entries
                            // unconditionally.
                            if (shouldUpdateExtension && message.extension != null) {
                                if (extMessages == null) {
                                    extMessages = new ArrayList<MessageChangeModel>();
                                }
                                extMessages.add(message);
                            }
                            break;
                        }
                        // Extension changes are applied after the ack by looking up the stored
                        // message. Entries whose message is not stored locally are only logged.
                        case 1003: {
                            if (extMessages == null) {
                                extMessages = new ArrayList<MessageChangeModel>();
                            }
                            extMessages.add((MessageChangeModel) data.model);
                            break;
                        }
                        case 1029: {
                            MessageChangeModel message = (MessageChangeModel) data.model;
                            if (privateMessages == null) {
                                privateMessages = new ArrayList<MessageChangeModel>();
                            }

                            // Type 1029 models are applied after the ack, with content rebuilt
                            // from their messageModel.
                            privateMessages.add(message);
                            break;
                        }

                        case 1002: {
                            MessageChangeModel message = (MessageChangeModel) data.model;

                            // The message id as a long. applyDelete receives it in this cid's
                            // list.
                            long timestamp = TypeConverter.toLongValue(message.messageId);

                            if (deleteMessages == null) {
                                deleteMessages = new HashMap<String, List<Long>>();
                            }

                            trace.debug("[SYNC] del msg " + timestamp);
                            CollectionUtils2.getOrCreateList(deleteMessages, message.conversationId).add(timestamp);
                            break;
                        }

                        // Drops messages already collected for this cid earlier in the batch, so
                        // only entries after the clear stay queued. The conversation reset itself
                        // runs later on the account executor.
                        case 1006: {
                            ConversationChangeModel conv = (ConversationChangeModel) data.model;
                            trace.debug("[SYNC] clear conv " + conv.conversationId);
                            convMessages.remove(conv.conversationId);
                            absentMessages.remove(conv.conversationId);

                            if (clearMessards == null) clearMessards = new ArrayList<>();
                            clearMessards.add(conv);
                            long userDefineTime;
                            // The clear time comes from the change when present, otherwise from
                            // the stored conversation, and otherwise it is 0.
                            if (conv.userDefinedView!=null) {
                                userDefineTime = conv.userDefinedView;
                            } else {
                                ConversationImpl conversation = ImContext.get().getConversationManager().queryByCid(conv.conversationId);
                                userDefineTime = conversation!=null?conversation.getUserDefineRedPointDefineTime():0;
                            }
                            // Keeps the larger of this time and any time already recorded for the
                            // cid.
                            putMaxValue(needClearUserPointCids,conv.conversationId,userDefineTime);
                            break;
                        }
                        // Makes the same early drop as 1006. Only when status converts to 0 is the
                        // conversation hidden and its clear time set, right after the loop.
                        case 1010:
                            ConversationChangeModel conv = (ConversationChangeModel) data.model;
                            trace.debug("[SYNC] clear & hide conv " + conv.conversationId);
                            convMessages.remove(conv.conversationId);
                            absentMessages.remove(conv.conversationId);

                            if(TypeConverter.toIntValue(conv.status) == 0) {
                                if( hideClearMessages == null)
                                    hideClearMessages = new ArrayList<ConversationChangeModel>();
                                hideClearMessages.add(conv);
                            }

                            long userDefineTime1;
                            if (conv.userDefinedView!=null) {
                                userDefineTime1 = conv.userDefinedView;
                            } else {
                                ConversationImpl conversation = ImContext.get().getConversationManager().queryByCid(conv.conversationId);
                                userDefineTime1 = conversation!=null?conversation.getUserDefineRedPointDefineTime():0;
                            }
                            putMaxValue(needClearUserPointCids,conv.conversationId,userDefineTime1);

                            break;

                        case 1011:
                            ConversationChangeModel convChange = (ConversationChangeModel) data.model;
                            trace.debug("[SYNC] hide conv " + convChange.conversationId);
                            // Only status 0 marks the cid for hiding. The hide itself runs after
                            // the ack, unless a later type 1000 message removes the cid.
                            if(TypeConverter.toIntValue(convChange.status) == 0)
                            ignoreHideConversation.add(convChange.conversationId);
                            break;

                        // 1004, 1005 and 1009 share one ordered list, so the apply loop later sees
                        // them in batch order with their type attached.
                        case 1004: {
                            MessageChangeModel message = (MessageChangeModel) data.model;
                            trace.debug("[SYNC] msg "+message.messageId + " private tag=" + message.privateTag);
                            privateTagChangeMessages = collectSortedMessageChange(trace,privateTagChangeMessages,type,message);
                            break;
                        }
                        case 1005: {
                            MessageChangeModel message = (MessageChangeModel) data.model;
                            privateTagChangeMessages = collectSortedMessageChange(trace,privateTagChangeMessages,type,message);
                            break;
                        }
                        case 1009: {
                            MessageChangeModel message = (MessageChangeModel) data.model;
                            privateTagChangeMessages = collectSortedMessageChange(trace,privateTagChangeMessages,type,message);
                            break;
                        }
                        //更新消息提到我此状态
                        case 1024: {
                            // The whole list model is kept. Its mention statuses are applied after
                            // the ack.
                            MessageChangeListModel model = (MessageChangeListModel) data.model;
                            if(atMessages == null){
                                atMessages = new ArrayList<MessageChangeListModel>();
                            }
                            atMessages.add(model);
                            break;
                        }
                        case 1030:{
                            trace.debug("type:1030");
                            // Checked with instanceof rather than cast directly, so a model of
                            // another class is skipped silently.
                            if (data.model instanceof SyncConversationDataModel){
                                ConversationSyncParser conversationSyncParser = new ConversationSyncParser();
                                SyncConversationDataModel syncConversationDataModel = (SyncConversationDataModel) data.model;
                                String classCid = syncConversationDataModel.cid;
                                final ConversationImpl conversationImpl = ImContext.get().getConversationManager().queryByCid(classCid);
                                // All messages in the model are parsed against the locally stored
                                // conversation. The routing below mirrors type 1000, except that
                                // isOfflineIgnored is not consulted.
                                List<MessageImpl> messageData = conversationSyncParser.parse(syncConversationDataModel, conversationImpl);

                                //处理消息
                                if (ConversationImpl.isAbsentOrParent(conversationImpl) || ConversationImpl.isLocalUnsynced(conversationImpl)) {
                                    trace.debug("[SYNC] absent conv=" + classCid);
                                    List<MessageImpl> list = CollectionUtils2.getOrCreateList(absentMessages, classCid);
                                    list.addAll(messageData);
                                } else {
                                    List<MessageImpl> list = CollectionUtils2.getOrCreateList(convMessages, classCid);
                                    list.addAll(messageData);
                                }
                                //更新未读状态
                                unreadPoint.put(classCid, syncConversationDataModel.unreadPoint);
                            }
                            break;

                        }

                        case 1008: {
                            MessageChangeModel message = (MessageChangeModel) data.model;
                            // Sender unread counts are not applied here. After the ack they are
                            // narrowed against this batch's new message ids and compared with the
                            // stored counts.
                            trace.debug("[SYNC] msg " + message.messageId + " sender unread=" + ((message.senderMessageStatus == null) ? null : message.senderMessageStatus.unReadCount));

                            if (senderUnreadList == null) {
                                senderUnreadList = new ArrayList<MessageChangeModel>();
                            }

                            senderUnreadList.add(message);
                            break;
                        }

                        case 1007: {
                            // readMessages is created for every 1007 entry, so handleAck gets an
                            // empty map rather than null even when nothing turned out read.
                            if(readMessages == null) {
                                readMessages = new HashMap<String, List<Long>>();
                            }
                            MessageChangeListModel listModel = (MessageChangeListModel) data.model;
                            List<MessageChangeModel> changeList = listModel.messageChangeList;
                            if (changeList != null) {
                                for (MessageChangeModel message : changeList) {
                                    if (message.receiverMessageStatus != null) {
                                        trace.debug("MESSAGE_RECEIVER_READ_TYPE cid:" + message.conversationId + ", mid:" + message.messageId + ", receiverStatus:" + message.receiverMessageStatus.readStatus);
                                    }

                                    // Only receiver statuses equal to READ add the id to
                                    // readMessages and readMessageMap. Every change, read or not,
                                    // still feeds the clear time through putMaxValue.
                                    if (message.receiverMessageStatus != null &&
                                            TypeConverter.toIntValue(message.receiverMessageStatus.readStatus) == Message.ReadStatus.READ.typeValue()) {
                                        List<Long> readMsgList = CollectionUtils2.getOrCreateList(readMessages, message.conversationId);
                                        readMsgList.add(TypeConverter.toLongValue(message.messageId));
                                        if (readMessageMap == null) {
                                            readMessageMap = new HashMap<Long, MessageChangeModel>();
                                        }
                                        readMessageMap.put(message.messageId, message);
                                    }
                                    putMaxValue(needClearUserPointCids,message.conversationId,message.userDefinedView);
                                }
                            }
                            break;
                        }

                        case 1033: {
                            Object model = data.model;
                            // Registered with UpdateToViewAllModel. The guard skips any other
                            // model instead of throwing.
                            if (!(model instanceof UpdateToViewAllModel)) {
                                break;
                            }
                            UpdateToViewAllModel readAllModel = (UpdateToViewAllModel) model;
                            // Keeps the newest read-all model and records its time at once.
                            // Example: times 100 then 80 record 100 once and keep it. Times 80
                            // then 100 record both and keep 100.
                            if (newReadConvRedPointViewAllModel == null
                                    || TypeConverter.toLongValue(newReadConvRedPointViewAllModel.time)
                                    < TypeConverter.toLongValue(readAllModel.time)) {
                                // 刷新一键已读时间戳
                                ConvClearAllUnreadUtils.updateLastClearAllTime(TypeConverter.toLongValue(readAllModel.time));
                                newReadConvRedPointViewAllModel = readAllModel;
                            }

                            // Every red-point view of each read-all model feeds the clear map, not
                            // only the views of the newest model.
                            for (ConvRedPointViewModel redPointViewModel : readAllModel.convRedPointViewModels) {
                                putMaxValue(needClearUserPointCids, redPointViewModel.cid, redPointViewModel.userDefinedView);
                            }
                            break;
                        }

                        case 1015: {
                            // Created for every 1015 entry, so handleAck receives an empty map
                            // rather than null once any view change has arrived.
                            if (viewMessages == null) {
                                viewMessages = new HashMap<String, List<Long>>();
                            }

                            MessageChangeModel message = (MessageChangeModel) data.model;

                            int viewStatus = TypeConverter.toIntValue(message.viewStatus);
                            trace.debug("MESSAGE_RECEIVER_VIEW_TYPE cid:" + message.conversationId + ", mid:" + message.messageId + ", status:" + viewStatus);

                            // Only VIEW status adds the id to the view bucket and map. The clear
                            // time is updated for every status.
                            if (viewStatus == MessageImpl.ViewStatus.VIEW.typeValue()) {
                                List<Long> list = CollectionUtils2.getOrCreateList(viewMessages, message.conversationId);
                                list.add(TypeConverter.toLongValue(message.messageId));

                                if (viewMessageMap == null) {
                                    viewMessageMap = new HashMap<Long, MessageChangeModel>();
                                }

                                viewMessageMap.put(message.messageId, message);
                            }
                            putMaxValue(needClearUserPointCids,message.conversationId,message.userDefinedView);
                            break;
                        }
                        case 1034:
                            Object model = data.model;
                            if (!(model instanceof UpdateToViewByEntranceCidModel)) {
                                break;
                            }
                            UpdateToViewByEntranceCidModel cidView = (UpdateToViewByEntranceCidModel) model;
                            if (cidReadByEntranceViews == null) {
                                cidReadByEntranceViews = new HashMap<>();
                            }
                            UpdateToViewByEntranceCidModel cacheModel = cidReadByEntranceViews.get(cidView.entranceCid);
                            // Keeps one model per entrance cid, the one with the largest time.
                            // When times are equal, the first one seen stays.
                            if (cacheModel == null || TypeConverter.toLongValue(cacheModel.time)<TypeConverter.toLongValue(cidView.time)) {
                                cidReadByEntranceViews.put(cidView.entranceCid,cidView);
                            }
                            // Each red-point view in the entry feeds the clear map, whichever
                            // model was kept above.
                            for (ConvRedPointViewModel redPointViewModel:cidView.convRedPointViewModels) {
                                putMaxValue(needClearUserPointCids,redPointViewModel.cid,redPointViewModel.userDefinedView);
                            }
                            break;
                        case 1041:
                            Object msgObj = data.model;
                            if (!(msgObj instanceof ConvRedPointEventModel)) {
                                break;
                            }
                            ConvRedPointEventModel eventModel = (ConvRedPointEventModel) msgObj;
                            // Notify times also keep the largest value per cid. They are applied
                            // with setUserDefineRedPoint at the very end.
                            putMaxValue(needNotifyUserPointCids,eventModel.cid,eventModel.userDefinedRedPointTime);
                            break;
                    }
                } catch (Throwable t) {
                    // The full stack trace and the type identify the failing entry without
                    // stopping the batch.
                    trace.error("[SYNC] sync msg err, exception =" + Log.getStackTraceString(t) + " model type=" + type);
                }
            }
            String sync = syncLog.toString();
            // Written only when at least one type 1000 entry reached the log step.
            if (!TextUtils.isEmpty(sync)) {
                long end = System.currentTimeMillis();
                trace.debug("[SYNC] sync data deserialization completed, cost=" + (end - start) + ", sync msg=" + sync + ", server id:" + syncAck.getTag());
            }

            // Handled synchronously before the ack. For each 1010 entry with status 0, the clear
            // time is set from modifyTime and handleClearBy runs, but only when hideConversations
            // reports success.
            if (hideClearMessages != null && !hideClearMessages.isEmpty()) {
                for (ConversationChangeModel model : hideClearMessages) {
                    if (!ImContext.get().getConversationManager().hideConversations(model.conversationId)) {
                        trace.debug("[SYNC] hideClearList hideConversations fail, cid = " + model.conversationId);
                    } else {
                        ImContext.get().getMessageManager().setClearTime(model.conversationId, TypeConverter.toLongValue(model.modifyTime));
                        handleClearBy(model, true);
                    }
                }
            }

            // reset cleared conversations on the account executor
            if (clearMessards != null && !clearMessards.isEmpty()) {
                // Captured in a final local for the anonymous task. Each cleared conversation gets
                // clear time 0, no last message and its unread count reset, then handleClearBy
                // with isHide false. The task runs on the account executor, so it may finish after
                // onReceived returns.
                final List<ConversationChangeModel> list = clearMessards;

                new RpcTask<Void, Void>(null, false, AccountManager.getInstance().getExecutor()) {
                    @Override
                    public void onExecuteRpc(Void unused, Callback<Void> cb) {
                        for (ConversationChangeModel model : list) {
                            String cid = model.conversationId;
                            ImContext.get().getMessageManager().setClearTime(cid, 0L);
                            ImContext.get().getConversationManager().updateLastMessage(cid, null,true, true);
                            ImContext.get().getConversationManager().resetUnreadCount(cid);

                            handleClearBy(model, false);
                        }
                    }
                }.start();
            }

            // The default is SYNC. Reconnect type 1 picks RECONNECT or RECONNECT_XPN by the xpn
            // state; otherwise xpn state 1 alone picks SYNC_XPN. Example: reconnect 1 with xpn 0
            // gives RECONNECT, and reconnect 0 with xpn 1 gives SYNC_XPN.
            MessageListener.DataType dataType = MessageListener.DataType.SYNC;

            int state = syncAck.getReconnectType();
            if (state == 1) {
                if (syncAck.getXpnState() == 1) {
                    dataType = MessageListener.DataType.RECONNECT_XPN;
                } else {
                    dataType = MessageListener.DataType.RECONNECT;
                }
            } else if (syncAck.getXpnState() == 1) {
                dataType = MessageListener.DataType.SYNC_XPN;
            }

            // Attached before handleAck, so the push type and timestamps are in each message's
            // memory cache when the messages are handed over.
            attachSyncMeta(convMessages, syncAck);
            attachSyncMeta(absentMessages, syncAck);
            // handleAck receives new messages, read and view ids, unread points, and the newest
            // read-all and per-entrance models. Its boolean alone decides success or failure of
            // the ack.
            boolean ret = SyncAckHelper.handleAck(convMessages, absentMessages, readMessages, viewMessages,unreadPoint, dataType,newReadConvRedPointViewAllModel,cidReadByEntranceViews);
            if (ret) {
                trace.debug("[SYNC] msg ack success, server id:" + syncAck.getTag());
                syncAck.success();
            } else {
                trace.debug("[SYNC] msg ack fail, server id:" + syncAck.getTag());
                // A failed ack is also reported as an error. The steps below run either way.
                syncAck.failed("msg fail");
                ErrorReporter.reportError("SyncMsg", "101007", "");
            }
            // Runs after the ack. Remaining hide candidates are hidden in one call, and only if
            // that call succeeds are messages deleted for the cids it reports as invalid or
            // absent.
            if(!ignoreHideConversation.isEmpty() && ImContext.get().getConversationManager().hideConversations(ignoreHideConversation.toArray(new String[0]))) {
                List<String> invalidConvIds = ImContext.get().getConversationManager().getInvalidOrAbsentCidList(ignoreHideConversation.toArray(new String[0]));
                if(invalidConvIds != null && !invalidConvIds.isEmpty()) {
                    for (String id : invalidConvIds) {
                        ImContext.get().getMessageManager().deleteMessagesByCid(id);
                    }
                }
            }

            // Recalls, shields, the topic steps and deletes follow in this order, with one call
            // per conversation id carrying all of that id's message ids.
            if (recallMessages != null && !recallMessages.isEmpty()) {
                for (Map.Entry<String, List<Long>> entry : recallMessages.entrySet()) {
                    ImContext.get().getMessageManager().applyRecall(entry.getKey(), entry.getValue());
                }
            }

            if (shieldMessages != null && !shieldMessages.isEmpty()) {
                for (Map.Entry<String, List<Long>> entry : shieldMessages.entrySet()) {
                    ImContext.get().getMessageManager().applyShield(entry.getKey(), entry.getValue());
                }
            }

            // The switch is checked again; both lists were filled only while it was on.
            if (ImFeatureSwitches.isTopicGroupEnabled()) {
                if (threadMessages!=null) {
                    for (String cid : threadMessages) {
                        com.alibaba.wukong.im.thread.b.o(cid);
                    }
                }
                if (privateExtensionMessages!=null) {
                    for (Pair<String,Message> pair : privateExtensionMessages) {
                        com.alibaba.wukong.im.thread.b.n(pair.first, pair.second);
                    }
                }
            }

            if (deleteMessages != null && !deleteMessages.isEmpty()) {
                for (Map.Entry<String, List<Long>> entry : deleteMessages.entrySet()) {
                    ImContext.get().getMessageManager().applyDelete(entry.getKey(), entry.getValue());
                }
            }

            // The dispatcher narrows the sender unread changes using this batch's new message ids.
            // The result may be null or empty, and then this whole step is skipped.
            List<MessageChangeModel> unReceiverChangeEvents = ChangeDispatcher.getDefault().filterSenderUnreadChanges(messageIds, senderUnreadList);

            List<MessageChangeModel> unReadReceiverChangeEvents = null;
            if (unReceiverChangeEvents != null && !unReceiverChangeEvents.isEmpty()) {
                trace.debug("[SYNC] msg update sender unread receiver count");
                // Collects the changes that could not be applied to any stored message, for
                // dispatch together with the other events at the end.
                unReadReceiverChangeEvents = new ArrayList<MessageChangeModel>();
                for (MessageChangeModel messageChangeModel : unReceiverChangeEvents) {
                    if (messageChangeModel.senderMessageStatus == null) {
                        continue;
                    }
                    trace.debug("msg sender read list mid:" + messageChangeModel.messageId);
                    MessageImpl message = ImContext.get().getMessageManager().getMessage(messageChangeModel.conversationId, messageChangeModel.messageId);

                    int unReadCount = TypeConverter.toIntValue(messageChangeModel.senderMessageStatus.unReadCount);
                    int totalCount = TypeConverter.toIntValue(messageChangeModel.senderMessageStatus.totalCount);

                    // A stored message is updated only when its unread count would go down.
                    // Example: stored 5 with incoming 3 updates; incoming 5 or 7 leaves it
                    // unchanged.
                    if (message != null) {
                        int currentUnReadCount = message.unReadCount();
                        if (currentUnReadCount > unReadCount) {
                            if (!ImContext.get().getMessageManager().updateUnreadReceiverCount(messageChangeModel.conversationId, message, unReadCount, totalCount)) {
                                trace.error("[SYNC] msg update unread receiver count fail mid:" + message.messageId());
                            }
                        }
                    } else {
                        // With no match by id, the change is tried on the user's own message with
                        // the same uuid. Success also refreshes the conversation's last message.
                        // Either outcome with a found message skips the event list.
                        if (!TextUtils.isEmpty(messageChangeModel.uuid)) {
                            MessageImpl myMessage = ImContext.get().getMessageManager().getMessageByUuid(messageChangeModel.conversationId, AccountManager.getInstance().getCurrentUserId(), messageChangeModel.uuid);
                            if (myMessage != null && ImContext.get().getMessageManager().updateUnreadCountByLocalId(messageChangeModel.conversationId, myMessage, unReadCount, totalCount)) {
                                TraceManager2.log(trace, "[SYNC] updateUnreadCountByLocalId cid=", messageChangeModel.conversationId, " mid= ", myMessage.messageId(), " unread receiver count=", unReadCount, " total count=", totalCount);
                                ImContext.get().getConversationManager().updateConversationLastMsg(messageChangeModel.conversationId, myMessage);
                                continue;
                            } else if (myMessage != null) {
                                trace.error("[SYNC] msg update unread receiver count fail mid:" + myMessage.messageId());
                                continue;
                            }

                        }
                        // Reached when no stored message is found by id, and the uuid is empty or
                        // matches no message of the user.
                        trace.error("[SYNC] msg update unread receiver, add event db, mid:" + messageChangeModel.messageId);
                        unReadReceiverChangeEvents.add(messageChangeModel);
                    }
                }
            }

            // forgottenReadCids is handed to every applyRead call and then to dispatch. It stays
            // null when no read receipts were collected.
            ArrayList<Long> forgottenReadCids = null;
            if (readMessages != null && !readMessages.isEmpty()) {
                forgottenReadCids = new ArrayList<Long>();
                for (Map.Entry<String, List<Long>> entry : readMessages.entrySet()) {
                    ImContext.get().getMessageManager().applyRead(entry.getKey(), entry.getValue(),forgottenReadCids);
                }
            }

            if (extMessages != null && !extMessages.isEmpty()) {
                for (MessageChangeModel model : extMessages) {
                    // updateExtension needs the stored message together with the new extension and
                    // version, so a change for a message not stored locally is only logged.
                    MessageImpl extMessage = ImContext.get().getMessageManager().getMessage(model.conversationId, model.messageId);
                    if (extMessage != null) {
                        trace.error("[SYNC] msg ext, update extension local message:" + model.messageId + ", hashCode:" + extMessage.hashCode());
                        ImContext.get().getMessageManager().updateExtension(model.conversationId, extMessage, model.extension, model.version);
                    } else {
                        trace.error("[SYNC] msg ext, update extension local message null:" + model.messageId);
                    }
                }
            }

            // Applied in batch order: 1005 updates the private extension only when it differs,
            // 1004 updates the tag alone, and 1009 updates tag, extension and version together.
            if (!CollectionUtils2.isEmpty(privateTagChangeMessages)) {
                for (Pair<Integer,MessageChangeModel> pair : privateTagChangeMessages) {
                    MessageChangeModel message = pair.second;
                    if (message == null) continue;
                    MessageImpl extMessage = ImContext.get().getMessageManager().getMessage(message.conversationId, message.messageId);
                    if (extMessage == null) continue;

                    int type = pair.first;
                    if (type == 1005) {
                        if (!PrivateTagHelper.isSameExtension(extMessage,message.privateExtension)) {
                            ImContext.get().getMessageManager().updatePrivateExtension(message.conversationId,extMessage,message.privateExtension,message.privateVersion);
                        }
                    } else if (type == 1004) {
                        ImContext.get().getMessageManager().updatePrivateTagOnly(message.conversationId,extMessage,TypeConverter.toLongValue(message.privateTag));
                    } else if (type == 1009){
                        ImContext.get().getMessageManager().updatePrivateTag(message.conversationId,extMessage,TypeConverter.toLongValue(message.privateTag),message.privateExtension,message.privateVersion);
                    }
                }
            }
            // Releases the open id models gathered from type 1000 messages, all in one call.
            PendingReleaser.releaseAll(openIdMap.values());

            // Same pattern as the read step, with forgottenViewCids shared by every applyView call
            // and then passed to dispatch.
            ArrayList<Long> forgottenViewCids = null;
            if (viewMessages != null && !viewMessages.isEmpty()) {
                forgottenViewCids = new ArrayList<Long>();
                for (Map.Entry<String, List<Long>> entry : viewMessages.entrySet()) {
                    ImContext.get().getMessageManager().applyView(entry.getKey(), entry.getValue(), forgottenViewCids);
                }
            }
            // Each nested list and element is null-checked. Changes without atMeStatus are
            // skipped, and the rest are converted before updateAtMeStatus.
            if (atMessages != null && !atMessages.isEmpty()) {
                for (MessageChangeListModel messageListModel : atMessages) {
                    if (null != messageListModel) {
                        List<MessageChangeModel> listModel = messageListModel.messageChangeList;
                        if (listModel != null) {
                            for (MessageChangeModel model : listModel) {
                                if (null != model) {
                                    List<AtMsgStatusModel> atMsgStatusModels = model.atMeStatus;
                                    if (null != atMsgStatusModels) {
                                        List<AtMeStatusObject> atMeStatusObjects = AtMeStatusObject.fromIdlList(atMsgStatusModels);
                                        ImContext.get().getMessageManager().updateAtMeStatus(model.conversationId, model.messageId, model.uuid, atMeStatusObjects);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Content is rebuilt from baseMessage and the conversation id, and a null content
            // skips the update. The stored message looked up by id is passed to updateContent as
            // it is.
            if (privateMessages != null && !privateMessages.isEmpty()) {
                for (MessageChangeModel model : privateMessages) {
                    if (model == null || model.messageModel == null) {
                        continue;
                    }
                    MessageImpl extMessage = ImContext.get().getMessageManager().getMessage(model.conversationId, model.messageId);
                    MessageContent content = com.alibaba.wukong.im.message.d.H(model.messageModel.baseMessage, model.conversationId);
                    if (content != null) {
                        ImContext.get().getMessageManager().updateContent(model.conversationId, extMessage, content, true);
                    }
                }
            }
            // Dispatch runs after every apply step above. The red-point maps come last, with
            // notify applied before clear.
            ChangeDispatcher.getDefault().dispatch(unReadReceiverChangeEvents, readMessageMap, forgottenReadCids, viewMessageMap, forgottenViewCids);
            ImContext.get().getConversationManager().setUserDefineRedPoint(needNotifyUserPointCids);
            ImContext.get().getConversationManager().clearUserDefineRedPoint(needClearUserPointCids);
        } finally {
            // Runs on every exit, including the early return for a null batch.
            TraceManager2.release(trace);
        }
    }

    /**
     * Creates the list lazily on first use. Callers must keep the returned reference, since a null
     * argument yields a new list. Example: appendToList(null, cid) returns a one-element list.
     */
    public static <T> List<T> appendToList(List<T> list,T model) {
        List<T> result = list;
        if (result == null) {
            result = new ArrayList<>();
        }
        result.add(model);
        return result;
    }

    @NonNull
    public final List<Pair<Integer,MessageChangeModel>> collectSortedMessageChange(@NonNull TraceLogger2 trace, @Nullable List<Pair<Integer,MessageChangeModel>> list,int type, MessageChangeModel message) {
        trace.debug("[SYNC] msg isDealWithMsgSyncDataBySort type="+type);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(new Pair<>(type,message));
        return list;
    }

    /**
     * Stores the time for cid only when it is greater than the time already stored, and a null
     * serverTime counts as 0. Example: with 50 stored, 40 keeps 50 and 60 replaces it; with
     * nothing stored, null stores 0.
     */
    public final void putMaxValue(Map<String, Long> cacheUpdateTimes, String cid, Long serverTime) {
        if (cacheUpdateTimes == null) {
            cacheUpdateTimes = new HashMap<>();
        }

        long time = serverTime == null ? 0 : serverTime;
        Long cacheTime = cacheUpdateTimes.get(cid);

        if (cacheTime != null && cacheTime >= time) {
            return;
        }
        cacheUpdateTimes.put(cid, time);
    }

    /**
     * Only an offline conversation can ignore a message. Then a topic group message is ignored
     * only when the user's thread role is SUBSCRIBER, and any other message is ignored.
     */
    public final boolean isOfflineIgnored(ConversationImpl conversation, MessageImpl message) {
        if (!ConversationImpl.isOffline(conversation)) {
            return false;
        }

        // topic group messages of an offline conversation are ignored only for subscribers
        if (ImFeatureSwitches.isTopicGroupEnabled() && ConversationGroupChecker.isGroupMessage(message)) {
            return message.mThreadMsgRole == ConvThreadObject.Role.SUBSCRIBER;
        }
        return true;
    }

    /**
     * Writes three values from the sync ack into each message's memory cache. Null or empty maps,
     * null lists and null messages are skipped, and every message in the batch gets the same
     * values.
     */
    public final void attachSyncMeta(Map<String, List<MessageImpl>> messages, SyncAck syncAck) {
        if (messages == null || messages.size() == 0) {
            return;
        }

        for (List<MessageImpl> list : messages.values()) {
            if (list == null) {
                continue;
            }
            for (MessageImpl msg : list) {
                if (msg == null) {
                    continue;
                }
                msg.putMemoryCache("syncPushType", syncAck.getPushType());
                msg.putMemoryCache("syncPushTimestamp", syncAck.getPushTimestamp());
                msg.putMemoryCache("syncReceiveTimestamp", syncAck.getReceiveTimestamp());
            }
        }
    }

    /**
     * Acts only when bizExtension has a clearBy entry and the stored conversation exists and is
     * burn. isMe is true when the parsed clearBy equals the current user id.
     */
    public final void handleClearBy(ConversationChangeModel message,boolean isHide) {
        if (message.bizExtension != null && message.bizExtension.containsKey("clearBy")) {
            ConversationImpl conv = ImContext.get().getConversationManager().queryByCid(message.conversationId);
            boolean isMe = (TypeConverter.parseLong(message.bizExtension.get("clearBy")) == AccountManager.getInstance().getCurrentUserId());
            if (conv != null && conv.isBurn()) {
                ClearUnreadHelper.applyClearBy(conv,isMe,isHide);
            }
        }
    }

    /**
     * Collects newer server versions into one map and writes them with a single
     * updateLocalExtrasByKeys call; nothing is written when neither version advanced. The
     * conversation version is compared with the stored serverVersion, using 0 as the fallback.
     * Example: stored "7" with incoming 9 writes "9", while incoming 7 writes nothing.
     */
    public final void updateConvVersions(final ConversationImpl conv,MessageModel message,TraceLogger2 trace) {
        HashMap<String,String> extNewInfo = new HashMap<>();
        if (conv != null && message.baseMessage.convVersion != null) {
            long old = ValueParser.parseLongOr(conv.localExtras("serverVersion"),0L);
            long newVersion = message.baseMessage.convVersion;
            if (newVersion > old) {
                trace.debug(StringUtils.getAppendString("[SYNC] update conv serverVersion. cid=", conv.conversationId(),
                        " mid=", String.valueOf(TypeConverter.toLongValue(message.baseMessage.messageId)), " old=", String.valueOf(old), " new=", String.valueOf(newVersion)));
                extNewInfo.put("serverVersion",String.valueOf(newVersion));
            }
        }
        if (conv != null && message.baseMessage.memberVersion != null) {
            long old = conv.getServerMemberVersion();
            long newVersion = TypeConverter.toLongValue(message.baseMessage.memberVersion);
            // The member version uses MemberVersionHelper.isNewer rather than a plain comparison,
            // and it is logged through the same helper.
            if (MemberVersionHelper.isNewer( old,newVersion)) {
                MemberVersionHelper.logMemberVersion(trace,conv.conversationId(),old,newVersion);
                extNewInfo.put("serverMemberVersion",String.valueOf(newVersion));
            }
        }
        // The conv null checks above ensure conv is non-null whenever this map has entries.
        if (!extNewInfo.isEmpty()) {
            conv.updateLocalExtrasByKeys(extNewInfo);
        }
    }
}
