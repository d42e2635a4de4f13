// Replacement for the lyonheart library's TemperatureUnits enum, written from its callers.
package com.github.gardelio.lyonheart.common.util.enums;

public enum TemperatureUnits {
    CELSIUS(1F, 0F, "°C"),
    FAHRENHEIT(1.8F, 32F, "°F"),
    KELVIN(1F, 273.15F, "K");

    private final float factor;
    private final float offset;
    private final String unit;

    TemperatureUnits(float factor, float offset, String unit) {
        this.factor = factor;
        this.offset = offset;
        this.unit = unit;
    }

    public float fromCelsius(float celsius) {
        return celsius * factor + offset;
    }

    public String getUnit() {
        return unit;
    }
}
