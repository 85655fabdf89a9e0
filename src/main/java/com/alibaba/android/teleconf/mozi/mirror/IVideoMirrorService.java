package com.alibaba.android.teleconf.mozi.mirror;

/** A session's casting of the meeting to a screen nearby. */
public interface IVideoMirrorService {
}
