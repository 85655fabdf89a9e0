package com.alibaba.alimei.mail.fragment.maillist;

public interface IActionCallback {}
