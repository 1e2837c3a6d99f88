/*
 * Static predicate: a ConfigNode counts as special when DescriptorUtilsKt.OooO maps it to a member
 * of SpecialTypesHolder's set, or when the node carries SpecialTypesHolder's special annotation.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class DescriptorPredicatesKt {

    public static final boolean isSpecial(ConfigNode node) {
        return isSpecialType(node);
    }

    private static final boolean isSpecialType(ConfigNode node) {
        return SpecialTypesHolder.getSpecialTypes().contains(DescriptorUtilsKt.OooO(node)) ||
                node.getAnnotations().hasAnnotation(SpecialTypesHolder.getSpecialAnnotation());
    }
}
