package unnamed;

/** One field of a codec scheme: its place in the written data, its name and its type. */
public class FieldInfo {
    public int index;
    public String name;
    public byte[] nameBytes;
    public Class<?> type;
}
