package com.alibaba.alimei.mail.cache;

public class VideoFileCache {}
