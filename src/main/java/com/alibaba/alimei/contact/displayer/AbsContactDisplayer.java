package com.alibaba.alimei.contact.displayer;

public class AbsContactDisplayer {}
