package com.alibaba.android.teleconf.impls;

/** What the host app gives the conference module to call back into it. */
public interface ITeleConfInjectedInterface {
}
