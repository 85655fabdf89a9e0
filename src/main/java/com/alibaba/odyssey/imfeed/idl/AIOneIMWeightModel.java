package com.alibaba.odyssey.imfeed.idl;

import java.util.List;

/**
 * The server's weights for ranking conversations in the work feed, as its config model carries
 * them; a field left null takes the app's default.
 */
public class AIOneIMWeightModel {
    public Float imWeight;
    public Float leaderWeight;
    public Float leaderOthersWeight;
    public Float conversationIntimacyWeight;
    public Float atMeWeight;
    public Float replyMeWeight;
    public Float groupNoticeWeight;
    public Float atAllWeight;
    public Float dingWeight;
    public Float fixedTopWeight;
    public Float pinWeight;
    public List<AIOneIMTimeWeightModel> messageTimeWeight;
}
