package unnamed;

/** A check that a clock-in passed: its check type. */
public class CheckResultModel {
    public Integer checkType;
}
