// Replacement for the lyonheart library's ITransportTileEntity interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.transport;

import net.minecraft.util.Direction;

// A tile entity in a fluid/gas transport network.
public interface ITransportTileEntity {
    int getMaxFlowPerTick(Direction direction);
}
