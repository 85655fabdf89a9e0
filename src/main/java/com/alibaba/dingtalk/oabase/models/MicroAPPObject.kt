package com.alibaba.dingtalk.oabase.models

import java.io.Serializable

/**
 * A micro app of an organization's work bench.
 */
class MicroAPPObject : Serializable
