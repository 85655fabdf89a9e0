/*
 * Immutable bundle of type-mapping flags. Each instance may also link to replacement instances for
 * the default, in-variance and invariant positions. forVariance picks one of those links and falls
 * back to the instance itself when the link is null. The presets are built through the mask
 * constructor, which resolves a default for each argument whose bit is set, and toGenericArgument
 * copies an instance with the generic-argument flag on.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeMappingFlags {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags DEFAULT = new TypeMappingFlags(false, false, false, false, false, null, false, null, null, false, 1023, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags SPECIAL = new TypeMappingFlags(false, false, false, false, false, null, false, null, null, true, 511, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags GENERIC_ARGUMENT = new TypeMappingFlags(false, true, false, false, false, null, false, null, null, false, 1021, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags NON_RAW = new TypeMappingFlags(false, false, false, false, false, DEFAULT, false, null, null, false, 988, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags NON_RAW_SPECIAL = new TypeMappingFlags(false, false, false, false, false, SPECIAL, false, null, null, true, 476, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags NON_RAW_GENERIC_ARGUMENT = new TypeMappingFlags(false, true, false, false, false, DEFAULT, false, null, null, false, 988, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags NULLABLE = new TypeMappingFlags(false, false, false, true, false, DEFAULT, false, null, null, false, 983, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags NULLABLE_UNMARKED = new TypeMappingFlags(false, false, false, true, false, DEFAULT, false, null, null, false, 919, null);

    @JvmField
    @NotNull
    public static final TypeMappingFlags MAPPED = new TypeMappingFlags(false, false, true, false, false, DEFAULT, false, null, null, false, 984, null);

    public final boolean isRaw;

    public final boolean isGenericArgument;

    public final boolean isMapped;

    public final boolean isNullable;

    public final boolean isFlexible;

    @Nullable
    public final TypeMappingFlags defaultType;

    public final boolean isMarkedNullable;

    @Nullable
    public final TypeMappingFlags inVarianceType;

    @Nullable
    public final TypeMappingFlags invariantType;

    public final boolean isSpecial;

    public TypeMappingFlags() {
        // Uses the same arguments and mask as DEFAULT, so a new instance has the same field values
        // as DEFAULT.
        this(false, false, false, false, false, null, false, null, null, false, 1023, null);
    }

    @NotNull
    public final TypeMappingFlags forVariance(@NotNull Variance effectiveVariance, boolean isInsideInlineClass) {
        // Mapped flags inside an inline class ignore variance and are returned unchanged.
        if (isInsideInlineClass && this.isMapped) {
            return this;
        }
        TypeMappingFlags result;
        switch (effectiveVariance) {
            case IN_VARIANCE:
                result = this.inVarianceType;
                break;
            case INVARIANT:
                result = this.invariantType;
                break;
            // Any other variance, such as out variance, uses defaultType.
            default:
                result = this.defaultType;
                break;
        }
        // For example, NON_RAW.forVariance(INVARIANT, false) yields DEFAULT, while DEFAULT returns
        // itself because all its links are null.
        return result != null ? result : this;
    }

    @NotNull
    public final TypeMappingFlags toGenericArgument() {
        // Mask 512 resets only isSpecial to false and forces isGenericArgument true. Every other
        // field, including the three links, is carried over from this instance.
        return new TypeMappingFlags(this.isRaw, true, this.isMapped, this.isNullable, this.isFlexible, this.defaultType, this.isMarkedNullable, this.inVarianceType, this.invariantType, false, 512, null);
    }

    public final boolean isMarkedNullable() {
        return this.isMarkedNullable;
    }

    public final boolean isSpecial() {
        return this.isSpecial;
    }

    public final boolean isGenericArgument() {
        return this.isGenericArgument;
    }

    public final boolean isRaw() {
        return this.isRaw;
    }

    public final boolean isMapped() {
        return this.isMapped;
    }

    public TypeMappingFlags(boolean isRaw, boolean isGenericArgument, boolean isMapped, boolean isNullable, boolean isFlexible, @Nullable TypeMappingFlags defaultType, boolean isMarkedNullable, @Nullable TypeMappingFlags inVarianceType, @Nullable TypeMappingFlags invariantType, boolean isSpecial) {
        this.isRaw = isRaw;
        this.isGenericArgument = isGenericArgument;
        this.isMapped = isMapped;
        this.isNullable = isNullable;
        this.isFlexible = isFlexible;
        this.defaultType = defaultType;
        this.isMarkedNullable = isMarkedNullable;
        this.inVarianceType = inVarianceType;
        this.invariantType = invariantType;
        this.isSpecial = isSpecial;
    }

    // Each set bit in mask replaces the matching argument with its default; the variance types default to the resolved defaultType.
    public TypeMappingFlags(boolean isRaw, boolean isGenericArgument, boolean isMapped, boolean isNullable, boolean isFlexible, TypeMappingFlags defaultType, boolean isMarkedNullable, TypeMappingFlags inVarianceType, TypeMappingFlags invariantType, boolean isSpecial, int mask, DefaultArgsMarker marker) {
        // Worked case: with bit 128 set and bit 32 clear, inVarianceType becomes the passed
        // defaultType. With bit 32 also set, it becomes null.
        this((mask & 1) != 0 ? true : isRaw, (mask & 2) != 0 ? true : isGenericArgument, (mask & 4) != 0 ? false : isMapped, (mask & 8) != 0 ? false : isNullable, (mask & 16) != 0 ? false : isFlexible, (mask & 32) != 0 ? null : defaultType, (mask & 64) != 0 ? true : isMarkedNullable, (mask & 128) != 0 ? ((mask & 32) != 0 ? null : defaultType) : inVarianceType, (mask & 256) != 0 ? ((mask & 32) != 0 ? null : defaultType) : invariantType, (mask & 512) != 0 ? false : isSpecial);
    }

    /**
     * Has no members besides its two constructors, and the marker argument is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultArgsMarker marker) {
            this();
        }
    }
}
