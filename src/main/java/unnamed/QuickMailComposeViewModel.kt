/*
 * Keeps the state of a mail compose screen, with each piece in its own MutableLiveData. A Builder
 * starts with defaults and lets callers replace some of them by fluent calls. Its build step hands
 * the Builder's LiveData references to a fresh model through the model's setters. Every accessor
 * and every Builder method first offers its call to an IpChange hook under a string key. The plain
 * code runs only when the runtime declines that key.
 */
package unnamed

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.alimei.mail.model.MailComposeAction
import com.alibaba.alimei.mail.model.MailComposeStyle
import com.alibaba.alimei.mail.mvp.UserOperationAction
import com.alibaba.alimei.sdk.model.AddressModel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

/**
 * Compose screen state. Every field is a nullable MutableLiveData that stays null until set,
 * normally by Builder.build.
 */
class QuickMailComposeViewModel {
    /**
     * The account the mail is composed from; a default Builder gives it an empty string.
     */
    var accountName: MutableLiveData<String>? = null
        get() {
            // Each accessor first asks the runtime about its key. If it reports support, the
            // dispatcher's result is returned and the backing field is never read.
            if (AndroidInstantRuntime.support(`$ipChange`, "-308877509")) {
                // The dispatcher gets the receiver as its only argument, and its result is cast to
                // the property's type here.
                return `$ipChange`!!.`ipc$dispatch`("-308877509", *arrayOf<Any?>(this)) as MutableLiveData<String>?
            }
            // With no hook this is the stored value, which is null until a setter has run.
            return field
        }
        set(value) {
            // In a dispatched setter call the backing field is left unchanged.
            if (AndroidInstantRuntime.support(`$ipChange`, "-1288524093")) {
                // A setter dispatch passes the receiver and then the new value.
                `$ipChange`!!.`ipc$dispatch`("-1288524093", *arrayOf<Any?>(this, value))
                // Returning here skips the store below, so a later getter call that is not
                // dispatched still sees the previous value.
                return
            }
            field = value
        }

    /**
     * The compose action; a default Builder starts it at ReplyAll.
     */
    var action: MutableLiveData<MailComposeAction>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "2035420497")) {
                return `$ipChange`!!.`ipc$dispatch`("2035420497", *arrayOf<Any?>(this)) as MutableLiveData<MailComposeAction>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1248096299")) {
                `$ipChange`!!.`ipc$dispatch`("-1248096299", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * Only the setter is custom here; reading style always returns the backing field directly.
     */
    var style: MutableLiveData<MailComposeStyle>? = null
        set(value) {
            // This setter key is separate from every getter key, so the hook can take over the
            // write while reads stay plain.
            if (AndroidInstantRuntime.support(`$ipChange`, "-1226356918")) {
                `$ipChange`!!.`ipc$dispatch`("-1226356918", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * Both the LiveData and its value are nullable. The Builder starts the value as null and
     * replaces it only when clickListener is called.
     */
    var clickListener: MutableLiveData<View.OnClickListener?>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-8768033")) {
                return `$ipChange`!!.`ipc$dispatch`("-8768033", *arrayOf<Any?>(this)) as MutableLiveData<View.OnClickListener?>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-2027525369")) {
                `$ipChange`!!.`ipc$dispatch`("-2027525369", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * Unlike subject, the value type allows null, and a default Builder leaves it null.
     */
    var mailId: MutableLiveData<String?>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1812768044")) {
                return `$ipChange`!!.`ipc$dispatch`("-1812768044", *arrayOf<Any?>(this)) as MutableLiveData<String?>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "1928219570")) {
                `$ipChange`!!.`ipc$dispatch`("1928219570", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * The subject text; its value type is non-null and it is empty in a default Builder.
     */
    var subject: MutableLiveData<String>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1068002224")) {
                return `$ipChange`!!.`ipc$dispatch`("-1068002224", *arrayOf<Any?>(this)) as MutableLiveData<String>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-421978290")) {
                `$ipChange`!!.`ipc$dispatch`("-421978290", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * The value is a mutable list. Items changed in that list in place do not reach observers
     * until a value is set again.
     */
    var attachments: MutableLiveData<MutableList<String>>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1231632558")) {
                return `$ipChange`!!.`ipc$dispatch`("-1231632558", *arrayOf<Any?>(this)) as MutableLiveData<MutableList<String>>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1852457996")) {
                `$ipChange`!!.`ipc$dispatch`("-1852457996", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * Readers must handle both a null list and an empty list as the value, since the Builder can
     * supply either.
     */
    var toAddresses: MutableLiveData<List<AddressModel>?>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "2020241979")) {
                return `$ipChange`!!.`ipc$dispatch`("2020241979", *arrayOf<Any?>(this)) as MutableLiveData<List<AddressModel>?>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "597249987")) {
                `$ipChange`!!.`ipc$dispatch`("597249987", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * The pending user operation; a default Builder gives NONE.
     */
    var operation: MutableLiveData<UserOperationAction>? = null
        get() {
            if (AndroidInstantRuntime.support(`$ipChange`, "-1041635179")) {
                return `$ipChange`!!.`ipc$dispatch`("-1041635179", *arrayOf<Any?>(this)) as MutableLiveData<UserOperationAction>?
            }
            return field
        }
        set(value) {
            if (AndroidInstantRuntime.support(`$ipChange`, "-2013066071")) {
                `$ipChange`!!.`ipc$dispatch`("-2013066071", *arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * Shared by all instances. While it is null, every accessor falls through to its backing
     * field.
     */
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    /**
     * Defaults: empty account name and subject, ReplyAll action, BottomSheet style, null listener
     * and mail id, empty attachment and recipient lists, and NONE operation.
     */
    class Builder {
        /**
         * Builder fields are public JVM fields, so Java callers can read or assign them directly
         * and bypass the fluent methods.
         */
        @JvmField
        var accountName: MutableLiveData<String> =
            MutableLiveData<String>("")

        @JvmField
        var action: MutableLiveData<MailComposeAction> =
            MutableLiveData<MailComposeAction>(MailComposeAction.ReplyAll)

        @JvmField
        var style: MutableLiveData<MailComposeStyle> =
            MutableLiveData<MailComposeStyle>(MailComposeStyle.BottomSheet)

        /**
         * Several Builder fields have nullable types. Assigning null to one directly makes build
         * hand null to the model.
         */
        @JvmField
        var clickListener: MutableLiveData<View.OnClickListener?>? =
            MutableLiveData<View.OnClickListener?>(null)

        /**
         * The cast picks the one-argument constructor, so the LiveData holds an explicit null
         * value rather than starting with no value set.
         */
        @JvmField
        var mailId: MutableLiveData<String?> =
            MutableLiveData<String?>(null as String?)

        @JvmField
        var subject: MutableLiveData<String> =
            MutableLiveData<String>("")

        /**
         * Each Builder creates its own empty list, so two Builders never share an attachment list.
         */
        @JvmField
        var attachments: MutableLiveData<MutableList<String>>? =
            MutableLiveData<MutableList<String>>(ArrayList<String>())

        @JvmField
        var toAddresses: MutableLiveData<List<AddressModel>?>? =
            MutableLiveData<List<AddressModel>?>(ArrayList<AddressModel>())

        @JvmField
        var operation: MutableLiveData<UserOperationAction>? =
            MutableLiveData<UserOperationAction>(UserOperationAction.NONE)

        /**
         * Every fluent setter replaces the LiveData with a new instance instead of posting a
         * value. Observers on the old instance, or params already built, are not updated.
         */
        fun accountName(accountName: String): Builder {
            // A Builder dispatch uses the Builder's own hook and returns whatever Builder that
            // hook yields.
            if (AndroidInstantRuntime.support(`$ipChange`, "1218596714")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "1218596714",
                    *arrayOf<Any?>(this, accountName)
                ) as Builder
            }
            // For example, build(), then accountName("a"), then build() again gives two models
            // with different accountName LiveData: the first holds "" and the second holds "a".
            this.accountName = MutableLiveData<String>(accountName)
            return this
        }

        fun action(action: MailComposeAction): Builder {
            if (AndroidInstantRuntime.support(`$ipChange`, "-826954179")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "-826954179",
                    *arrayOf<Any?>(this, action)
                ) as Builder
            }
            // ReplyAll is only the starting value; this call swaps in a new LiveData holding the
            // given action.
            this.action = MutableLiveData<MailComposeAction>(action)
            return this
        }

        /**
         * The parameter is non-null, so this method cannot clear the listener. Only the default or
         * a direct field assignment holds null.
         */
        fun clickListener(listener: View.OnClickListener): Builder {
            if (AndroidInstantRuntime.support(`$ipChange`, "-657869943")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "-657869943",
                    *arrayOf<Any?>(this, listener)
                ) as Builder
            }
            this.clickListener = MutableLiveData<View.OnClickListener?>(listener)
            return this
        }

        /**
         * Null is accepted and gives a LiveData whose value is null, as in the default.
         */
        fun mailId(mailId: String?): Builder {
            if (AndroidInstantRuntime.support(`$ipChange`, "1786671757")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "1786671757",
                    *arrayOf<Any?>(this, mailId)
                ) as Builder
            }
            this.mailId = MutableLiveData<String?>(mailId)
            return this
        }

        fun style(style: MailComposeStyle): Builder {
            if (AndroidInstantRuntime.support(`$ipChange`, "979745655")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "979745655",
                    *arrayOf<Any?>(this, style)
                ) as Builder
            }
            this.style = MutableLiveData<MailComposeStyle>(style)
            return this
        }

        /**
         * A null list is kept as the LiveData's value, while the field itself stays non-null.
         */
        fun toAddresses(tos: List<AddressModel>?): Builder {
            if (AndroidInstantRuntime.support(`$ipChange`, "1365414499")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "1365414499",
                    *arrayOf<Any?>(this, tos)
                ) as Builder
            }
            val mutableList: MutableLiveData<List<AddressModel>?> =
                MutableLiveData<List<AddressModel>?>(tos)
            toAddresses = mutableList
            return this
        }

        /**
         * Nothing is copied. The built params hold the builder's own LiveData instances, so two
         * builds from one builder share them and observe each other's posted values.
         */
        fun build(): QuickMailComposeViewModel {
            // A dispatched build returns the hook's model, and none of the steps below run.
            if (AndroidInstantRuntime.support(`$ipChange`, "-1294559935")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "-1294559935",
                    *arrayOf<Any?>(this)
                ) as QuickMailComposeViewModel
            }
            // The new model starts with every field null. Each assignment below goes through the
            // model's setters, so the model's own hook can intercept each one.
            val params = QuickMailComposeViewModel()
            params.accountName = accountName
            params.action = action
            params.style = style
            params.clickListener = clickListener
            params.mailId = mailId
            // subject, attachments and operation have no fluent setter here. They keep their
            // defaults unless the public fields are assigned directly.
            params.subject = subject
            // attachments, toAddresses and operation can be null here if those public fields were
            // set to null, and the model stores them as given.
            params.attachments = attachments
            params.toAddresses = toAddresses
            params.operation = operation
            return params
        }

        /**
         * This hook is separate from the outer class's hook and only affects Builder methods.
         */
        companion object {
            @Transient
            private var `$ipChange`: IpChange? = null
        }
    }
}
