package com.alibaba.android.teleconf.service.incoming;

/** Takes an incoming call while the app is in the background (the newer way). */
public class TeleBackgroundIncomingServiceV2 extends TeleBackgroundIncomingService {
}
