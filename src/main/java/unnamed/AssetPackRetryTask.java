/*
 * Retries a failed module-completion notice on the asset-pack service. It is the error callback.
 * When the service reports an error, it logs the error code from the bundle. While retries remain,
 * it calls the service again with the same session and module.
 */
package unnamed;

import android.os.Bundle;

public final class AssetPackRetryTask extends AssetPackTask {

  public final com.google.android.play.core.assetpacks.d service;
  public final int sessionId;
  public final String moduleName;
  public final int retries;

  public AssetPackRetryTask(com.google.android.play.core.assetpacks.d service,
      AssetPackListener listener, int sessionId, String moduleName, int retries) {
    super(service, listener);
    this.service = service;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.retries = retries;
  }

  @Override
  public final void zzd(Bundle b) {
    com.google.android.play.core.assetpacks.d.m(this.service).s(task);
    com.google.android.play.core.assetpacks.d.l().b("onError(%d), retrying notifyModuleCompleted...", new Object[]{Integer.valueOf(b.getInt("error_code"))});
    // Each new call gets retries - 1, so a count of 0 stops any further call from here.
    if (this.retries > 0) {
      com.google.android.play.core.assetpacks.d.s(this.service, this.sessionId, this.moduleName, this.retries - 1);
    }
  }
}
