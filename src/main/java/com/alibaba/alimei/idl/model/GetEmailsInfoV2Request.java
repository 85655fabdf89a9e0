package com.alibaba.alimei.idl.model;

public class GetEmailsInfoV2Request {}
