// Stand-in for Sponge Mixin: marks a class or interface as a mixin of the target classes.
// Read from the bytecode by org.spongepowered.asm.launch.MixinAgent.
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Unlike Sponge Mixin, this stub has no remap element, so remap = false does not compile.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Mixin {
    Class<?>[] value() default {};

    String[] targets() default {};

    int priority() default 1000;
}
