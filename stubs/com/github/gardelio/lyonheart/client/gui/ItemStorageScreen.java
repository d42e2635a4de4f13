// Replacement for the lyonheart library's item storage screen, written from its callers.
package com.github.gardelio.lyonheart.client.gui;

import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

// The item storage container's screen, sized to its rows like a chest: the storage rows above the player's inventory.
public class ItemStorageScreen extends ContainerScreen<ItemStorageContainer> {
    private static final ResourceLocation CHEST_BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

    public ItemStorageScreen(ItemStorageContainer container, PlayerInventory playerInventory, ITextComponent title) {
        super(container, playerInventory, title);
        field_147000_g = 114 + container.getRows() * 18;
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        int storageHeight = field_147002_h.getRows() * 18 + 17;
        field_230706_i_.field_71446_o.func_110577_a(CHEST_BACKGROUND);
        func_238474_b_(matrixStack, field_147003_i, field_147009_r, 0, 0, field_146999_f, storageHeight);
        func_238474_b_(matrixStack, field_147003_i, field_147009_r + storageHeight, 0, 126, field_146999_f, 96);
    }
}
