package com.alibaba.alimei.mail.fragment.maillist.swip.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * How the rows of a mail list come and go: the list's standard fades and moves, timed by the
 * list page.
 */
public class MailListAnimator extends DefaultItemAnimator {
}
