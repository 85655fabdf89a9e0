package com.alibaba.android.mozisdk.conf.service;

/**
 * Marks a conference service that callers may look up through the session's getAPI.
 */
public interface ApiService {
}
