// Stand-in for Minecraft's entity renderer manager: renderers per entity type, player renderers per skin type.
package net.minecraft.client.renderer.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

public class EntityRendererManager {
    /**
     * Starts empty, while vanilla registers a renderer for each entity type when constructed.
     */
    private final Map<EntityType<?>, EntityRenderer<?>> field_78729_o = new HashMap<>();
    private final Map<String, PlayerRenderer> field_178636_l = new LinkedHashMap<>();

    public EntityRendererManager() {
        field_178636_l.put("default", new PlayerRenderer(this, false));
        field_178636_l.put("slim", new PlayerRenderer(this, true));
    }

    public <T extends Entity> void func_229087_a_(EntityType<T> type, EntityRenderer<? super T> renderer) {
        field_78729_o.put(type, renderer);
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return Collections.unmodifiableMap(field_78729_o);
    }

    public Map<String, PlayerRenderer> getSkinMap() {
        return Collections.unmodifiableMap(field_178636_l);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends Entity> EntityRenderer<? super T> func_78713_a(T entity) {
        if (entity instanceof AbstractClientPlayerEntity) {
            PlayerRenderer renderer = field_178636_l.get(((AbstractClientPlayerEntity) entity).func_175154_l());
            return (EntityRenderer<? super T>) (renderer != null ? renderer : field_178636_l.get("default"));
        }
        return (EntityRenderer<? super T>) field_78729_o.get(entity.func_200600_R());
    }

    public <E extends Entity> void func_229084_a_(E entity, double x, double y, double z, float rotationYaw, float partialTicks,
            MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        EntityRenderer<? super E> renderer = func_78713_a(entity);
        // Only the renderer's own render runs, while vanilla also applies its render offset and
        // draws shadow, fire and debug hitboxes.
        if (renderer == null)
            return;
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(x, y, z);
        renderer.func_225623_a_(entity, rotationYaw, partialTicks, matrixStack, buffer, packedLight);
        matrixStack.func_227865_b_();
    }
}
