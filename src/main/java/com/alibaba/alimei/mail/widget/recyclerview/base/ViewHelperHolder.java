package com.alibaba.alimei.mail.widget.recyclerview.base;

public class ViewHelperHolder {}
