package com.alibaba.android.user.model;

/** The configuration of the Me page's entrance to the user's child accounts. */
public class MyChildEntranceConfig {
}
