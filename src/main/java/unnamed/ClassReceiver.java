/*
 * Wraps a ClassDescriptor as an implicit receiver whose type is the descriptor's default type.
 * Equality and hashing read only classDescriptor, so two receivers over the same descriptor
 * compare equal even when their originalReceiver fields differ.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassReceiver implements ImplicitReceiver, ThisClassReceiver {
    @NotNull
    public final ClassDescriptor classDescriptor;
    @NotNull
    public final ClassDescriptor declaredDescriptor;
    /**
     * Set to this object when the constructor receives no receiver, so it is not left null once
     * construction finishes.
     */
    @NotNull
    public final ClassReceiver originalReceiver;

    public ClassReceiver(@NotNull ClassDescriptor classDescriptor2, @Nullable ClassReceiver classReceiver) {
        RuntimeChecks.checkParameterNotNull(classDescriptor2, "classDescriptor");
        this.classDescriptor = classDescriptor2;
        // A null receiver makes this instance its own original.
        if (classReceiver == null) {
            classReceiver = this;
        }
        this.originalReceiver = classReceiver;
        // declaredDescriptor is given the same descriptor as classDescriptor; the constructor
        // never sets it to anything else.
        this.declaredDescriptor = this.classDescriptor;
    }

    @Override
    @NotNull
    public SimpleType getType() {
        // The type is read from the descriptor on every call and is not cached here.
        SimpleType defaultType = this.classDescriptor.getDefaultType();
        RuntimeChecks.checkExpressionNotNull(defaultType, "classDescriptor.defaultType");
        return defaultType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        ClassDescriptor classDescriptor2 = this.classDescriptor;
        ClassReceiver classReceiver = null;
        // Anything that is not a ClassReceiver, null included, leaves classReceiver null, so the
        // descriptor is compared against null.
        if (obj instanceof ClassReceiver) {
            classReceiver = (ClassReceiver) obj;
        }
        return RuntimeChecks.areEqual(classDescriptor2, classReceiver != null ? classReceiver.classDescriptor : null);
    }

    @Override
    @NotNull
    public final ClassDescriptor getClassDescriptor() {
        return this.classDescriptor;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        return this.classDescriptor.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // The text comes from getType, so it shows the descriptor's default type inside
        // Class{...}.
        return "Class{" + getType() + '}';
    }
}
