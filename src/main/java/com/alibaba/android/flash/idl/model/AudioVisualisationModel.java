package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/** The server's audio-visual (speaker direction) data of a recording. */
public class AudioVisualisationModel implements Serializable {
}
