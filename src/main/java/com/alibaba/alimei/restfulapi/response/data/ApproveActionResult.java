package com.alibaba.alimei.restfulapi.response.data;

public class ApproveActionResult {}
