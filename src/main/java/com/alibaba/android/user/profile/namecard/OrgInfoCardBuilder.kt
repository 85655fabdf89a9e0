/*
 * Builds the card's rows in a fixed order from two sources. Department rows are handed in
 * ready-made. Position rows are made here from the employee's extension properties, and only when
 * withPosition is set.
 */
package com.alibaba.android.user.profile.namecard

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.user.profile.v2.UserInfoItemObject

/**
 * The rows of a member's organisation card: the member's departments, then the title and work
 * station the organisation gives the member.
 */
class OrgInfoCardBuilder {
    companion object {
        fun buildItems(
            employee: OrgEmployeeExtensionObject?,
            deptItems: Map<Long, UserInfoItemObject>?,
            withPosition: Boolean
        ): List<UserInfoItemObject> {
            val items = ArrayList<UserInfoItemObject>()
            // Department rows come sorted by their keys, whatever order the map keeps, and a null
            // map adds none. Example: keys 30 and 10 put the row of 10 first.
            deptItems?.entries?.sortedBy { it.key }?.forEach { items.add(it.value) }
            if (withPosition) {
                employee?.extPropertyObjectList?.forEach { property ->
                    val key = property?.orgExtFieldObject?.itemKey
                    // A property becomes a row only if its key is exactly title or workStation and
                    // its value is not empty. Rows keep the order of the employee's list. A null
                    // property or field is skipped. Two title properties give two rows.
                    if ((key == "title" || key == "workStation") && !property.itemValue.isNullOrEmpty()) {
                        items.add(UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo).also {
                            // The property's name becomes the row's label and its value the row's
                            // content.
                            it.mTip = property.itemName
                            it.mContent = property.itemValue
                        })
                    }
                }
            }
            // Never null: the list is empty when there are no departments and no position rows.
            return items
        }
    }
}
