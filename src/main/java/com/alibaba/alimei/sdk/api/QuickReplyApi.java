/*
 * Stores an account's quick-reply phrases on the device as one JSON array string in a private
 * SharedPreferences file. The key is the account name, or "null" when the name is null. Reading
 * parses the array back into a list. Saving replaces the whole list, then posts a
 * "quick_reply_phrase_list_changed" event with status 1, then answers the listener.
 */
package com.alibaba.alimei.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.alimei.framework.SDKListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.MailApiProvider;
import unnamed.SendMailEvent;

/**
 * The quick-reply phrases of one account kept on the device; a save tells the mail event center.
 */
public class QuickReplyApi {

    private static final String PREFS = "mail_quick_reply";

    private final String accountName;

    public QuickReplyApi(String accountName) {
        this.accountName = accountName;
    }

    private SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The phrases (empty until saved). */
    public void obtainPharseList(SDKListener<List<String>> listener) {
        List<String> phrases = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list; stored text that is not a JSON
            // array fails with code "-1".
            JSONArray array = new JSONArray(prefs().getString(String.valueOf(accountName), "[]"));
            for (int i = 0; i < array.length(); i++) {
                phrases.add(array.getString(i));
            }
        } catch (JSONException e) {
            SdkCalls.failure(listener, "-1", "bad phrase list");
            return;
        }
        SdkCalls.success(listener, phrases);
    }

    public void savePharseList(List<String> phrases, SDKListener<Boolean> listener) {
        JSONArray array = new JSONArray();
        // A null list is saved as an empty array and clears the stored phrases.
        if (phrases != null) {
            for (String phrase : phrases) {
                array.put(phrase);
            }
        }
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new list, so a read after the event sees it.
        prefs().edit().putString(String.valueOf(accountName), array.toString()).apply();
        MailApiProvider.getEventCenter().postEventMessage(new SendMailEvent("quick_reply_phrase_list_changed", accountName, 1));
        SdkCalls.success(listener, true);
    }
}
