package com.alibaba.android.dingtalk.userbase.model;

import java.util.List;

/**
 * A membership of an organisation with the organisation's details, the departments and the
 * member's settings there. The element and detail types are the contacts part's models.
 */
public class OrgEmployeeExtensionObject extends OrgEmployeeObject {
    public OrgInfoObject orgDetail;
    public List<OrgNodeItemObject> nodeItemObjectList;
    public List<OrgExtPropertyObject> extPropertyObjectList;
    public OrgEmployeeSettingObject empSetting;
}
