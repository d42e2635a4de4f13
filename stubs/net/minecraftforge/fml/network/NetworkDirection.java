// Stand-in for Forge's NetworkDirection.
package net.minecraftforge.fml.network;

import net.minecraftforge.fml.LogicalSide;

/**
 * Only the two play directions exist here; Forge's enum also has login directions.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.CLIENT, LogicalSide.SERVER),
    PLAY_TO_CLIENT(LogicalSide.SERVER, LogicalSide.CLIENT);

    private final LogicalSide originationSide;
    private final LogicalSide receptionSide;

    NetworkDirection(LogicalSide originationSide, LogicalSide receptionSide) {
        this.originationSide = originationSide;
        this.receptionSide = receptionSide;
    }

    public LogicalSide getReceptionSide() {
        return receptionSide;
    }
}
