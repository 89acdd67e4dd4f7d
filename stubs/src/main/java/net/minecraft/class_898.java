// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher (intermediary class_898): holds a renderer per entity type,
// built from the registered factories, and draws entities through them.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_898 {
    // The colour drawn for a texture that is not on the classpath: the game's missing texture is magenta and black.
    private static final int MISSING_TEXTURE_COLOR = 0xFFF800F8;
    // A texture with no opaque pixel draws nothing.
    private static final int CLEAR = 0x00000000;

    private final class_327 textRenderer;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Map<class_2960, Integer> textureColors = new HashMap<>();
    private Quaternionf rotation = new Quaternionf();
    private boolean renderShadows = true;
    // The entity under the crosshair, if the host sets one: its custom name is shown.
    public class_1297 targetedEntity;

    public class_898(class_327 textRenderer) {
        this.textRenderer = textRenderer;
    }

    // Builds every entity type's renderer anew from EntityRendererRegistry's factories.
    public void buildRenderers() {
        renderers.clear();
        class_5617.class_5618 context = new class_5617.class_5618(this, textRenderer);
        for (Map.Entry<class_1299<?>, class_5617<?>> entry : EntityRendererRegistry.getFactories().entrySet()) {
            renderers.put(entry.getKey(), entry.getValue().create(context));
        }
    }

    public Map<class_1299<?>, class_897<?>> getRenderers() {
        return Collections.unmodifiableMap(renderers);
    }

    // getRenderer: the one of the entity's type, or null when none is registered.
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) renderers.get(entity.method_5864());
    }

    // setRotation: the camera's rotation (labels face it; here they are drawn flat, facing the screen).
    public void method_24196(Quaternionf rotation) {
        this.rotation = rotation;
    }

    // setRenderShadows
    public void method_3948(boolean renderShadows) {
        this.renderShadows = renderShadows;
    }

    // render: the entity at (x, y, z) relative to the matrices, through its type's renderer, then its shadow.
    // An entity type with no renderer registered draws nothing.
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = method_3953(entity);
        // The game makes no such check: an entity with no renderer fails there with a crash
        // report.
        if (renderer == null) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        if (renderShadows && renderer.getShadowRadius() > 0.0f && !entity.method_5767()) {
            renderShadow(renderer.getShadowRadius(), matrices, vertexConsumers);
        }
        matrices.method_22909();
    }

    // The shadow: a dark translucent square of the shadow's radius on the ground under the entity.
    private static void renderShadow(float radius, class_4587 matrices, class_4597 vertexConsumers) {
        float[] bounds = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < 4; i++) {
            float cx = (i & 1) == 0 ? -radius : radius;
            float cz = (i & 2) == 0 ? -radius : radius;
            Vector3f corner = matrices.getTopMatrix().transformPosition(new Vector3f(cx, 0.0f, cz));
            bounds[0] = Math.min(bounds[0], corner.x);
            bounds[1] = Math.min(bounds[1], corner.y);
            bounds[2] = Math.max(bounds[2], corner.x);
            bounds[3] = Math.max(bounds[3], corner.y);
        }
        vertexConsumers.drawBox(null, bounds[0], bounds[1], bounds[2], bounds[3], 0x80000000);
    }

    // The colour a texture is drawn with: the average of its opaque pixels, read from assets/<namespace>/<path>
    // on the classpath; clear when it has none, magenta when it is not there.
    public int textureColor(class_2960 texture) {
        return textureColors.computeIfAbsent(texture, class_898::averageColor);
    }

    private static int averageColor(class_2960 texture) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        try (InputStream in = class_898.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return MISSING_TEXTURE_COLOR;
            }
            BufferedImage image = ImageIO.read(in);
            if (image == null) {
                return MISSING_TEXTURE_COLOR;
            }
            long r = 0;
            long g = 0;
            long b = 0;
            long count = 0;
            for (int py = 0; py < image.getHeight(); py++) {
                for (int px = 0; px < image.getWidth(); px++) {
                    int argb = image.getRGB(px, py);
                    if ((argb >>> 24) == 0) {
                        continue;
                    }
                    r += (argb >> 16) & 0xFF;
                    g += (argb >> 8) & 0xFF;
                    b += argb & 0xFF;
                    count++;
                }
            }
            if (count == 0) {
                return CLEAR;
            }
            return 0xFF000000 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
        } catch (IOException e) {
            return MISSING_TEXTURE_COLOR;
        }
    }
}
