/*
 * Binds one friend row of a contact list: the index letter and divider, the avatar, the nickname
 * with an optional VIP icon, and the organization name with an optional auth badge. bindData
 * drives the flow, and updateNameViews builds one SpannableStringBuilder for the nickname, filled
 * first by the synchronous setters and then by a coroutine that may append an interconnect tag.
 * That coroutine is held in interconnectJob and cancelled on each rebind, so only the request for
 * the latest bound profile can write to the views. A tap either goes to the choose control or
 * opens the profile, depending on displayMode, and a long press shows a remark or delete dialog.
 */
package com.alibaba.android.user.contact.organization.friendcontact

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalk.personalbase.PersonalInterface
import com.alibaba.android.dingtalk.userbase.UserSubDomain
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalk.userbase.vip365.VipIconImageView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.user.contact.organization.base.BaseContactViewHolder
import com.alibaba.android.user.contact.organization.impl.OrgPersonChooseControl
import com.alibaba.android.user.contact.tags.OrgTagManager
import com.alibaba.android.user.interconnect.model.InterconnectExtensionModel
import com.alibaba.doraemon.performance.DDStringBuilderProxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DrawableSource
import unnamed.IdRes3
import unnamed.InterconnectConfigManager
import unnamed.InterconnectExtensionUtils
import unnamed.LayoutRes
import unnamed.MfaEventTracker
import unnamed.NickFormatter
import unnamed.PageNavigator
import unnamed.ProfileOpener
import unnamed.SpmTracker
import unnamed.StringRes
import unnamed.SubDomainResolver
import unnamed.UiDimens
import unnamed.ViewSpanHolder

class FriendViewHolderV2(activity: Activity?) : BaseContactViewHolder<UserProfileObject>(activity) {
   /**
    * The views are looked up once in bindViews and stay null if the layout lacks the id, so each
    * method that needs one returns early when it is null.
    */
   @JvmField
   var letterView: TextView? = null
   @JvmField
   var avatarView: AvatarImageView? = null
   @JvmField
   var nickView: TextView? = null
   @JvmField
   var orgNameView: TextView? = null
   @JvmField
   var dividerView: View? = null
   /**
    * Holds the coroutine from the latest launchInterconnectUpdate call; it is replaced on every
    * updateNameViews call and is null when the activity gives no lifecycle scope.
    */
   private var interconnectJob: Job? = null

   override val layoutId: Int
      get() = LayoutRes.item_friends_v3

   override fun bindViews(view: View) {
      this.letterView = view.findViewById(IdRes3.tv_letter)
      this.nickView = view.findViewById(IdRes3.tv_friend_nick_v3)
      this.orgNameView = view.findViewById(IdRes3.tv_org_name)
      this.dividerView = view.findViewById(IdRes3.divider_line)
      this.avatarView = view.findViewById(IdRes3.tv_avatar)
   }

   override fun bindData(profile: UserProfileObject?, index: Int, parent: ViewGroup?) {
      if (profile != null) {
         updateLetterAndDivider(index, profile)
         // safeString turns a null nick into a non-null string before it reaches the avatar
         // loader.
         avatarView?.loadAvatar(StringUtils.safeString(profile.nick), profile.avatarMediaId, parent as AbsListView?)
         updateNameViews(profile)
      }
   }

   // The index letter is only shown on the first item of each letter group.
   fun updateLetterAndDivider(index: Int, profile: UserProfileObject) {
      val letter = letterView ?: return
      val divider = dividerView ?: return

      // Index 0 always shows its letter. Otherwise this row's initial is compared with preModel's:
      // if both are 'B', the letter and divider are hidden, so each group's header appears once.
      if (index > 0 &&
         InterconnectExtensionUtils.getProfileInitial(preModel) == InterconnectExtensionUtils.getProfileInitial(profile)) {

         letter.visibility = View.GONE
         divider.visibility = View.GONE
      } else {
         letter.visibility = View.VISIBLE
         divider.visibility = View.VISIBLE
         letter.text = InterconnectExtensionUtils.getProfileInitial(profile).toString()
      }
   }

   fun updateNameViews(profile: UserProfileObject) {
      val nickTextView = nickView ?: return
      val orgTextView = orgNameView ?: return
      // One builder is shared by all the steps: the nick goes in first, then the VIP icon, and the
      // coroutine later appends the interconnect tag, so the call order sets the order of the
      // text.
      val ssb = SpannableStringBuilder()
      setNickText(profile, ssb, nickTextView)
      appendVipIcon(profile, ssb, nickTextView)
      setOrgNameStyle(profile, orgTextView)
      // Cancelling before relaunching stops a request from an earlier bind of this holder from
      // finishing later and overwriting the views with another profile's data.
      interconnectJob?.cancel()
      interconnectJob = launchInterconnectUpdate(profile, ssb, nickTextView, orgTextView)
   }

   fun setNickText(profile: UserProfileObject, ssb: SpannableStringBuilder, nickTextView: TextView) {
      // A null nick gives an empty name instead of passing the profile to the formatter.
      val nick = if (profile.nick == null) "" else NickFormatter.format(profile)
      nickTextView.text = ssb.append(nick)
   }

   fun appendVipIcon(profile: UserProfileObject, ssb: SpannableStringBuilder, nickTextView: TextView) {
      if (ContactFeatureFlags.isVipIconInContactEnabled()) {
         val vipIcon = VipIconImageView(nickTextView.context)
         vipIcon.bindUserProfile(profile)
         val iconSpan = ViewSpanHolder(vipIcon)
         // Placeholder character that carries the icon span.
         val sb = SpannableStringBuilder("\u0007")
         // The span covers only that one character, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later
         // appends, such as the interconnect tag, from being absorbed into it.
         sb.setSpan(iconSpan, 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
         ssb.append(" ").append(sb)
         nickTextView.text = ssb
      }
   }

   fun setOrgNameStyle(profile: UserProfileObject, orgTextView: TextView) {
      val orgName = profile.orgInfo?.orgName
      // hideOrgToAll counts only when it is exactly true, so null settings leave the name showing.
      // For example, orgName "Dev" with hideOrgToAll true hides the view.
      val hide = profile.settings?.hideOrgToAll == true
      val hasOrgName = !orgName.isNullOrEmpty() && !hide
      if (!hasOrgName) {
         orgTextView.visibility = View.GONE
      } else {
         orgTextView.visibility = View.VISIBLE
         // The gray color is reset on every bind because applyInterconnectInfo may have set a
         // different color while an earlier profile was bound.
         orgTextView.setTextColor(orgTextView.context.resources.getColor(ColorRes2.ui_common_level3_base_color))
         orgTextView.text = profile.orgInfo.orgName
         // The auth level maps to an optional badge style. With no style, the compound drawables
         // are cleared so a badge from an earlier bind does not linger.
         val style = OrgTagManager.getAuthStyle(profile.orgInfo.showAuthLevel, false)
         if (style != null) {
            val authDrawable = DrawableSource(orgTextView.context.getString(style.textRes),
               orgTextView.context.resources.getColor(style.colorRes))
            authDrawable.setWidth(UiDimens.iconSize)
            authDrawable.setHeight(UiDimens.iconSize)
            orgTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, authDrawable, null)
            orgTextView.compoundDrawablePadding = UiDimens.smallPadding
         } else {
            orgTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
         }
      }
   }

   /**
    * This is the fallback after a failed interconnect lookup. It writes the plain org name, which
    * may be null, and leaves visibility and color unchanged.
    */
   fun setOrgNameText(profile: UserProfileObject, orgTextView: TextView) {
      orgTextView.text = profile.orgInfo?.orgName
   }

   override fun onItemClick(userProfileObject: UserProfileObject, index: Int) {
      // Any displayMode other than 2 sends the tap to the choose control. Mode 2 opens the profile
      // page and records the event instead.
      if (displayMode != 2) {
         val userIdentityObject = UserIdentityObject.getUserIdentityObject(userProfileObject)
         // A disabled or already requested identity ignores the tap.
         if (chooseControl.isDisable(userIdentityObject) || chooseControl.isRequestSelect(userIdentityObject)) {
            return
         }
         chooseControl.onSingleChoose(userIdentityObject)
      } else {
         ProfileOpener(activity).openProfile(userProfileObject.uid)
         MfaEventTracker.track("Profile")
      }
   }

   /**
    * Returning true consumes the long press, while a null item returns false and shows no dialog.
    */
   override fun onItemLongClick(itemProfile: UserProfileObject?, position: Int): Boolean {
      if (itemProfile == null) {
         return false
      }
      SpmTracker.instance().ctrlClicked("quickRemark")
      val dialog = DDAppCompatAlertDialog.Builder(activity)
      val type = SubDomainResolver.resolve(activity)
      // Only the personal subdomain, with personal features enabled, gets the remark dialog. Every
      // other case gets the delete-friend dialog.
      if (PersonalInterface.getInstance().isPersonalEnabled() && type === UserSubDomain.PERSONAL) {
         dialog.setItems(StringRes.personal_employee_long_click_alert_dialog_items) { _, _ ->
            PageNavigator.openRemark(activity, itemProfile.uid, true)
         }
      } else {
         dialog.setItems(StringRes.employee_long_click_alert_dialog_items) { _, _ ->
            PageNavigator.deleteFriend(activity, itemProfile.uid)
         }
      }
      dialog.setAutoDismiss(true)
      val pop = dialog.show()
      // The dialog closes on a tap outside it, and setAutoDismiss closes it after an item is
      // chosen.
      pop.setCanceledOnTouchOutside(true)
      return true
   }

   override fun getControlClass(): Class<OrgPersonChooseControl> {
      return OrgPersonChooseControl::class.java
   }

   // Loads interconnect info asynchronously; falls back to the plain org name.
   fun launchInterconnectUpdate(
      userProfileObject: UserProfileObject,
      ssbName: SpannableStringBuilder,
      nickView: TextView,
      orgNameView: TextView): Job? {
      // A null activity gives a null scope, so no request runs and the org text keeps what
      // setOrgNameStyle wrote. lifecycleScope cancels the job when the activity is destroyed.
      val lifecycleScope = (activity as AppCompatActivity?)?.lifecycleScope
      return lifecycleScope?.launch {
         val resultOrNull = InterconnectExtensionUtils.requestInterconnectExtensionCompat(userProfileObject)
         // The result value is cast to the model. Both a success flag and a non-null model are
         // needed before the interconnect info is applied.
         val model = resultOrNull.value as InterconnectExtensionModel?
         if (resultOrNull.isSuccess && model != null) {
            applyInterconnectInfo(model, ssbName, nickView, orgNameView)
         } else {
            setOrgNameText(userProfileObject, orgNameView)
         }
      }
   }

   fun applyInterconnectInfo(
      result: InterconnectExtensionModel,
      ssbName: SpannableStringBuilder,
      nickView: TextView,
      orgNameView: TextView): Boolean {
      if (!result.orgName.isNullOrEmpty()) {
         // The org name is replaced only when setOrgNameStyle left the view visible, so a hidden
         // org stays hidden.
         if (orgNameView.visibility == View.VISIBLE) {
            orgNameView.text = result.orgName
            orgNameView.setTextColor(nickView.context.resources.getColor(ColorRes2.ui_common_gray1_color))
         }
      }

      val config = InterconnectConfigManager.instance().getConfig(result.domain)
      // A config name "Sales" becomes "@Sales", colored blue across all six characters at 13sp and
      // appended after the nick and icon.
      if (!config?.name.isNullOrEmpty()) {
         val orgOrInterconnectInfo = DDStringBuilderProxy.getDDStringBuilder()
            .append("@")
            .append(config?.name)
            .toString()

         val span = SpannableString(orgOrInterconnectInfo)
         span.setSpan(ForegroundColorSpan(nickView.context.resources.getColor(ColorRes2.ui_common_blue1_color)), 0, orgOrInterconnectInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
         span.setSpan(AbsoluteSizeSpan(13, true), 0, orgOrInterconnectInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
         ssbName.append(span)
         nickView.text = ssbName
         // Returns false when a tag was appended, and true when the config gave no name and the
         // nick text stayed unchanged.
         return false
      }
      return true
   }

   companion object
}
