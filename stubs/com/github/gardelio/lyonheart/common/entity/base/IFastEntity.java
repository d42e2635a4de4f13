// Replacement for the lyonheart library's IFastEntity marker interface, written from its callers.
package com.github.gardelio.lyonheart.common.entity.base;

// Marks a fast-moving entity (projectiles) for the library's client handling.
public interface IFastEntity {
}
