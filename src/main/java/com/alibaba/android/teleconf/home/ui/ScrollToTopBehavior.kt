package com.alibaba.android.teleconf.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import java.io.Serializable

/**
 * 一个 CoordinatorLayout 的 Behavior，它依赖于 AppBarLayout 的滚动状态。
 * 当 AppBarLayout 折叠到其最小高度时，这个行为将确保依赖的视图可见。
 * 当 AppBarLayout 展开时，这个行为将确保依赖的视图不可见。
 */
class ScrollToTopBehavior(context: Context?, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs), Serializable {

    // 判断依赖的视图是否是 AppBarLayout。
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only AppBarLayout dependencies reach onDependentViewChanged, so its cast holds.
        return dependency is AppBarLayout
    }

    // 当依赖的视图（AppBarLayout）的滚动状态改变时，这个方法将被调用。
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // 将 dependency 转换为 AppBarLayout。
        val appBarLayout = dependency as AppBarLayout
        // 如果 AppBarLayout 折叠到其最小高度。
        if (-appBarLayout.getTop() >= appBarLayout.getTotalScrollRange()) {
            // 设置依赖的视图为可见。
            child.visibility = View.VISIBLE
        } else {
            // 设置依赖的视图为不可见。
            child.visibility = View.GONE
        }
        // Top turns negative while scrolling, so -top reaching totalScrollRange means fully
        // collapsed; true reports the child changed.
        return true
    }
}
