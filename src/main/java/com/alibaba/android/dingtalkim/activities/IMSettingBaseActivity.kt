/*
 * Serves as the base for IM settings screens made of switch cards that mirror "im" config values.
 * onCreate inflates the subclass layout and styles the status bar and toolbar. Only then does it
 * call initSettingItems, where subclasses bind each card. bindDataToCard works with boolean config
 * and bindDataToCardString with "1"/"0" strings; each sets the switch from stored config, then
 * routes toggles to a caller callback or to saveSwitchConfig / updateSwitchConfig. Those write the
 * value behind a loading dialog; on failure they switch the card back while suppressSwitchSave is
 * set, so the rollback itself is not written.
 */
package com.alibaba.android.dingtalkim.activities

import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.views.DtCardSettingItem
import com.alibaba.dingtalk.gaea.config.ConfigUpdateResultListener
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ColorRes4
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.ToastUtils

abstract class IMSettingBaseActivity : IMBaseActivity() {

    // True while a switch is being set back to its old value, so the card listeners do not save it again.
    private var suppressSwitchSave = false
    
    abstract fun initSettingItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        val change = `$ipChange`
        // When a replacement is registered for this method id, it receives the call and the body
        // below is skipped; the listeners and lambdas below carry the same guard with their own
        // ids.
        if (AndroidInstantRuntime.support(change, "-415605192")) {
            change!!.`ipc$dispatch`("-415605192", this, savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        
        // The layout must be set before initSettingItems runs, because subclasses look up their
        // cards with findViewById.
        setContentView(getLayoutId())
        setStatusBarColor(ResourceUtils.getColor(this, ColorRes4.ui_common_bg_color))
        mToolbar?.setBackgroundColor(Color.TRANSPARENT)
        hideToolbarDivide()
        
        initSettingItems()
    }

    abstract fun getLayoutId(): Int

    /**
     * Writes the boolean value for gaeaKey under the "im" group; the switch already shows the new
     * state, so only a failure changes the UI.
     */
    fun saveSwitchConfig(view: DtCardSettingItem, gaeaKey: String, checked: Boolean) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "263084323")) {
            change!!.`ipc$dispatch`("263084323", this, view, gaeaKey, checked)
            return
        }
        showLoadingDialogDelay(300)
        GaeaConfigInterface.getInstance().setBooleanConfig(
            "im", gaeaKey, checked,
            object : ConfigUpdateResultListener {
                @Transient
                private var `$ipChange`: IpChange? = null

                override fun onSuccess() {
                    val listenerChange = `$ipChange`
                    if (AndroidInstantRuntime.support(listenerChange, "1694640867")) {
                        listenerChange!!.`ipc$dispatch`("1694640867", this)
                        return
                    }
                    // The listener's calling thread is not fixed here, so dialog and view work is
                    // posted to the UI thread.
                    runOnUiThread {
                        val lambdaChange = `$ipChange`
                        if (AndroidInstantRuntime.support(lambdaChange, "1579849631")) {
                            lambdaChange!!.`ipc$dispatch`("1579849631", this@IMSettingBaseActivity)
                            return@runOnUiThread
                        }
                        dismissLoadingDialog()
                    }
                }

                override fun onFail(errCode: String?, errMsg: String?) {
                    val listenerChange = `$ipChange`
                    if (AndroidInstantRuntime.support(listenerChange, "875190522")) {
                        listenerChange!!.`ipc$dispatch`("875190522", this, errCode, errMsg)
                        return
                    }
                    runOnUiThread {
                        val lambdaChange = `$ipChange`
                        if (AndroidInstantRuntime.support(lambdaChange, "-278907152")) {
                            lambdaChange!!.`ipc$dispatch`(
                                "-278907152", this@IMSettingBaseActivity, view, checked, errCode
                            )
                            return@runOnUiThread
                        }
                        dismissLoadingDialog()
                        // If the activity is gone, the switch is left alone and no toast is shown.
                        if (ToastUtils.isActivityAlive(this@IMSettingBaseActivity)) {
                            // Roll the switch back when the update fails
                            suppressSwitchSave = true
                            // setChecked fires the card's listener, which returns early while
                            // suppressSwitchSave is true. Example: the user turns a switch on, the
                            // write fails and the switch goes back to off; without the flag, that
                            // off would be sent as a new write.
                            view.setChecked(!checked)
                            suppressSwitchSave = false
                            ToastUtils.showErrorToast(errCode, getString(StringRes6.dt_bizcard_service_exception))
                        }
                    }
                }
            })
    }

    /**
     * Same flow as saveSwitchConfig, but stores the value as a string for keys read through
     * bindDataToCardString.
     */
    fun updateSwitchConfig(view: DtCardSettingItem, gaeaKey: String, checked: Boolean) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "19460948")) {
            change!!.`ipc$dispatch`("19460948", this, view, gaeaKey, checked)
            return
        }
        showLoadingDialogDelay(300)
        // true is stored as "1" and false as "0", the form bindDataToCardString compares against
        // when it reads the key back.
        val configBooleanValue = if (checked) "1" else "0"
        GaeaConfigInterface.getInstance().setStringConfig(
            "im", gaeaKey, configBooleanValue,
            object : ConfigUpdateResultListener {
                @Transient
                private var `$ipChange`: IpChange? = null

                override fun onSuccess() {
                    val listenerChange = `$ipChange`
                    if (AndroidInstantRuntime.support(listenerChange, "-1028860396")) {
                        listenerChange!!.`ipc$dispatch`("-1028860396", this)
                        return
                    }
                    runOnUiThread {
                        val lambdaChange = `$ipChange`
                        if (AndroidInstantRuntime.support(lambdaChange, "439988624")) {
                            lambdaChange!!.`ipc$dispatch`("439988624", this@IMSettingBaseActivity)
                            return@runOnUiThread
                        }
                        dismissLoadingDialog()
                    }
                }

                override fun onFail(errCode: String?, errMsg: String?) {
                    val listenerChange = `$ipChange`
                    if (AndroidInstantRuntime.support(listenerChange, "-1630169111")) {
                        listenerChange!!.`ipc$dispatch`("-1630169111", this, errCode, errMsg)
                        return
                    }
                    runOnUiThread {
                        val lambdaChange = `$ipChange`
                        if (AndroidInstantRuntime.support(lambdaChange, "-1070413855")) {
                            lambdaChange!!.`ipc$dispatch`(
                                "-1070413855", this@IMSettingBaseActivity, view, checked, errCode
                            )
                            return@runOnUiThread
                        }
                        dismissLoadingDialog()
                        if (ToastUtils.isActivityAlive(this@IMSettingBaseActivity)) {
                            // Roll the switch back when the update fails
                            suppressSwitchSave = true
                            // As in saveSwitchConfig, the flag keeps this rollback from triggering
                            // another update.
                            view.setChecked(!checked)
                            suppressSwitchSave = false
                            ToastUtils.showErrorToast(errCode, getString(StringRes6.dt_bizcard_service_exception))
                        }
                    }
                }
            })
    }

    /**
     * The switch starts from the stored boolean, or from defaultValue when the key has none. When
     * onSwitched is given, it fully replaces saving, so the caller must store the value itself;
     * otherwise each toggle goes to saveSwitchConfig.
     */
    fun bindDataToCard(
        view: DtCardSettingItem, gaeaKey: String, defaultValue: Boolean, onSwitched: ((Boolean) -> kotlin.Unit)? = null
    ) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "778152414")) {
            change!!.`ipc$dispatch`("778152414", this, view, gaeaKey, defaultValue, onSwitched)
            return
        }
        // The initial value is set before the listener is attached, so loading it does not trigger
        // a save.
        view.setChecked(
            GaeaConfigInterface.getInstance().getBooleanConfig(
                "im", gaeaKey, defaultValue
            )
        )

        view.setOnCheckedChangeListener { buttonView, isChecked ->
            val lambdaChange = `$ipChange`
            if (AndroidInstantRuntime.support(lambdaChange, "-1782033549")) {
                lambdaChange!!.`ipc$dispatch`("-1782033549", onSwitched, this, view, gaeaKey, buttonView, isChecked)
                return@setOnCheckedChangeListener
            }
            // Skips toggles caused by a failed-write rollback.
            if (suppressSwitchSave) return@setOnCheckedChangeListener
            if (onSwitched != null) {
                onSwitched(isChecked)
            } else {
                saveSwitchConfig(view, gaeaKey, isChecked)
            }
        }
    }

    /**
     * String counterpart of bindDataToCard: default is the string used when the key has no value,
     * and toggles go to updateSwitchConfig unless onSwitched is given.
     */
    fun bindDataToCardString(
        view: DtCardSettingItem, gaeaKey: String, default: String, onSwitched: ((Boolean) -> kotlin.Unit)? = null
    ) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-608744325")) {
            change!!.`ipc$dispatch`("-608744325", this, view, gaeaKey, default, onSwitched)
            return
        }
        // Only the exact string "1" shows the switch on; any other stored string shows it off.
        view.setChecked(
            GaeaConfigInterface.getInstance().getStringConfig(
                "im", gaeaKey, default
            ) == "1"
        )

        view.setOnCheckedChangeListener { buttonView, isChecked ->
            val lambdaChange = `$ipChange`
            if (AndroidInstantRuntime.support(lambdaChange, "1486749283")) {
                lambdaChange!!.`ipc$dispatch`("1486749283", onSwitched, this, view, gaeaKey, buttonView, isChecked)
                return@setOnCheckedChangeListener
            }
            if (suppressSwitchSave) return@setOnCheckedChangeListener
            if (onSwitched != null) {
                onSwitched(isChecked)
            } else {
                updateSwitchConfig(view, gaeaKey, isChecked)
            }
        }
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
