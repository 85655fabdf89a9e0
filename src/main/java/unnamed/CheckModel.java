package unnamed;

/** One check a clock-in must pass, of its check type (3: the position check). */
public class CheckModel {
    public Integer checkType;
}
