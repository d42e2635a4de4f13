/*
 * Runs the blast furnace multiblock from three input slots, each tied to one recipe item, and a
 * single output slot. On the server, each tick heats the furnace while it is lit and able to
 * smelt, and cools it while unlit. At 500 degrees or more it counts a smelt down, and each
 * finished smelt takes one item from every input and adds one ultrahard steel ingot. On the
 * client, the tick drives the HoloGui, spawns smoke and keeps the previous values used for frame
 * interpolation. The block calls lit, while input and output take player clicks with a simulate
 * flag. The registered fields are synced at the end of every tick.
 */
package com.github.gardelio.wingsoffreedom.common.block.blast_furnace_controller;

import com.github.gardelio.lyonheart.client.capability.TEHoloGuiCapabilityHandler;
import com.github.gardelio.lyonheart.common.block.base.OrientableBlock;
import com.github.gardelio.lyonheart.common.block.base.multiblock_controller.MultiblockControllerTileEntity;
import com.github.gardelio.lyonheart.common.util.handler.TileEntityFieldHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.ITileEntityWithHoloGui;
import com.github.gardelio.wingsoffreedom.client.gui.BlastFurnaceControllerHoloGui;
import com.github.gardelio.wingsoffreedom.common.WOFInit;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class BlastFurnaceControllerTileEntity extends MultiblockControllerTileEntity implements ITickableTileEntity, ITileEntityWithHoloGui {

    /**
     * Spans 4 blocks to each side and from 1 below to 15 above the controller, once it is shifted
     * to the controller's position, so the tall structure is not culled.
     */
    private static final AxisAlignedBB RENDER_BB = new AxisAlignedBB(4, -1, 4, -4, 15, -4);

    /**
     * The index matches the input slot id, so slot i accepts only UHS_RECIPE[i].
     */
    public static final Item[] UHS_RECIPE = {WOFInit.Item.COKE.get(), Items.field_221552_E, WOFInit.Item.SECRET_INGREDIENT.get()};

    /**
     * Temperature stays between MIN_TEMPERATURE and MAX_TEMPERATURE and changes by at most one
     * step per tick.
     */
    public static final int MIN_TEMPERATURE = 20;
    public static final int MAX_TEMPERATURE = 1300;
    public static final int MIN_SMELTING_TEMPERATURE = 500;

    protected final TileEntityFieldHandler.ItemStackHandlerField inputs = new TileEntityFieldHandler.ItemStackHandlerField("inputs", 3, true);
    protected final TileEntityFieldHandler.ItemStackHandlerField output = new TileEntityFieldHandler.ItemStackHandlerField("output", 1, true);

    protected final TileEntityFieldHandler.IntegerField temperature = new TileEntityFieldHandler.IntegerField("temperature", MIN_TEMPERATURE, true);
    /**
     * Counts down from smeltingTime to 0, and 0 means no smelt is running.
     */
    protected final TileEntityFieldHandler.IntegerField smeltingProgress = new TileEntityFieldHandler.IntegerField("smeltingProgress", 0, true);
    protected final TileEntityFieldHandler.IntegerField smeltingTime = new TileEntityFieldHandler.IntegerField("smeltingTime", 0, true);

    /**
     * Client-side values from the previous tick, which the partial-tick getters interpolate from.
     */
    private int prevTemperature = MIN_TEMPERATURE;
    private int prevSmeltingProgress = 0;

    public BlastFurnaceControllerTileEntity() {
        super(WOFInit.TileEntityType.BLAST_FURNACE_CONTROLLER, WOFInit.MultiblockStructure.BLAST_FURNACE);
        fieldHandler
                .addField(inputs)
                .addField(output)
                .addField(temperature)
                .addField(smeltingProgress)
                .addField(smeltingTime);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b != null) {
            boolean isLit = isLit();
            if (field_145850_b.field_72995_K) {
                onClientTick();
                // The values are captured before any new sync arrives, so the interpolation runs
                // from last tick's value to the current one.
                prevTemperature = temperature.get();
                prevSmeltingProgress = smeltingProgress.get();
                // Smoke continues while the furnace cools after going out, until it is back at the
                // minimum.
                if (isLit || temperature.get() > MIN_TEMPERATURE) {
                    Rotation rotation = OrientableBlock.getRotationFromState(func_195044_w());
                    // Particles start from the centre of the block two blocks behind the
                    // controller along its rotated axis. Each loop pass spawns one puff 11 blocks
                    // up and one at the base.
                    Vector3d spawnPos = Vector3d.func_237489_a_(func_174877_v().func_177971_a(new BlockPos(0,0,2).func_190942_a(rotation)));
                    for (int i = 0; i < getNumOfSmokeParticlesToSpawn(temperature.get()); i++) {
                        Vector3d velocity = new Vector3d(-0.5 + Math.random(), 0, -0.5 + Math.random()).func_72432_b().func_186678_a(Math.random() * 0.01);
                        field_145850_b.func_195594_a(WOFInit.ParticleType.BLAST_FURNACE_SMOKE.get(), spawnPos.field_72450_a - 0.3 + Math.random() * 0.6, spawnPos.field_72448_b + 11, spawnPos.field_72449_c - 0.3 + Math.random() * 0.6, velocity.field_72450_a, 3e-2 + 2e-2 * Math.random(), velocity.field_72449_c);
                        field_145850_b.func_195594_a(WOFInit.ParticleType.BLAST_FURNACE_SMOKE.get(), spawnPos.field_72450_a - 1 + Math.random() * 2, spawnPos.field_72448_b + 0, spawnPos.field_72449_c - 1 + Math.random() * 2, -8e-3 + Math.random() * 16e-3, 5e-2 + 2e-2 * Math.random(), -8e-3 + Math.random() * 16e-3);
                    }
                }
            } else {
                boolean canSmelt = canSmelt();
                // Heating happens only while lit and able to smelt, with a 20% chance each tick,
                // so 20 to 1300 takes about 1280 / 0.2 = 6400 ticks on average.
                if (isLit && temperature.get() < MAX_TEMPERATURE && canSmelt) {
                    if (Math.random() > 0.8) {
                        temperature.increment(1);
                    }
                } else if (!isLit && temperature.get() > MIN_TEMPERATURE) {
                    // Cooling takes a 50% chance per tick, and reaching the minimum clears LIT and
                    // resets progress.
                    if (Math.random() > 0.5) {
                        temperature.decrement(1);
                    }
                    if (temperature.get() == MIN_TEMPERATURE) {
                        field_145850_b.func_175656_a(func_174877_v(), func_195044_w().func_206870_a(BlastFurnaceControllerBlock.LIT, false));
                        this.smeltingProgress.set(0);
                    }
                }
                if (canSmelt && isLit && temperature.get() >= MIN_SMELTING_TEMPERATURE) {
                    ItemStack outputStack = output.get().getStackInSlot(0);
                    // A running smelt keeps the smeltingTime it started with, so a temperature
                    // change affects only the next smelt.
                    if (smeltingProgress.get() > 0) {
                        smeltingProgress.decrement();
                        if (smeltingProgress.get() == 0) {
                            for (int i = 0; i < 3; i++) {
                                ItemStack stack = inputs.get().getStackInSlot(i);
                                stack.func_190918_g(1);
                                inputs.get().setStackInSlot(i, stack);
                            }
                            // The output is rebuilt as ingots with one more item, so this slot
                            // holds only this product.
                            output.get().setStackInSlot(0, new ItemStack(WOFInit.Item.ULTRAHARD_STEEL_INGOT.get(), outputStack.func_190916_E() + 1));
                        }
                    } else {
                        // A new countdown starts only if the output has room. Its length is taken
                        // from the current temperature.
                        if (outputStack.func_190926_b() || (outputStack.func_190916_E() < outputStack.func_77976_d())) {
                            smeltingTime.set(getCurrentSmeltTime(temperature.get()));
                            smeltingProgress.set(smeltingTime.get());
                        }
                    }
                } else if (!canSmelt || !isLit) {
                    field_145850_b.func_175656_a(func_174877_v(), func_195044_w().func_206870_a(BlastFurnaceControllerBlock.LIT, false));
                    smeltingProgress.set(0);
                }
            }
        }
        // Runs every tick, even when the world is null.
        fieldHandler.syncIfNeeded(this);
    }

    @Override
    public boolean tryToPlaceOriginalStructure() {
        // Rebuilding always starts the furnace cold, unlit and idle. Only the server resets the
        // values, which then sync to clients.
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            temperature.set(MIN_TEMPERATURE);
            smeltingProgress.set(0);
            smeltingTime.set(0);
            field_145850_b.func_175656_a(func_174877_v(), func_195044_w().func_206870_a(BlastFurnaceControllerBlock.LIT, false));
        }
        return super.tryToPlaceOriginalStructure();
    }

    /**
     * simulate reports whether the click would act without changing anything. Both branches use
     * the main hand, and pos is the clicked block, which sets where items eject.
     */
    public boolean input(int id, BlockPos pos, PlayerEntity player, boolean simulate) {
        ItemStack heldStack = player.func_184614_ca();
        if (id >= 0 && id <= 2) {
            ItemStack inputStack = inputs.get().getStackInSlot(id);
            // Inserting one item at a time requires not sneaking, the slot's recipe item in hand
            // and a slot count below that item's max stack size.
            if (!player.func_213453_ef() && UHS_RECIPE[id] == heldStack.func_77973_b() && inputStack.func_190916_E() < heldStack.func_77976_d()) {
                if (!simulate) {
                    inputs.get().setStackInSlot(id, new ItemStack(heldStack.func_77973_b(), inputStack.func_190916_E() + 1));
                    heldStack.func_190918_g(1);
                }
                return true;
            } else if (player.func_213453_ef() && heldStack.func_190926_b() && inputStack.func_190916_E() > 0) {
                if (!simulate) {
                    // The item spawns 0.8 blocks from the clicked block's centre toward a side
                    // turned from ORIENTATION and 0.3 below it. output turns the other way, so
                    // inputs and output eject on opposite sides.
                    Direction orientation = player.field_70170_p.func_180495_p(pos).func_177229_b(OrientableBlock.ORIENTATION).func_176746_e();
                    Vector3d spawnPos = Vector3d.func_237489_a_(pos).func_178787_e(new Vector3d(orientation.func_82601_c(), -0.3, orientation.func_82599_e()).func_186678_a(0.8));
                    player.field_70170_p.func_217376_c(new ItemEntity(player.field_70170_p, spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, new ItemStack(inputStack.func_77973_b(), 1)));
                    inputStack.func_190918_g(1);
                    inputs.get().setStackInSlot(id, inputStack);
                }
                return true;
            }
        }
        return false;
    }

    public boolean output(int id, BlockPos pos, PlayerEntity player, boolean simulate) {
        ItemStack heldStack = player.func_184614_ca();
        // Only slot 0 exists, and taking from it needs sneaking with an empty main hand.
        if (id == 0 && player.func_213453_ef() && heldStack.func_190926_b()) {
            ItemStack outputStack = output.get().getStackInSlot(id);
            if (!outputStack.func_190926_b()) {
                if (!simulate) {
                    Direction orientation = player.field_70170_p.func_180495_p(pos).func_177229_b(OrientableBlock.ORIENTATION).func_176735_f();
                    Vector3d spawnPos = Vector3d.func_237489_a_(pos).func_178787_e(new Vector3d(orientation.func_82601_c(), -0.3, orientation.func_82599_e()).func_186678_a(0.8));
                    player.field_70170_p.func_217376_c(new ItemEntity(player.field_70170_p, spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, new ItemStack(outputStack.func_77973_b(), 1)));
                    outputStack.func_190918_g(1);
                    output.get().setStackInSlot(id, outputStack);
                }
                return true;
            }
        }
        return false;
    }

    public boolean lit(PlayerEntity player, Hand hand) {
        ItemStack heldStack = player.func_184586_b(hand);
        BlockState state = func_195044_w();
        // Ignition needs an active structure, the required item in hand, an unlit furnace and
        // every input filled with output room. The server sets LIT and damages the held item by 1.
        if (field_145850_b != null && state.func_177229_b(BlastFurnaceControllerBlock.MUTLIBLOCK_STRUCTURE_ACTIVATED) && heldStack.func_77973_b() == Items.field_151033_d && !isLit() && canSmelt()) {
            if (!field_145850_b.field_72995_K) {
                field_145850_b.func_175656_a(func_174877_v(), func_195044_w().func_206870_a(BlastFurnaceControllerBlock.LIT, true));
                player.func_184586_b(hand).func_222118_a(1, player, playerEntity -> playerEntity.func_213334_d(hand));
            }
            // The sound and true return run on both sides, so the client-side use also reports
            // SUCCESS.
            field_145850_b.func_184133_a(null, func_174877_v(), SoundEvents.field_187649_bu, SoundCategory.BLOCKS, 1, (float) ((Math.random() * 0.4F) + 0.8F));
            return true;
        }
        return false;
    }

    /**
     * Spawns every input stack and the output stack at the controller's centre, and only on the
     * server.
     */
    public void dropContents() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            Vector3d spawnPos = Vector3d.func_237489_a_(func_174877_v());
            for (int i = 0; i < 3; i++) {
                field_145850_b.func_217376_c(new ItemEntity(field_145850_b, spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, inputs.get().getStackInSlot(i)));
            }
            field_145850_b.func_217376_c(new ItemEntity(field_145850_b, spawnPos.field_72450_a, spawnPos.field_72448_b, spawnPos.field_72449_c, output.get().getStackInSlot(0)));
        }
    }

    /**
     * True when all three inputs hold at least one item and the output count is below its max
     * stack size.
     */
    public boolean canSmelt() {
        return inputs.get().getStackInSlot(0).func_190916_E() > 0 && inputs.get().getStackInSlot(1).func_190916_E() > 0 && inputs.get().getStackInSlot(2).func_190916_E() > 0 && output.get().getStackInSlot(0).func_190916_E() < output.get().getStackInSlot(0).func_77976_d();
    }

    /**
     * A downward parabola with its peak at 500: 500 gives 1300 ticks, 1000 gives 1026 and 1300
     * gives 600, so hotter smelts run faster.
     */
    protected int getCurrentSmeltTime(int temperature) {
        return (int) (-0.00109375 * temperature * temperature + 1.09375 * temperature + 1026.5625);
    }

    /**
     * The result is a count per tick, and each count spawns two particles.
     */
    protected int getNumOfSmokeParticlesToSpawn(int temperature) {
        if (temperature > 1200) {
            // Rounding random*2+1 gives 1, 2 or 3, with odds of 25%, 50% and 25%.
            return (int) Math.round(Math.random() * 2 + 1);
        } else if (temperature > 1000) {
            return (int) (Math.random() * 2 + 1);
        } else if (temperature > 700) {
            // random*1+1 truncates to 1 every time, so this band always gives one particle.
            return (int) (Math.random() * 1 + 1);
        } else if (temperature > 500) {
            return Math.random() > 0.5 ? 1 : 0;
        } else if (temperature > 200) {
            return Math.random() > 0.75 ? 1 : 0;
        } else if (temperature > 100) {
            return Math.random() > 0.9 ? 1 : 0;
        } else  {
            return 0;
        }
    }

    public ItemStack getInputStack(int inputId) {
        if (inputId >= 0 && inputId <= 2) {
            return inputs.get().getStackInSlot(inputId);
        }
        return ItemStack.field_190927_a;
    }

    public ItemStack getOutputStack() {
        return output.get().getStackInSlot(0);
    }

    public boolean isLit() {
        return func_195044_w().func_177229_b(BlastFurnaceControllerBlock.LIT);
    }

    /**
     * The number of complete recipe sets loaded, which is the smallest of the three input counts.
     */
    public int getNumberOfLayers() {
        return Math.min(inputs.get().getStackInSlot(0).func_190916_E(), Math.min(inputs.get().getStackInSlot(1).func_190916_E(), inputs.get().getStackInSlot(2).func_190916_E()));
    }

    public float getTemperature(float partialTick) {
        return MathHelper.func_219799_g(partialTick, prevTemperature, temperature.get());
    }

    public int getTemperature() {
        return temperature.get();
    }

    public float getSmeltingProgress(float partialTick) {
        // Returns the fraction done from 0 to 1, since progress counts down. For example, time
        // 1300 and progress 325 give 1 - 325/1300 = 0.75.
        return smeltingTime.get() > 0 ? (1 - MathHelper.func_219799_g(partialTick, prevSmeltingProgress, smeltingProgress.get()) / smeltingTime.get()) : 0;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // Shifts the relative box to the controller's world position.
        return RENDER_BB.func_186670_a(func_174877_v());
    }

    protected void onClientTick() {
        // The client-only HoloGui class is reached only inside this client-side executor, so the
        // server never loads it.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            TEHoloGuiCapabilityHandler.getHoloGuiAs(this, BlastFurnaceControllerHoloGui.class).ifPresent(holoGui -> holoGui.tick(this));
        });
    }
}
