/*
 * Describes one detail tab by its tabId, with an optional title, H5 URL and commerce wall data.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import java.io.Serializable

/**
 * Only tabId is non-null.
 */
data class DetailTab constructor(var tabId: String,
                                 var title: String?,
                                 var h5Url: String?,
                                 var commerceData: CommerceWallModel?) : Serializable {
}
