package com.alibaba.alimei.cmail.widget;

public class AttachmentModelEx {}
