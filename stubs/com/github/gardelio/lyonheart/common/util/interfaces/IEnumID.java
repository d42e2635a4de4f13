// Replacement for the lyonheart library's IEnumID interface, written from its callers.
package com.github.gardelio.lyonheart.common.util.interfaces;

// An enum constant with a stable numeric id (stored by TileEntityFieldHandler.EnumField).
public interface IEnumID {
    int getId();
}
