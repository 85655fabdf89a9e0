/*
 * Carries only the version, as a boxed Long that may be null, without
 * TranslateLanguageConfigModel's languages.
 */
package com.alibaba.android.dingtalkim.models.idl;

/**
 * 服务端下发的翻译语言配置版本
 */
public class TranslateLanguageConfigVersionModel {
    public Long version;
}
