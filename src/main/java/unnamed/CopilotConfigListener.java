package unnamed;

/**
 * Told when the config of the home header's AI assistant entry changes.
 */
public interface CopilotConfigListener {
    void onConfigChanged(String key);
}
