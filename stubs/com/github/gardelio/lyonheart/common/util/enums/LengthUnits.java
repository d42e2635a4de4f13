// Replacement for the lyonheart library's LengthUnits enum, written from its callers.
package com.github.gardelio.lyonheart.common.util.enums;

public enum LengthUnits {
    METERS(1.0D, "m"),
    FEET(3.280839895D, "ft"),
    YARDS(1.0936133D, "yd");

    private final double perMeter;
    private final String unit;

    LengthUnits(double perMeter, String unit) {
        this.perMeter = perMeter;
        this.unit = unit;
    }

    public double fromMeters(double meters) {
        return meters * perMeter;
    }

    public String getUnit() {
        return unit;
    }
}
