package com.alibaba.dingtalk.dingtalkframework.api.condition;

/** No one answers the condition of this name. */
public class ConditionFunctionNotFoundException extends Exception {
    public ConditionFunctionNotFoundException(String name) {
        super("condition function not found: " + name);
    }
}
