/*
 * Package view for a given module and qualified name whose getMemberScope always returns the one
 * shared MemberScope.b.b value; setup of both values is handed to the superclass.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

public final class EmptyPackageDescriptor extends AbstractPackageViewDescriptor {
    public EmptyPackageDescriptor(@NotNull ModuleDescriptor module, @NotNull FqNameRef fqName) {
        super(module, fqName);
        r9c.h(module, "module");
        r9c.h(fqName, "fqName");
    }

    @Override
    @NotNull
    public MemberScope.b getMemberScope() {
        return MemberScope.b.b;
    }
}
