package com.alibaba.dingtalk.dingtalkframework.api.condition;

/** Answers the conditions a container's config names, by name with their arguments. */
public interface ConditionFunctionCommander {
    boolean execute(String name, String[] args) throws ConditionFunctionNotFoundException;
}
