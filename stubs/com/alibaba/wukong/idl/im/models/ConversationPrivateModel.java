/*
 * Stand-in for the IM SDK's IDL model ConversationPrivateModel: the push telling that a
 * conversation's private settings of the signed-in user changed.
 */
package com.alibaba.wukong.idl.im.models;

public class ConversationPrivateModel {
    public String conversationId;
}
