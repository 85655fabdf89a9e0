package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** How a speaker of the minutes text is shown. */
public class MinutesSpeakerDisplayModel implements Serializable {
}
