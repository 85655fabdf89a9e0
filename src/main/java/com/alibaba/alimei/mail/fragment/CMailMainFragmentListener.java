package com.alibaba.alimei.mail.fragment;

public class CMailMainFragmentListener {}
