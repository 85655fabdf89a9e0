package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

public class OrgEmployeeObject implements Serializable {
//MEMBERS
}
