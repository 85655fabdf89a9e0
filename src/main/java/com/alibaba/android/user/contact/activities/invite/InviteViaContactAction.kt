package com.alibaba.android.user.contact.activities.invite

import android.app.Activity

/** Invites people to an organisation from the phone's address book, on behalf of [activity]. */
class InviteViaContactAction(val activity: Activity, val orgId: Long?)
