package unnamed;

/** The shared marks on a chat picture: the container that holds them and how many people mark it now ("0" for none). */
public class MarkerModel {
    public String containerID;
    public String onlineCnt;
}
