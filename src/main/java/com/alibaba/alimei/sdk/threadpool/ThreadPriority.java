package com.alibaba.alimei.sdk.threadpool;

public class ThreadPriority {}
