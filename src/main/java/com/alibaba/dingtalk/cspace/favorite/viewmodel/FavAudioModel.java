package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import java.util.List;

/** The model of an audio favourite: where the recording is, its authorisation, volumes and length. */
public class FavAudioModel {
    private String url;
    private String authMediaId;
    private String authCode;
    private List<Integer> volumns;
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The media id of the recording, used when it has no address of its own. */
    public String getAuthMediaId() {
        return authMediaId;
    }

    public void setAuthMediaId(String authMediaId) {
        this.authMediaId = authMediaId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public List<Integer> getVolumns() {
        return volumns;
    }

    public void setVolumns(List<Integer> volumns) {
        this.volumns = volumns;
    }

    /** The length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
