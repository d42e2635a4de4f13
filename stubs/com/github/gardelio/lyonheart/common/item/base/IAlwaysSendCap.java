// Replacement for the lyonheart library's IAlwaysSendCap marker interface, written from its callers.
package com.github.gardelio.lyonheart.common.item.base;

// Marks an item whose stacks are resent to clients whenever their capability data changes.
public interface IAlwaysSendCap {
}
