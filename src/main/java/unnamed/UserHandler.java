/*
 * Handles pushed notice lists for a user. A type 1 notice carries a user profile that is decoded
 * and dispatched as event 1002. A type 2 notice carries a profile extension that is merged into
 * the stored extension unless a flag disables it. Notice bytes are decoded by deserialize, which
 * yields null on failure. The push is acknowledged as success after the loop, or failed when the
 * list is null.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileChangeModel;
import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.models.dos.idl.NoticeListModel;
import com.alibaba.android.dingtalkbase.models.dos.idl.NoticeModel;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.laiwang.idl.client.push.ReceiverMessageHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class UserHandler extends ReceiverMessageHandler<NoticeListModel> {
	private static transient IpChange $ipChange;

	public final Object deserialize(Class<?> cls, byte[] list) {

		IpChange change = $ipChange;
		// When a patch dispatcher is installed and supports this method id, the call is routed to
		// it instead of the local body.
		if (AndroidInstantRuntime.support(change, "535360363")) {
			return change.ipc$dispatch("535360363", new Object[] { this, cls, list });
		} else {

			// Decodes IDL bytes into an instance of cls. Any exception is printed and yields null,
			// and the stream is closed either way.
			ByteArrayInputStream bo = new ByteArrayInputStream(list);
			Object decoded = null;

			try {
				BoundedStreamSource source = new BoundedStreamSource(bo, list.length);
				IdlDataReader reader = new IdlDataReader(source);
				decoded = IdlObjectConverter.convert(cls, reader.read());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					bo.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			return decoded;

		}

	}

	public UserHandler(String userId) {
		super(userId, NoticeListModel.class);
	}

	@Override
	public void onReceived(NoticeListModel model, AckCallback callback) {

		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-917580913")) {

			change.ipc$dispatch("-917580913", new Object[] { this, model, callback });
		} else {

			if (model != null && model.noticeModels != null) {

				int pushType = NumberUtils2.toInt(model.pushType);

				for (NoticeModel noticeModel : model.noticeModels) {
					// Notices with a null entry, type or content are skipped without affecting the
					// acknowledgement.
					if (noticeModel == null || noticeModel.type == null || noticeModel.content == null) {
						continue;
					}

					// Types other than 1 and 2 are ignored; case 2 is last, so it needs no break.
					switch (noticeModel.type.intValue()) {
						case 1:
							this.handleUserNotice(noticeModel, pushType);
							break;

						case 2:

							if (ContactFeatureFlags.isUserHandlerForProfileExtensionDisabled()) {

								Logger11.info("UserHandler", "onReceived: EXTENSION_PUSH_TYPE but will not update");
							} else {
								Logger11.info("UserHandler", "onReceived: EXTENSION_PUSH_TYPE");
								this.handleExtensionNotice(noticeModel, pushType);
							}
					}
				}
				// Success is acknowledged even when individual notices failed to decode.
				callback.success();
			} else {
				callback.failed("");
			}

		}

	}

	public void handleExtensionNotice(NoticeModel noticeModel, int pushType) {

		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1377333180")) {

			change.ipc$dispatch("1377333180", new Object[] { this, noticeModel, pushType });
		} else {
			Object userProfileObj = this.deserialize(UserProfileChangeModel.class, noticeModel.content);
			// A null or wrongly typed decode fails this check and the notice is dropped without a
			// log.
			if (userProfileObj instanceof UserProfileChangeModel) {
				Logger11.info("UserHandler", "onUserExtensionReceived");
				UserProfileChangeModel userProfileModel = (UserProfileChangeModel) userProfileObj;
				UserProfileExtensionObject extensionInMemery = UserProfileManager.getInstance().getProfileExtension();
				// Only the extension field is taken from the push. The object then goes through
				// processExtension, is saved under its own uid, and an UPDATE_TAGTITLE_STATUS
				// local broadcast is sent.
				if (extensionInMemery != null) {
					extensionInMemery.extension = userProfileModel.extension;
					UserProfileObject.processExtension(extensionInMemery.extension, extensionInMemery);
					UserProfileManager.getInstance().saveProfileExtension(extensionInMemery, extensionInMemery.uid);
					Intent intent = new Intent("UPDATE_TAGTITLE_STATUS");
					LocalBroadcastManager.getInstance(AppContextProvider.getInstance().getApplicationContext()).sendBroadcast(intent);
				} else {
					Logger11.info("UserHandler", "onUserExtensionReceived: " + "convertBytes2Object fail");
				}
			}

		}

	}

	public void handleUserNotice(NoticeModel noticeModel, int pushType) {

		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-659826304")) {

			change.ipc$dispatch("-659826304", new Object[] { this, noticeModel, pushType });
		} else {
			Object userProfileObj = this.deserialize(UserProfileModel.class, noticeModel.content);
			if (userProfileObj != null && userProfileObj instanceof UserProfileModel) {
				UserProfileModel userProfileModel = (UserProfileModel) userProfileObj;
				// The profile is only dispatched as event 1002 with 0 and null arguments; nothing
				// is saved here.
				DataEventDispatcher.getInstance().dispatch(1002, userProfileModel, 0, null);
			}

		}

	}

}
