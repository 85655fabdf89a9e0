package com.alibaba.android.dingtalk.odyssey.base

/** A listener of the feed module, handed over by OdysseyInterface.addListener. */
interface IOdysseyListener
