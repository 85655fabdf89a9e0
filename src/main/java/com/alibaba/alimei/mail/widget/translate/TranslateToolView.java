package com.alibaba.alimei.mail.widget.translate;

public class TranslateToolView {}
