package com.alibaba.aether.api;

public class Aether {}
