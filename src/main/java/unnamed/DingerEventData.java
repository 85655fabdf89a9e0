package unnamed;

/** An event the badge module hands its listeners. */
public class DingerEventData {
}
