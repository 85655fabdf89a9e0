package com.alibaba.alimei.cmail.widget.webview;

public class APWebView {}
