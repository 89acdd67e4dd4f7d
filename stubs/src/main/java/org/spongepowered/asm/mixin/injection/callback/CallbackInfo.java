// Stand-in for Sponge Mixin: what an @Inject handler of a void method gets; lets a cancellable handler
// make the target method return at once.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public String getId() {
        return this.name;
    }

    /**
     * Sponge Mixin also offers isCancellable(), which this stub lacks.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    public void cancel() {
        if (!this.cancellable) {
            throw new CancellationException("The injection into " + this.name + " is not cancellable");
        }
        this.cancelled = true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.name + ", cancellable=" + this.cancellable
                + ", cancelled=" + this.cancelled + "]";
    }
}
