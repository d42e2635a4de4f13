// Replacement for the lyonheart library's LyonheartConfigHandler, written from its callers.
package com.github.gardelio.lyonheart.common.util.handler;

import com.github.gardelio.lyonheart.common.util.enums.LengthUnits;
import com.github.gardelio.lyonheart.common.util.enums.TemperatureUnits;
import net.minecraftforge.common.ForgeConfigSpec;

// The library's config values; the Lyonheart mod class registers the spec.
public class LyonheartConfigHandler {
    public static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    public static final Client CLIENT = new Client(CLIENT_BUILDER);
    public static final ForgeConfigSpec CLIENT_SPEC = CLIENT_BUILDER.build();

    public static class Client {
        public final ForgeConfigSpec.EnumValue<LengthUnits> LENGTH_UNIT;
        public final ForgeConfigSpec.EnumValue<TemperatureUnits> TEMPERATURE_UNIT;

        public Client(ForgeConfigSpec.Builder builder) {
            builder.push("units");
            LENGTH_UNIT = builder.comment("Unit lengths are shown in").defineEnum("lengthUnit", LengthUnits.METERS);
            TEMPERATURE_UNIT = builder.comment("Unit temperatures are shown in").defineEnum("temperatureUnit", TemperatureUnits.CELSIUS);
            builder.pop();
        }
    }
}
