package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.restfulapi.utils.CollectionUtils;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.IMEngine;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MailNavigator {
	private static transient IpChange $ipChange;

    public static boolean enabled = false;

    /**
     * Starts with room for one entry; LongSparseArray grows as more ids are added.
     */
    public static final LongSparseArray<String> accountNamesById = new LongSparseArray<String>(1);

    public static void createGroupConversation(final List<UserIdentityObject> contactList,
                                               final Activity activity,
                                               Map<Long, String> emailAddressMap,
                                               String title, final String attachmentInfo, final boolean forwardToMail) {
		// When a replacement is registered for this method id, the call and all its arguments are
		// forwarded to it and the body below never runs. The same guard opens every method and
		// callback in this class.
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-533344282")) {
			ipChange.ipc$dispatch("-533344282", new Object[]{contactList, activity, emailAddressMap, title, attachmentInfo, forwardToMail});
			return;
		}
		// Null input, a null attachmentInfo or an empty contact list returns without any callback
		// or toast. A null title is passed through as is.
		if(attachmentInfo == null || emailAddressMap == null || contactList == null || contactList.size() == 0 || activity == null){
			return;
		}
		// Capacity matches the contact count; null entries that are skipped only leave it partly
		// used.
		List<Long> ids = new ArrayList<Long>(contactList.size());
		List<UserProfileObject> icons = new ArrayList<UserProfileObject>();
		for(UserIdentityObject profile : contactList) {
            // Null entries are skipped. If every entry is null, ids is empty and a conversation is
            // still requested with no members.
            if (profile == null) {
                continue;
            }
            ids.add(Long.valueOf(profile.uid));
            UserProfileObject ico = new UserProfileObject();
            ico.uid = profile.uid;
            ico.avatarMediaId = profile.mediaId;
            icons.add(ico);
		}
        String icon = IMInterface.getInstance().getConversationIcon(icons, false);
        CreateConversationParams params = new CreateConversationParams();
		params.setOpenIds(ids);
		params.setTypeMask(2); //group
		params.setIcon(icon);
        params.setTitle(title);
		IMEngine.getIMService(ConversationService.class).createConversation(new Callback<Conversation>() { //创建群聊入口
			private static transient IpChange $ipChange;
			@Override
			public void onSuccess(final Conversation conversation) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "-592466599")) {
					ipChange.ipc$dispatch("-592466599", new Object[]{this, conversation});
					return;
				}
				// A successful call that delivers a null conversation is treated like a failure
				// and shows the same error toast.
				if (conversation != null) {
					// The conversation is bound first, its unread count is cleared, and only then
					// is the attachment sent into it.
					MailNavigator.bindConversation(activity, conversation.conversationId(), forwardToMail);
					// The unread count is reset only when it is above zero, so an already-read
					// conversation triggers no reset call.
					if (conversation.unreadMessageCount() > 0) {
						conversation.resetUnreadCount();
					}
                    MailInterface.getInstance().onConversationCreated();
                    MailNavigator.sendCMailFileToConversation(activity, conversation, attachmentInfo, forwardToMail, null);
				} else {
					ToastUtils.show(AppContextHolder2.get().getContext().getString(StringRes.create_con_error));
				}
			}

			@Override public void onException(String code, String reason) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "248524941")) {
					ipChange.ipc$dispatch("248524941", new Object[]{this, code, reason});
					return;
				}
				MailLogger.error("navToGroupChatWithFile, getIMService:", code, reason);
				ToastUtils.show(AppContextHolder2.get().getContext().getString(StringRes.create_con_error));
			}

			// Progress updates are ignored; only success or failure ends the flow.
			@Override public void onProgress(Conversation data, int progress) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "-2122914118")) {
					ipChange.ipc$dispatch("-2122914118", new Object[]{this, data, progress});
					return;
				}
			}
		}, params);
	}

    public static void navigateToReplyOrForward(final Context context, final String accountName,
                                                final String serverId, final int replyType, final Conversation conversation, final Bundle extras,
                                                final ApiEventListener<Void> listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "128053384")) {
			ipChange.ipc$dispatch("128053384", new Object[]{context, accountName, serverId, replyType, conversation, extras, listener});
			return;
		}
        // A missing context or an empty account name ends the call at once. A listener, if given,
        // receives an exception.
        if (context == null || TextUtils.isEmpty(accountName)) {
            if (listener != null) {
                listener.onException("2017", "data error");
            }

            return;
        }

        // A loading dialog is shown only when the context is a DingtalkBaseActivity. Every later
        // dismissal checks for null because other contexts leave the activity null.
        DingtalkBaseActivity dialogActivity = null;
        if (context instanceof DingtalkBaseActivity) {
            dialogActivity = (DingtalkBaseActivity)context;
            dialogActivity.showLoadingDialog();
        }

        final DingtalkBaseActivity activity = dialogActivity;

        MailAccountLoader.load(context, accountName, true, true, false,
                new ApiEventListener<Boolean>() {
					private static transient IpChange $ipChange;
                    @Override
                    public void onDataReceived(Boolean data) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "2058827317")) {
							ipChange.ipc$dispatch("2058827317", new Object[]{this, data});
							return;
						}
						if (listener != null) {
                            // The caller's listener is told of success as soon as the account
                            // loads, before any navigation or mail fetch. A later failure in the
                            // fetch or the detail query is therefore never reported to it; those
                            // paths only log, toast or dismiss the dialog.
                            listener.onDataReceived(null);
                        }

                        // Alimei accounts open the composer. Other accounts are looked up among
                        // the current user's CMail accounts instead.
                        if (AccountNameUtils.isAlimeiAccount(accountName)) {
                            final String packageName = AppContextHolder2.get().getContext()
                                    .getPackageName();

                            // A null conversation or replyType 3 (the value the switch maps to
                            // FORWARD) opens the composer directly. Nothing is fetched from the
                            // conversation, so mail_send_im_uuid and the address list are never
                            // added.
                            if (conversation == null || replyType == 3) {
                                if (activity != null) {
                                    activity.dismissLoadingDialog();
                                }

                                // Both branches build the same intent and differ only in the
                                // target page. Any change to the extras or actions has to be made
                                // in both rewriters, and in the two rewriters of the fetched-mail
                                // path as well.
                                if (MailFeatureSwitch.isComposeV2Enabled()) {
                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/composev2.html",
                                            packageName,
                                            new IntentRewriter() {
												private static transient IpChange $ipChange;
                                                @Override
                                                public Intent onIntentRewrite(Intent intent) {
													IpChange ipChange = $ipChange;
													if (AndroidInstantRuntime.support(ipChange, "-302502158")) {
														return (Intent) ipChange.ipc$dispatch("-302502158", new Object[]{this, intent});
													}
													intent.putExtra("from_within_app", true);
                                                    intent.setPackage(packageName);
                                                    intent.putExtra("account_name", accountName);
                                                    intent.putExtra("server_id", serverId);
                                                    // The mapping is 2 to reply-all, 3 to forward, and 5
                                                    // to reply-all with reply_all_with_attach set. Every
                                                    // other value, including negatives, falls back to a
                                                    // plain reply.
                                                    switch (replyType) {
                                                        case 2:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            break;
                                                        case 3:
                                                            intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                            break;
                                                        case 5:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            intent.putExtra("reply_all_with_attach", true);
                                                            break;
                                                        default:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                            break;
                                                    }

                                                    // Caller extras are merged after account_name and
                                                    // server_id are set, so an extras bundle with the
                                                    // same keys replaces those values.
                                                    if (extras != null) {
                                                        intent.putExtras(extras);
                                                    }
                                                    return intent;
                                                }
                                            });
                                } else {
                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/compose.html",
                                            packageName,
                                            new IntentRewriter() {
												private static transient IpChange $ipChange;
                                                @Override
                                                public Intent onIntentRewrite(Intent intent) {
													IpChange ipChange = $ipChange;
													if (AndroidInstantRuntime.support(ipChange, "-1973015727")) {
														return (Intent) ipChange.ipc$dispatch("-1973015727", new Object[]{this, intent});
													}
													intent.putExtra("from_within_app", true);
                                                    intent.setPackage(packageName);
                                                    intent.putExtra("account_name", accountName);
                                                    intent.putExtra("server_id", serverId);
                                                    switch (replyType) {
                                                        case 2:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            break;
                                                        case 3:
                                                            intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                            break;
                                                        case 5:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            intent.putExtra("reply_all_with_attach", true);
                                                            break;
                                                        default:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                            break;
                                                    }

                                                    if (extras != null) {
                                                        intent.putExtras(extras);
                                                    }
                                                    return intent;
                                                }
                                            });
                                }
                                // The present/exit transition applies only when the context is an
                                // Activity. Other contexts start the composer with the default
                                // animation.
                                if (context instanceof Activity)
                                {
                                    ((Activity) context).overridePendingTransition(
                                            AnimationRes.present, AnimationRes.pop_dialog_exit);
                                }
                                return;
                            }

                            new ConversationMailFetcher(conversation, ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                                    .newCallback(new ApiEventListener<ConversationMailFetcher.FetchResult>() {
										private static transient IpChange $ipChange;
                                        @Override
                                        public void onDataReceived(final ConversationMailFetcher.FetchResult data) {
											IpChange ipChange = $ipChange;
											if (AndroidInstantRuntime.support(ipChange, "-595919641")) {
												ipChange.ipc$dispatch("-595919641", new Object[]{this, data});
												return;
											}
											// Only a result that has a mail and a non-empty uuid
											// goes on to the detail query. The uuid is later
											// passed to the composer as mail_send_im_uuid.
											if (data != null && data.mail != null && !TextUtils.isEmpty(data.uuid)) {
                                                SDKListener listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new SDKListener<MailDetailModel>() {
																			private static transient IpChange $ipChange;
																			@Override
																			public void onSuccess(final MailDetailModel result) {
																				IpChange ipChange = $ipChange;
																				if (AndroidInstantRuntime.support(ipChange, "1553674885")) {
																					ipChange.ipc$dispatch("1553674885", new Object[]{this, result});
																					return;
																				}
																				if (MailFeatureSwitch.isComposeV2Enabled()) {
                                                                            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/composev2.html",
                                                                                    AppContextHolder2.get().getContext().getPackageName(),
                                                                                    new IntentRewriter() {
                                                                                        private static transient IpChange $ipChange;
                                                                                        @Override
                                                                                        public Intent onIntentRewrite(Intent intent) {
                                                                                            IpChange ipChange = $ipChange;
                                                                                            if (AndroidInstantRuntime.support(ipChange, "-104757067")) {
                                                                                                return (Intent) ipChange.ipc$dispatch("-104757067", new Object[]{this, intent});
                                                                                            }
                                                                                            intent.putExtra("from_within_app", true);
                                                                                            intent.setPackage(packageName);
                                                                                            intent.putExtra("account_name", accountName);
                                                                                            intent.putExtra("server_id", serverId);
                                                                                            switch (replyType) {
                                                                                                case 2:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                                                                    break;
                                                                                                case 3:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                                                                    break;
                                                                                                case 5:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                                                                    intent.putExtra("reply_all_with_attach", true);
                                                                                                    break;
                                                                                                default:
                                                                                                    intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                                                                    break;
                                                                                            }

                                                                                            // The caller's extras go in before conversation,
                                                                                            // mail_send_im_uuid, mail_to_tip and
                                                                                            // mail_address_list. Those four therefore always win
                                                                                            // over same-named keys in extras, while account_name
                                                                                            // and server_id can still be replaced by extras.
                                                                                            if (extras != null) {
                                                                                                intent.putExtras(extras);
                                                                                            }

                                                                                            intent.putExtra("conversation", conversation);
                                                                                            intent.putExtra("mail_send_im_uuid", data.uuid);

                                                                                            ArrayList<AddressModel> addressModels = new ArrayList<AddressModel>();
                                                                                            // The address list starts empty and is handed to
                                                                                            // buildMailToTip before being attached to the intent
                                                                                            // as mail_address_list.
                                                                                            String composeTip = AttachmentGuard.buildMailToTip(result, replyType,
                                                                                                    3, addressModels);
                                                                                            intent.putExtra("mail_to_tip", composeTip);
                                                                                            intent.putParcelableArrayListExtra("mail_address_list", addressModels);
																							return intent;
                                                                                        }
                                                                                    });

                                                                } else {
                                                                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.im.example/mail/compose.html",
                                                                            AppContextHolder2.get().getContext().getPackageName(),
                                                                            new IntentRewriter() {
												private static transient IpChange $ipChange;

                                                @Override
                                                public Intent onIntentRewrite(Intent intent) {
													IpChange ipChange = $ipChange;
													if (AndroidInstantRuntime.support(ipChange, "-1775270636")) {
														return (Intent) ipChange.ipc$dispatch("-1775270636", new Object[]{this, intent});
													}
													intent.putExtra("from_within_app", true);
                                                    intent.setPackage(packageName);
                                                    intent.putExtra("account_name", accountName);
                                                    intent.putExtra("server_id", serverId);
                                                    switch (replyType) {
                                                        case 2:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            break;
                                                        case 3:
                                                            intent.setAction("com.alibaba.alimei.intent.action.FORWARD");
                                                            break;
                                                        case 5:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY_ALL");
                                                            intent.putExtra("reply_all_with_attach", true);
                                                            break;
                                                        default:
                                                            intent.setAction("com.alibaba.alimei.intent.action.REPLY");
                                                            break;
                                                    }

                                                    if (extras != null) {
                                                        intent.putExtras(extras);
                                                    }

                                                    intent.putExtra("conversation", conversation);
                                                    intent.putExtra("mail_send_im_uuid", data.uuid);

                                                    ArrayList<AddressModel> addressModels = new ArrayList<AddressModel>();
                                                    String composeTip = AttachmentGuard.buildMailToTip(result, replyType,
                                                            3, addressModels);
                                                    intent.putExtra("mail_to_tip", composeTip);
                                                    intent.putParcelableArrayListExtra("mail_address_list", addressModels);

													return intent;
                                                }
                                            });
                                                                }
																				// Runs after either compose page has been requested,
																				// so both variants get the same transition.
																				if (context instanceof Activity) {
																					((Activity) context).overridePendingTransition(
																							AnimationRes.present, AnimationRes.pop_dialog_exit);
																				}
																	}

                                            @Override
                                            public void onException(AlimeiSdkException e) {
												IpChange ipChange = $ipChange;
												if (AndroidInstantRuntime.support(ipChange, "-33558024")) {
													ipChange.ipc$dispatch("-33558024", new Object[]{this, e});
													return;
												}
												// A failed detail query only logs and dismisses the
												// dialog. No toast is shown and the composer does
												// not open.
												MailLogger.error("navToReplyOrForward", e);

                                                if (activity != null) {
                                                    activity.dismissLoadingDialog();
                                                }
                                            }
                                        }, SDKListener.class, activity);

                                // Here `listener` is the SDKListener declared just above, which
                                // shadows the method's ApiEventListener parameter. The detail
                                // result goes to that SDKListener, not back to the caller.
                                MailApiProvider.forAccount(accountName).queryMailDetail(serverId,
                                        false, listener);
                                // The dialog is dismissed as soon as the query is issued, not when
                                // it answers. The onSuccess branch above navigates without
                                // touching the dialog.
                                if (activity != null) {
                                    activity.dismissLoadingDialog();
                                }
                                return;
                                        }

                                ((DingtalkBaseActivity) context).runOnUiThread(
                                        new Runnable() {
											private static transient IpChange $ipChange;

                                            @Override
                                            public void run() {
												IpChange ipChange = $ipChange;
												if (AndroidInstantRuntime.support(ipChange, "1919229305")) {
													ipChange.ipc$dispatch("1919229305", new Object[]{this});
													return;
												}
												ToastUtils.show(context.getString(StringRes.conv_mail_list_get_error));
                                            }
                                        }
                                );

                                if (activity != null) {
                                    activity.dismissLoadingDialog();
                                }
									}

									// A failure of the conversation fetch is logged, shown as a
									// toast and ends the loading dialog. The caller's listener has
									// already received onDataReceived and hears nothing more.
									@Override
                                public void onException(String code, String reason) {
										IpChange ipChange = $ipChange;
										if (AndroidInstantRuntime.support(ipChange, "184957179")) {
											ipChange.ipc$dispatch("184957179", new Object[]{this, code, reason});
											return;
										}
										MailLogger.error("navToReplyOrForward", code, reason);
                                    ToastUtils.showError(code, reason);

                                    if (activity != null) {
                                        activity.dismissLoadingDialog();
                                    }
                                }

                                @Override
                                public void onProgress(Object data, int progress) {
                                    IpChange ipChange = $ipChange;
                                    if (AndroidInstantRuntime.support(ipChange, "-305799200")) {
                                        ipChange.ipc$dispatch("-305799200", new Object[]{this, data, progress});
                                        return;
                                    }
                                }
                            }, ApiEventListener.class, activity)).fetch();
                        } else {
							// A known CMail account opens the account list. An unknown account is
							// only logged, with nothing shown to the user.
							if(AccountManager.getInstance().getCMailAccountByAccountName(CurrentUserResolver.resolve(), accountName) != null) {
                                MailNavigator.navToAccountList(context, accountName, true);
                            } else {
                                MailLogger.warn("MailNavigatorV2", StringUtils.concat(
                                        "[navToReplyOrForward] fail for accountName: ",
                                                accountName, " not in CMailAccounts"));
                            }
                        }
                    }

                    // A failed account load ends the dialog and is the only failure that reaches
                    // the caller's listener.
                    @Override
                    public void onException(String code, String reason) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1021742700")) {
                            ipChange.ipc$dispatch("1021742700", new Object[]{this, code, reason});
                            return;
                        }
                        MailLogger.error("navToReplyOrForward", code, reason);

                        if (activity != null) {
                            activity.dismissLoadingDialog();
                        }

                        if (listener != null) {
                            listener.onException(code, reason);
                        }
                    }

                    // Load progress is ignored.
                    @Override
                    public void onProgress(Object data, int progress) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "593125265")) {
                            ipChange.ipc$dispatch("593125265", new Object[]{this, data, progress});
                            return;
                        }
                    }
                });
    }

	/**
	 * Walks accountNames from index and stops at the first qualifying account whose detail query
	 * succeeds. That account name is passed to the listener.
	 */
	public static void queryMailDetailAcrossAccounts(final List<String> accountNames, final int index,
			final MailDo mail, final ApiEventListener<String> listener) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1490029160")) {
			ipChange.ipc$dispatch("-1490029160", new Object[]{accountNames, index, mail, listener});
			return;
		}
		if (CollectionUtils.isEmpty(accountNames)) {
			if(listener != null) {
				listener.onException("2017", ResourceUtils.getString(StringRes.dt_cmail_no_account_error));
			}
			return;
		}
        // After the last account has been skipped, index equals the list size, so this is also
        // where an exhausted search reports the no-account error.
        if(index >= accountNames.size() || index < 0) {
            if(listener != null) {
                listener.onException("2017", ResourceUtils.getString(StringRes.dt_cmail_no_account_error));
            }
            return;
        }
		final String accountName = accountNames.get(index);
		if(AccountNameUtils.isAlimeiAccount(accountName) && AccountNameUtils.isAccountAvailable(accountName)) {
			// The mail must be non-null once a qualifying account is reached. A null or empty
			// mailId is sent as "x", so the query never receives an empty id.
			MailApiProvider.forAccount(accountName).queryMailDetail(TextUtils.isEmpty(mail.mailId) ? "x" : mail.mailId,
					mail.mailAddress, mail.mailMessageID, false, true, new SDKListener<MailDetailModel>() {
						private static transient IpChange $ipChange;
						@Override
						public void onSuccess(MailDetailModel data) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "-263089467")) {
								ipChange.ipc$dispatch("-263089467", new Object[]{this, data});
								return;
							}
							if(listener != null) {
								listener.onDataReceived(accountName);
							}
						}

						@Override
						public void onException(AlimeiSdkException e) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "-550172232")) {
								ipChange.ipc$dispatch("-550172232", new Object[]{this, e});
								return;
							}
							// A failed query passes the next index to fetchMailBatch rather than
							// recursing into this method.
							MailNavigator.fetchMailBatch(accountNames, index + 1, mail, listener);
						}
					});
		} else {
			// Accounts that are not Alimei accounts, or are not available, are skipped
			// synchronously. The recursion depth grows by one for each skipped account.
			queryMailDetailAcrossAccounts(accountNames, index + 1, mail, listener);
		}
	}
}
