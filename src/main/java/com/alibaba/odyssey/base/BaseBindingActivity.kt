/*
 * Inflates the subclass's view binding before calling super.onCreate and sets its root as the
 * content view. The binding is dropped after onDestroy, so getBinding returns null before onCreate
 * and after destruction.
 */
package com.alibaba.odyssey.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    BaseActivity() {
    private var binding: VB? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = bindingInflater(layoutInflater)
        setContentView(getBinding()!!.root)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun getBinding(): VB? {
        return binding
    }
}
