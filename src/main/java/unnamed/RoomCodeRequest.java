package unnamed;

/**
 * A lookup of a conference by the room code a user typed.
 */
public class RoomCodeRequest {
    public String roomCode;
}
