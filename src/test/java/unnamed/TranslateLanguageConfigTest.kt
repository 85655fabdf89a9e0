package unnamed

import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigModel
import com.alibaba.android.dingtalkim.server.TranslateLanguageConfigServiceStandIn
import com.alibaba.wukong.Callback
import com.alibaba.wukong.auth.AuthService
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.TestConversations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The language-model translation's languages: a newer server config is fetched, kept, and names the languages. */
@RunWith(RobolectricTestRunner::class)
class TranslateLanguageConfigTest {

    @After
    fun signOut() {
        // Each test signs in by itself; signing out here keeps the user from carrying over.
        AuthService.getInstance().logout()
    }

    @Test
    fun aNewerServerConfigIsFetchedKeptAndNamesItsLanguages() {
        AuthService.getInstance().login(7701L, "alice")
        val chat = TestConversations.create(Conversation.TYPE_SINGLE, "chat", 7702L)
        // Each code maps to its names by locale: the entry under the code itself is the language's
        // own name, and en_US holds its English one.
        TranslateLanguageConfigServiceStandIn.publish(mapOf("fr" to mapOf("fr" to "Français", "en_US" to "French")))

        var synced = false
        TranslateLanguageConfigManager.syncConversationConfig(chat, object : Callback<Void> {
            override fun onSuccess(result: Void?) {
                synced = true
            }

            override fun onException(code: String?, reason: String?) {
            }
        })
        // Read right after the call, so the sync must run its callback before returning.
        assertTrue(synced)
        assertEquals("Français", TranslateLanguageConfigManager.getLanguageNameByCode("fr"))
        assertEquals("French", TranslateLanguageConfigManager.getLocalizedLanguageName("fr"))
        // An unknown code gives an empty string, not null.
        assertEquals("", TranslateLanguageConfigManager.getLanguageNameByCode("de"))

        // Kept in the app's files with its version, for the next check and the next load.
        val kept = AssetConfigLoader().load(ConfigCache.PATH_V2, TranslateLanguageConfigModel::class.java) as TranslateLanguageConfigModel
        assertEquals("French", kept.languages!!["fr"]!!["en_US"])
        // The stored version defaults to 0, so this also fails when nothing was stored, unless the
        // version is 0.
        assertEquals(TranslateLanguageConfigManager.getConfigVersion().toLong(), SpUtils.instance.getLong(ConfigCache.KEY_VERSION, 0L))
    }
}
