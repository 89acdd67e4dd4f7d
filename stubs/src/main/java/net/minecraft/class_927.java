// Stand-in for Minecraft 1.20.1's MobEntityRenderer (intermediary class_927): the living entity renderer of mobs.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    protected class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    // The mob-typed hasLabel of this renderer.
    @Override
    protected boolean method_4055(T living) {
        return this.method_4071(living);
    }

    // hasLabel: as for any living entity.
    protected boolean method_4071(T entity) {
        return super.method_4055(entity);
    }
}
