package com.alibaba.android.dingtalkim.gifemotion

/**
 * The emotions a chat page offers as quick replies to a message.
 */
class TopicEmotionCenter
