// Replacement for the lyonheart library's multiblock structure registry entry, written from its callers.
package com.github.gardelio.lyonheart.common.structure;

import com.github.gardelio.lyonheart.common.block.OrientedVoxelShapeBuilder;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock.MultiblockTileEntity;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerBlock;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.state.Property;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;
import net.minecraftforge.registries.RegistryBuilder;

// A multiblock: the pattern of original blocks a player builds around a controller, and the blocks
// that replace them while the structure is formed. The pattern is read from the classpath file
// data/<namespace>/multiblock_structures/<path>.json of the registry name:
// { "controller": "C",
//   "key": { "C": {"block": "modid:controller"},
//            "#": {"block": "minecraft:bricks", "formed": "modid:casing"},
//            "1": {"block": "modid:input", "properties": {"input_id": "1"}, "facing": "west"} },
//   "layers": [ ["##C##", "#####", ...], ... ] }
// layers[y][z].charAt(x) is the block at (x, y, z) of the structure's frame, y from the bottom; a
// space requires nothing. The frame is drawn for a controller facing north: its front is the z=0
// side, and the rest of the structure lies towards +z. "formed" defaults to "block"; "properties"
// are set on the formed state; a formed block with ORIENTATION faces "facing" (default north)
// turned like the controller.
public abstract class MultiblockStructure extends ForgeRegistryEntry<MultiblockStructure> {
    private final Map<BlockPos, VoxelShape[]> shapeOverrides = new HashMap<>();
    private boolean initialized = false;
    @Nullable
    private Pattern pattern;

    // Registered on the mod bus by the library: makes the registry "lyonheart:multiblock_structures".
    public static void createRegistry(RegistryEvent.NewRegistry event) {
        new RegistryBuilder<MultiblockStructure>().setName(new ResourceLocation("lyonheart", "multiblock_structures")).setType(MultiblockStructure.class).create();
    }

    // Called once, before the structure's shapes are first needed.
    public void onInit() {
    }

    // Keeps the builder's current four shapes for these positions of the frame.
    protected void addShapeOverride(OrientedVoxelShapeBuilder builder, BlockPos... relPositions) {
        VoxelShape[] shapes = builder.getSortedShapes();
        for (BlockPos relPos : relPositions) {
            shapeOverrides.put(relPos.func_185334_h(), shapes);
        }
    }

    // The shape of the formed block at relPos of a structure whose controller faces orientation.
    @Nullable
    public VoxelShape getShapeOverride(BlockPos relPos, Direction orientation) {
        if (!initialized) {
            initialized = true;
            onInit();
        }
        VoxelShape[] shapes = shapeOverrides.get(relPos);
        return shapes != null && orientation.func_176740_k().func_176722_c() ? shapes[orientation.func_176745_a() - 2] : null;
    }

    // Checks the original blocks around the controller and replaces them with the formed ones,
    // links their tile entities and marks the controller activated.
    public boolean form(World world, BlockPos controllerPos) {
        Pattern pattern = getPattern();
        BlockState controllerState = world.func_180495_p(controllerPos);
        Direction orientation = controllerState.func_177229_b(OrientableBlock.ORIENTATION);
        for (Map.Entry<BlockPos, PatternBlock> entry : pattern.blocks.entrySet()) {
            if (world.func_180495_p(toWorld(pattern, controllerPos, orientation, entry.getKey())).func_177230_c() != entry.getValue().block) {
                return false;
            }
        }
        for (Map.Entry<BlockPos, PatternBlock> entry : pattern.blocks.entrySet()) {
            if (entry.getKey().equals(pattern.controller)) continue;
            BlockPos pos = toWorld(pattern, controllerPos, orientation, entry.getKey());
            world.func_180501_a(pos, entry.getValue().formedState(orientation), 3);
            link(world, pos, controllerPos, entry.getKey(), orientation);
        }
        world.func_180501_a(controllerPos, world.func_180495_p(controllerPos).func_206870_a(MultiblockControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED, true), 3);
        link(world, controllerPos, controllerPos, pattern.controller, orientation);
        return true;
    }

    // Puts the original blocks back where formed blocks stand and unlinks the rest; the controller
    // itself is left alone.
    public void placeOriginal(World world, BlockPos controllerPos, Direction orientation) {
        Pattern pattern = getPattern();
        for (Map.Entry<BlockPos, PatternBlock> entry : pattern.blocks.entrySet()) {
            if (entry.getKey().equals(pattern.controller)) continue;
            BlockPos pos = toWorld(pattern, controllerPos, orientation, entry.getKey());
            PatternBlock patternBlock = entry.getValue();
            Block current = world.func_180495_p(pos).func_177230_c();
            if (current == patternBlock.formed && patternBlock.formed != patternBlock.block) {
                world.func_180501_a(pos, patternBlock.block.func_176223_P(), 3);
            } else if (current == patternBlock.formed) {
                TileEntity tileEntity = world.func_175625_s(pos);
                if (tileEntity instanceof MultiblockTileEntity) {
                    ((MultiblockTileEntity) tileEntity).unlink();
                }
            }
        }
    }

    // The item of the original block at relPos, when forming changed that block into another.
    public ItemStack getOriginalDrop(BlockPos relPos) {
        PatternBlock patternBlock = getPattern().blocks.get(relPos);
        return patternBlock != null && patternBlock.formed != patternBlock.block ? new ItemStack(patternBlock.block) : ItemStack.field_190927_a;
    }

    private static void link(World world, BlockPos pos, BlockPos controllerPos, BlockPos relPos, Direction orientation) {
        TileEntity tileEntity = world.func_175625_s(pos);
        if (tileEntity instanceof MultiblockTileEntity) {
            ((MultiblockTileEntity) tileEntity).link(controllerPos, relPos, orientation);
        }
    }

    private static BlockPos toWorld(Pattern pattern, BlockPos controllerPos, Direction orientation, BlockPos relPos) {
        return controllerPos.func_177971_a(relPos.func_177973_b(pattern.controller).func_190942_a(OrientableBlock.getRotationFromOrientation(orientation)));
    }

    // A horizontal direction turned clockwise as far as orientation is from north.
    private static Direction turn(Direction direction, Direction orientation) {
        if (!direction.func_176740_k().func_176722_c()) return direction;
        for (int i = 0; i < OrientableBlock.getRotationFromOrientation(orientation).ordinal(); i++) {
            direction = direction.func_176746_e();
        }
        return direction;
    }

    private Pattern getPattern() {
        if (pattern == null) {
            pattern = readPattern(getRegistryName());
        }
        return pattern;
    }

    private static Pattern readPattern(@Nullable ResourceLocation name) {
        if (name == null) throw new IllegalStateException("A multiblock structure needs its registry name to find its pattern");
        String path = "data/" + name.func_110624_b() + "/multiblock_structures/" + name.func_110623_a() + ".json";
        InputStream stream = MultiblockStructure.class.getClassLoader().getResourceAsStream(path);
        if (stream == null) throw new IllegalStateException("Missing multiblock structure pattern " + path);
        JsonObject json;
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + path, e);
        }
        char controllerKey = json.get("controller").getAsString().charAt(0);
        Map<Character, PatternBlock> key = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("key").entrySet()) {
            key.put(entry.getKey().charAt(0), PatternBlock.read(entry.getValue().getAsJsonObject(), path));
        }
        Map<BlockPos, PatternBlock> blocks = new LinkedHashMap<>();
        BlockPos controller = null;
        JsonArray layers = json.getAsJsonArray("layers");
        for (int y = 0; y < layers.size(); y++) {
            JsonArray rows = layers.get(y).getAsJsonArray();
            for (int z = 0; z < rows.size(); z++) {
                String row = rows.get(z).getAsString();
                for (int x = 0; x < row.length(); x++) {
                    char c = row.charAt(x);
                    if (c == ' ') continue;
                    PatternBlock patternBlock = key.get(c);
                    if (patternBlock == null) throw new IllegalStateException("Unknown key '" + c + "' in " + path);
                    blocks.put(new BlockPos(x, y, z), patternBlock);
                    if (c == controllerKey) controller = new BlockPos(x, y, z);
                }
            }
        }
        if (controller == null) throw new IllegalStateException("No controller '" + controllerKey + "' in " + path);
        return new Pattern(Collections.unmodifiableMap(blocks), controller);
    }

    private static class Pattern {
        final Map<BlockPos, PatternBlock> blocks;
        final BlockPos controller;

        Pattern(Map<BlockPos, PatternBlock> blocks, BlockPos controller) {
            this.blocks = blocks;
            this.controller = controller;
        }
    }

    private static class PatternBlock {
        final Block block;
        final Block formed;
        final Map<String, String> properties;
        final Direction facing;

        PatternBlock(Block block, Block formed, Map<String, String> properties, Direction facing) {
            this.block = block;
            this.formed = formed;
            this.properties = properties;
            this.facing = facing;
        }

        static PatternBlock read(JsonObject json, String path) {
            Block block = readBlock(json.get("block").getAsString(), path);
            Block formed = json.has("formed") ? readBlock(json.get("formed").getAsString(), path) : block;
            Map<String, String> properties = new LinkedHashMap<>();
            if (json.has("properties")) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("properties").entrySet()) {
                    properties.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            Direction facing = Direction.NORTH;
            if (json.has("facing")) {
                facing = null;
                for (Direction direction : Direction.values()) {
                    if (direction.func_176742_j().equals(json.get("facing").getAsString())) facing = direction;
                }
                if (facing == null) throw new IllegalStateException("Unknown facing in " + path);
            }
            return new PatternBlock(block, formed, properties, facing);
        }

        private static Block readBlock(String id, String path) {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
            if (block == null) throw new IllegalStateException("Unknown block " + id + " in " + path);
            return block;
        }

        BlockState formedState(Direction orientation) {
            BlockState state = formed.func_176223_P();
            if (state.func_235901_b_(OrientableBlock.ORIENTATION)) {
                state = state.func_206870_a(OrientableBlock.ORIENTATION, turn(facing, orientation));
            }
            List<Property<?>> stateProperties = new ArrayList<>(state.func_235904_r_());
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                for (Property<?> property : stateProperties) {
                    if (property.func_177701_a().equals(entry.getKey())) {
                        state = withValue(state, property, entry.getValue());
                    }
                }
            }
            return state;
        }

        private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
            Optional<T> parsed = property.func_185929_b(value);
            return parsed.isPresent() ? state.func_206870_a(property, parsed.get()) : state;
        }
    }
}
