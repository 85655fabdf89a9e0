/*
 * Declares a home header view that adds nothing of its own and inherits all behavior from
 * BaseXHomeHeader.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import com.alibaba.android.dingtalkbase.widgets.header.BaseXHomeHeader

class OdysseyHomeHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseXHomeHeader(context, attrs, defStyleAttr)
