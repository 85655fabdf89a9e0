package com.alibaba.alimei.sdk.feature;

public class GeneralFeatureKey {}
