package com.alibaba.alimei.mail.adapter;

public interface MailSignAdminOptionV2ListAdapter {}
