// Stand-in for Sponge Mixin: on a mixin interface method, generates a getter or setter in the target
// for the named field (looked up in the refmap).
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Accessor {
    String value() default "";
}
