// Stand-in for Minecraft's game renderer: the camera, the first-person item renderer, and one frame's order of
// drawing and render events (camera, entities, tile entities, world-last, hands, HUD, screen).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.LightType;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    public final FirstPersonRenderer field_78516_c = new FirstPersonRenderer();
    private final ActiveRenderInfo field_215317_L = new ActiveRenderInfo();

    public ActiveRenderInfo func_215316_n() {
        return field_215317_L;
    }

    public void func_78464_a() {
        field_78516_c.func_78441_a();
    }

    // One frame: the world (when asked), then the HUD and the open screen.
    public void func_195458_a(float partialTicks, long nanoTime, boolean renderWorld) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // The HUD is drawn even when the GUI is hidden, while vanilla skips it then unless a
        // screen is open.
        minecraft.setRenderPartialTicks(partialTicks);
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player != null && minecraft.field_71441_e != null) {
            if (renderWorld)
                func_228378_a_(partialTicks, nanoTime, new MatrixStack());
            renderIngameGui(new MatrixStack(), partialTicks, minecraft, player);
        }
        if (minecraft.field_71462_r != null)
            minecraft.field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, partialTicks);
    }

    public void func_228378_a_(float partialTicks, long finishTimeNano, MatrixStack matrixStack) {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        ClientWorld world = minecraft.field_71441_e;
        // Third person and inverse view are always false and the player is always the camera
        // entity, while vanilla reads the point of view from the game settings and uses the render
        // view entity.
        field_215317_L.func_216772_a(world, player, false, false, partialTicks);
        float yaw = player.field_70126_B + (player.field_70177_z - player.field_70126_B) * partialTicks;
        float pitch = player.field_70127_C + (player.field_70125_A - player.field_70127_C) * partialTicks;
        EntityViewRenderEvent.CameraSetup setup = new EntityViewRenderEvent.CameraSetup(this, field_215317_L, partialTicks, yaw, pitch, 0.0F);
        MinecraftForge.EVENT_BUS.post(setup);
        matrixStack.func_227863_a_(new Quaternion(new Vector3f(0.0F, 0.0F, 1.0F), setup.getRoll(), true));
        matrixStack.func_227863_a_(new Quaternion(new Vector3f(1.0F, 0.0F, 0.0F), setup.getPitch(), true));
        matrixStack.func_227863_a_(new Quaternion(new Vector3f(0.0F, 1.0F, 0.0F), setup.getYaw() + 180.0F, true));
        RenderSystem.recordDraw("camera yaw " + setup.getYaw() + " pitch " + setup.getPitch() + " roll " + setup.getRoll());

        Vector3d camera = field_215317_L.func_216785_c();
        IRenderTypeBuffer.Impl buffers = minecraft.func_228019_au_().func_228487_b_();
        EntityRendererManager manager = minecraft.func_175598_ae();
        // Every loaded entity but the player is drawn, with no frustum or distance culling as
        // vanilla applies.
        for (Entity entity : world.func_217416_b()) {
            if (entity == player)
                continue;
            double x = entity.field_70142_S + (entity.func_226277_ct_() - entity.field_70142_S) * partialTicks - camera.field_72450_a;
            double y = entity.field_70137_T + (entity.func_226278_cu_() - entity.field_70137_T) * partialTicks - camera.field_72448_b;
            double z = entity.field_70136_U + (entity.func_226281_cx_() - entity.field_70136_U) * partialTicks - camera.field_72449_c;
            float entityYaw = entity.field_70126_B + (entity.field_70177_z - entity.field_70126_B) * partialTicks;
            manager.func_229084_a_(entity, x, y, z, entityYaw, partialTicks, matrixStack, buffers, packedLight(world, entity.func_233580_cy_()));
        }
        for (TileEntity tileEntity : world.getLoadedTileEntities()) {
            BlockPos pos = tileEntity.func_174877_v();
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(pos.func_177958_n() - camera.field_72450_a, pos.func_177956_o() - camera.field_72448_b, pos.func_177952_p() - camera.field_72449_c);
            TileEntityRendererDispatcher.field_147556_a.func_228850_a_(tileEntity, partialTicks, matrixStack, buffers, packedLight(world, pos));
            matrixStack.func_227865_b_();
        }
        buffers.func_228461_a_();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(matrixStack, partialTicks));
        // The hands are always drawn, while vanilla skips them in third person, in spectator mode,
        // while sleeping or with the GUI hidden.
        field_78516_c.func_228396_a_(partialTicks, new MatrixStack(), buffers, player, packedLight(world, player.func_233580_cy_()));
    }

    private static int packedLight(ClientWorld world, BlockPos pos) {
        return LightTexture.func_228451_a_(world.func_226658_a_(LightType.BLOCK, pos), world.func_226658_a_(LightType.SKY, pos));
    }

    // Forge's in-game HUD: Pre/Post events around ALL and around each element it would draw for this player.
    private void renderIngameGui(MatrixStack matrixStack, float partialTicks, Minecraft minecraft, ClientPlayerEntity player) {
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(matrixStack, partialTicks, minecraft.func_228018_at_());
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(matrixStack, parent, RenderGameOverlayEvent.ElementType.ALL)))
            return;
        boolean spectator = player.func_175149_v();
        boolean survivalHud = !spectator && !player.func_184812_l_();
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.HELMET);
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.PORTAL);
        if (!spectator)
            element(matrixStack, parent, RenderGameOverlayEvent.ElementType.HOTBAR);
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.CROSSHAIRS);
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.BOSSHEALTH);
        if (survivalHud) {
            element(matrixStack, parent, RenderGameOverlayEvent.ElementType.HEALTH);
            element(matrixStack, parent, RenderGameOverlayEvent.ElementType.ARMOR);
            element(matrixStack, parent, RenderGameOverlayEvent.ElementType.FOOD);
            if (player.func_184187_bx() instanceof LivingEntity)
                element(matrixStack, parent, RenderGameOverlayEvent.ElementType.HEALTHMOUNT);
            element(matrixStack, parent, RenderGameOverlayEvent.ElementType.AIR);
            element(matrixStack, parent, RenderGameOverlayEvent.ElementType.EXPERIENCE);
        }
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.TEXT);
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.POTION_ICONS);
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.CHAT);
        element(matrixStack, parent, RenderGameOverlayEvent.ElementType.PLAYER_LIST);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, parent, RenderGameOverlayEvent.ElementType.ALL));
    }

    private static void element(MatrixStack matrixStack, RenderGameOverlayEvent parent, RenderGameOverlayEvent.ElementType type) {
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(matrixStack, parent, type)))
            return;
        RenderSystem.recordDraw("hud " + type);
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(matrixStack, parent, type));
    }
}
