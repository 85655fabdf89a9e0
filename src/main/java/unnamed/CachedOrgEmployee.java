package unnamed;

/** The name a member had in an organisation when the app last saw it. */
public class CachedOrgEmployee {
    public String name;
}
