package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

public class UserIdentityObject implements Serializable {
//MEMBERS
}
