package unnamed;

/** Tells where a request to the cloud space comes from. */
public interface FromSourceProvider {
    String getFromSource();
}
