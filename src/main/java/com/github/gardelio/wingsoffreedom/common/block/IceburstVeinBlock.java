/*
 * Defines a six-sided ore-like block that carries one boolean vein flag per side, indexed by each
 * Direction's index. Placement and world generation set a side's flag when the neighbour there is
 * air. A random tick lets flagged sides grow or advance iceburst stone crystals in dim light.
 * Client display ticks emit gas particles in brighter light. Losing every full supporting face
 * schedules a tick that removes the block and explodes it, and a non-creative harvest does the
 * same at once.
 */
package com.github.gardelio.wingsoffreedom.common.block;

import com.github.gardelio.lyonheart.client.util.interfaces.IRenderLayer;
import com.github.gardelio.lyonheart.common.block.base.BaseBlock;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.SpawnParticlePatternMessage;
import com.github.gardelio.lyonheart.common.util.interfaces.IGenerateable;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import java.util.Random;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.IParticleData;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockVoxelShape;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.PacketDistributor;

@ParametersAreNonnullByDefault
public class IceburstVeinBlock extends BaseBlock implements IRenderLayer, IGenerateable{

    private static final float EXPLOSION_STRENGTH = 4F;
    /**
     * Particles per display tick for each clamped light level 0 to 15: levels 8 and 9 give 1, 10
     * and 11 give 2, 12 to 15 give 3, and anything darker gives none.
     */
    private static final int[] PARTICLE_NUM =      { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 3, 3};
    /**
     * Indexed by Direction's index everywhere in this class, so the order of these six properties
     * decides which side each flag belongs to.
     */
    public static final BooleanProperty[] VEINS = new BooleanProperty[]{BlockStateProperties.field_208150_C, BlockStateProperties.field_208149_B, BlockStateProperties.field_208151_D, BlockStateProperties.field_208153_F, BlockStateProperties.field_208154_G, BlockStateProperties.field_208152_E};
    
    public IceburstVeinBlock() {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200948_a(3F, 3F).func_200944_c());
        // The default state has all six flags true; placement and generation then recompute them
        // from the neighbours.
        this.func_180632_j(this.func_176194_O().func_177621_b().func_206870_a(VEINS[0], true).func_206870_a(VEINS[1], true).func_206870_a(VEINS[2], true).func_206870_a(VEINS[3], true).func_206870_a(VEINS[4], true).func_206870_a(VEINS[5], true));
    }

    @Nullable
    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        BlockState state = this.func_176223_P();
        // Each side's flag is true only if the neighbour on that side is one of the two blocks
        // checked, so a block placed fully enclosed has every flag false.
        for(Direction direction : Direction.values()) {
            BlockState neighbourState = world.func_180495_p(pos.func_177972_a(direction));
            state = state.func_206870_a(VEINS[direction.func_176745_a()], neighbourState.func_203425_a(Blocks.field_150350_a) || neighbourState.func_203425_a(Blocks.field_201941_jj));
        }
        return state;
    }
    
    @Override
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        for(Direction d : Direction.values()){
            BlockPos p = pos.func_177972_a(d);
            BlockState s = world.func_180495_p(p);
            // The neighbour's face pointing back at this block must be a full face; one such side
            // is enough for the position to be valid.
            if(s.func_242698_a(world, pos.func_177972_a(d), d.func_176734_d(), BlockVoxelShape.FULL))
                return true;
        }
        return false;
    }
    
    @Override
    public BlockState func_196271_a(BlockState state, Direction facing, BlockState neighbourState, IWorld world, BlockPos pos, BlockPos neighborPos) {
        // Whatever happens, the state comes back unchanged; the only effect is the one-tick
        // schedule when no neighbour offers a full face.
        if(!world.func_201670_d()){
            for(Direction d : Direction.values()){
                BlockPos p = pos.func_177972_a(d);
                BlockState s = world.func_180495_p(p);
                if(s.func_242698_a(world, pos.func_177972_a(d), d.func_176734_d(), BlockVoxelShape.FULL))
                    return state;

            }
            // No supporting face left: schedule a tick that blows the vein up
            world.func_205220_G_().func_205360_a(pos, this, 1);
        }
        return state;
    }
    
    @Override
    public void func_225534_a_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        if(!world.field_72995_K){
            // Players tracking the chunk get a gas sphere centred on the block before it is
            // removed without drops and the strength-4 explosion breaks blocks around the centre.
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos)), new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.SpherePattern(
                    WOFInit.ParticleType.HUGE_GAS.get(),
                    new Vector3d(pos.func_177958_n()+0.5, pos.func_177956_o()+0.5, pos.func_177952_p()+0.5),
                    1, 400)));
            world.func_175655_b(pos, false);
            world.func_217385_a(null, pos.func_177958_n()+0.5, pos.func_177956_o()+0.5, pos.func_177952_p()+0.5, EXPLOSION_STRENGTH, Explosion.Mode.BREAK);
        }
    }
    
    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Growth checks each side separately, so one tick can touch up to six neighbours.
        if(!world.field_72995_K && world.func_195588_v(pos)){
            for(Direction direction : Direction.values()){
                BlockPos crystalPos = pos.func_177972_a(direction);
                
                int light = world.func_226658_a_(LightType.BLOCK, pos.func_177972_a(direction));
                // Between time of day 0 and 12000, sky light at this side counts as well,
                // whichever is brighter.
                light =  world.func_72820_D() % 24000 > 0 && world.func_72820_D() % 24000 < 12000 ? Math.max(light, world.func_226658_a_(LightType.SKY, crystalPos)) : light;
                // Brighter light lowers the chance of crystal growth on this side
                if(state.func_177229_b(VEINS[direction.func_176745_a()]) && (rand.nextFloat() > 0.1f/15 * light + 0.9f)){  
                    BlockState crystalState = world.func_180495_p(crystalPos);
                    if(crystalState.func_177230_c() == WOFInit.Block.ICEBURST_STONE.get()){
                        int growthStage = crystalState.func_177229_b(IceburstStoneBlock.GROWTH_STAGE);
                        Direction crystalFacing = crystalState.func_177229_b(IceburstStoneBlock.FACING);
                        // A crystal facing another way, or already at stage 4, is left as it is,
                        // so stages only climb from 0 to 4.
                        if(growthStage < 4 && crystalFacing == direction)
                            world.func_175656_a(crystalPos, crystalState.func_206870_a(IceburstStoneBlock.GROWTH_STAGE, growthStage + 1));
                    }else if(crystalState.func_177230_c().isAir(crystalState, world, crystalPos))
                        world.func_175656_a(crystalPos, WOFInit.Block.ICEBURST_STONE.get().func_176223_P().func_206870_a(IceburstStoneBlock.FACING, direction).func_206870_a(IceburstStoneBlock.GROWTH_STAGE, 0));
                }
            }
        }
    }
    
    @Override
    public void func_180657_a(World world, PlayerEntity player, BlockPos pos, BlockState state, @Nullable TileEntity tileEntity, ItemStack heldItemStack) {
        super.func_180657_a(world, player, pos, state, tileEntity, heldItemStack);
        // A creative-mode break skips the explosion and particles; otherwise the result matches
        // the scheduled tick, after the normal harvest has already run.
        if(!world.field_72995_K && !player.func_184812_l_()){
            LyonheartMessageHandler.EXTERN_CHANNEL.send(PacketDistributor.TRACKING_CHUNK.with(() -> world.func_175726_f(pos)), new SpawnParticlePatternMessage(new SpawnParticlePatternMessage.SpherePattern(
                    WOFInit.ParticleType.HUGE_GAS.get(),
                    new Vector3d(pos.func_177958_n()+0.5, pos.func_177956_o()+0.5, pos.func_177952_p()+0.5),
                    1, 400)));
            world.func_175655_b(pos, false);
            world.func_217385_a(null, pos.func_177958_n()+0.5, pos.func_177956_o()+0.5, pos.func_177952_p()+0.5, EXPLOSION_STRENGTH, Explosion.Mode.BREAK);
        }
    }
    
    @Override
    public boolean tryToGenerateAt(IWorld world, BlockPos pos, Random rand) {
        BlockState state = this.func_176223_P();
        boolean adjacentToAir = false, adjacentToSolidBlock = false;
        for(Direction direction : Direction.values()){
            BlockPos neighborPos = pos.func_177972_a(direction);
            BlockState neighbourState = world.func_180495_p(neighborPos);
            // Any block light next to the candidate spot cancels generation outright, before the
            // other sides are even looked at.
            if(world.func_226658_a_(LightType.BLOCK, neighborPos) > 0)
                return false;
            if(neighbourState.func_177230_c().isAir(neighbourState, world, neighborPos))
                adjacentToAir = true;
            // Counts as support only when the neighbour's face toward this block is solid.
            if(neighbourState.func_224755_d(world, neighborPos, direction.func_176734_d()))
                adjacentToSolidBlock = true;
            state = state.func_206870_a(VEINS[direction.func_176745_a()], neighbourState.func_177230_c().isAir(neighbourState, world, neighborPos));
        }
        // Both conditions must hold before the block is set with flag 3, and the result of that
        // set is what the generator gets back.
        return adjacentToAir && adjacentToSolidBlock && world.func_180501_a(pos, state, 3);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers all six flags; the constructor's default state and every lookup through VEINS
        // rely on them existing.
        for(BooleanProperty property : VEINS)
            builder.func_206894_a(property);
    }
    
    @Override
    public PushReaction func_149656_h(BlockState state) {
        // Pistons cannot move the block, so a vein only leaves its spot through the explosion
        // paths or a normal break.
        return PushReaction.BLOCK;
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        for(Direction direction : Direction.values()){
            if(state.func_177229_b(VEINS[direction.func_176745_a()])){
                BlockPos crystalPos = pos.func_177972_a(direction);
                BlockState crystalState = world.func_180495_p(crystalPos);
                if(crystalState.func_177230_c().isAir(crystalState, world, crystalPos)){
                    int light = world.func_226658_a_(LightType.BLOCK, crystalPos);
                    // Unlike random growth, sky light here is reduced by 7, so full sky light 15
                    // at midday with no block light gives 8, which means 1 particle.
                    light =  world.func_72820_D() % 24000 > 0 && world.func_72820_D() % 24000 < 12000 ? Math.max(light, world.func_226658_a_(LightType.SKY, crystalPos) - 7) : light;
                    // The clamp keeps the index inside the 16-entry table; levels 1 to 7 pass the
                    // positive check below but still spawn nothing.
                    int particleNum = PARTICLE_NUM[Math.min(15, light)];
                    if(light > 0){
                        Vector3d yVec = Vector3d.func_237491_b_(direction.func_176730_m());
                        // With the platform's direction order, the directions two and four steps
                        // further on are always perpendicular to this side and to each other,
                        // giving a local frame whose y axis is the side's normal.
                        Vector3d xVec = Vector3d.func_237491_b_(Direction.values()[(direction.func_176745_a() + 2) % 6].func_176730_m());
                        Vector3d zVec = Vector3d.func_237491_b_(Direction.values()[(direction.func_176745_a() + 4) % 6].func_176730_m());
                        for(int i=0; i<particleNum; i++){
                            // Particles start 0.6 out along the side's normal and are scattered up
                            // to 0.2 either way along the two perpendicular axes.
                            Vector3d spawnPos = Vector3d.func_237489_a_(pos).func_178787_e(Vector3d.func_237491_b_(direction.func_176730_m()).func_186678_a(0.6)).func_178787_e(xVec.func_186678_a(-0.2+rand.nextDouble()*0.4).func_178787_e(zVec.func_186678_a(-0.2+rand.nextDouble()*0.4)));
                            // Sideways drift stays within plus or minus 0.005, while outward speed
                            // ranges from 0 to 0.01 times the light, so light 12 gives up to 0.12.
                            Vector3d speedVec = xVec.func_186678_a(-0.005+rand.nextDouble()*0.01).func_178787_e(yVec.func_186678_a(rand.nextDouble()*0.01f*light)).func_178787_e(zVec.func_186678_a(-0.005+rand.nextDouble()*0.01));
                            world.func_195594_a(WOFInit.ParticleType.GAS.get(), spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, speedVec.field_72450_a, speedVec.field_72448_b, speedVec.field_72449_c);
                        }
                    }
                }
            }
        }
    }

    @Override
    public RenderType getRenderLayer() {
        return RenderType.func_228641_d_();
    }
}
