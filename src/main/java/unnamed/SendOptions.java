package unnamed;

/** How a message is sent; the defaults send it as it is. */
public class SendOptions {
}
