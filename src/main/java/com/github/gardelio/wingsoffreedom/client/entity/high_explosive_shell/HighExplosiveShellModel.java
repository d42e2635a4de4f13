package com.github.gardelio.wingsoffreedom.client.entity.high_explosive_shell;

import com.github.gardelio.wingsoffreedom.client.entity.ProjectileModel;
import com.github.gardelio.wingsoffreedom.common.entity.HighExplosiveShellEntity;

/**
 * Unwrapped, the 7x7x10 box takes 34 by 17 texels, which is why the texture is 64 by 32.
 */
public class HighExplosiveShellModel extends ProjectileModel<HighExplosiveShellEntity>
{
    public HighExplosiveShellModel()
    {
        // A shell as wide as the 0.4375 block hitbox and longer along its flight axis.
        super(64, 32, 7.0F, 7.0F, 10.0F);
    }
}
