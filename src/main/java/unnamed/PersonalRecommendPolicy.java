package unnamed;

/** Personal recommendations are withheld from restricted users. */
public final class PersonalRecommendPolicy {
    private PersonalRecommendPolicy() {
    }

    public static boolean isRestricted() {
        return RestrictedUserCheck.isRestricted();
    }
}
