package com.alibaba.android.dingtalkbase.splash;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The splash screen's picture: its address, and the addresses brand realms give it in place of
 * that one (by realm id).
 */
public class SplashDataObject implements Serializable {
    public String imageUrl;
    public Map<String, String> realmImageUrls = new HashMap<>();
}
