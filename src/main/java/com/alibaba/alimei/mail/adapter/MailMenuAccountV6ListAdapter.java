/*
 * Holds the account list and a map of statuses keyed by account name, both replaced whole by their
 * setters, and joins them per row in getView: the first line names the account, the second shows
 * its new mail count.
 */
package com.alibaba.alimei.mail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.alimei.db.model.CMailAccountModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountStatus;

/**
 * The user's mail accounts in the account menu: each account's address, with its count of new
 * mail when known.
 */
public class MailMenuAccountV6ListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CMailAccountModel> accounts = new ArrayList<>();
    /**
     * Keyed by accountName and matched against each account's accountName in getView; an account
     * without an entry shows no count.
     */
    private final Map<String, AccountStatus> counts = new HashMap<>();

    public MailMenuAccountV6ListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CMailAccountModel> list) {
        accounts.clear();
        if (list != null) {
            accounts.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The status (new mail count) of each account, by its name. */
    public void setAccountCounts(Map<String, AccountStatus> map) {
        // Replaces the whole map rather than merging, so an account missing from the new map loses
        // its shown count.
        counts.clear();
        if (map != null) {
            counts.putAll(map);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the account's _id rather than its position, so an id follows its account when the
        // list is reordered.
        return accounts.get(position)._id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are taken to come from simple_list_item_2, with text1 and text2.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        CMailAccountModel account = accounts.get(position);
        // an organization's master account with no address yet shows the organization
        ((TextView) view.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(account.accountName) ? account.orgName : account.accountName);
        // The second line is blank when the account has no status or a count of zero or less; a
        // count of 3 shows "3".
        AccountStatus status = counts.get(account.accountName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(status == null || status.newMailCount <= 0 ? "" : String.valueOf(status.newMailCount));
        return view;
    }
}
