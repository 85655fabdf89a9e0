/*
 * Shared supplier whose get returns a new, empty, insertion-ordered LinkedHashSet on each call.
 */
package unnamed;

import java.util.LinkedHashSet;

import java8.util.function.Supplier;

public final class SetSupplier implements Supplier {
    public static final SetSupplier instance = new SetSupplier();

    private SetSupplier() {
    }

    public static Supplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return new LinkedHashSet<>();
    }
}
