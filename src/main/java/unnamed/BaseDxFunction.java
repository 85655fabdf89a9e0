package unnamed;

/**
 * A named function that template expressions call.
 */
public abstract class BaseDxFunction extends DataParserBase {
    public abstract String getDxFunctionName();
}
