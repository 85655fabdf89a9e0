/*
 * Lets the user search contacts and start a call to one of them. onCreate fills the fragment
 * container with recent contacts, and onCreateOptionsMenu adds an already expanded SearchView.
 * Each text change reschedules searchRunnable 500 ms later on the main handler, so only the last
 * change in a burst runs trimAndSearch. showSearchResult then swaps a fresh search fragment into
 * the same container. A picked result reaches TeleConfContactChooseControl.onSingleChoose, which
 * logs the click and starts the call through BizCallStarter, while the other choose-control
 * methods keep no selection state.
 */
package com.alibaba.android.teleconf.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.SearchView
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.dingtalk.search.base.AbsSearchFragment
import com.alibaba.android.dingtalk.search.base.BaseSearchLogConsts
import com.alibaba.android.dingtalk.userbase.IChooseControl
import com.alibaba.android.dingtalk.userbase.IChooseFilter
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.teleconf.home.voip.recent.TeleVoipRecentContactFragment
import com.alibaba.android.teleconf.operation.BizCallStarter
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.LayoutIds
import unnamed.MainThreadHandler
import unnamed.ResourceIds
import unnamed.SearchFragmentFactory
import unnamed.SpmTracker
import unnamed.ViewIds
import java.util.HashMap

class TeleConfSearchActivity: DingtalkBaseActivity() {
    /**
     * Helpers live in the companion and take the activity explicitly; each checks $ipChange first,
     * as the instance methods do.
     */
    companion object SearchActivityCompanion {
        @JvmStatic
        @Transient
        @Suppress("ConstPropertyName")
        private var `$ipChange`: IpChange? = null

        private fun getSearchRunnable(activity: TeleConfSearchActivity): Runnable {
            return activity.searchRunnable
        }

        /**
         * Trims the current query, then searches with isSureSearch false, so a query that trims to
         * nothing is ignored by showSearchResult.
         */
        private fun trimAndSearch(activity: TeleConfSearchActivity) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-806930323")) {
                (`$ipChange`?.`ipc$dispatch`("-806930323", arrayOf(activity)))
                return
            }

            // searchView is only assigned in onCreateOptionsMenu, and the runnable is only posted
            // from the listener attached to it there, so the field is set by the time this runs.
            val query = activity.searchView!!.query.toString()

            // Two-phase scan: startIndex advances past leading blanks until a non-blank flips
            // startTrimmed, then endIndex walks back over trailing blanks. For "  ab ", startIndex
            // stops at 2 and endIndex moves from 4 to 3, giving "ab"; for "   ", startIndex
            // reaches 3 past endIndex 2, giving "".
            var startIndex = 0
            var endIndex = query.length - 1
            var startTrimmed = false

            while (startIndex <= endIndex) {
                val compareChar = if (startTrimmed) endIndex else startIndex
                // Any character whose code is at or below a space counts as blank, the same rule
                // String.trim uses.
                val charStatus = query[compareChar] <= ' '
                if (!startTrimmed) {
                    if (!charStatus) {
                        startTrimmed = true
                    } else {
                        startIndex++
                    }
                } else if (!charStatus) {
                    break
                } else {
                    endIndex--
                }
            }
            activity.showSearchResult(query.substring(startIndex, endIndex + 1), false)
        }
    }

    /**
     * onQueryTextChange removes the pending runnable before posting it again, so typing "abc"
     * quickly triggers one search, 500 ms after the last key.
     */
    private val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "-461211689")) {
                return (`$ipChange`?.`ipc$dispatch`("-461211689", arrayOf(this, newText))) as Boolean
            }
            MainThreadHandler.getInstance().removeCallbacks(getSearchRunnable(this@TeleConfSearchActivity))
            MainThreadHandler.getInstance()
                .postDelayed(getSearchRunnable(this@TeleConfSearchActivity), 500L)
            // Returning false leaves the SearchView's default handling of the change in place.
            return false
        }

        // Submit adds no search of its own; results come only from the delayed text-change path.
        override fun onQueryTextSubmit(query: String): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1878746001")) {
                return (`$ipChange`?.`ipc$dispatch`("-1878746001", arrayOf(this, query))) as Boolean
            }
            return false
        }
    }

    /**
     * A single instance is kept so that removeCallbacks matches the runnable posted earlier.
     */
    private val searchRunnable = Runnable { trimAndSearch(this) }

    /**
     * Holds the fragment currently shown for a search so the next search can remove it first.
     */
    private var searchFragment: AbsSearchFragment? = null
    /**
     * Created once and reused if the options menu is built again, so the listener is attached only
     * once.
     */
    private var searchView: SearchView? = null

    /**
     * Skips work after the activity is destroyed, and skips an empty key unless isSureSearch is
     * true. Otherwise it builds a new search fragment for searchKey and puts it in the container,
     * in place of the recent-contacts fragment or the previous search.
     */
    fun showSearchResult(searchKey: String?, isSureSearch: Boolean) {
        if (AndroidInstantRuntime.support(`$ipChange`, "1773095752")) {
            (`$ipChange`?.`ipc$dispatch`("1773095752", arrayOf(this, searchKey, isSureSearch)))
            return
        }

        if (!isDestroyed && (!TextUtils.isEmpty(searchKey) || isSureSearch)) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (searchFragment != null) {
                transaction.remove(searchFragment!!)
            }
            searchFragment = SearchFragmentFactory.create()
            // If the factory yields null, the method returns before the commit, so the container
            // keeps what it showed.
            searchFragment ?: run {
                return
            }
            val bundle = Bundle()
            bundle.putString("keyword", searchKey)
            bundle.putInt("choose_mode", 1)
            bundle.putInt("intent_key_search_tab_show_flag", 35)
            bundle.putBoolean("intent_key_search_show_global_homepage", false)
            bundle.putInt(
                "intent_key_search_entry",
                BaseSearchLogConsts.SearchEntryCode.TELE_SEARCH.value
            )
            // Limits the fragment to one chosen contact, matching the single-choose control
            // attached below.
            bundle.putInt("count_limit", 1)
            // A new control is made for every fragment; its onSingleChoose is what turns a tapped
            // result into a call.
            searchFragment!!.setChooseControl(TeleConfContactChooseControl())
            searchFragment!!.arguments = bundle
            // commitAllowingStateLoss lets the delayed search commit even if the activity state
            // has already been saved.
            transaction.replace(ViewIds.ll_search_fragment_container, searchFragment!!)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-771845777")) {
            (`$ipChange`?.`ipc$dispatch`("-771845777", arrayOf(this, savedInstanceState)))
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_teleconf_search)
        // The toolbar and the status bar get the same color, and the toolbar divider is hidden.
        mToolbar.setBackgroundResource(ColorIds.ui_common_bg_color)
        setImmersiveStatusBarBackgroundColor(resources.getColor(ColorIds.ui_common_bg_color))
        hideToolbarDivide()
        // Shows recent contacts under the tag "contacts" until the first search replaces it in the
        // same container.
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.ll_search_fragment_container, TeleVoipRecentContactFragment(), "contacts")
            .commitAllowingStateLoss()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (AndroidInstantRuntime.support(`$ipChange`, "1850731348")) {
            return (`$ipChange`?.`ipc$dispatch`("1850731348", arrayOf(this, menu))) as Boolean
        }
        // Adds an item with group 0, id 1, order 1 and an empty title; the SearchView set below
        // serves as its visible content.
        val searchItem: MenuItem = menu.add(0, 1, 1, "")

        if (searchView == null) {
            searchView = ActivityUtils.createSearchView(
                this,
                ResourceIds.dt_conference_hint_global_contact
            )
            searchView?.setOnQueryTextListener(queryTextListener)
        }

        searchItem.actionView = searchView
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        // The search field is expanded, focused and given the soft keyboard as soon as the menu is
        // built.
        searchItem.expandActionView()
        searchView?.requestFocus()
        ActivityUtils.showSoftInput(this, searchView)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only onSingleChoose acts. Every other method keeps nothing and returns false, null or an
     * empty array, so the search fragment never sees a stored selection.
     */
    inner class TeleConfContactChooseControl : IChooseControl<UserIdentityObject> {
        override fun onSingleChoose(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "1940146472")) {
                return (`$ipChange`?.`ipc$dispatch`("1940146472", arrayOf(this, obj))) as Boolean
            }
            // A null choice is ignored, with no tracking event and no call.
            if (obj == null) return false
            // Records the chosen uid as a string in the tracking map before the call starts.
            SpmTracker.getInstance().ctrlClicked(
                "call_record_search_result_click",
                HashMap<String, String>().apply { put("uid", obj.uid.toString()) })
            BizCallStarter.getInstance().startCall(this@TeleConfSearchActivity, obj, TelQuickStartSource.CALL_SEARCH)
            return false
        }

        override fun addChooseFilter(filter: IChooseFilter<UserIdentityObject>?) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1799641394")) {
                (`$ipChange`?.`ipc$dispatch`("-1799641394", arrayOf(this, filter)))
                return
            }
        }

        override fun addChooseObject(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "1974248121")) {
                return (`$ipChange`?.`ipc$dispatch`("1974248121", arrayOf(this, obj))) as Boolean
            }
            return false
        }

        override fun addChooseObject(objects: MutableList<UserIdentityObject>?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "-876573416")) {
                return (`$ipChange`?.`ipc$dispatch`("-876573416", arrayOf(this, objects))) as Boolean
            }
            return false
        }

        override fun clear() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1752373811")) {
                (`$ipChange`?.`ipc$dispatch`("-1752373811", arrayOf(this)))
                return
            }
        }

        override fun containsKeyByObject(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "1131856122")) {
                return (`$ipChange`?.`ipc$dispatch`("1131856122", arrayOf(this, obj))) as Boolean
            }
            return false
        }

        override fun getChooseResult(): ArrayList<UserIdentityObject>? {
            if (AndroidInstantRuntime.support(`$ipChange`, "213475594")) {
                return (`$ipChange`?.`ipc$dispatch`("213475594", arrayOf(this))) as ArrayList<UserIdentityObject>?
            }
            return null
        }

        override fun getChooseResultHaveId(): ArrayList<UserIdentityObject>? {
            if (AndroidInstantRuntime.support(`$ipChange`, "-841490265")) {
                return (`$ipChange`?.`ipc$dispatch`("-841490265", arrayOf(this))) as ArrayList<UserIdentityObject>?
            }
            return null
        }

        /**
         * Returns an empty array rather than null, unlike the list-returning getters here.
         */
        override fun getChooseResultIds(): LongArray {
            if (AndroidInstantRuntime.support(`$ipChange`, "-296359197")) {
                return (`$ipChange`?.`ipc$dispatch`("-296359197", arrayOf(this))) as LongArray
            }
            return LongArray(0)
        }

        override fun getChooseResultNoId(): ArrayList<UserIdentityObject>? {
            if (AndroidInstantRuntime.support(`$ipChange`, "-167660242")) {
                return (`$ipChange`?.`ipc$dispatch`("-167660242", arrayOf(this))) as ArrayList<UserIdentityObject>?
            }
            return null
        }

        override fun getDisableSelectResult(): MutableList<UserIdentityObject>? {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1678814910")) {
                return (`$ipChange`?.`ipc$dispatch`("-1678814910", arrayOf(this))) as MutableList<UserIdentityObject>?
            }
            return null
        }

        override fun getRequestSelectResult(): MutableList<UserIdentityObject>? {
            if (AndroidInstantRuntime.support(`$ipChange`, "1130791593")) {
                return (`$ipChange`?.`ipc$dispatch`("1130791593", arrayOf(this))) as MutableList<UserIdentityObject>?
            }
            return null
        }

        override fun isDisable(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "1206826546")) {
                return (`$ipChange`?.`ipc$dispatch`("1206826546", arrayOf(this, obj))) as Boolean
            }
            return false
        }

        override fun isHasSelected(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1566474459")) {
                return (`$ipChange`?.`ipc$dispatch`("-1566474459", arrayOf(this, obj))) as Boolean
            }
            return false
        }

        override fun isRequestSelect(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1314542961")) {
                return (`$ipChange`?.`ipc$dispatch`("-1314542961", arrayOf(this, obj))) as Boolean
            }
            return false
        }

        override fun removeChooseObject(obj: UserIdentityObject?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "1249452876")) {
                return (`$ipChange`?.`ipc$dispatch`("1249452876", arrayOf(this, obj))) as Boolean
            }
            return false
        }

        override fun removeChooseObject(objects: ArrayList<UserIdentityObject>?): Boolean {
            if (AndroidInstantRuntime.support(`$ipChange`, "1609746616")) {
                return (`$ipChange`?.`ipc$dispatch`("1609746616", arrayOf(this, objects))) as Boolean
            }
            return false
        }

        override fun setChoosedList(list: ArrayList<UserIdentityObject>?) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-823237373")) {
                (`$ipChange`?.`ipc$dispatch`("-823237373", arrayOf(this, list)))
                return
            }
        }

        override fun setDisChooseList(list: ArrayList<UserIdentityObject>?) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1925282981")) {
                (`$ipChange`?.`ipc$dispatch`("-1925282981", arrayOf(this, list)))
                return
            }
        }

        override fun setRequestSelectList(list: MutableList<UserIdentityObject>?) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-21967046")) {
                (`$ipChange`?.`ipc$dispatch`("-21967046", arrayOf(this, list)))
                return
            }
        }
    }
}
