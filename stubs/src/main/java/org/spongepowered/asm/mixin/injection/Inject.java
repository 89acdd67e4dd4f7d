// Stand-in for Sponge Mixin: the annotated handler is called at the given points of the target methods,
// with the target's arguments and a CallbackInfo (or CallbackInfoReturnable).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Inject {
    /**
     * Unlike Sponge Mixin, there are no locals, require or remap elements.
     */
    String[] method() default {};

    At[] at();

    boolean cancellable() default false;
}
