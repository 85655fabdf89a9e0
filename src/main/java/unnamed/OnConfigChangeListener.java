package unnamed;

/** Told when a remote config key changes. */
public interface OnConfigChangeListener {
    void onChanged(String namespace, String key);
}
