/*
 * Stand-in for the IM SDK's connection status.
 */
package com.alibaba.wukong.im;

public class IMStatus {
}
