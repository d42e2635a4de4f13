// Stand-in for Forge's ForgeRegistries: the vanilla registries the mod registers into or reads.
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.particles.ParticleType;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.placement.Placement;

/**
 * This stub holds only these twelve registries, while Forge's class also holds others, such as
 * potions and enchantments.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class);
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", Fluid.class);
    public static final IForgeRegistry<Item> ITEMS = make("item", Item.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", SoundEvent.class);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = make("entity_type", EntityType.class);
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = make("menu", ContainerType.class);
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = make("block_entity_type", TileEntityType.class);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", ParticleType.class);
    public static final IForgeRegistry<IRecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", IRecipeSerializer.class);
    public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature", Feature.class);
    public static final IForgeRegistry<Placement<?>> DECORATORS = make("worldgen/decorator", Placement.class);
    public static final IForgeRegistry<Biome> BIOMES = make("worldgen/biome", Biome.class);

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends IForgeRegistryEntry<T>> IForgeRegistry<T> make(String name, Class type) {
        return new RegistryBuilder<T>().setName(new ResourceLocation("minecraft", name)).setType((Class<T>) type).create();
    }
}
