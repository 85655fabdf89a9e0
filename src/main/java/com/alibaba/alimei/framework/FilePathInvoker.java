package com.alibaba.alimei.framework;

public class FilePathInvoker {}
