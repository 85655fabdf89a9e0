package unnamed;

/**
 * The phone's answer to a device's request, with its data when it has some.
 */
public class NpcResult<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
