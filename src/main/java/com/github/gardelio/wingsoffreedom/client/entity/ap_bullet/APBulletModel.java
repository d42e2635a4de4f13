package com.github.gardelio.wingsoffreedom.client.entity.ap_bullet;

import com.github.gardelio.wingsoffreedom.client.entity.ProjectileModel;
import com.github.gardelio.wingsoffreedom.common.entity.APBulletEntity;

/**
 * Unwrapped, the 3x3x3 box takes 12 by 6 texels, inside the 16 by 16 texture.
 */
public class APBulletModel extends ProjectileModel<APBulletEntity>
{
    public APBulletModel()
    {
        // A 3 pixel ball, the size of the 0.1875 block hitbox.
        super(16, 16, 3.0F, 3.0F, 3.0F);
    }
}
