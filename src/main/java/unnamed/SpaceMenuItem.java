package unnamed;

/** An item of the cloud space's bottom menu. */
public class SpaceMenuItem {
    public int menuType;
}
