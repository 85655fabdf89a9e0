package com.alibaba.android.dingtalkbase.models.dos.space;

import java.io.Serializable;

public class SpaceDo implements Serializable {
//MEMBERS
}
