// Stand-in for Minecraft 1.20.1's EntityRendererFactory (intermediary class_5617): builds an entity type's
// renderer from a context.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    // Context: what a renderer is built with.
    class class_5618 {
        private final class_898 renderDispatcher;
        private final class_327 textRenderer;

        public class_5618(class_898 renderDispatcher, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.textRenderer = textRenderer;
        }

        public class_898 getRenderDispatcher() {
            return renderDispatcher;
        }

        public class_327 getTextRenderer() {
            return textRenderer;
        }

        // getPart: the layer's registered model, baked anew.
        public class_630 method_32167(class_5601 layer) {
            EntityModelLayerRegistry.TexturedModelDataProvider provider = EntityModelLayerRegistry.getProvider(layer);
            if (provider == null) {
                throw new IllegalArgumentException("No model for layer " + layer);
            }
            return provider.createModelData().method_32109();
        }
    }
}
