// Stand-in for Forge's FMLEnvironment: the physical side this process runs as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    // A client process with its integrated server; the boot routine may set it otherwise.
    public static Dist dist = Dist.CLIENT;
}
