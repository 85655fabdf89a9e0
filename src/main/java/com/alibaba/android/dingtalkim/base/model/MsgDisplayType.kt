/*
 * The companion object builds a fixed, ordered set of 98 display kinds: 44 sent/received pairs,
 * then ten kinds that are all created as not sent. Each constructor call takes the next number
 * from a shared counter, so an instance's typeValue is simply its position in declaration order,
 * starting at 1. The constants are distinct objects with the default identity equality, so code
 * can compare them by reference or by typeValue(). isTo() only returns the flag passed at
 * construction.
 */
package com.alibaba.android.dingtalkim.base.model

/**
 * How a chat message is shown: one instance per kind of bubble, sent (To) or received (From).
 * Each instance gets its own typeValue, which the message list uses as the view type of its rows
 * (kept small: the list multiplies it by 10000).
 */
class MsgDisplayType(private val to: Boolean) {

    /**
     * The number is taken once, when the instance is built: the constructor reads the shared
     * counter and then increments it, so the first constant gets 1 and the counter then holds 2. A
     * MsgDisplayType built anywhere else also takes the next number, 99 for the first such one,
     * because the companion's constants are all created when the class initializes.
     */
    private val value: Int = nextValue++

    /** The view type of this kind of row, unique among all display types. */
    fun typeValue(): Int = value

    /** Whether this is a message the signed-in user sent. */
    fun isTo(): Boolean = to

    companion object {
        // This must stay declared above every constant. Companion properties initialize in source
        // order, so the counter is set to 1 before ToCRMLink is built. If it were placed below
        // them, the constants would be numbered from 0 (the field's default) and the counter would
        // then be reset to 1. Values depend only on order, so inserting or moving an entry
        // renumbers every constant after it.
        private var nextValue = 1

        // This is the first constant, so its typeValue is 1 and its partner FromCRMLink gets 2. In
        // each To/From pair the To kind is built first, so sent kinds take odd numbers and
        // received kinds even ones, up to FromVoice at 88.
        @JvmField
        val ToCRMLink = MsgDisplayType(true)
        @JvmField
        val FromCRMLink = MsgDisplayType(false)
        @JvmField
        val ToComment = MsgDisplayType(true)
        @JvmField
        val FromComment = MsgDisplayType(false)
        @JvmField
        val ToCommonVideo = MsgDisplayType(true)
        @JvmField
        val FromCommonVideo = MsgDisplayType(false)
        @JvmField
        val ToConfResult = MsgDisplayType(true)
        @JvmField
        val FromConfResult = MsgDisplayType(false)
        @JvmField
        val ToDingCard = MsgDisplayType(true)
        @JvmField
        val FromDingCard = MsgDisplayType(false)
        @JvmField
        val ToDingCardV2 = MsgDisplayType(true)
        @JvmField
        val FromDingCardV2 = MsgDisplayType(false)
        @JvmField
        val ToDingPicture = MsgDisplayType(true)
        @JvmField
        val FromDingPicture = MsgDisplayType(false)
        @JvmField
        val ToDingText = MsgDisplayType(true)
        @JvmField
        val FromDingText = MsgDisplayType(false)
        @JvmField
        val ToDingVoice = MsgDisplayType(true)
        @JvmField
        val FromDingVoice = MsgDisplayType(false)
        @JvmField
        val ToEncryptPictureReply = MsgDisplayType(true)
        @JvmField
        val FromEncryptPictureReply = MsgDisplayType(false)
        @JvmField
        val ToEncryptedAudio = MsgDisplayType(true)
        @JvmField
        val FromEncryptedAudio = MsgDisplayType(false)
        @JvmField
        val ToEncryptedCommonVideo = MsgDisplayType(true)
        @JvmField
        val FromEncryptedCommonVideo = MsgDisplayType(false)
        @JvmField
        val ToEncryptedFile = MsgDisplayType(true)
        @JvmField
        val FromEncryptedFile = MsgDisplayType(false)
        @JvmField
        val ToEncryptedImage = MsgDisplayType(true)
        @JvmField
        val FromEncryptedImage = MsgDisplayType(false)
        @JvmField
        val ToEncryptedVideo = MsgDisplayType(true)
        @JvmField
        val FromEncryptedVideo = MsgDisplayType(false)
        @JvmField
        val ToFile = MsgDisplayType(true)
        @JvmField
        val FromFile = MsgDisplayType(false)
        @JvmField
        val ToForwardCombine = MsgDisplayType(true)
        @JvmField
        val FromForwardCombine = MsgDisplayType(false)
        @JvmField
        val ToGIS = MsgDisplayType(true)
        @JvmField
        val FromGIS = MsgDisplayType(false)
        @JvmField
        val ToIncompatibleEncryptMsg = MsgDisplayType(true)
        @JvmField
        val FromIncompatibleEncryptMsg = MsgDisplayType(false)
        @JvmField
        val ToInteractiveCard = MsgDisplayType(true)
        @JvmField
        val FromInteractiveCard = MsgDisplayType(false)
        @JvmField
        val ToInteractiveCardDX = MsgDisplayType(true)
        @JvmField
        val FromInteractiveCardDX = MsgDisplayType(false)
        @JvmField
        val ToLink = MsgDisplayType(true)
        @JvmField
        val FromLink = MsgDisplayType(false)
        @JvmField
        val ToMiniApp = MsgDisplayType(true)
        @JvmField
        val FromMiniApp = MsgDisplayType(false)
        @JvmField
        val ToNamecard = MsgDisplayType(true)
        @JvmField
        val FromNamecard = MsgDisplayType(false)
        @JvmField
        val ToNativieCovCard = MsgDisplayType(true)
        @JvmField
        val FromNativieCovCard = MsgDisplayType(false)
        @JvmField
        val ToOA = MsgDisplayType(true)
        @JvmField
        val FromOA = MsgDisplayType(false)
        @JvmField
        val ToPicture = MsgDisplayType(true)
        @JvmField
        val FromPicture = MsgDisplayType(false)
        @JvmField
        val ToPictureReply = MsgDisplayType(true)
        @JvmField
        val FromPictureReply = MsgDisplayType(false)
        @JvmField
        val ToReplyMessage = MsgDisplayType(true)
        @JvmField
        val FromReplyMessage = MsgDisplayType(false)
        @JvmField
        val ToRichTextAlbum = MsgDisplayType(true)
        @JvmField
        val FromRichTextAlbum = MsgDisplayType(false)
        @JvmField
        val ToRichTextReplyMessage = MsgDisplayType(true)
        @JvmField
        val FromRichTextReplyMessage = MsgDisplayType(false)
        @JvmField
        val ToRichTextV2 = MsgDisplayType(true)
        @JvmField
        val FromRichTextV2 = MsgDisplayType(false)
        @JvmField
        val ToRobotMarkdownExText = MsgDisplayType(true)
        @JvmField
        val FromRobotMarkdownExText = MsgDisplayType(false)
        @JvmField
        val ToRobotMarkdownText = MsgDisplayType(true)
        @JvmField
        val FromRobotMarkdownText = MsgDisplayType(false)
        @JvmField
        val ToSpace = MsgDisplayType(true)
        @JvmField
        val FromSpace = MsgDisplayType(false)
        @JvmField
        val ToSpaceLink = MsgDisplayType(true)
        @JvmField
        val FromSpaceLink = MsgDisplayType(false)
        @JvmField
        val ToSpacePicture = MsgDisplayType(true)
        @JvmField
        val FromSpacePicture = MsgDisplayType(false)
        @JvmField
        val ToSpaceVideo = MsgDisplayType(true)
        @JvmField
        val FromSpaceVideo = MsgDisplayType(false)
        // Worked example: ToText is the 77th instance built, so its typeValue() is 77 and
        // FromText's is 78. Multiplied by 10000 in the list, these become view types 770000 and
        // 780000.
        @JvmField
        val ToText = MsgDisplayType(true)
        @JvmField
        val FromText = MsgDisplayType(false)
        @JvmField
        val ToUnknown = MsgDisplayType(true)
        @JvmField
        val FromUnknown = MsgDisplayType(false)
        @JvmField
        val ToUnknownEncrypt = MsgDisplayType(true)
        @JvmField
        val FromUnknownEncrypt = MsgDisplayType(false)
        @JvmField
        val ToUnknownEncryptV2 = MsgDisplayType(true)
        @JvmField
        val FromUnknownEncryptV2 = MsgDisplayType(false)
        @JvmField
        val ToVideo = MsgDisplayType(true)
        @JvmField
        val FromVideo = MsgDisplayType(false)
        @JvmField
        val ToVoice = MsgDisplayType(true)
        @JvmField
        val FromVoice = MsgDisplayType(false)
        // The ten kinds from here on are all built with false, so isTo() returns false for each of
        // them whoever sent the message. They take the numbers 89 (this one) to 98
        // (SystemMarkdownEx).
        @JvmField
        val CombinedDupTextMsgRealTime = MsgDisplayType(false)
        @JvmField
        val CombinedSystemMarkdown = MsgDisplayType(false)
        @JvmField
        val CombinedTextSystemMarkdown = MsgDisplayType(false)
        @JvmField
        val InteractiveCardDXNoAvatar = MsgDisplayType(false)
        @JvmField
        val InteractiveCardNoAvatar = MsgDisplayType(false)
        @JvmField
        val ReCall = MsgDisplayType(false)
        @JvmField
        val Shield = MsgDisplayType(false)
        @JvmField
        val System = MsgDisplayType(false)
        @JvmField
        val SystemMarkdown = MsgDisplayType(false)
        @JvmField
        val SystemMarkdownEx = MsgDisplayType(false)
    }
}
