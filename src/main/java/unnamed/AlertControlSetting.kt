/*
 * A control setting that keeps the conference and user statuses and adds an optional alert
 * message.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.control.ControlSetting

class AlertControlSetting(confStatus: ControlSetting.Status, userStatus: ControlSetting.Status,
                          val alertMessage: String?) : ControlSetting(confStatus, userStatus) {

}
