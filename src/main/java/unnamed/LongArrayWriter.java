/*
 * Serializes a long[] through a DataWriter, and getInstance lazily creates the one shared writer.
 */
package unnamed;

public class LongArrayWriter extends ArraySerializer {
  public static volatile LongArrayWriter instance = null;

  /**
   * The volatile field publishes the fully built writer to other threads. The check inside the
   * lock stops two threads that both saw null from each creating one.
   */
  public static LongArrayWriter getInstance() {
    if (instance == null) {
      synchronized (LongArrayWriter.class) {
        if (instance == null) {
          instance = new LongArrayWriter();
        }
      }
    }

    return instance;
  }

  private LongArrayWriter() {
  }

  @Override
  public void writeValue(Object value, DataWriter writer) {
    // Anything other than a long[] throws ClassCastException; a null value throws
    // NullPointerException at array.length.
    long[] array = (long[]) value;
    // elements are written last to first, followed by the length
    for (int i = array.length - 1; i >= 0; --i) {
      writer.writeLong(array[i]);
    }
    writer.writeInt(array.length);
  }
}
