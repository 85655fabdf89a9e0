package unnamed;

/**
 * Takes the brand model of the realm service's answer.
 */
public class BrandModelHandler {

    public void handle(Object model) {
        AppLogger.info("BrandModelHandler", "brand model: " + model);
    }
}
