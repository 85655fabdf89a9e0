package com.alibaba.android.flash.detail.doa

import java.io.Serializable

/** The audio-visual (speaker direction) data of an uploaded recording. */
class AudiovisualData : Serializable
