package com.alibaba.android.user.contact.homepage;

/** A placeholder row shown while the contacts load. */
public class ContactSkeletonItem extends Component {
}
