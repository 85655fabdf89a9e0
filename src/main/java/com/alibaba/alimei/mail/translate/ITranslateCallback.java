package com.alibaba.alimei.mail.translate;

public interface ITranslateCallback {}
