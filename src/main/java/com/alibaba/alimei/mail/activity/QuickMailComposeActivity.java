package com.alibaba.alimei.mail.activity;

import android.os.Bundle;

import com.alibaba.alimei.mail.fragment.QuickMailComposeFragment;
import com.alibaba.android.rimet.R;

/**
 * The page of the quick reply and quick new mail (".../mail/quickmailcompose.html"): a sheet at the
 * bottom holding the quick compose fragment, which reads the page's extras (account, mail, kind);
 * a tap above the sheet closes the page.
 */
public class QuickMailComposeActivity extends MailBaseActivity {

    @Override
    public int getRootContentViewLayoutRes() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmail_quick_compose_host);
        findViewById(R.id.touch_outside).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            QuickMailComposeFragment fragment = new QuickMailComposeFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.design_bottom_sheet, fragment).commitNow();
        }
    }
}
