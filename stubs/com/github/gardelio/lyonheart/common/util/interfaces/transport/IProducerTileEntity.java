// Replacement for the lyonheart library's IProducerTileEntity interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.transport;

public interface IProducerTileEntity extends ITransportTileEntity {
}
