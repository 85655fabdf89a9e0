package com.alibaba.alimei.idl.model;

public interface ForwardMailToImConvRespModel {}
