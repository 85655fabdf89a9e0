/*
 * Wraps a delegate type together with an annotations object and returns that object from
 * getAnnotations. replaceDelegate builds a fresh wrapper around the new delegate with the same
 * annotations, so swapping the delegate never drops them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import org.jetbrains.annotations.NotNull;

public final class AnnotatedDelegatingType extends DelegatingType {
    @NotNull
    public final Annotations annotations;

    public AnnotatedDelegatingType(@NotNull c7m delegate, @NotNull Annotations annotations) {
        r9c.h(delegate, "delegate");
        r9c.h(annotations, "annotations");
        super(delegate);
        this.annotations = annotations;
    }

    @Override
    @NotNull
    public Annotations getAnnotations() {
        return this.annotations;
    }

    @Override
    @NotNull
    public AnnotatedDelegatingType replaceDelegate(@NotNull c7m delegate) {
        r9c.h(delegate, "delegate");
        return new AnnotatedDelegatingType(delegate, getAnnotations());
    }
}
