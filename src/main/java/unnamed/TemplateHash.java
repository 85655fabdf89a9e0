package unnamed;

/**
 * The 64-bit hash that keys a template by name (FNV-1a over the name's characters).
 */
public final class TemplateHash {
    private TemplateHash() {
    }

    public static long hash(String name) {
        long h = 0xcbf29ce484222325L;
        for (int i = 0; i < name.length(); i++) {
            h ^= name.charAt(i);
            h *= 0x100000001b3L;
        }
        return h;
    }
}
