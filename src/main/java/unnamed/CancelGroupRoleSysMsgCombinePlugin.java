/*
 * Combine plugin for the cancel-personal-role group system message. It reports its tag and builds
 * the text from a localized template. The template is filled with the editor, the user nicknames
 * and the role names.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.chat.combine.model.GroupTemplateType;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CancelGroupRoleSysMsgCombinePlugin extends CombinePlugin {
	private static transient IpChange $ipChange;

	public CancelGroupRoleSysMsgCombinePlugin() {
		super(GroupTemplateType.CANCEL_PERSONAL_ROLE.typeValue());
	}

	@Override
	@NonNull
	public String getTag() {
		// When a patch dispatcher is installed and supports this method id, the call is routed to
		// it instead of the local body.
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1122865101")) {
			return (String) change.ipc$dispatch("-1122865101", new Object[] { this });
		} else {

			return "CancelGroupRoleSysMsgCombinePlugin";

		}

	}

	@Override
	public String formatMessage(@NonNull String editor, @NonNull String userNickList, @NonNull String roleNameList) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "964745454")) {

			return (String) change.ipc$dispatch("964745454", new Object[] { this, editor, userNickList, roleNameList });

		} else {

			// Placeholders are replaced in this order, every occurrence each. A placeholder
			// appearing inside an earlier-inserted value, such as {{roleNameList}} in a nickname,
			// is replaced too.
			return AppResourceHelper.getString(StringRes6.dt_common_remove_someone_group_role).replace("{{editor}}", editor)
					.replace("{{userNickList}}", userNickList).replace("{{roleNameList}}", roleNameList);

		}

	}

}
