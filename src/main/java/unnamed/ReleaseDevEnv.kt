/*
 * Supplies fixed release-environment settings for DevEnv. isRelease is true and isPreRelease is
 * false, and every name and host getter returns a constant string.
 */
package unnamed

import com.alicloud.backup.network.DevEnv

class ReleaseDevEnv : DevEnv {
    override val isRelease: Boolean
        get() = true
    override val isPreRelease: Boolean
        get() = false
    override val envName: String
        get() = "\u7ebf\u4e0a"
    override val getOpenApiToken: String
        get() = "https://open.alipan.com/"
    override val openApiHost: String
        get() = "https://openapi.alipan.com/"
    override val rpcBaseApiHost: String
        get() = "https://api.alipan.com/"
}
