// Replacement for the lyonheart library's HoldingStyle enum, written from its callers.
package com.github.gardelio.lyonheart.common.util.enums;

public enum HoldingStyle {
    SINGLE_HANDED,
    DOUBLE_HANDED
}
