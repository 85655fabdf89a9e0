/*
 * Shows the participants as plain text rows in a list adapter filled by show(). The mail comes
 * from either serialized model extra, preferring the detail model; only when neither is present
 * does it ask the account's mail api by id, and a page with neither a model nor both an id and an
 * account stays empty.
 */
package com.alibaba.alimei.mail.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailSnippetModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.MailApiProvider;
import unnamed.StringRes3;

/**
 * The participants page (routes /mail/participant.html and /mail/maillist_participant.html), in its
 * plainest form: the mail's sender and recipients, one row each. The mail comes as the intent's
 * model, or by its id from the account's mail api.
 */
public class MailParticipantActivity extends MailBaseActivity {

    /**
     * Filled only by show(); it starts empty, so the list is blank until a mail is available.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(StringRes3.and_mail_detail_recipient));
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        setContentView(list);

        MailSnippetModel mail = (MailSnippetModel) getIntent().getSerializableExtra("intent_key_detail_model");
        if (mail == null) {
            mail = (MailSnippetModel) getIntent().getSerializableExtra("intent_key_simple_model");
        }
        String mailId = getIntent().getStringExtra("mail_id");
        String accountName = getIntent().getStringExtra("account_name");
        if (mail != null) {
            show(mail);
        } else if (!TextUtils.isEmpty(mailId) && !TextUtils.isEmpty(accountName)) {
            // A non-null answer fills the list; a failure shows the exception's message as a toast
            // and leaves the list empty.
            MailApiProvider.getMailApi(accountName).queryMailDetail(mailId, false, new SDKListener<MailDetailModel>() {
                @Override
                public void onSuccess(MailDetailModel result) {
                    if (result != null) {
                        show(result);
                    }
                }

                @Override
                public void onException(AlimeiSdkException exception) {
                    Toast.makeText(MailParticipantActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Rows follow the order sender, To, Cc, then Bcc, the last only for a detail model; duplicates
     * are not removed, so an address in both To and Cc appears twice.
     */
    private void show(MailSnippetModel mail) {
        List<AddressModel> people = new ArrayList<>();
        if (mail.from != null) {
            people.add(mail.from);
        }
        addAll(people, mail.to);
        addAll(people, mail.cc);
        if (mail instanceof MailDetailModel) {
            addAll(people, ((MailDetailModel) mail).bcc);
        }
        for (AddressModel person : people) {
            // A name equal to the address shows once as the address; otherwise a person named Ann
            // with address a reads "Ann <a>".
            adapter.add(TextUtils.equals(person.getName(), person.address)
                    ? person.address : person.getName() + " <" + person.address + ">");
        }
    }

    /**
     * Null lists, such as a mail without Cc, add nothing.
     */
    private static void addAll(List<AddressModel> people, List<AddressModel> addresses) {
        if (addresses != null) {
            people.addAll(addresses);
        }
    }
}
