/*
 * Feeds ViewPager2 one CarouseImageFragment per URL, so position i shows images[i]; the count
 * equals the list size, which keeps every position in range.
 */
package com.alibaba.odyssey.viewholder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class CarouseImagePagerAdapter(fragmentActivity: FragmentActivity, private val images: List<String>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return CarouseImageFragment.newInstance(images[position])
    }

    override fun getItemCount(): Int {
        return images.size
    }
}
