/*
 * Artillery ammo that fires a burst of 16 grapeshot pellets per shot. Each pellet is built from
 * the firing artillery entity, aimed with that entity's projectile speed for this ammo, and
 * spawned only on the server.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.item.base.AbstractArtilleryAmmoItem;
import com.github.gardelio.wingsoffreedom.common.entity.GrapeshotEntity;

import net.minecraft.item.ItemGroup;
import net.minecraft.util.math.vector.Vector3d;

public class GrapeshotItem extends AbstractArtilleryAmmoItem
{
    public GrapeshotItem(ItemGroup itemGroup)
    {
        super(itemGroup);
    }
    
    @Override
    public void shoot(BaseArtilleryEntity shooter)
    {
        // Runs only on the server, so the world adds each pellet once. Every pellet gets an
        // inaccuracy of 5, so the 16 pellets scatter.
        if(!shooter.field_70170_p.field_72995_K)
            for(int i = 0; i < 16; i++)
            {
                GrapeshotEntity projectile = new GrapeshotEntity(shooter);
                Vector3d spawnPos = shooter.getProjectileSpawnPos(1D);
                projectile.shoot(shooter, shooter.getProjectileVelocity(this), 5F);
                // Lowers each pellet by half its height so that its centre, not its base, sits on
                // the spawn point.
                projectile.func_70107_b(spawnPos.field_72450_a, spawnPos.field_72448_b - projectile.func_213302_cg() / 2D, spawnPos.field_72449_c);
                shooter.field_70170_p.func_217376_c(projectile);
            }
    }
}
