package com.alibaba.android.teleconf.operation;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.List;
import unnamed.AppContextHolder2;

/**
 * The phone call settings (answer by lifting the phone, pick up automatically, filter local
 * contacts) kept in the app's preferences, and the conference dial-in numbers. No number is given
 * by a server here, so the list is empty.
 */
public class TeleConfPhoneHelper {
    private static final String PREFS = "tele_conf_phone";
    private static final TeleConfPhoneHelper INSTANCE = new TeleConfPhoneHelper();

    private final List<String> phoneNumbers = new ArrayList<>();
    private boolean listening;

    public static TeleConfPhoneHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void init() {
        prefs();
    }

    public void registerListener() {
        listening = true;
    }

    public void unregisterListener() {
        listening = false;
    }

    public void release() {
        synchronized (phoneNumbers) {
            phoneNumbers.clear();
        }
    }

    public void setAutoLift(String status) {
        prefs().edit().putString("autolift", status).apply();
    }

    public void setAutoPick(String status) {
        prefs().edit().putString("auto_pick", status).apply();
    }

    public void setLocalContactFilter(String status) {
        prefs().edit().putString("local_contact_filter", status).apply();
    }

    public List<String> getPhoneNumbers() {
        synchronized (phoneNumbers) {
            return new ArrayList<>(phoneNumbers);
        }
    }
}
