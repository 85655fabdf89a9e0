/*
 * Keeps a list of debug prompt items as JSON in preferences and connects it to the AI ball prompt
 * list and a streaming model endpoint. updateDebugActions reads the stored config, adds, clears or
 * removes entries according to the model's action, and writes it back under the same key.
 * addDebugActions and sendForPromptItem read that key. sendForPromptItem maps a shown prompt item
 * back to its stored entry, and sendToAiApi posts the text and image for that entry.
 * AiApiStreamCallback delivers the streamed reply.
 */
package unnamed

import android.os.Build
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.dingtalk.oabase.OAInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.monitor.RuntimeTrace
import com.alibaba.lightapp.runtime.view.stick.PromptDebugConfig
import com.alibaba.lightapp.runtime.view.stick.PromptDebugItem
import com.alibaba.lightapp.runtime.view.stick.PromptItem
import okhttp3.OkHttpClient
import okhttp3.Request

object AiBallDebugManager {
    // Prepends the stored debug prompt items that have no scene code or share the scene of the first item.
    fun addDebugActions(list: MutableList<PromptItem>?) {
        // Nothing is added unless the feature switch is on and the debug tag preference, which
        // defaults to true, is still set. A null list is left alone.
        if (!FeatureSwitches.isEnabled("ga_7625x_applink_open_lui_setting_android") ||
            !PreferenceStore.getBoolean(
                AppContextHolder2.getInstance().context,
                "sp_ai_ball_debug_input_tag_switch",
                true
            ) ||
            list == null
        ) {
            return
        }
        // The scene code of the list's first entry is the one every stored item is compared
        // against.
        val sceneCode: String? = list.get(0).sceneCode
        val promptDebugConfig: PromptDebugConfig? = JsonUtils.parseObject(
            PreferenceStore.getString(
                AppContextHolder2.getInstance().context,
                "sp_ai_ball_debug_input_tag_extra_config",
                ""
            ), PromptDebugConfig::class.java
        )
        val actions = promptDebugConfig?.actions ?: return
        for (promptDebugItem in actions) {
            val promptItem: PromptItem = promptDebugItem.promptItem ?: continue
            val itemSceneCode: String? = promptItem.sceneCode
            // Items with a null or empty scene code pass for every scene. Others must equal the
            // first entry's scene code.
            if (!itemSceneCode.isNullOrEmpty() && sceneCode != promptItem.sceneCode) {
                continue
            }
            // Each match is inserted at index 0, so stored items A then B end up as B, A ahead of
            // the original entries.
            list.add(0, promptItem)
        }
    }

    /**
     * Starts from an empty list when nothing is stored and always writes the list back, unchanged
     * if the action matches none of the three cases.
     */
    fun updateDebugActions(model: DebugActionModel) {
        val promptDebugConfig: PromptDebugConfig? = JsonUtils.parseObject(
            PreferenceStore.getString(
                AppContextHolder2.getInstance().context,
                "sp_ai_ball_debug_input_tag_extra_config",
                ""
            ), PromptDebugConfig::class.java
        )
        var actions: MutableList<PromptDebugItem>? = ArrayList<PromptDebugItem>()
        if (promptDebugConfig != null && promptDebugConfig.actions != null) {
            actions = promptDebugConfig.actions
        }
        val action: String = model.action.toString()
        // Hash codes of "remove", "clear" and "add"
        if (action.hashCode() != -934610812) {
            if (action.hashCode() != 94746189) {
                if (action.hashCode() == 96417 && action == "add") {
                    // The new entry wraps a PromptItem built from the model's scene code, title
                    // and description plus fixed values. Nothing here stops the same space id and
                    // path from being added twice.
                    val promptDebugItem = PromptDebugItem(
                        model.spaceId,
                        model.apiPath,
                        model.corpId,
                        PromptItem(
                            "debug_ai_api",
                            model.sceneCode,
                            model.title,
                            "baymax-00000000-0000-0000-0000-000000000000",
                            "AGI-00000000-0000-0000-0000-000000000000@1.0.5@doEverything",
                            model.description
                        )
                    )
                    if (actions != null) {
                        actions.add(promptDebugItem)
                    }
                    ToastUtils.showToast("技能已安装")
                }
            } else if (action == "clear") {
                actions!!.clear()
                ToastUtils.showToast("所有技能已清除")
            }
        } else if (action == "remove") {
            // Removal runs only on API level 24 and above. It drops every entry whose space id and
            // API path both equal the model's and shows a toast for each one removed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                actions!!.removeIf { promptDebugItem ->
                    val matched: Boolean =
                        promptDebugItem.spaceId == model.spaceId && promptDebugItem.apiPath == model.apiPath
                    if (matched) {
                        ToastUtils.showToast("技能已卸载")
                    }
                    matched
                }
            }
        }
        // Whatever the list now holds replaces the stored config, which is what addDebugActions
        // and sendForPromptItem read next.
        val newValue: PromptDebugConfig = PromptDebugConfig(actions!!)
        PreferenceStore.putString(
            AppContextHolder2.getInstance().context,
            "sp_ai_ball_debug_input_tag_extra_config",
            JsonUtils.toJsonString(newValue)
        )
    }

    fun sendToAiApi(
        text: String,
        image: String,
        item: PromptDebugItem?,
        onSuccess: Function2<String, Boolean, Unit>,
        onFail: Function0<Unit>
    ) {
        // With no item this only traces and returns, and neither callback runs.
        if (item == null) {
            RuntimeTrace.trace("AIBallDebugManager", "[sendToAIApi] promptDebugItem null")
            return
        }
        val okHttpClient = OkHttpClient()
        // A stored corp id wins. Otherwise the corp of the current organization is used, and the
        // staff id is looked up for whichever corp was chosen.
        val corpId: String? = if (item.corpId.isNullOrEmpty()) {
            OAInterface.getInstance().getCorpId(
                OAInterface.getInstance().getCurrentOrgId(AppContextHolder2.getInstance().context)
            )
        } else {
            item.corpId
        }
        val staffId: String? = ContactInterface.getInstance().getStaffId(corpId)
        var spaceId: String? = item.spaceId
        // A null space id or API path becomes an empty path segment rather than the text "null" in
        // the URL.
        if (spaceId == null) {
            spaceId = ""
        }
        var apiPath: String? = item.apiPath
        if (apiPath == null) {
            apiPath = ""
        }
        val requestJson = JSONObject()
        requestJson.put("corpId", corpId)
        requestJson.put("staffId", staffId)
        val dataJson = JSONObject()
        // An empty image or text is left out, so when both are empty the body carries an empty
        // data object.
        if (image.length > 0) {
            dataJson.put("image", image)
        }
        if (text.length > 0) {
            dataJson.put("text", text)
        }
        requestJson.put("data", dataJson)
        // enqueue returns at once. Results arrive later on OkHttp's callback thread through
        // AiApiStreamCallback.
        okHttpClient.newCall(
            Request.Builder().url("https://ai-api-runtime.example/api/llmStream/" + spaceId + "/" + apiPath)
                .post(
                    RequestBody.create(
                        MediaType.parse("application/json"),
                        requestJson.toJSONString()
                    )
                ).build()
        ).enqueue(AiApiStreamCallback(onFail, onSuccess))
    }

    fun sendForPromptItem(
        text: String,
        image: String,
        item: PromptItem?,
        onSuccess: Function2<String, Boolean, Unit>,
        onFail: Function0<Unit>
    ) {
        val promptDebugConfig: PromptDebugConfig? = JsonUtils.parseObject(
            PreferenceStore.getString(
                AppContextHolder2.getInstance().context,
                "sp_ai_ball_debug_input_tag_extra_config",
                ""
            ), PromptDebugConfig::class.java
        )
        // The last stored item wrapping the given prompt item wins
        var matchedItem: PromptDebugItem? = null
        val actions = promptDebugConfig?.actions
        if (actions != null) {
            for (promptDebugItem in actions) {
                // Matching uses equals on PromptItem. A null item never matches, which leaves
                // matchedItem null.
                if (item != null && item == promptDebugItem.promptItem) {
                    matchedItem = promptDebugItem
                }
            }
        }
        sendToAiApi(text, image, matchedItem, onSuccess, onFail)
    }
}
