/*
 * Stand-in for the address row the mail detail imports from the template package
 * com.example.yourapp (no library holds it): one address of a mail's recipient list, its name
 * above the address.
 */
package com.example.yourapp;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MailAddressDetailItem extends LinearLayout {

    private final TextView nameView;
    private final TextView addressView;

    public MailAddressDetailItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addressView = new TextView(context);
        addView(nameView);
        addView(addressView);
    }

    /** Shows the name (the address when it has none) and the address. */
    public void bindAddress(String accountName, String name, String address, boolean highlight) {
        nameView.setText(TextUtils.isEmpty(name) ? address : name);
        addressView.setText(address);
        setSelected(highlight);
    }
}
