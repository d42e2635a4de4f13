// Stand-in for Minecraft's entity type.
package net.minecraft.entity;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<ItemEntity> field_200765_E = Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F).func_233606_a_(6).func_233608_b_(20).func_206830_a("item");
    /**
     * Calling this factory throws here; vanilla's factory for the player type returns null instead
     * of throwing.
     */
    public static final EntityType<PlayerEntity> field_200729_aH = Builder.<PlayerEntity>func_220322_a((type, world) -> {
        throw new UnsupportedOperationException("Players are made by the host, not by their entity type");
    }, EntityClassification.MISC).func_220321_a(0.6F, 1.8F).func_233606_a_(32).func_233608_b_(2).func_206830_a("player");

    static {
        field_200765_E.setRegistryName("minecraft", "item");
        field_200729_aH.setRegistryName("minecraft", "player");
        ForgeRegistries.ENTITIES.register(field_200765_E);
        ForgeRegistries.ENTITIES.register(field_200729_aH);
    }

    private final IFactory<T> factory;
    private final EntityClassification classification;
    private final EntitySize size;
    private final boolean immuneToFire;
    private final int trackingRange;
    private final int updateInterval;
    private final boolean velocityUpdates;

    public EntityType(IFactory<T> factory, EntityClassification classification, EntitySize size, boolean immuneToFire, int trackingRange, int updateInterval, boolean velocityUpdates) {
        this.factory = factory;
        this.classification = classification;
        this.size = size;
        this.immuneToFire = immuneToFire;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
        this.velocityUpdates = velocityUpdates;
    }

    // create: a new entity of this type in the given world (used for the client copy too)
    public T func_200721_a(World world) {
        return factory.create(this, world);
    }

    public EntitySize func_220334_j() {
        return size;
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : "entity_type";
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    public static class Builder<T extends Entity> {
        private final IFactory<T> factory;
        private final EntityClassification classification;
        private EntitySize size = EntitySize.func_220311_c(0.6F, 1.8F);
        private boolean immuneToFire;
        private int trackingRange = 5;
        private int updateInterval = 3;
        private boolean velocityUpdates = true;

        private Builder(IFactory<T> factory, EntityClassification classification) {
            this.factory = factory;
            this.classification = classification;
        }

        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory, classification);
        }

        public Builder<T> func_220321_a(float width, float height) {
            this.size = EntitySize.func_220311_c(width, height);
            return this;
        }

        public Builder<T> func_200705_b() {
            this.immuneToFire = true;
            return this;
        }

        public Builder<T> func_233606_a_(int range) {
            this.trackingRange = range;
            return this;
        }

        public Builder<T> func_233608_b_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.velocityUpdates = value;
            return this;
        }

        public EntityType<T> func_206830_a(String id) {
            // The id argument is ignored in this stub; vanilla's build uses it to look up a
            // data-fixer type for the entity.
            return new EntityType<>(factory, classification, size, immuneToFire, trackingRange, updateInterval, velocityUpdates);
        }
    }
}
