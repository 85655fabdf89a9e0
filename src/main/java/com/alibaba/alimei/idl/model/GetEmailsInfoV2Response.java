package com.alibaba.alimei.idl.model;

public interface GetEmailsInfoV2Response {}
