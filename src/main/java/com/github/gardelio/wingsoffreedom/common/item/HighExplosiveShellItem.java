/*
 * Ammunition item for artillery. When an artillery entity fires it, a HighExplosiveShellEntity is
 * created and launched with the velocity the shooter gives for this ammo. It is then placed at the
 * shooter's projectile spawn point and added to the shooter's world.
 */
package com.github.gardelio.wingsoffreedom.common.item;

import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.item.base.AbstractArtilleryAmmoItem;
import com.github.gardelio.wingsoffreedom.common.entity.HighExplosiveShellEntity;

import net.minecraft.item.ItemGroup;
import net.minecraft.util.math.vector.Vector3d;

public class HighExplosiveShellItem extends AbstractArtilleryAmmoItem{
	public HighExplosiveShellItem(ItemGroup itemGroup) {
		super(itemGroup);
	}
	
	public void shoot(BaseArtilleryEntity shooter){
		if(!shooter.field_70170_p.field_72995_K){
			HighExplosiveShellEntity projectile = new HighExplosiveShellEntity(shooter);
			Vector3d spawnPos = shooter.getProjectileSpawnPos(1D);
			
			projectile.shoot(shooter, shooter.getProjectileVelocity(this), 0f);
			// Position is set after shoot. The Y is lowered by half of the projectile's
			// func_213302_cg value, so the projectile sits around the spawn point rather than
			// above it.
			projectile.func_70107_b(spawnPos.field_72450_a, spawnPos.field_72448_b - projectile.func_213302_cg() / 2D, spawnPos.field_72449_c);

			shooter.field_70170_p.func_217376_c(projectile);
		}
	}
}
