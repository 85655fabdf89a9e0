/*
 * Every write (chalk, raise hand and classroom version) goes through sendInteract, which validates
 * the classroom id and uid and then reads OnlineClassInteractSwitch to pick the request-object
 * service or the LWP service. Both branches pass the result or error straight to the caller's
 * callback. listClassroomInteractions follows the same switch, and it converts the new service's
 * result into the InteractResultModel that the LWP path returns. Invalid input is reported through
 * onException with an empty code and "param empty", and no call is made.
 */
package unnamed

import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.InteractLwpIService
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.InteractResultModel
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.OnlineClassInteractIService
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractReq
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractResultModel
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassListInteractionsReq

/**
 * 在线课堂 - 课堂内交互能力（画笔、举手、课堂版本）。
 *
 * 对外提供一组语义化的便捷方法，内部根据开关委托给 [OnlineClassInteractIService] 或 [InteractLwpIService]。
 */
object ClassroomInteractions {

  /**
   * 将画笔状态设置为可编辑（edit）。
   *
   * @param classroomId 课堂 ID
   * @param uid 目标用户 uid（字符串格式）
   * @param callback 结果回调
   */
  @JvmStatic
  fun enableChalkEdit(
    classroomId: String?,
    uid: String?,
    callback: BaseRpcCallback<Boolean>?
  ) {
    // A null uid yields null here, which sendInteract rejects as param empty.
    sendInteract(classroomId, uid?.toLongFromJson(), callback, "chalk", "edit")
  }

  /**
   * 取消举手（down）。
   */
  @JvmStatic
  fun lowerRaisedHand(
    classroomId: String?,
    uid: String?,
    callback: BaseRpcCallback<Boolean>?
  ) {
    sendInteract(classroomId, uid?.toLongFromJson(), callback, "raisehand", "down")
  }

  /**
   * 举手（up）。
   */
  @JvmStatic
  fun raiseHand(
    classroomId: String?,
    uid: String?,
    callback: BaseRpcCallback<Boolean>?
  ) {
    sendInteract(classroomId, uid?.toLongFromJson(), callback, "raisehand", "up")
  }

  /**
   * 拉取课堂内交互数据（画笔、举手、课堂版本）。
   */
  @JvmStatic
  fun listClassroomInteractions(
    classroomId: String?,
    callback: BaseRpcCallback<InteractResultModel>?
  ) {
    if (classroomId.isNullOrEmpty()) {
      callback?.onException("", "param empty", null)
      return
    }

    // The switch is read on every call, so flipping it changes the backend for the next request.
    val useNewService = OnlineClassInteractSwitch.getInstance().isEnabled()

    if (useNewService) {
      // 使用在线课堂交互服务
      val req = OnlineClassListInteractionsReq().apply {
        this.classroomId = classroomId
        // These are the same three types the LWP branch requests, so both backends are asked for
        // the same categories.
        this.types = listOf("chalk", "raisehand", "classroom_version")
      }
      val service = ServiceLocator[OnlineClassInteractIService::class.java]
      service.listInteractions(req, object : BaseRpcCallback<OnlineClassInteractResultModel?>() {
        override fun onLoadSuccess(model: OnlineClassInteractResultModel?) {
          // Conversion keeps the caller's callback typed to InteractResultModel whichever backend
          // answered.
          val resultModel = InteractResultConverter.convert(model)
          callback?.onLoadSuccess(resultModel)
        }

        override fun onException(code: String?, msg: String?, e: Throwable?) {
          callback?.onException(code, msg, e)
        }
      })
    } else {
      // 使用 LWP 交互服务
      val service = ServiceLocator[InteractLwpIService::class.java]
      service.getDataByTypes(
        classroomId,
        listOf("chalk", "raisehand", "classroom_version"),
        object : BaseRpcCallback<InteractResultModel?>() {
          override fun onLoadSuccess(model: InteractResultModel?) {
            callback?.onLoadSuccess(model)
          }

          override fun onException(code: String?, msg: String?, e: Throwable?) {
            callback?.onException(code, msg, e)
          }
        }
      )
    }
  }

  /**
   * 设置白板 readonly 状态（开启只读，禁止编辑）。
   */
  @JvmStatic
  fun setChalkReadonly(
    classroomId: String?,
    uid: String?,
    callback: BaseRpcCallback<Boolean>?
  ) {
    sendInteract(classroomId, uid?.toLongFromJson(), callback, "chalk", "readonly")
  }

  /**
   * 下发通用交互指令（底层方法，语义方法均基于此）。
   *
   * @param type 指令类型（如 "chalk" / "raisehand"）
   * @param valStr 指令值（如 "edit" / "up"）
   */
  private fun sendInteract(
    classroomId: String?,
    uid: Long?,
    callback: BaseRpcCallback<Boolean>?,
    type: String,
    valStr: String
  ) {
    // An empty classroom id is rejected the same way as a null one.
    if (classroomId.isNullOrEmpty() || uid == null) {
      callback?.onException("", "param empty", null)
      return
    }

    val useNewService = OnlineClassInteractSwitch.getInstance().isEnabled()

    if (useNewService) {
      // 使用在线课堂交互服务
      val req = OnlineClassInteractReq().apply {
        this.classroomId = classroomId
        this.uid = uid
        this.type = type
        // The value travels in data for this service, but as a separate setData argument in the
        // LWP branch.
        this.data = valStr
      }
      val service = ServiceLocator[OnlineClassInteractIService::class.java]
      service.interact(req, object : BaseRpcCallback<Boolean?>() {
        override fun onLoadSuccess(result: Boolean?) {
          callback?.onLoadSuccess(result)
        }

        override fun onException(code: String?, msg: String?, e: Throwable?) {
          callback?.onException(code, msg, e)
        }
      })
    } else {
      // 使用 LWP 交互服务
      val service = ServiceLocator[InteractLwpIService::class.java]
      service.setData(
        classroomId,
        uid,
        type,
        valStr,
        object : BaseRpcCallback<Boolean?>() {
          override fun onLoadSuccess(result: Boolean?) {
            callback?.onLoadSuccess(result)
          }

          override fun onException(code: String?, msg: String?, e: Throwable?) {
            callback?.onException(code, msg, e)
          }
        }
      )
    }
  }

  /**
   * 设置目标成员的课堂版本。
   *
   * @param targetMemberUid 目标成员 uid
   * @param version 版本号
   */
  @JvmStatic
  fun setClassroomVersion(
    classroomId: String?,
    targetMemberUid: Long?,
    version: Int,
    callback: BaseRpcCallback<Boolean>?
  ) {
    if (classroomId.isNullOrEmpty() || targetMemberUid == null) {
      callback?.onException("", "param empty", null)
      return
    }
    // The Int version is sent as its decimal string, e.g. 3 becomes "3", in the same slot that
    // carries "edit" or "up".
    sendInteract(
      classroomId,
      targetMemberUid,
      callback,
      "classroom_version",
      version.toString()
    )
  }
}
