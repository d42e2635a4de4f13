/*
 * Draws a cape wearable using one of two biped models and one of eight textures, picked by whether
 * the wearer is moving, wears the hood and uses the Alex model. For a moving player, preRender
 * turns the cape parts using the cloak offsets the player keeps, the body yaw and a bob term.
 * isLivingMoving is used both to choose the model and to choose the texture, so the two agree when
 * they are called with the same entity state.
 */
package com.github.gardelio.wingsoffreedom.client.render.renderer;

import com.github.gardelio.lyonheart.Lyonheart;
import com.github.gardelio.lyonheart.client.entity.AlexVariantBipedModel;
import com.github.gardelio.lyonheart.common.util.helper.AdvancedMathHelper;
import com.github.gardelio.wingsoffreedom.client.render.WOFWearableLayer;
import com.github.gardelio.wingsoffreedom.client.render.model.CapeModelMoving;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class CapeRenderer<R extends LivingEntity, M extends BipedModel<R>> extends WOFWearableLayer.WearableRenderer<R, M, AlexVariantBipedModel<R>>
{
    /**
     * Indexed by three bits: bit 0 means moving, bit 1 hood and bit 2 Alex.
     */
    private final ResourceLocation[] capeTextures = new ResourceLocation[8];
    private final AlexVariantBipedModel<R> capeModelNotMoving = new AlexVariantBipedModel<>(0.6f);
    private final AlexVariantBipedModel<R> capeModelMoving = new CapeModelMoving<>();

    public CapeRenderer(String modId, String textureLocation)
    {
        for (int i = 0; i < capeTextures.length; i++)
        {
            // Each bit adds one suffix in the fixed order moving, hood, alex. For example, i = 5
            // sets bits 0 and 2 and gives textureLocation + "_moving_alex.png", and i = 0 gives
            // the plain name.
            capeTextures[i] = new ResourceLocation(modId, textureLocation + ((i & 1) != 0 ? "_moving" : "") + ((i & 2) != 0 ? "_hood" : "") + ((i & 4) != 0 ? "_alex" : "") + ".png");
        }
    }

    @Override
    protected void preRender(R living, ItemStack wearable, M parentModel, AlexVariantBipedModel<R> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, float animationPosition, float animationSpeed, float partialTick)
    {
        // The variant is applied to whichever model was passed in, so both cape models must
        // support the Alex and Steve switch.
        if (Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living))
        {
            model.applyAlexVersion();
        }
        else
        {
            model.applySteveVersion();
        }

        // The cape physics only apply when the moving model was chosen, the entity still counts as
        // moving and it is a player, so the still model keeps its default pose.
        if (model instanceof CapeModelMoving && isLivingMoving(living) && living instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity) living;
            // Each axis offset is one pair of player fields blended by partialTick minus a second
            // blend of the previous and current position, as in isLivingMoving but without its
            // clamp on Y.
            double xCloakOffset = MathHelper.func_219803_d(partialTick, player.field_71091_bM, player.field_71094_bP) - MathHelper.func_219803_d(partialTick, player.field_70169_q, player.func_226277_ct_());
            double yCloakOffset = MathHelper.func_219803_d(partialTick, player.field_71096_bN, player.field_71095_bQ) - MathHelper.func_219803_d(partialTick, player.field_70167_r, player.func_226278_cu_());
            double zCloakOffset = MathHelper.func_219803_d(partialTick, player.field_71097_bO, player.field_71085_bR) - MathHelper.func_219803_d(partialTick, player.field_70166_s, player.func_226281_cx_());

            // sin and the negated cos form the body's facing axis, and the next steps project the
            // horizontal offset onto it.
            float yBodyRot = AdvancedMathHelper.toRadians(player.field_70761_aq);
            double sin = MathHelper.func_76126_a(yBodyRot);
            double cos = -MathHelper.func_76134_b(yBodyRot);

            // The vertical swing is ten times the Y offset, kept within -6 and 32. A Y offset of
            // 0.5 gives 5, and 4 gives 40, which is clamped to 32.
            float verticalAngle = MathHelper.func_76131_a((float) yCloakOffset * 10.0F, -6.0F, 32.0F);
            // The forward part of the offset times 100, kept within 0 and 150. A projected offset
            // of 0.8 gives 80, and a negative one gives 0.
            float horizontalAngle = MathHelper.func_76131_a((float) (xCloakOffset * sin + zCloakOffset * cos) * 100.0F, 0.0F, 150.0F);
            float viewBob = MathHelper.func_219799_g(partialTick, player.field_71107_bF, player.field_71109_bG);

            // Adds a sine term scaled by 32 and by the blended viewBob, so the swing also follows
            // the player's step.
            verticalAngle = verticalAngle + MathHelper.func_76126_a(MathHelper.func_219799_g(partialTick, player.field_70141_P, player.field_70140_Q) * 6.0F) * 32.0F * viewBob;

            // With a horizontal angle of 80 and a vertical angle of 5 this gives 45. cape then
            // gets 45 (plus 25 when func_213453_ef holds) clamped to 0–100 degrees, cape2 gets
            // min(0.45, 0.4363) = 0.4363, and cape3 gets the same value negated.
            float capeXRot = horizontalAngle / 2.0F + verticalAngle;

            ((CapeModelMoving) model).cape.field_78795_f = AdvancedMathHelper.toRadians(MathHelper.func_76131_a(capeXRot + (player.func_213453_ef() ? 25.0F : 0.0F), 0.0F, 100.0F));
            ((CapeModelMoving) model).cape2.field_78796_g = Math.min(capeXRot * 0.01F, 0.4363f);
            ((CapeModelMoving) model).cape3.field_78796_g = -((CapeModelMoving) model).cape2.field_78796_g;

            // The two cape offsets are set in both branches because the model is shared and would
            // otherwise keep the previous player's values.
            if (player.func_213453_ef())
            {
                ((CapeModelMoving) model).cape.field_78797_d = 1.5f;
                ((CapeModelMoving) model).cape.field_78798_e = 2.0f;
            }
            else
            {
                ((CapeModelMoving) model).cape.field_78797_d = -0.6f;
                ((CapeModelMoving) model).cape.field_78798_e = 2.6f;
            }
        }
    }

    @Override
    protected AlexVariantBipedModel<R> getWearableModel(R living)
    {
        // A single cape model is kept per state and shared by every entity in that state.
        return isLivingMoving(living) ? capeModelMoving : capeModelNotMoving;
    }

    @Override
    protected ResourceLocation getWearableTexture(R living, WOFWearablesCapabilityHandler.WearableSlots wearableSlot)
    {
        // The hood counts as on only when the capability exists and its value is the Boolean.TRUE
        // object; an absent capability or any other value leaves it off.
        boolean isHoodOn = false;
        Optional<WOFWearablesCapabilityHandler.WOFWearablesCap> optional = WOFWearablesCapabilityHandler.getWearablesCap(living);
        if (optional.isPresent() && optional.get().getCustomisationValue(WOFWearablesCapabilityHandler.IS_HOOD_ON) == Boolean.TRUE)
        {
            isHoodOn = true;
        }
        // The index is alex·4 + hood·2 + moving, matching the bits used in the constructor. For
        // example, Alex with no hood while moving gives (1<<1|0)<<1|1 = 5, which is
        // "_moving_alex".
        return capeTextures[((Lyonheart.LYONHEART_PROXY.isEntityPlayerWithAlexModel(living) ? 1 : 0) << 1 | (isHoodOn ? 1 : 0)) << 1 | (isLivingMoving(living) ? 1 : 0)];
    }

    /**
     * A player counts as moving when the forward part of the cloak offset is positive and its
     * squared length exceeds 0.001. An offset of (0.02, 0, 0.01) gives 0.0005, so it does not
     * count. Other entities instead compare func_189985_c of func_213322_ci against 0.01.
     */
    protected boolean isLivingMoving(R living)
    {
        if (living instanceof PlayerEntity)
        {
            PlayerEntity player = (PlayerEntity) living;
            double xCloakOffset = MathHelper.func_219803_d(1f, player.field_71091_bM, player.field_71094_bP) - MathHelper.func_219803_d(1f, player.field_70169_q, player.func_226277_ct_());
            // A negative Y offset is clamped to zero, so downward motion never adds to the length
            // test.
            double yCloakOffset =
                Math.max(MathHelper.func_219803_d(1f, player.field_71096_bN, player.field_71095_bQ) - MathHelper.func_219803_d(1f, player.field_70167_r, player.func_226278_cu_()), 0);
            double zCloakOffset = MathHelper.func_219803_d(1f, player.field_71097_bO, player.field_71085_bR) - MathHelper.func_219803_d(1f, player.field_70166_s, player.func_226281_cx_());

            float yBodyRot = AdvancedMathHelper.toRadians(player.field_70761_aq);
            double sin = MathHelper.func_76126_a(yBodyRot);
            double cos = -MathHelper.func_76134_b(yBodyRot);

            // The cloak only counts as moving if its offset points along the body's facing axis and it has moved at all.
            return xCloakOffset * sin + zCloakOffset * cos > 0.0D && xCloakOffset * xCloakOffset + yCloakOffset * yCloakOffset + zCloakOffset * zCloakOffset > 0.001F;
        }

        return living.func_213322_ci().func_189985_c() > 0.01f;
    }
}
