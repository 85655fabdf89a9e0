package unnamed;

/** Gives a read payload as the model a handler takes. */
public final class IdlObjectConverter {
    private IdlObjectConverter() {
    }

    /** The object as that model; null when it is another kind. */
    public static Object convert(Class<?> cls, Object value) {
        return cls != null && cls.isInstance(value) ? value : null;
    }
}
