package com.alibaba.alimei.framework.task;

public class AbstractTaskCommand {}
