package com.dingtalk.mzwa.api;

/**
 * An annotation made on a document.
 */
public class MzwaAnnotation {
}
