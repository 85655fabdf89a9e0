package com.alibaba.android.user.contact.orgmanager.data

/**
 * id is mutable; reassigning it changes this shared constant everywhere.
 */
enum class CubeId(var id: String) {
    WORK_CLIENT("work_client")
}
