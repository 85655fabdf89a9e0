package com.alibaba.alimei.cmail;

public class CMailRpcError {}
