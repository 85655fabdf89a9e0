package unnamed;

/** A virtual background to set, by the address of its image. */
public class VirtualBgParams {
    public static class BgInfo {
        public String imageUrl;
    }

    public BgInfo bgInfo;
}
