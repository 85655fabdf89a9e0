package unnamed;

/** A session's guide to the meeting's ads. */
public class AdGuideService extends BaseConfService {
}
