package com.alibaba.android.teleconf.fragment

import com.alibaba.android.teleconf.home.ui.ConfHomeFragmentV2

/**
 * The meeting home of the older style, embedded in the meetings tab: the same list page as
 * [ConfHomeFragmentV2].
 */
class TeleConfVideoHomeFragment : ConfHomeFragmentV2()
