package unnamed;

/** Told about conference sessions as they start and end. */
public interface ConfSessionListener {
}
