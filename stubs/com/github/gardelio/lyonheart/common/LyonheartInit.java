// Replacement for the lyonheart library's registry holder LyonheartInit, written from its callers.
package com.github.gardelio.lyonheart.common;

import com.github.gardelio.lyonheart.common.structure.MultiblockStructure;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeature;
import com.github.gardelio.lyonheart.common.generation.features.dynamic_block_state.DynamicBlockStateFeatureConfig;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacement;
import com.github.gardelio.lyonheart.common.generation.placement.cave.CavePlacementConfig;
import com.github.gardelio.lyonheart.common.gui.ItemStorageContainer;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.util.helper.GenerationHelper;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.IDataSerializer;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

// The library's own registry entries.
public class LyonheartInit {
    public static void register(IEventBus modBus) {
        ParticleType.PARTICLES.register(modBus);
        ContainerType.CONTAINERS.register(modBus);
        modBus.addGenericListener(net.minecraft.world.gen.feature.Feature.class, WorldGen.Feature::registerFeatures);
        modBus.addGenericListener(net.minecraft.world.gen.placement.Placement.class, WorldGen.Placement::registerPlacements);
        modBus.addListener(MultiblockStructure::createRegistry);
    }

    // The kind of damage a library weapon deals.
    public enum DamageType {
        NONE
    }

    public static class WorldGen {
        public static class Feature {
            // Built eagerly so configured features can use it before the registry event.
            public static final net.minecraft.world.gen.feature.Feature<DynamicBlockStateFeatureConfig> DYNAMIC_BLOCKSTATE_FEATURE = new DynamicBlockStateFeature(DynamicBlockStateFeatureConfig.CODEC);

            public static void registerFeatures(RegistryEvent.Register<net.minecraft.world.gen.feature.Feature<?>> event) {
                GenerationHelper.registerFeature(event, "lyonheart", "dynamic_blockstate", DYNAMIC_BLOCKSTATE_FEATURE);
            }
        }

        public static class Placement {
            public static final net.minecraft.world.gen.placement.Placement<CavePlacementConfig> CAVE_PLACEMENT = new CavePlacement(CavePlacementConfig.CODEC);

            public static void registerPlacements(RegistryEvent.Register<net.minecraft.world.gen.placement.Placement<?>> event) {
                GenerationHelper.registerPlacement(event, "lyonheart", "cave", CAVE_PLACEMENT);
            }
        }
    }

    public static class ParticleType {
        public static final DeferredRegister<net.minecraft.particles.ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "lyonheart");

        public static final RegistryObject<BasicParticleType> WHITE_SMOKE = PARTICLES.register("white_smoke", () -> new BasicParticleType(false));
    }

    public static class ContainerType {
        public static final DeferredRegister<net.minecraft.inventory.container.ContainerType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "lyonheart");

        public static final net.minecraft.inventory.container.ContainerType<ItemStorageContainer> FOUR_ROWS = new net.minecraft.inventory.container.ContainerType<>((id, inventory) -> ItemStorageContainer.createClientSide(id, inventory, 4));
        public static final net.minecraft.inventory.container.ContainerType<ItemStorageContainer> SIX_ROWS = new net.minecraft.inventory.container.ContainerType<>((id, inventory) -> ItemStorageContainer.createClientSide(id, inventory, 6));
        public static final net.minecraft.inventory.container.ContainerType<TabbedInventoryContainer> TABBED_INVENTORY = new net.minecraft.inventory.container.ContainerType<>((id, inventory) -> new TabbedInventoryContainer(id, inventory));

        static {
            CONTAINERS.register("item_storage_4_rows", () -> FOUR_ROWS);
            CONTAINERS.register("item_storage_6_rows", () -> SIX_ROWS);
            CONTAINERS.register("tabbed_inventory", () -> TABBED_INVENTORY);
        }
    }

    public static class DataParameter {
        // Synced entity data of type Vector3d (three doubles).
        public static final IDataSerializer<Vector3d> VECTOR_3D = new IDataSerializer<Vector3d>() {
            @Override
            public void func_187160_a(PacketBuffer buffer, Vector3d value) {
                buffer.writeDouble(value.field_72450_a);
                buffer.writeDouble(value.field_72448_b);
                buffer.writeDouble(value.field_72449_c);
            }

            @Override
            public Vector3d func_187159_a(PacketBuffer buffer) {
                return new Vector3d(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
            }

            @Override
            public Vector3d func_192717_a(Vector3d value) {
                return value;
            }
        };

        static {
            DataSerializers.func_187189_a(VECTOR_3D);
        }
    }
}
