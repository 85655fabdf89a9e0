package com.alibaba.android.dingtalkbase.mvp.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType
import unnamed.BasePresenter2

/**
 * A page driven by a presenter of the class its subclass names (P): the presenter is made with
 * the page, drives the page's view from when it is made until it goes; the page inflates its
 * layout and then sets up its views and data.
 */
abstract class BaseMvpFragment<P : BasePresenter2<*>> : Fragment() {

    @Suppress("UNCHECKED_CAST")
    protected val presenter: P by lazy {
        ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<P>).newInstance()
    }

    protected var rootView: View? = null

    abstract val layoutId: Int

    abstract fun initViewAndData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(layoutId, container, false)
        return rootView
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (presenter as BasePresenter2<BaseAppView>).attachView(this as BaseAppView)
        initViewAndData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
