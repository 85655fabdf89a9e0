/*
 * Static checks that throw on failure: requireNonNull returns its argument or throws
 * NullPointerException, and checkState throws IllegalStateException with the message text.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class Preconditions2 {

  private Preconditions2() {}

  public static <T> T requireNonNull(T obj) {
    if (obj == null)
      throw new NullPointerException();
    return obj;
  }

  public static void checkState(boolean expression, @Nullable Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
