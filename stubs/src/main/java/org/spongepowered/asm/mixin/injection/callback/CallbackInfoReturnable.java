// Stand-in for Sponge Mixin: what an @Inject handler of a non-void method gets; carries the value to
// return (at RETURN, the value being returned). Setting it cancels, so the target returns that value.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        super(name, cancellable);
    }

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    /**
     * Sponge Mixin's primitive getters, such as getReturnValueI, are absent here.
     */
    public R getReturnValue() {
        return this.returnValue;
    }

    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }
}
