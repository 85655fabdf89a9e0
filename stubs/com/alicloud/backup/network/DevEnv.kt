package com.alicloud.backup.network

/**
 * Stands in for the cloud-backup SDK's environment: whether it is the release or a test
 * environment, its name, and the hosts it talks to.
 */
interface DevEnv {
    val isRelease: Boolean
    val isPreRelease: Boolean
    val envName: String
    val getOpenApiToken: String
    val openApiHost: String
    val rpcBaseApiHost: String
}
