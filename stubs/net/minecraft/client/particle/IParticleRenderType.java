// Stand-in for Minecraft's particle render type (named, draws nothing).
package net.minecraft.client.particle;

/**
 * Only two types exist, each with a name but no render setup or teardown.
 */
public interface IParticleRenderType {
    IParticleRenderType field_217603_c = new Named("PARTICLE_SHEET_TRANSLUCENT");
    IParticleRenderType field_217604_d = new Named("PARTICLE_SHEET_LIT");

    final class Named implements IParticleRenderType {
        private final String name;

        private Named(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
