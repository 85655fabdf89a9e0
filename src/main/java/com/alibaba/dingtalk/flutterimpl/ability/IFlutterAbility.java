package com.alibaba.dingtalk.flutterimpl.ability;

/** A native ability handed to the Flutter pages. */
public interface IFlutterAbility {
}
