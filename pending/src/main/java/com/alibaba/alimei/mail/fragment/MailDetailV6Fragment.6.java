package com.alibaba.alimei.mail.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.alimei.calendar.widget.EventCardView;
import com.alibaba.alimei.cmail.widget.OnAttachClickListener;
import com.alibaba.alimei.mail.translate.ITranslate;
import com.alibaba.alimei.mail.utils.AccountNameUtils;
import com.alibaba.alimei.sdk.model.MailDetailModel;
import com.alibaba.alimei.sdk.model.MailGroupModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.HashMap;
import java.util.Map;
import unnamed.EventCenter2;
import unnamed.MailApiProvider;
import unnamed.TranslateFactory;

public class MailDetailV6Fragment extends MailBaseFragment implements
		View.OnClickListener, OnAttachClickListener,

		EventCardView.OnActionListener {
	private static transient IpChange $ipChange;

	public MailDetailModel mailDetailModel;

	public MailDetailEventListener eventListener;

	public String accountName;

	public String mailId;

	public ITranslate translator;

	public Uri mailUri;

	public interface MailDetailEventListener {
		void onCreate();

		void onDestroy();

		void onUiLoadStart();

		void onUiLoadEnd();

		void onRenderStart();

		void onRenderEnd();

		void onLoadDataStart(boolean useCache);

		void onLoadDataEnd(final boolean userCache, final long totalTime);

		void onLoadError(String message);

	}

	public Map<String, String> extraParams = new HashMap<String, String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		IpChange ipChange = $ipChange;
		// When a patch is installed for this method id, the call is forwarded to it with this
		// fragment and the bundle, and nothing below runs.
		if (AndroidInstantRuntime.support(ipChange, "1876388550")) {
			ipChange.ipc$dispatch("1876388550", new Object[] { this,
					savedInstanceState });
			return;
		}

		super.onCreate(savedInstanceState);

		// The listener hears onCreate before the arguments are read, so the account and mail
		// fields are not yet set from them.
		if (null != eventListener) {
			eventListener.onCreate();
		}

		Bundle mBundle = getArguments();
		if (null != mBundle) {
			// Custom Parcelable classes such as MailDetailModel can only be rebuilt from the
			// bundle once it has the app's class loader, so this must come before the
			// getParcelable calls.
			mBundle.setClassLoader(this.getClass().getClassLoader());
			accountName = mBundle.getString("account_name");
			// Fall back to the default account, or make the given account the default one
			if (TextUtils.isEmpty(this.accountName)) {
				this.accountName = MailApiProvider.getAccountApi()
						.getDefaultAccountName();
			} else if (!this.accountName.equals(MailApiProvider.getAccountApi()
					.getDefaultAccountName())) {
				MailApiProvider.getAccountApi().setDefaultAccount(
						this.accountName, null);
			}
			mailDetailModel = (MailDetailModel) mBundle
					.getParcelable("intent_key_detail_model");

			this.mailId = mBundle.getString("mail_server_id");
			this.mailUri = (Uri) mBundle.getParcelable("mail_eml_url");
		}

		// This runs even without arguments, with accountName possibly unset.
		if (AccountNameUtils.isAlimailAccount(this.accountName)) {
			extraParams.put("type", "alimail");
		} else {
			extraParams.put("type", "other");
		}

		// The translator is built only after the account name is settled.
		this.translator = TranslateFactory.createTranslate(this.accountName,
				new MailDetailTranslateCallback());
		this.translator.onCreate();

		MailApiProvider.getEventApi().registerEventListener(this.unreadEventListener,
				"ptcpUnreadCountChanged");

		EventCenter2.registerContentObserver(MailGroupModel.class,
				this.mailChangeObserver);
	}
}
