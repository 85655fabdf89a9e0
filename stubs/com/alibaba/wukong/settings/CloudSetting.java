/*
 * Stand-in for the IM SDK's cloud setting: one setting kept for the user on the IM server.
 */
package com.alibaba.wukong.settings;

public class CloudSetting {
}
