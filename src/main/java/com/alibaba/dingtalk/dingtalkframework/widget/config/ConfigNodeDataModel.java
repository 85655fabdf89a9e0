package com.alibaba.dingtalk.dingtalkframework.widget.config;

/** A node of configuration data that a data center hands to its container (the tab apps of a seat, ...). */
public abstract class ConfigNodeDataModel {
}
