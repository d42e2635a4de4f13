// Stand-in for Forge's entity rendering registry: each factory makes its renderer for the client's manager.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

public class RenderingRegistry {
    /**
     * Builds the renderer at once; Forge stores the factory and builds the renderer later.
     */
    public static <T extends Entity> void registerEntityRenderingHandler(EntityType<T> entityClass, IRenderFactory<? super T> renderFactory) {
        EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
        manager.func_229087_a_(entityClass, renderFactory.createRenderFor(manager));
    }
}
