package com.alibaba.android.flash.detail

import java.io.Serializable

/** A mark in a paragraph: its time, and the start and length of the marked text. */
data class Mark(val startTime: Long, var index: Int, var length: Int) : Serializable
