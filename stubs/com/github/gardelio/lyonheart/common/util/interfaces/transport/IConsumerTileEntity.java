// Replacement for the lyonheart library's IConsumerTileEntity interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.transport;

public interface IConsumerTileEntity extends ITransportTileEntity {
}
