package com.alibaba.android.user.contact.orgmanager.data

/** The keys of the management entries that the page finds again among its rows. */
enum class CubeId(val id: String) {
    WORK_CLIENT("work_client")
}
