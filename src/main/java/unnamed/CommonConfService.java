package unnamed;

/** The common business service every meeting session runs. */
public class CommonConfService extends BaseConfService {
}
