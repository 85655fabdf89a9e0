package com.alibaba.android.dingtalk.personal.idl

import java.io.Serializable

/**
 * The user's personal basic info as the personal service sends it (pushed on the sync topic
 * "dingtalk.personal.v2" or fetched).
 */
class DingtalkPersonalV2BasicInfoModel : Serializable
