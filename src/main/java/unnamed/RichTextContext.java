package unnamed;

/** What a rich text is shown for (e.g. its message), handed back to the callbacks. */
public class RichTextContext<T> {
    private final T data;

    public RichTextContext(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
