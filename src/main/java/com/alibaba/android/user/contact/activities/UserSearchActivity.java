/*
 * Shows a search box, a button and a hint line. Each tap clears the hint and sends the trimmed
 * text to the contact service. A user that is found opens their profile through ContactInterface,
 * and a failure shows the not-found hint. Both callbacks switch to the UI thread, because the
 * handler's thread is not fixed here.
 */
package com.alibaba.android.user.contact.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;

import unnamed.ServiceLocator;

/**
 * The search for a person by phone number or id (search_mobile_contacts.html), opened by the
 * add-friend page's search box: the contacts server looks up what is typed, and the person found
 * opens their profile page.
 */
public class UserSearchActivity extends UserBaseActivity {
    private EditText keywordView;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        setTitle(R.string.dt_search_for_phone_or_ding_number_without_email);
        keywordView = findViewById(R.id.et_user_search);
        hintView = findViewById(R.id.tv_user_search_hint);
        findViewById(R.id.btn_user_search).setOnClickListener(v -> search());
    }

    private void search() {
        // Cleared first so an earlier not-found message does not linger during a new search.
        hintView.setText(null);
        ContactIService service = ServiceLocator.get(ContactIService.class);
        // Without the service the tap does nothing visible, and the hint stays empty.
        if (service == null) {
            return;
        }
        // Surrounding spaces are trimmed off. Empty text is still sent to the service.
        service.searchUser(keywordView.getText().toString().trim(), new RequestHandler<UserProfileObject>() {
            @Override
            public void onLoadSuccess(UserProfileObject user) {
                // Starting the profile page and touching views must happen on the main thread.
                runOnUiThread(() -> ContactInterface.getInstance().openUserProfile(UserSearchActivity.this, user.uid));
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                runOnUiThread(() -> hintView.setText(R.string.contact_user_not_found));
            }
        });
    }
}
