// Stand-in for Sponge Mixin: names an injection point; the weaver supports "HEAD", "RETURN" and "TAIL".
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface At {
    String value();
}
