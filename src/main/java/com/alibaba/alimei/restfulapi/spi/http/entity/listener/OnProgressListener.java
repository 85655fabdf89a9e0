/*
 * Has no members; AttachmentService.uploadAttachment takes one as a parameter.
 */
package com.alibaba.alimei.restfulapi.spi.http.entity.listener;

public class OnProgressListener {}
