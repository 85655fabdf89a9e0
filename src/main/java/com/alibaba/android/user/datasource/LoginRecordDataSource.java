/*
 * Keeps one JSON array of login records under the "records" key of a private preferences file.
 * Each method loads the whole list; save changes or adds one record and writes the whole list
 * back. The methods are synchronized on the instance, so two calls through the same object never
 * interleave their read-modify-write.
 */
package com.alibaba.android.user.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.user.login.change.model.LoginRecordObject;
import com.alibaba.doraemon.Doraemon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The login records of this device: the accounts that signed in here, kept in the app's
 * preferences, one record an account.
 */
public class LoginRecordDataSource {
    private static final String PREFS = "login_records";
    private final Gson gson = new Gson();

    private SharedPreferences prefs() {
        return Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * An absent key, or JSON that parses to null, gives an empty ArrayList, so callers can always
     * add to and sort the result.
     */
    private synchronized List<LoginRecordObject> load() {
        String json = prefs().getString("records", null);
        List<LoginRecordObject> records = json == null ? null
                : gson.fromJson(json, new TypeToken<List<LoginRecordObject>>() { }.getType());
        return records == null ? new ArrayList<>() : records;
    }

    /** Remembers a signed-in account by its mobile number (with its state code) or mail address. */
    public synchronized void save(long openId, String stateCode, String account) {
        List<LoginRecordObject> records = load();
        LoginRecordObject record = null;
        // The loop does not break, so if two records share an openId, the last one is updated.
        for (LoginRecordObject r : records) {
            if (r.openId == openId) {
                record = r;
            }
        }
        if (record == null) {
            record = new LoginRecordObject();
            record.openId = openId;
            records.add(record);
        }
        if (account != null && account.contains("@")) {
            record.mail = account;
        } else {
            record.mobile = account;
            record.stateCode = stateCode;
        }
        record.nick = account;
        record.time = System.currentTimeMillis();
        // The full list is rewritten, and apply() saves it in the background.
        prefs().edit().putString("records", gson.toJson(records)).apply();
    }

    /** The records, the latest sign-in first. */
    public synchronized List<LoginRecordObject> getAllRecordsOrderByTime() {
        List<LoginRecordObject> records = load();
        // Sorts in place in descending time order: times 100, 300, 200 come out as 300, 200, 100.
        records.sort(Comparator.comparingLong((LoginRecordObject r) -> r.time).reversed());
        return records;
    }

    public synchronized LoginRecordObject getRecordByMobile(String mobile) {
        for (LoginRecordObject record : load()) {
            // A null mobile matches nothing; otherwise the first record holding that mobile is
            // returned.
            if (mobile != null && mobile.equals(record.mobile)) {
                return record;
            }
        }
        return null;
    }
}
