/*
 * Stand-in for the media SDK's result callback (owt.base.ActionCallback): the result of an action,
 * or its error. No media engine runs here.
 */
package owt.base;

public interface ActionCallback<T> {
    void onSuccess(T result);

    void onFailure(OwtError error);
}
