/*
 * Gives each user action of the mail pages its own static entry point, and every entry point
 * forwards its name and raw arguments to one private method. That method turns the arguments into
 * a string map and hands it to ClickTracker.track under the key "ActionTracker." plus that name.
 * No state is kept between calls and no call order is needed, and the class cannot be
 * instantiated. A new action needs one more method that passes its own name to record, spelled
 * exactly as the method so the event key matches.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user actions of the mail pages (menu items, replies, signatures...), reported to the click tracker.
 */
public final class ActionTracker {

    /**
     * Private and empty so the class is used only through its static methods.
     */
    private ActionTracker() {
    }

    /**
     * Reports under the key "ActionTracker.commit"; commit("draft", 2) sends the map
     * {arg0="draft", arg1="2"}.
     */
    public static void commit(Object... args) {
        record("commit", args);
    }

    public static void markBodyLoadSucceeded(Object... args) {
        record("markBodyLoadSucceeded", args);
    }

    public static void reportError(Object... args) {
        record("reportError", args);
    }

    public static void reportGlobalScale(Object... args) {
        record("reportGlobalScale", args);
    }

    public static void trackSenderChange(Object... args) {
        record("trackSenderChange", args);
    }

    /**
     * The name passed to record is the only thing telling the events apart, so it must stay
     * unique; here it yields "ActionTracker.track", which no other method produces.
     */
    public static void track(Object... args) {
        record("track", args);
    }

    public static void trackAccountEvent(Object... args) {
        record("trackAccountEvent", args);
    }

    public static void trackAccountUnbind(Object... args) {
        record("trackAccountUnbind", args);
    }

    public static void trackAtIconClick(Object... args) {
        record("trackAtIconClick", args);
    }

    public static void trackAttachment(Object... args) {
        record("trackAttachment", args);
    }

    public static void trackAvatarClick(Object... args) {
        record("trackAvatarClick", args);
    }

    public static void trackChooseCallContacts(Object... args) {
        record("trackChooseCallContacts", args);
    }

    public static void trackChooseContacts(Object... args) {
        record("trackChooseContacts", args);
    }

    /**
     * A literal null argument reaches record as a null array, not as one null element, so
     * trackClick(null) reports the key with an empty map, while trackClick((Object) null) gives
     * {arg0="null"}.
     */
    public static void trackClick(Object... args) {
        record("trackClick", args);
    }

    public static void trackCloseSecurityWarning(Object... args) {
        record("trackCloseSecurityWarning", args);
    }

    public static void trackDelete(Object... args) {
        record("trackDelete", args);
    }

    public static void trackDisabledSignatureClick(Object... args) {
        record("trackDisabledSignatureClick", args);
    }

    public static void trackDisabledSignatureSelected(Object... args) {
        record("trackDisabledSignatureSelected", args);
    }

    public static void trackEnabledSignatureClick(Object... args) {
        record("trackEnabledSignatureClick", args);
    }

    public static void trackEnabledSignatureDetailClick(Object... args) {
        record("trackEnabledSignatureDetailClick", args);
    }

    public static void trackEnabledSignatureSelected(Object... args) {
        record("trackEnabledSignatureSelected", args);
    }

    public static void trackEnabledSignatureTemplateSwitch(Object... args) {
        record("trackEnabledSignatureTemplateSwitch", args);
    }

    /**
     * Arguments become text through String.valueOf, so an exception passed here is reported by its
     * toString, not its stack trace.
     */
    public static void trackException(Object... args) {
        record("trackException", args);
    }

    public static void trackExpressionClick(Object... args) {
        record("trackExpressionClick", args);
    }

    public static void trackExpressionRemove(Object... args) {
        record("trackExpressionRemove", args);
    }

    public static void trackFirstOption(Object... args) {
        record("trackFirstOption", args);
    }

    public static void trackForward(Object... args) {
        record("trackForward", args);
    }

    public static void trackFromChatClick(Object... args) {
        record("trackFromChatClick", args);
    }

    public static void trackHandWritingClick(Object... args) {
        record("trackHandWritingClick", args);
    }

    public static void trackHandWritingToggle(Object... args) {
        record("trackHandWritingToggle", args);
    }

    public static void trackImportant(Object... args) {
        record("trackImportant", args);
    }

    public static void trackLinkClick(Object... args) {
        record("trackLinkClick", args);
    }

    public static void trackMenuCall(Object... args) {
        record("trackMenuCall", args);
    }

    public static void trackMenuCompleteFlag(Object... args) {
        record("trackMenuCompleteFlag", args);
    }

    public static void trackMenuDelete(Object... args) {
        record("trackMenuDelete", args);
    }

    public static void trackMenuDing(Object... args) {
        record("trackMenuDing", args);
    }

    public static void trackMenuFollowFlag(Object... args) {
        record("trackMenuFollowFlag", args);
    }

    public static void trackMenuForward(Object... args) {
        record("trackMenuForward", args);
    }

    public static void trackMenuGotIt(Object... args) {
        record("trackMenuGotIt", args);
    }

    public static void trackMenuImportant(Object... args) {
        record("trackMenuImportant", args);
    }

    public static void trackMenuMove(Object... args) {
        record("trackMenuMove", args);
    }

    public static void trackMenuReadStatus(Object... args) {
        record("trackMenuReadStatus", args);
    }

    /**
     * The menu and non-menu variants, such as trackMenuReply and trackReply, report under
     * different keys even when given the same arguments.
     */
    public static void trackMenuReply(Object... args) {
        record("trackMenuReply", args);
    }

    public static void trackMenuReplyAll(Object... args) {
        record("trackMenuReplyAll", args);
    }

    public static void trackMenuReplyAllWithAttach(Object... args) {
        record("trackMenuReplyAllWithAttach", args);
    }

    public static void trackMenuSpam(Object... args) {
        record("trackMenuSpam", args);
    }

    public static void trackMenuSticker(Object... args) {
        record("trackMenuSticker", args);
    }

    public static void trackMenuTag(Object... args) {
        record("trackMenuTag", args);
    }

    public static void trackMenuVideoMeeting(Object... args) {
        record("trackMenuVideoMeeting", args);
    }

    public static void trackNextMail(Object... args) {
        record("trackNextMail", args);
    }

    public static void trackPhraseDelete(Object... args) {
        record("trackPhraseDelete", args);
    }

    public static void trackPreviousMail(Object... args) {
        record("trackPreviousMail", args);
    }

    public static void trackQuickReply(Object... args) {
        record("trackQuickReply", args);
    }

    /**
     * A nested array argument is not expanded: String.valueOf gives its type and hash code, so its
     * parts must be passed as separate arguments.
     */
    public static void trackQuickReplySend(Object... args) {
        record("trackQuickReplySend", args);
    }

    public static void trackReadStatusClick(Object... args) {
        record("trackReadStatusClick", args);
    }

    public static void trackRecipientClick(Object... args) {
        record("trackRecipientClick", args);
    }

    public static void trackReply(Object... args) {
        record("trackReply", args);
    }

    public static void trackReplyAll(Object... args) {
        record("trackReplyAll", args);
    }

    public static void trackReplyAllWithAttach(Object... args) {
        record("trackReplyAllWithAttach", args);
    }

    public static void trackReplyOptionsClick(Object... args) {
        record("trackReplyOptionsClick", args);
    }

    public static void trackSecondOption(Object... args) {
        record("trackSecondOption", args);
    }

    public static void trackSendWithoutExpression(Object... args) {
        record("trackSendWithoutExpression", args);
    }

    public static void trackServerConfigOpen(Object... args) {
        record("trackServerConfigOpen", args);
    }

    public static void trackSignListShown(Object... args) {
        record("trackSignListShown", args);
    }

    public static void trackSticker(Object... args) {
        record("trackSticker", args);
    }

    public static void trackSwitchToFullEdit(Object... args) {
        record("trackSwitchToFullEdit", args);
    }

    public static void trackTranslate(Object... args) {
        record("trackTranslate", args);
    }

    public static void trackTranslateRestore(Object... args) {
        record("trackTranslateRestore", args);
    }

    public static void trackTurnOffAllClick(Object... args) {
        record("trackTurnOffAllClick", args);
    }

    public static void trackTurnOffAllConfirm(Object... args) {
        record("trackTurnOffAllConfirm", args);
    }

    public static void trackTurnOnAllClick(Object... args) {
        record("trackTurnOnAllClick", args);
    }

    public static void trackTurnOnAllConfirm(Object... args) {
        record("trackTurnOnAllConfirm", args);
    }

    /**
     * Like every forwarding method it adds no checks of its own, so any argument count, zero
     * included, is accepted and reported.
     */
    public static void trackUnbindClick(Object... args) {
        record("trackUnbindClick", args);
    }

    /** Reports the event with its arguments (arg0, arg1, ...) to the click tracker. */
    private static void record(String event, Object[] args) {
        // A LinkedHashMap keeps the keys in argument order, so reading the map gives arg0, arg1,
        // ... in the order they were passed.
        Map<String, String> params = new LinkedHashMap<>();
        // The null check covers a caller that passed a null array instead of arguments; the loop
        // then runs zero times and an empty map is still reported.
        for (int i = 0; args != null && i < args.length; i++) {
            // Keys are numbered from zero by position, so trackMenuMove("inbox", 7) gives
            // {arg0="inbox", arg1="7"}, and a null element becomes the text "null".
            params.put("arg" + i, String.valueOf(args[i]));
        }
        // The event key is the class prefix plus the method name, for example
        // "ActionTracker.trackMenuMove", and the map is sent even when it is empty.
        ClickTracker.track("ActionTracker." + event, params);
    }
}
