/*
 * Turns the repository's stream of former-organization records into a stream of card models, and
 * exposes the repository's listener-active flag as the loading state. Callers collect cardModels
 * and loadingState, and call refresh to initialize the repository and start its listener. Each of
 * the four public members first checks the dispatch hook, and if it is supported, returns the
 * hook's result instead of running the local body.
 */
package com.alibaba.android.user.contact.homepage.v4.useCase

import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v3.model.FormerOrgCardModel
import com.alibaba.android.user.contact.homepage.v4.repository.FormerOrgRepository
import com.alibaba.android.user.model.UserLeaveOrgObject
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import unnamed.DefaultContactPageConfig

class FormerOrgUseCase(
    pageConfig: ContactPageConfig?,
    private val coroutineScope: CoroutineScope
) {
    companion object {
        // Hot-patch hook; when set, calls are redirected to the patch
        @field: Transient
        private var ipChange: IpChange? = null
    }

    private val repository = FormerOrgRepository()

    /**
     * A null config from the caller is replaced by a DefaultContactPageConfig, so this field is
     * never null.
     */
    private val pageConfig: ContactPageConfig = pageConfig ?: DefaultContactPageConfig()

    /**
     * The mapping runs once per record the repository emits, null included, and only while the
     * flow is being collected.
     */
    val cardModels: Flow<FormerOrgCardModel?> = repository.leaveOrgFlow.map {
        toCardModel(it)
    }
        get() {
            if (AndroidInstantRuntime.support(ipChange, "889278264")) {
                @Suppress("UNCHECKED_CAST")
                return ipChange?.`ipc$dispatch`("889278264", arrayOf<Any?>(this)) as Flow<FormerOrgCardModel?>
            }
            return field
        }
    val loadingState: StateFlow<Boolean> = repository.listenerActiveFlow
        get() {
            if (AndroidInstantRuntime.support(ipChange, "-822766021")) {
                @Suppress("UNCHECKED_CAST")
                return ipChange?.`ipc$dispatch`("-822766021", arrayOf<Any?>(this)) as StateFlow<Boolean>
            }
            return field
        }

    fun refresh() {
        if (AndroidInstantRuntime.support(ipChange, "994600854")) {
            ipChange?.`ipc$dispatch`("994600854", arrayOf(this))
            return
        }
        // The repository is initialized first, then its listener is started in the coroutineScope
        // passed to the constructor.
        repository.init()
        repository.activateListener(coroutineScope)
    }


    fun toCardModel(currentFormerOrg: UserLeaveOrgObject?): FormerOrgCardModel? {
        if (AndroidInstantRuntime.support(ipChange, "-1850650596")) {
            return ipChange?.`ipc$dispatch`(
                "-1850650596",
                arrayOf<Any?>(this, currentFormerOrg)
            ) as FormerOrgCardModel?
        }
        // A null record yields a null card, not an empty model, so collectors must handle null.
        if (currentFormerOrg == null) {
            return null
        }
        return FormerOrgCardModel(
            currentFormerOrg = currentFormerOrg
        )
    }
}
