// Replacement for the lyonheart library's ISyncTileEntityField interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces;

import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;

// A tile entity whose fields live in a TileEntityFieldHandler.
public interface ISyncTileEntityField {
    TileEntityFieldHandler getFieldHandler();

    // Called on the client after a synced value of this field arrived.
    default <T> void onFieldChanged(TileEntityFieldHandler.ITileEntityField<T> field) {
    }
}
