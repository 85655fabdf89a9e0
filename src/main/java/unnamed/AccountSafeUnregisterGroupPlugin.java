/*
 * Registers BasePlugin behaviour under the plugin key account_safe_unregister_group, adding
 * nothing.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@RegisterPlugin("account_safe_unregister_group")
public class AccountSafeUnregisterGroupPlugin extends BasePlugin {

}
