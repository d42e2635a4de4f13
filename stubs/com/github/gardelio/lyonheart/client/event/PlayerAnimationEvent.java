// Replacement for the lyonheart library's player animation events, written from its callers.
package com.github.gardelio.lyonheart.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;

// Fired on the Forge bus while a player is rendered: Rotate with the pose stack (whole-model
// rotation), then AnimateModel with the model whose part angles handlers assign.
public class PlayerAnimationEvent extends PlayerEvent {
    private final PlayerModel<?> playerModel;
    private final float partialTick;

    public PlayerAnimationEvent(PlayerEntity player, PlayerModel<?> playerModel, float partialTick) {
        super(player);
        this.playerModel = playerModel;
        this.partialTick = partialTick;
    }

    public PlayerModel<?> getPlayerModel() {
        return playerModel;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public static class AnimateModel extends PlayerAnimationEvent {
        public AnimateModel(PlayerEntity player, PlayerModel<?> playerModel, float partialTick) {
            super(player, playerModel, partialTick);
        }
    }

    public static class Rotate extends PlayerAnimationEvent {
        private final MatrixStack matrixStack;

        public Rotate(PlayerEntity player, PlayerModel<?> playerModel, float partialTick, MatrixStack matrixStack) {
            super(player, playerModel, partialTick);
            this.matrixStack = matrixStack;
        }

        public MatrixStack getMatrixStack() {
            return matrixStack;
        }

        public static class Pre extends Rotate {
            public Pre(PlayerEntity player, PlayerModel<?> playerModel, float partialTick, MatrixStack matrixStack) {
                super(player, playerModel, partialTick, matrixStack);
            }
        }

        public static class Post extends Rotate {
            public Post(PlayerEntity player, PlayerModel<?> playerModel, float partialTick, MatrixStack matrixStack) {
                super(player, playerModel, partialTick, matrixStack);
            }
        }
    }
}
