/*
 * Hosts OtherOrgFragment in a container below a transparent toolbar on the common background
 * color. It adds a single always-visible add icon that opens the create-organization flow. The
 * fragment is added only on first creation and receives the intent extras as its arguments, so
 * after recreation the activity relies on the fragment that the manager restores. The icon's tint
 * comes from the theme's toolbar foreground color attribute.
 */
package com.alibaba.android.user.contact.homepage.other

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.user.UserBaseActivity
import unnamed.AttrRes
import unnamed.ColorRes2
import unnamed.DimenIds2
import unnamed.DrawableSource
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.ResourceUtils
import unnamed.StringRes5

class OtherOrgActivity : UserBaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_other_org)
        setTitle(StringRes5.dt_my_org_other_org_or_team)
        setStatusBarColor(ResourceUtils.getColor(this, ColorRes2.ui_common_bg_color))
        mToolbar?.setBackgroundColor(Color.TRANSPARENT)
        hideToolbarDivide()
        if (savedInstanceState == null) {
            val otherOrgFragment: Fragment = OtherOrgFragment()
            otherOrgFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                    .add(IdRes3.fragment_container, otherOrgFragment)
                    .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val s = getOptionsMenuIcon()
        // Item id 1 is the id that onOptionsItemSelected matches, and the empty title leaves only
        // the icon visible.
        val item = menu.add(0, 1, 1, "")
                .setIcon(s)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 1) {
            // The value 450 is passed unchanged to openCreateOrg, and the item still goes on to
            // super afterwards.
            ContactInterface.getInstance().openCreateOrg(this, 450)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getOptionsMenuIcon(): DrawableSource {
        var colorStateList: ColorStateList? = null
        // Only one attribute is read, so it sits at index 0, and the array is recycled right
        // after, as TypedArray requires.
        val typedArray: TypedArray = this.theme.obtainStyledAttributes(intArrayOf(AttrRes.ui_common_base_ui_attr_toolbarForegroundColor))
        colorStateList = typedArray.getColorStateList(0)
        typedArray.recycle()
        val s = DrawableSource(getString(StringRes5.ding_icons_AddTo_L_outlined), colorStateList)
        // Using the same 24dp dimension for both width and height keeps the icon square.
        val length: Int = DimenIds2.dp24
        s.setWidth(ResourceUtils.getDimen(this, length))
        s.setHeight(ResourceUtils.getDimen(this, length))
        return s
    }
}
