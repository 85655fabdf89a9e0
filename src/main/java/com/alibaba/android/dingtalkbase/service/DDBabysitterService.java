/*
 * An empty class that holds no state and defines no methods.
 */
package com.alibaba.android.dingtalkbase.service;

public class DDBabysitterService {}
