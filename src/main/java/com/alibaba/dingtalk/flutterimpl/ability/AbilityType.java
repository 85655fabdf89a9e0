package com.alibaba.dingtalk.flutterimpl.ability;

/** The kinds of native abilities the Flutter pages can be given. */
public enum AbilityType {
}
