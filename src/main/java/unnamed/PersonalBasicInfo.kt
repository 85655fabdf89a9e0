package unnamed

import com.alibaba.android.dingtalk.personal.idl.DingtalkPersonalV2BasicInfoModel

/**
 * The user's personal basic info as the app keeps it, made from the service's model.
 */
class PersonalBasicInfo private constructor(val model: DingtalkPersonalV2BasicInfoModel) {
    companion object {
        @JvmStatic
        fun fromModel(model: DingtalkPersonalV2BasicInfoModel): PersonalBasicInfo = PersonalBasicInfo(model)
    }
}
