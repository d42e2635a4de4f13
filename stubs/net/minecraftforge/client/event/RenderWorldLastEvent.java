// Stand-in for Forge's end-of-world-render event.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's event also carries the renderer and projection matrix.
 */
public class RenderWorldLastEvent extends Event {
    private final MatrixStack mat;
    private final float partialTicks;

    public RenderWorldLastEvent(MatrixStack mat, float partialTicks) {
        this.mat = mat;
        this.partialTicks = partialTicks;
    }

    public MatrixStack getMatrixStack() {
        return mat;
    }

    public float getPartialTicks() {
        return partialTicks;
    }
}
