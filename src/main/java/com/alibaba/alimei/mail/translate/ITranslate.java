package com.alibaba.alimei.mail.translate;

public class ITranslate {}
