package com.github.gardelio.wingsoffreedom.client.entity.signal_flare;

import com.github.gardelio.wingsoffreedom.client.entity.ProjectileModel;
import com.github.gardelio.wingsoffreedom.common.entity.SignalFlareEntity;

/**
 * Unwrapped, the 2x2x5 box takes 14 by 7 texels, inside the 16 by 16 texture.
 */
public class SignalFlareModel extends ProjectileModel<SignalFlareEntity>
{
    public SignalFlareModel()
    {
        // A small flare stick about as wide as the 0.15 block hitbox.
        super(16, 16, 2.0F, 2.0F, 5.0F);
    }
}
