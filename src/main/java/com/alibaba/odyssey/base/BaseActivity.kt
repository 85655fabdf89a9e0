package com.alibaba.odyssey.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The feed's activities: init builds the page once the activity is created. */
abstract class BaseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /** Builds the page; called once from onCreate. */
    abstract fun init()
}
