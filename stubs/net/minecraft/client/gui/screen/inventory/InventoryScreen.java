// Stand-in for Minecraft's player inventory screen.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.PlayerContainer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Draws only the background texture, with no recipe book button, player model or labels as in the
 * real screen, and drawing an entity just records a line.
 */
public class InventoryScreen extends ContainerScreen<PlayerContainer> {
    public static final ResourceLocation INVENTORY_BACKGROUND = new ResourceLocation("textures/gui/container/inventory.png");

    public InventoryScreen(PlayerEntity player) {
        super(player.field_71069_bz, player.field_71071_by, new TranslationTextComponent("container.crafting"));
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        field_230706_i_.field_71446_o.func_110577_a(INVENTORY_BACKGROUND);
        func_238474_b_(matrixStack, field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);
    }

    public static void func_228187_a_(int posX, int posY, int scale, float mouseX, float mouseY, LivingEntity entity) {
        RenderSystem.recordDraw("entity " + entity + " on screen at " + posX + "," + posY + " scale " + scale + " looking " + mouseX + "," + mouseY);
    }
}
