package unnamed;

/**
 * Named by the in-meeting media client: its participant info.
 */
public class ParticipantInfo {
}
