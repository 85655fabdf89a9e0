package com.alibaba.alimei.mail.adapter;

public class MailMenuAccountV6ListAdapter {}
