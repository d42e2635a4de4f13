// Replacement for the lyonheart library's IConnectorTileEntity interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces.transport;

public interface IConnectorTileEntity extends ITransportTileEntity {
}
