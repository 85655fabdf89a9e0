/*
 * Creates the fragment's view from the subclass's binding inflater and holds the binding only
 * while that view exists. getBinding returns null before onCreateView and after onDestroyView.
 */
package com.alibaba.odyssey.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding>(private val bindingInflater: (LayoutInflater) -> VB) :
    Fragment() {

    private var binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's own layoutInflater is used rather than the inflater argument. The
        // container is not passed in, so the binding is inflated without a parent.
        binding = bindingInflater.invoke(layoutInflater)
        return getBinding()!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here until the next
        // onCreateView.
        binding = null
    }

    fun getBinding(): VB? {
        return binding
    }

}
