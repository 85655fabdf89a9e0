package com.alibaba.alimei.cmail.richeditor;

public class RichEditor {}
