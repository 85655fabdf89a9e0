package unnamed;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.alimei.framework.model.UserAccountModel;
import com.alibaba.alimei.idl.model.OrgEmailLoginMode;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.FolderModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.cmailbase.mail.model.OpenStyle;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;

public class MailNavigator {
	private static final int REQUEST_NEWACCOUNT = 100;
	private static final String PREF_KEY_HAS_NEWMAIL = "pref_key_has_newmail_unread";
	/**
	 * The capacity of 1 is only the initial size, and the array grows as ids are added.
	 */
	public static final LongSparseArray<String>  accountNamesById = new LongSparseArray<>(1);

	/**
	 * This stays null until setCurrentFolder is called, and it is shared by every caller.
	 */
	public static FolderModel currentFolder = null;

    public static void setNewMailUnread(boolean hasUnread) {
        PreferenceStore.putBoolean(AppContextHolder2.get().getContext(), PREF_KEY_HAS_NEWMAIL, hasUnread);
    }

    public static void setCurrentFolder(FolderModel folder) {
        currentFolder = folder;
    }

    public static boolean isFloatStyle(ComposeParams composeParams) {
        // Float style needs the feature switch on and one of the two float open styles. Null
        // params never count as float.
        if (MailFeatureSwitch.isFloatComposeEnabled() && null != composeParams
                && (composeParams.getOpenStyle() == OpenStyle.FLOAT_HALF
                || composeParams.getOpenStyle() == OpenStyle.FLOAT_TOP)) {
            return true;
        }
        return false;
    }

    public static boolean isAliMailAccount() {
        return AccountManager.getInstance().isAliMail();
    }

    public static void navToLoginCheck(Context context) {
        checkLoginMode(context, true /*needLogin*/);
    }

    public static final void navToLoginCheck(Context context, String accountName) {
        navToLoginCheck(context, accountName, true);
    }

    public static void checkLoginMode(final Context context, final boolean needLogin) {
        OrgLoginModeService.getInstance().queryLoginMode(new ApiEventListener<OrgEmailLoginMode>() {
            @Override
            public void onDataReceived(OrgEmailLoginMode mode) {
                // A forced org login mode skips the new account page
                if (mode == null || !TypeConvertUtils.toBoolean(mode.isForce, false)) {
                    navToNewAccount(context, needLogin);
                }
            }

            @Override
            public void onException(String code, String message) {
                // A failed lookup still shows the new account page, so a query error never blocks
                // login.
                navToNewAccount(context, needLogin);
            }

            @Override
            public void onProgress(Object o, int i) {
            }
        });
    }

	public static void navToDraft(final Context context, final long localId, final ApiEventListener<Void> listener) {
		// A null context fails at once with code "2017". A null listener is simply skipped here
		// and in every callback.
		if (context == null) {
			if (listener != null) {
				listener.onException("2017", "data error");
			}
			return;
		}

		MailAccountLoader.load(context, null /*accountName*/, true, true, false, new ApiEventListener<Boolean>() {

			@Override
			public void onDataReceived(Boolean aBoolean) {
				// The caller hears of success before the compose page is opened, and always gets
				// null data.
				if (listener != null) {
					listener.onDataReceived(null /*data*/);
				}
                // Both branches build the same edit-draft intent and differ only in the target
                // URL, so any extra added to one branch must also be added to the other.
                if (MailFeatureSwitch.isComposeV2Enabled()) {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                            .from(context)
                            .to("https://qr.dingtalk.com/mail/composev2.html", AppContextHolder2.get().getContext().getPackageName(), new IntentRewriter() {
                                @Override
                                public Intent onIntentRewrite(Intent originIntent) {
                                    originIntent.putExtra("from_within_app", true);
                                    originIntent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                                    originIntent.setPackage(AppContextHolder2.get().getContext().getPackageName());
                                    originIntent.putExtra("local_id", localId);
                                    // The account name is read when the intent is rewritten, not
                                    // when navToDraft is called, because this method takes no
                                    // account name and loads with a null one.
                                    originIntent.putExtra("account_name", AccountManager.getInstance().getCurrentAccountName());
                                    return originIntent;
                                }
                            });
                }else{
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                            .from(context)
                            .to("https://qr.dingtalk.com/mail/compose.html", AppContextHolder2.get().getContext().getPackageName(), new IntentRewriter() {
                                @Override
                                public Intent onIntentRewrite(Intent originIntent) {
                                    originIntent.putExtra("from_within_app", true);
                                    originIntent.setAction("com.alibaba.alimei.intent.action.EDIT_DRAFT");
                                    originIntent.setPackage(AppContextHolder2.get().getContext().getPackageName());
                                    originIntent.putExtra("local_id", localId);
                                    originIntent.putExtra("account_name", AccountManager.getInstance().getCurrentAccountName());
                                    return originIntent;
                                }
                            });
                }


			}

			@Override
			public void onProgress(Object o, int i) {

			}

			@Override
			public void onException(String s, String s1) {
				MailLogger.error("navToWriteMail, draft, checkLogin", s, s1);
				if (listener != null) {
					listener.onException(s, s1);
				}
			}
		});
	}

	public static void switchToAccount(Activity activity, UserAccountModel model, boolean skipCallback, ApiEventListener<Integer> listener) {
		String accountName = model.accountName;
		if (!skipCallback && listener != null) {
			listener.onDataReceived(null);
		}
	}

	public static void navToStandardMail(Context context, long localId, ApiEventListener<Void> listener) {
		clearMails(context, listener);
	}

	public static void navToAccountList(Context context, String accountName, boolean showList) {
		// Request code 100 is passed to navToLogin so the result can be matched to this request.
		navToLogin(context, accountName, REQUEST_NEWACCOUNT, showList, true);
	}

	public static void navToMailConfig(Context context, String accountName) {
		navToMailConfig(context, accountName, null);
	}

	public static void navToAlimeiAutoLogin(Context context) {
		// Does nothing.
    }

    public static void clearNotifications(Context context) {
		// Does nothing.
	}

	public static Intent putAccountName(String accountName, Intent intent) {
		intent.putExtra("account_name", accountName);
		return intent;
	}

	public static void navToMailPage(Context context, String accountName, String pageName, Bundle bundle, ApiEventListener<Void> listener) {
		MailAccountLoader.load(context, accountName, true, true, false, new MailPageLoginCallback(pageName, accountName, context, bundle, listener));
	}

	public static void navToStandardMail(Context context, String accountName, ComposeParams composeParams, Bundle bundle, ApiEventListener<Void> listener) {
		navToWriteMail(context, "com.alibaba.alimei.intent.action.standard.MAIL", accountName, composeParams, bundle, 0, null, listener);
	}

	public static void navToStandardMail(Context context, String accountName, ComposeParams composeParams, ApiEventListener<Void> listener) {
		navToWriteMail(context, "com.alibaba.alimei.intent.action.standard.MAIL", accountName, composeParams, null /*bundle*/, 0, null, listener);
	}

	public static void navToSession(final Context context, final String account, final String cid, final String subject, final FolderModel folder, final int sessionItemCount, final ApiEventListener<Void> listener) {
		// An empty account is rejected before any loading, with code "-1".
		if (context == null || TextUtils.isEmpty(account)) {
			if (listener != null) {
				listener.onException("-1", "Invalid Parameters");
			}
			return;
		}
		MailAccountLoader.load(context, account, false, true, false, new ApiEventListener<Boolean>() {
			@Override
			public void onDataReceived(Boolean aBoolean) {
				((Navigator) Doraemon.getArtifact("NAVIGATOR"))
						.from(context)
						.to("https://qr.dingtalk.com/mail/session.html",
								AppContextHolder2.get().getContext().getPackageName(),
								new IntentRewriter() {
									@Override
									public Intent onIntentRewrite(Intent originIntent) {
										originIntent.putExtra("account_name", account);
										originIntent.putExtra("mail_cid", cid);
										originIntent.putExtra("mail_subject", subject);
										// FolderModel must stay Parcelable or Serializable for
										// this putExtra overload to compile.
										originIntent.putExtra("mail_folder", folder);
										originIntent.putExtra("mail_session_item_count", sessionItemCount);
										return originIntent;
									}
								});
			}

			@Override
			public void onProgress(Object o, int i) {
			}

			@Override
			public void onException(String code, String message) {
				MailLogger.error("navToSession", code, message);
				if (listener != null) {
					listener.onException(code, message);
				}
			}
		});
	}

	public static void navToList(final Context context, final String accountName, final int flags, final boolean login) {
		MailLogger.info("MailNavigatorV2", "[navToList] begin");
        AccountNameUtils.checkShowStickTopTips(context);
		MailLogger.info("MailNavigatorV2", "[navToList] checkShowStickTopTips");
		((Navigator) Doraemon.getArtifact("NAVIGATOR"))
				.from(context)
				.to("https://qr.dingtalk.com/multi_mail/listv2.html",
						AppContextHolder2.get().getContext().getPackageName(),
						new IntentRewriter() {
							@Override
							public Intent onIntentRewrite(Intent originIntent) {
								originIntent.putExtra("mail_list_goto_login", login);
								// The account name and the flags are added only when they are set,
								// so the list page keeps its own defaults otherwise. A flags value
								// of 0 adds nothing.
								if(!TextUtils.isEmpty(accountName)) {
									originIntent.putExtra("account_name", accountName);
								}
								if(flags != 0 ) {
									originIntent.addFlags(flags);
								}
								return originIntent;
							}
						});
		MailLogger.info("MailNavigatorV2", "[navToList] end");
	}

	public static void navToSessionWithMailTip(Activity activity, String subject, String accountName, long msgId, int operationType) {
		// All four checks must pass. A msgId of 0 is allowed. On failure only a toast is shown,
		// with no broadcast and no navigation.
		if (activity != null && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(accountName) && msgId >= 0L) {
			Intent intent = new Intent("action_mail_to_im_top_tip");
			intent.putExtra("intent_key_mail_subject", subject);
			intent.putExtra("intent_key_mail_account_name", accountName);
			intent.putExtra("intent_key_mail_msg_id", msgId);
			intent.putExtra("intent_key_mail_operation_type", operationType);
			// The tip broadcast is sent before the main page is opened.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			((Navigator) Doraemon.getArtifact("NAVIGATOR"))
					.from(activity)
					.to(MainModuleInterface.getInstance().getMainPageUrl(), new IntentRewriter() {
						@Override
						public Intent onIntentRewrite(Intent originIntent) {
							originIntent.putExtra("to_page", "to_session");
							// setFlags replaces every flag already on the intent, unlike
							// navToList, which adds to the existing flags.
							originIntent.setFlags(872415232);
							return originIntent;
						}
					});
			return;
		}
		ToastUtils.show("Invalid Parameters");
	}

	public static void navToMailDetail(final Context context, final String alias, final String mailId, final ApiEventListener<Void> listener) {
		MailAccountLoader.load(context, alias, true, true, false, new ApiEventListener<Boolean>() {
			@Override
			public void onDataReceived(Boolean aBoolean) {
				String targetAccountName = AccountManager.getInstance().getTargetAccountNameByAlias(alias);
				// A logged-in account opens the mail, a known but logged-out account goes to the
				// account list, and an unknown account is only logged.
				if (AccountNameUtils.isLoggedIn(targetAccountName)) {
					openMailDetail(context, targetAccountName, mailId, listener);
				} else if (AccountManager.getInstance().getCMailAccountByAccountName(UserIdHolder.getCurrentUid(), targetAccountName) != null) {
					navToAccountList(context, targetAccountName, true);
				} else {
					MailLogger.info("MailNavigatorV2",
							StringUtils.concat("[navToMailDetail] fail accountName: ", targetAccountName,
									" not in accountModels"));
				}
				// This success callback fires on every branch, including the one that only logs an
				// unknown account and opens nothing.
				if (listener != null) {
					listener.onDataReceived(null);
				}
			}

			@Override
			public void onException(String code, String message) {
				MailLogger.info("MailNavigatorV2", StringUtils.concat("code: ", code, ", msg: ", message));
				if (listener != null) {
					listener.onException(code, message);
				}
			}

			@Override
			public void onProgress(Object o, int i) {
			}
		});
	}

	public static void navToMailDetailDirectly(final Context context, final String alias, final String mailId, final ApiEventListener<Void> listener) {
		MailAccountLoader.load(context, alias, false, true, false, new ApiEventListener<Boolean>() {
			@Override
			public void onDataReceived(Boolean aBoolean) {
				String targetAccountName = AccountManager.getInstance().getTargetAccountNameByAlias(alias);
				// This has the same three outcomes as navToMailDetail, with the branches in the
				// other order and the mail opened directly.
				if (!AccountNameUtils.isLoggedIn(targetAccountName)) {
					if (AccountManager.getInstance().getCMailAccountByAccountName(UserIdHolder.getCurrentUid(), targetAccountName) != null) {
						navToAccountList(context, targetAccountName, true);
					} else {
						MailLogger.info("MailNavigatorV2",
								StringUtils.concat("[navToMailDetail] fail accountName: ", targetAccountName,
										" not in accountModels"));
					}
				} else {
					openMailDetailDirectly(context, targetAccountName, mailId, listener);
				}
				if (listener != null) {
					listener.onDataReceived(null);
				}
			}

			@Override
			public void onException(String code, String message) {
				MailLogger.info("MailNavigatorV2", StringUtils.concat("code: ", code, ", msg: ", message));
				if (listener != null) {
					listener.onException(code, message);
				}
			}

			@Override
			public void onProgress(Object o, int i) {
			}
		});
	}

	public static void navToMailDetailAsync(Activity activity, String accountName, MailDetailModel model, String source, String extra,
			ApiEventListener<Void> listener) {
		// The task is posted rather than run, so the detail page opens after this method returns.
		HandlerHolder.getHandler().post(new MailDetailTask(activity, source, accountName, model, extra, listener));
	}

	public static void navToMailMain(Context context, ApiEventListener<Void> listener) {
		// A null account name is passed on here.
		navToMailMain(context, null, listener);
	}

	public static void navToMailMain(Context context, String source, String accountName, ApiEventListener<Void> listener) {
		// The source argument is dropped; only the account name is passed on.
		navToMailMain(context, accountName, listener);
	}

    public static void showToast(final String msg) {
        // Posting to the main looper lets any thread call this. The toast always appears later,
        // even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
            }
        });
	}


}
