/*
 * Shows the first working image from a list of URLs in one ImageView through the ImageMagician
 * artifact, and moves to the next URL when a load fails. loadState is 0 when idle, 1 while a load
 * is in flight and 2 once an image is bound; index marks the URL being tried. setImages resets and
 * starts, onError advances, an event of type 8 completes the load, and a detach clears the view so
 * a later attach reloads the current URL. Events for another URL or view are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageEventListener;
import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class LiveImageWrapper implements ImageEventListener, View.OnAttachStateChangeListener {

  private static transient IpChange $ipChange;

  /**
   * Fetched lazily by ensureMagician and reused afterwards.
   */
  public ImageMagician magician;

  public final ImageView imageView;

  /**
   * Holds only the non-empty URLs from setImages, so index counts positions in this filtered list.
   */
  public final List<String> urls = new ArrayList();

  public int index;
  public int loadState = 0;

  /**
   * Registering here lets attach and detach drive loading for the whole life of the view.
   */
  public LiveImageWrapper(@NonNull ImageView imageView) {
    this.imageView = imageView;
    imageView.addOnAttachStateChangeListener(this);
  }

  public final void unregisterListener() {

    if (AndroidInstantRuntime.support($ipChange, "2047431099")) {
      $ipChange.ipc$dispatch("2047431099", new Object[]{this});
      return;
    }

    if (this.magician != null) {
      this.magician.unregisterEventListener(this);
    }

  }

  public final boolean isStaleEvent(String url, View targetView) {

    if (AndroidInstantRuntime.support($ipChange, "470755628")) {
      return ((Boolean) $ipChange.ipc$dispatch("470755628", new Object[]{this, url, targetView})).booleanValue();
    }
    // With urls [a, b] and index 1, a late error for a counts as stale. When index is out of
    // range, urlAt gives null, so only a null URL would match.
    return !TextUtils.equals(url, urlAt(this.index)) || imageView != targetView;
  }

  public final boolean isValidIndex(int i) {

    if (AndroidInstantRuntime.support($ipChange, "1699483631")) {
      return ((Boolean) $ipChange.ipc$dispatch("1699483631", new Object[]{this, Integer.valueOf(i)})).booleanValue();
    }
    // Used before every list access, so urlAt and the retry step never read past either end.
    return i >= 0 && i < this.urls.size();
  }

  public final void loadImage(@Nullable String url) {

    if (AndroidInstantRuntime.support($ipChange, "-1445567225")) {
      $ipChange.ipc$dispatch("-1445567225", new Object[]{this, url});
      return;
    }

    // This also catches urlAt returning null, such as when setImages got no non-empty URL; the
    // state then stays 0.
    if (TextUtils.isEmpty(url)) {
      Logger12.log("[LiveImageViewWrapper] ", "[ERROR] url is empty, mIndex=", Integer.valueOf(this.index));
      return;
    }

    // Stops a second registration and request while one load is in flight, for example on an
    // attach during loading.
    if (this.loadState == 1) {
      return;
    }

    this.loadState = 1;

    // Must run before the two calls below, which dereference magician.
    ensureMagician();
    this.magician.registerEventListener(this);

    this.magician.setImageDrawable(this.imageView, url, null);

  }

  public final void ensureMagician() {

    if (AndroidInstantRuntime.support($ipChange, "-832399541")) {
      $ipChange.ipc$dispatch("-832399541", new Object[]{this});
      return;
    }

    if (this.magician == null) {
      // The artifact is cast to ImageMagician, then kept for all later loads.
      this.magician = (ImageMagician) Doraemon.getArtifact("IMAGE");
    }

  }

  @Override
  public void onImageProcessListener(int i, View view, String str, long j) {

    if (AndroidInstantRuntime.support($ipChange, "1095308730")) {
      $ipChange.ipc$dispatch("1095308730",
                                    new Object[]{this, Integer.valueOf(i), view, str, Long.valueOf(j)});
      return;
    }

    if (isStaleEvent(str, view)) {
      return;
    }

    // Only event type 8 ends the load; every other type is ignored and the listener stays
    // registered.
    if (8 == i) {
      Logger12.log("[LiveImageViewWrapper] ", "image bind to view, mIndex=", Integer.valueOf(this.index),
                   ", url=", str);
      unregisterListener();
      this.loadState = 2;
    }

  }

  @Override
  public void onDownloadProgressListener(View view, int i, String str) {

    if (AndroidInstantRuntime.support($ipChange, "-850280661")) {
      $ipChange.ipc$dispatch("-850280661", new Object[]{this, view, Integer.valueOf(i), str});
      return;
    }

  }

  @Override
  public void onError(int i, String errDes, String url, View view) {

    if (AndroidInstantRuntime.support($ipChange, "640082372")) {
      $ipChange.ipc$dispatch("640082372", new Object[]{this, Integer.valueOf(i), errDes, url, view});
      return;
    }

    if (isStaleEvent(url, view)) {
      return;
    }

    Logger12.log("[LiveImageViewWrapper] ", "[ERROR] errorCode=", Integer.valueOf(i), "errDes=", errDes,
                 ", mIndex=", Integer.valueOf(this.index), "url=", url);
    unregisterListener();
    // Resetting to 0 before retrying is needed, because loadImage returns early while the state is
    // 1.
    this.loadState = 0;

    // With urls [a, b, c], a failure on a at index 0 moves on to b; a failure on c at index 2
    // stops, leaving state 0.
    if (isValidIndex(this.index + 1)) {
      this.index++;
      loadImage(urlAt(this.index));
    }

  }

  @Override
  public void onMemoryOverflow(long j, long j2, String[] strArr) {

    if (AndroidInstantRuntime.support($ipChange, "-711200279")) {
      $ipChange.ipc$dispatch("-711200279", new Object[]{this, Long.valueOf(j), Long.valueOf(j2), strArr});
      return;
    }

  }

  public void setImages(@NonNull String... urls) {

    if (AndroidInstantRuntime.support($ipChange, "-1108042528")) {
      $ipChange.ipc$dispatch("-1108042528", new Object[]{this, urls});
      return;
    }

    Logger12.log("[LiveImageViewWrapper] ", "setImage old_state=", Integer.valueOf(this.loadState),
                 ", old_index=", Integer.valueOf(this.index));

    // Unregistering before clearing stops events from the old set from being matched against the
    // new list.
    unregisterListener();
    this.urls.clear();

    this.index = 0;
    this.loadState = 0;

    // setImages("", "x") yields urls [x] with index 0 on x.
    for (String url : urls) {
      if (!TextUtils.isEmpty(url)) {
        this.urls.add(url);
      }
    }

    loadImage(urlAt(this.index));

  }

  @Override
  public void onViewAttachedToWindow(@NonNull View view) {

    if (AndroidInstantRuntime.support($ipChange, "-1253974643")) {
      $ipChange.ipc$dispatch("-1253974643", new Object[]{this, view});
      return;
    }

    // A reload starts only from the idle state, so an in-flight load is not restarted.
    if (this.loadState == 0 && isValidIndex(this.index)) {
      loadImage(urlAt(this.index));
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull View view) {

    if (AndroidInstantRuntime.support($ipChange, "1939681994")) {
      $ipChange.ipc$dispatch("1939681994", new Object[]{this, view});
      return;
    }

    unregisterListener();
    // The drawable is cleared and the state reset, so the next attach loads index again.
    this.imageView.setImageDrawable(null);
    this.loadState = 0;
  }

  public final String urlAt(int i) {

    if (AndroidInstantRuntime.support($ipChange, "-643286852")) {
      return (String) $ipChange.ipc$dispatch("-643286852", new Object[]{this, Integer.valueOf(i)});
    }

    // Out-of-range positions give null, which loadImage logs and rejects.
    if (isValidIndex(i)) {
      return (String) this.urls.get(i);
    } else {
      return null;
    }
  }

}
