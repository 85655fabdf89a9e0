/*
 * A Robolectric test that each listed generated binding class for the feed layouts can be created
 * under the app theme. View bindings are loaded by class name and inflated through their static
 * inflate method. Data bindings are built by inflating the layout resource mapped to them and
 * passing its root to the binding's Impl constructor. Reflection lets both lists stay plain
 * strings. Any exception a binding throws is rethrown as an AssertionError that names the binding.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import com.alibaba.android.rimet.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every feed layout inflates and its binding finds each view it names, of the type it expects. */
@RunWith(RobolectricTestRunner::class)
class FeedLayoutsTest {
    /**
     * Wrapping the application in the app theme lets themed attributes in the layouts resolve
     * during inflation.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    /**
     * The parent is passed only to inflate forms that take one.
     */
    private val parent = FrameLayout(context)

    private val viewBindings = listOf(
        "FeedActivityFavoriteBinding", "FeedActivityHistoryBinding", "FeedActivitySubFeedBinding",
        "FeedDialogCommentMoreMenuBinding", "FeedDialogDebugBinding", "FeedDialogMoreV2Binding",
        "FeedDialogPlayRateBinding", "FeedDialogTextInputBinding", "FeedDialogVoiceInputBinding",
        "FeedFavoritedSnackbarBinding", "FeedFragmentHistoryBinding", "FeedItemFavoriteGridBinding",
        "FeedLayoutDarkEmptyBinding", "FeedLikeGroupBinding", "FeedOdysseyBottomBarBinding", "FeedSnackbarBinding"
    )

    /**
     * Each data binding class name maps to the layout resource name whose R.layout field gives the
     * id to inflate.
     */
    private val dataBindings = mapOf(
        "FeedFragmentFeedBinding" to "feed_fragment_feed", "FeedFragmentSubFeedBinding" to "feed_fragment_sub_feed",
        "FeedItemCarouseHistoryBinding" to "feed_item_carouse_history", "FeedItemCoverBinding" to "feed_item_cover",
        "FeedItemFooterBinding" to "feed_item_footer", "FeedItemHeaderBinding" to "feed_item_header",
        "FeedItemImBinding" to "feed_item_im", "FeedItemUnknownBinding" to "feed_item_unknown",
        "FeedItemUnknownHistoryBinding" to "feed_item_unknown_history", "FeedItemVideoHistoryBinding" to "feed_item_video_history",
        "FeedItemWebHistoryBinding" to "feed_item_web_history"
    )

    @Test
    fun viewBindingsInflate() {
        for (name in viewBindings) {
            val cls = Class.forName("com.alibaba.odyssey.databinding.$name")
            // Each binding is inflated through its own inflate method, whichever form it has.
            val inflate = cls.methods.first { it.name == "inflate" && it.parameterTypes[0] == LayoutInflater::class.java }
            val args: Array<Any?> = when (inflate.parameterTypes.size) {
                1 -> arrayOf(inflater)
                2 -> arrayOf(inflater, parent)
                else -> arrayOf(inflater, parent, false)
            }
            val binding = try {
                inflate.invoke(null, *args)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // The reflective call wraps the binding's own exception; unwrapping it puts the
                // real cause and the binding's name in the failure.
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
            assertNotNull(name, binding)
        }
    }

    @Test
    fun dataBindingsMapTheirViews() {
        for ((name, layout) in dataBindings) {
            // Reads the layout id from the static int field named after the layout.
            val id = R.layout::class.java.getField(layout).getInt(null)
            val root = inflater.inflate(id, parent, false)
            val impl = Class.forName("com.alibaba.odyssey.databinding.${name}Impl")
            val binding = try {
                // Uses the Impl constructor that takes a DataBindingComponent and a root view,
                // with a null component.
                impl.getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(null, root)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
            assertNotNull(name, binding)
        }
    }
}
