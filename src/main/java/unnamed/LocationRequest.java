package unnamed;

/** The options of one location request (a single fix with the service's defaults). */
public class LocationRequest {
}
