/*
 * Opens the market home page in a common web view, passing its URL in a Bundle under the "url" key
 * through the light-app runtime interface.
 */
package com.alibaba.odyssey.fragment

import android.os.Bundle
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface

class OpenMarketAction(private val fragment: FeedFragment) : Function0<Unit> {
    override fun invoke() {
        Bundle().let {
            it.putString(
                "url",
                "https://applink.app.example/market/home?funnelsource=aiAssistant&corpId=&hash=agent"
            )
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(fragment.context, it)
        }
    }
}
