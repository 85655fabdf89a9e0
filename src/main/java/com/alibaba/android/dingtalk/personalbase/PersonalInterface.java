package com.alibaba.android.dingtalk.personalbase;

import android.app.Activity;
import unnamed.BaseInterface;
import unnamed.InterfaceManager;

/**
 * The module interface of this module: the module's implementation extends it and is handed out by
 * the interface manager; with none registered, the members answer their defaults.
 */
public class PersonalInterface extends BaseInterface {

    public static PersonalInterface getInstance() {
        return InterfaceManager.getInstance().getInterface(PersonalInterface.class);
    }

    public static PersonalInterface g() {
        return InterfaceManager.getInstance().getInterface(PersonalInterface.class);
    }

    public void enterPersonalMode() {
    }

    public void exitPersonalMode() {
    }

    public unnamed.PersonalEntryInfo getPersonalEntryInfo() {
        return null;
    }

    /** The personal-edition scene waiting to open; -1 for none. */
    public int getScene() {
        return -1;
    }

    public boolean hasJoinedCorp() {
        return false;
    }

    public boolean isEmailSearchDisabled() {
        return false;
    }

    public boolean isInPersonalMode() {
        return false;
    }

    public boolean isLingoEdition() {
        return false;
    }

    public boolean isOpenIdEnabled() {
        return false;
    }

    public boolean isPersonalEdition() {
        return false;
    }

    public boolean isPersonalEnabled() {
        return false;
    }

    public boolean isPersonalMode() {
        return false;
    }

    public boolean isPersonalSearchEnabled() {
        return false;
    }

    public boolean isPersonalSpaceEnabled() {
        return false;
    }

    public void openScene(Activity activity, Object scene) {
    }

    public boolean q() {
        return false;
    }

    public boolean useCreateConversationParams() {
        return false;
    }
//MEMBERS
}
