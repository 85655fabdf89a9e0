package com.alibaba.dingtalk.telebase.models;

import java.util.List;

/** A request to mute or unmute oneself, everyone, the member speaking now, or the listed users. */
public class ConfMuteRequest {
    public enum MemberType {
        Self, All, SpeakingMember, Uid
    }

    public MemberType memberType;
    public boolean mute;
    public List<String> uids;
}
