package com.alibaba.alimei.restfulapi.response.data;

public class AttachmentUploadResult {}
