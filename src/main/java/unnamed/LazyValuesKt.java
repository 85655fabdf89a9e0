/*
 * Property-delegate getters that let a NotNullLazyValue or NullableLazyValue back a Kotlin
 * property. Each one checks that the receiver and the KProperty are non-null and then returns the
 * lazy value's invoke() result. The owner object argument is ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LazyValuesKt {
    @NotNull
    public static final <T> T getNotNullValue(@NotNull NotNullLazyValue<? extends T> notNullLazyValue, @Nullable Object obj, @NotNull KProperty<?> property) {
        // checkNotNullParameter throws on a null argument and names it "<this>" or "p" in the
        // message.
        Intrinsics.checkNotNullParameter(notNullLazyValue, "<this>");
        Intrinsics.checkNotNullParameter(property, "p");
        return notNullLazyValue.invoke();
    }

    @Nullable
    public static final <T> T getNullableValue(@NotNull NullableLazyValue<? extends T> nullableLazyValue, @Nullable Object obj, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(nullableLazyValue, "<this>");
        Intrinsics.checkNotNullParameter(property, "p");
        return nullableLazyValue.invoke();
    }
}
