package unnamed;

/** The new-friend red dot of the personal edition's friends list, kept apart from the work side's. */
public class PersonalNewFriendManager extends NewFriendManager {
    private static final PersonalNewFriendManager INSTANCE = new PersonalNewFriendManager();

    public static PersonalNewFriendManager getInstance() {
        return INSTANCE;
    }
}
