package unnamed;

/** The thread editor's params as the thread service builds them. */
public class ConvThreadCreateParams extends ConvThreadParam {
}
