/*
 * Builds its form in code, prefills it from the opening intent's extras, and on Send turns the
 * fields back into mail parameters for the account's mail api. onCreate resolves the account,
 * builds the fields and button, then fills them; only the conversation branch is asynchronous,
 * filling To later from the fetched members.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.alimei.idl.model.GetReceiversResp;
import com.alibaba.alimei.idl.model.ReceiverModel;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.R;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EmailAddressUtils;
import unnamed.MailApiProvider;
import unnamed.MailNavigator;
import unnamed.SendMailParams;
import unnamed.ToastUtils;

/**
 * The page that writes a new mail (the page URLs ".../mail/compose.html" and "composev2.html"):
 * the recipients (for a mail from a conversation, its members' addresses), copies, subject and
 * body (or the texts of the chat messages mailed) the opener handed over are filled in, and Send sends
 * the mail from the account ("account_name", else the default account), which keeps it in Sent.
 */
public class MailComposeActivity extends MailBaseActivity {

    private EditText toInput;
    private EditText ccInput;
    private EditText subjectInput;
    private EditText bodyInput;
    /**
     * Read by send(); stays empty when neither the extra nor a default account gives a name, and
     * send() then refuses to send.
     */
    private String accountName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        accountName = intent.getStringExtra("account_name");
        if (TextUtils.isEmpty(accountName)) {
            accountName = AccountApi.get().getDefaultAccountName();
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        toInput = field(form, R.id.et_mail_compose_to, R.string.cmail_compose_to, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        ccInput = field(form, R.id.et_mail_compose_cc, R.string.cmail_compose_cc, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        subjectInput = field(form, R.id.et_mail_compose_subject, R.string.cmail_compose_subject, 0);
        bodyInput = field(form, R.id.et_mail_compose_body, R.string.cmail_compose_body, InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        Button send = new Button(this);
        send.setId(R.id.btn_mail_compose_send);
        send.setText(R.string.cmail_compose_send);
        send.setOnClickListener(v -> send());
        form.addView(send);
        setContentView(form);

        List<String> to = new ArrayList<>();
        // To takes the standard EMAIL extra first, then one formatted address from the
        // "key_addresses" model.
        addAll(to, intent.getStringArrayExtra("android.intent.extra.EMAIL"));
        AddressModel address = intent.getParcelableExtra("key_addresses");
        if (address != null && !TextUtils.isEmpty(address.address)) {
            to.add(EmailAddressUtils.toArray(Collections.singletonList(address))[0]);
        }
        // Entries are joined with ", ", so the entries a and b become "a, b", which addresses()
        // splits on the comma again.
        toInput.setText(TextUtils.join(", ", to));
        List<String> cc = new ArrayList<>();
        addAll(cc, intent.getStringArrayExtra("android.intent.extra.CC"));
        ccInput.setText(TextUtils.join(", ", cc));
        String subject = intent.getStringExtra("android.intent.extra.SUBJECT");
        // The standard SUBJECT extra wins over "mail_subject" whenever it is present, even when it
        // is empty.
        subjectInput.setText(subject != null ? subject : intent.getStringExtra("mail_subject"));
        String html = intent.getStringExtra("android.intent.extra.HTML_TEXT");
        if (!TextUtils.isEmpty(html)) {
            // The HTML is flattened to plain text for the plain body field; trim drops the
            // whitespace the conversion may leave at either end.
            bodyInput.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim());
        }
        Object messages = intent.getSerializableExtra("mail_message_list");
        // An HTML body takes precedence over mailed messages; non-text messages are skipped, so a
        // list without text messages gives an empty body.
        if (messages instanceof List && TextUtils.isEmpty(html)) {
            // chat messages mailed from a conversation: their texts, one a line
            List<String> lines = new ArrayList<>();
            for (Object item : (List<?>) messages) {
                if (item instanceof Message && ((Message) item).messageContent() instanceof MessageContent.TextContent) {
                    lines.add(((MessageContent.TextContent) ((Message) item).messageContent()).text());
                }
            }
            bodyInput.setText(TextUtils.join("\n", lines));
        }
        Object conversation = intent.getSerializableExtra("conversation");
        // Runs only when the extras gave no recipient, so explicit recipients are never replaced
        // by the member list.
        if (conversation instanceof Conversation && to.isEmpty()) {
            // a mail from a conversation goes to its members' addresses
            MailNavigator.fetchReceivers((Conversation) conversation, new ApiEventListener<GetReceiversResp>() {
                @Override
                public void onDataReceived(GetReceiversResp resp) {
                    List<String> members = new ArrayList<>();
                    if (resp != null && resp.receivers != null) {
                        for (ReceiverModel receiver : resp.receivers) {
                            members.add(receiver.email);
                        }
                    }
                    // Replaces the whole To field; a null response or null receiver list leaves it
                    // empty.
                    toInput.setText(TextUtils.join(", ", members));
                }

                @Override
                public void onException(String code, String reason) {
                }

                @Override
                public void onProgress(Object data, int progress) {
                }
            });
        }
    }

    private EditText field(LinearLayout form, int id, int hint, int variation) {
        EditText input = new EditText(this);
        input.setId(id);
        input.setHint(hint);
        // Variation flags are or'd onto TYPE_CLASS_TEXT; 0 gives a plain single-line field, as for
        // the subject.
        input.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        form.addView(input);
        return input;
    }

    private static void addAll(List<String> list, String[] entries) {
        if (entries != null) {
            Collections.addAll(list, entries);
        }
    }

    private static List<AddressModel> addresses(EditText input) {
        String typed = input.getText().toString().trim();
        // Splits on commas and semicolons, so "a; b" gives "a" and " b" (the space kept) to the
        // parser; a blank field gives an empty list without parsing.
        return TextUtils.isEmpty(typed) ? new ArrayList<>() : EmailAddressUtils.parse(typed.split("[,;]"));
    }

    private void send() {
        SendMailParams params = new SendMailParams();
        params.to = addresses(toInput);
        params.cc = addresses(ccInput);
        // An empty account name, or no recipients as the params report them, shows the
        // no-recipient toast and sends nothing.
        if (TextUtils.isEmpty(accountName) || !params.hasRecipients()) {
            ToastUtils.showToast(getString(R.string.cmail_compose_no_recipient));
            return;
        }
        params.subject = subjectInput.getText().toString();
        // Escapes the text and wraps it in one paragraph, each newline a <br>: "a<b", a new line,
        // then "c" becomes "<p>a&lt;b<br>c</p>".
        params.htmlContent = "<p>" + TextUtils.htmlEncode(bodyInput.getText().toString()).replace("\n", "<br>") + "</p>";
        MailApiProvider.getMailApi(accountName).sendMail(params);
        // Closes as soon as the mail is handed to the api; no result of the send is awaited here.
        finish();
    }
}
