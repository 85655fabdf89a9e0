package unnamed;

/** A conference session's participants as the media client knows them. */
public interface ParticipantApi {
    void updateParticipant(ParticipantInfo info);
}
