/*
 * Defines sub-part items whose stat modifications come from a part type and a material, and adds a
 * set bonus for housings. The type-and-material constructor multiplies each SubPartTypes factor by
 * the matching SubPartMaterials modifier. It stores the result under the Items.field_190931_a
 * context through addContextSpecificModification. getTDMGStatModifications adds a per-material
 * bonus to the inherited result when a housing is in a turbine or wire reel case whose sub parts
 * all share its material. The tooltip override lists each context's modifications and any housing
 * bonus, with the Items.field_190931_a group first.
 */
package com.github.gardelio.wingsoffreedom.common.item.tdmg_parts;

import com.github.gardelio.lyonheart.client.util.helper.TooltipHelper;
import com.github.gardelio.lyonheart.common.util.other.Tuple;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatModifications;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import org.jetbrains.annotations.Nullable;

import static com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGStatsEnum.*;
import static com.github.gardelio.wingsoffreedom.common.item.tdmg_parts.WOFTDMGSubPartItem.SubPartMaterials.*;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class WOFTDMGSubPartItem extends TDMGSubPartItem {
    /**
     * Bonus a housing grants inside a turbine, keyed by its material; each entry pairs a stat with
     * the amount added, so IRON_BAMBOO lowers GAS_CONSUMPTION by 5.
     */
    private static final Map<SubPartMaterials, Tuple<TDMGStatsEnum, Double>> TURBINE_BONUS_MAP = new HashMap<>();

    static {
        TURBINE_BONUS_MAP.put(GOLD, new Tuple<>(REEL_IN_SPEED, 5D));
        TURBINE_BONUS_MAP.put(IRON, new Tuple<>(HOOK_SPEED, 5D));
        TURBINE_BONUS_MAP.put(IRON_BAMBOO, new Tuple<>(GAS_CONSUMPTION, -5D));
        TURBINE_BONUS_MAP.put(ULTRAHARD_STEEL, new Tuple<>(BOOST_COOLDOWN_SPEED, 5D));
        TURBINE_BONUS_MAP.put(DIAMOND, new Tuple<>(BOOST_SPEED, 5D));
    }

    /**
     * The same bonuses for a wire reel case, at half the turbine amounts, e.g. 2.5 instead of 5
     * REEL_IN_SPEED for GOLD.
     */
    private static final Map<SubPartMaterials, Tuple<TDMGStatsEnum, Double>> WIRE_REEL_CASE_BONUS_MAP = new HashMap<>();

    static {
        WIRE_REEL_CASE_BONUS_MAP.put(GOLD, new Tuple<>(REEL_IN_SPEED, 2.5D));
        WIRE_REEL_CASE_BONUS_MAP.put(IRON, new Tuple<>(HOOK_SPEED, 2.5D));
        WIRE_REEL_CASE_BONUS_MAP.put(IRON_BAMBOO, new Tuple<>(GAS_CONSUMPTION, -2.5D));
        WIRE_REEL_CASE_BONUS_MAP.put(ULTRAHARD_STEEL, new Tuple<>(BOOST_COOLDOWN_SPEED, 2.5D));
        WIRE_REEL_CASE_BONUS_MAP.put(DIAMOND, new Tuple<>(BOOST_SPEED, 2.5D));
    }

    public static final double HOUSING_WEIGHT = 1.2;
    /**
     * Left null by the item-group-only constructor; getTDMGStatModifications and the tooltip test
     * for null before using it, while addContextSpecificModification(Item, SubPartTypes)
     * dereferences it directly.
     */
    @Nullable
    protected SubPartMaterials subPartMaterial;

    public WOFTDMGSubPartItem(final ItemGroup itemGroup, final SubPartTypes type, final SubPartMaterials material) {
        super(itemGroup);
        // Assigned before the modification is added, because addContextSpecificModification reads
        // subPartMaterial to scale the type factors.
        this.subPartMaterial = material;
        this.addContextSpecificModification(Items.field_190931_a, type);
    }

    /**
     * Leaves subPartMaterial null, so getTDMGStatModifications and the tooltip skip the housing
     * bonus for this item.
     */
    public WOFTDMGSubPartItem(final ItemGroup itemGroup) {
        super(itemGroup);
    }

    /**
     * Passes ready-made modifications to the superclass instead of deriving them from a
     * SubPartTypes entry.
     */
    public WOFTDMGSubPartItem(final ItemGroup itemGroup, final SubPartMaterials material, final TDMGStatModifications modifications) {
        super(itemGroup, modifications);
        this.subPartMaterial = material;
    }

    /**
     * Builds one modification per stat the type lists, multiplying its factor by the material's
     * modifier for that stat, and registers them under mainPart. FAN in DIAMOND gives BOOST_SPEED
     * 10 × 3 = 30, REEL_IN_SPEED and BOOST_COOLDOWN_SPEED -15 each, and WEIGHT 0.45 × 1.32 =
     * 0.594. subPartMaterial must be set first. Returns this so calls can be chained.
     */
    public WOFTDMGSubPartItem addContextSpecificModification(final Item mainPart, final SubPartTypes type) {
        final TDMGStatModifications statModifications = TDMGStatModifications.create();
        for (Map.Entry<TDMGStatsEnum, Double> entry : type.subPartTypeFactors.entrySet()) {
            statModifications.add(entry.getKey(), entry.getValue() * this.subPartMaterial.subPartMaterialMods[entry.getKey().ordinal()]);
        }
        this.addContextSpecificModification(mainPart, statModifications);
        return this;
    }

    /**
     * Adds the set bonus to the object the superclass returned, but only when this item has the
     * TDMG_HOUSINGS tag, the main part is a turbine or wire reel case, and every entry in subParts
     * is a WOFTDMGSubPartItem of the same material. An empty subParts list passes that check. For
     * a GOLD housing in a turbine made wholly of GOLD parts, REEL_IN_SPEED gains 5.
     */
    @Override
    public TDMGStatModifications getTDMGStatModifications(final ItemStack mainPart, final List<Item> subParts) {
        TDMGStatModifications tdmgStatModifications = super.getTDMGStatModifications(mainPart, subParts);
        if (WOFInit.Tag.TDMG_HOUSINGS.func_230235_a_(this)) {
            // Any other main part yields null, which skips the bonus entirely.
            Map<SubPartMaterials, Tuple<TDMGStatsEnum, Double>> bonusMap = mainPart.func_77973_b() == WOFInit.Item.TURBINE.get() ? TURBINE_BONUS_MAP : (mainPart.func_77973_b() == WOFInit.Item.WIRE_REEL_CASE.get() ? WIRE_REEL_CASE_BONUS_MAP : null);
            if (bonusMap != null && this.subPartMaterial != null) {
                // The set bonus only applies if every sub part is made of this housing's material
                boolean applySetBouns = true;
                for (Item subPartItem : subParts) {
                    // Identity comparison works because materials are enum constants; a part of
                    // any other item class breaks the set.
                    if (!(subPartItem instanceof WOFTDMGSubPartItem) || ((WOFTDMGSubPartItem) subPartItem).subPartMaterial != this.subPartMaterial) {
                        applySetBouns = false;
                        break;
                    }
                }
                if (applySetBouns) {
                    Tuple<TDMGStatsEnum, Double> bonus = bonusMap.get(this.subPartMaterial);
                    if (bonus != null) {
                        tdmgStatModifications.add(bonus.a, bonus.b);
                        return tdmgStatModifications;
                    }
                }
            }
        }
        return tdmgStatModifications;
    }

    /**
     * The stat breakdown appears only when Screen.func_231172_r_() is true; otherwise only the
     * EXTEND_INFO_TEXT hint is added, and nothing is added when the item has no modifications.
     */
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flagIn) {
        if (!this.statModifications.isEmpty()) {
            if (Screen.func_231172_r_()) {
                // Lines are collected here and appended at the end so that a group can be inserted
                // ahead of groups added earlier.
                final List<ITextComponent> toAppend = new LinkedList<>();
                boolean firstIteration = true;
                tooltip.add(TooltipHelper.getTranslationTextComponent("wingsoffreedom", "tdmg_part_stats").func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE));
                for (Item contextItem : this.statModifications.keySet()) {
                    TDMGStatModifications contextModification = this.statModifications.get(contextItem);
                    boolean indent = false;
                    // insertIndex stays 0 for the Items.field_190931_a context, so its lines go to
                    // the top of toAppend, ahead of any conditional groups already added; other
                    // contexts insert directly after their own header.
                    int insertIndex = 0;
                    // Any other context gets a header naming the item its modifications depend on,
                    // with a separator line before it unless it is the first group; its stat lines
                    // are indented two spaces instead of one.
                    if (contextItem != Items.field_190931_a) {
                        if (!firstIteration) {
                            toAppend.add(StringTextComponent.field_240750_d_);
                        }
                        toAppend.add(
                                new StringTextComponent(" ").func_230529_a_(
                                        TooltipHelper.getTranslationTextComponent("wingsoffreedom", "sub_part_condition").func_230529_a_(
                                                new ItemStack(contextItem).func_200301_q()
                                        ).func_240702_b_(":")
                                ).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE)
                        );
                        indent = true;
                        insertIndex = toAppend.size();
                    }
                    // Walking TDMGStatsEnum.values() keeps the stats in enum order whatever the
                    // stored order; stats with no modification are skipped.
                    for (TDMGStatsEnum stat : TDMGStatsEnum.values()) {
                        Double modification = contextModification.getModification(stat);
                        if (modification != null) {
                            // Rounds to two decimals for display: 0.594 becomes 59.4, rounds to
                            // 59, then 0.59.
                            modification = Math.round(modification * 100D) / 100D;
                            toAppend.add(
                                    insertIndex,
                                    new StringTextComponent(indent ? "  " : " ").func_230529_a_(
                                            stat.getDisplayName().func_230532_e_().func_240702_b_(": ")
                                                    .func_230529_a_(stat.formatDisplayValue(modification))
                                    ).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE)
                            );
                            insertIndex++;
                        }
                    }
                    // For housings, lists the bonus this material could grant in the context's
                    // main part; it is shown whether or not the all-same-material condition in
                    // getTDMGStatModifications holds.
                    if (WOFInit.Tag.TDMG_HOUSINGS.func_230235_a_(this)) {
                        Map<SubPartMaterials, Tuple<TDMGStatsEnum, Double>> bonusMap = contextItem == WOFInit.Item.TURBINE.get() ? TURBINE_BONUS_MAP : (contextItem == WOFInit.Item.WIRE_REEL_CASE.get() ? WIRE_REEL_CASE_BONUS_MAP : null);
                        if (bonusMap != null && this.subPartMaterial != null) {
                            Tuple<TDMGStatsEnum, Double> bonus = bonusMap.get(this.subPartMaterial);
                            if (bonus != null) {
                                toAppend.add(
                                        insertIndex,
                                        new StringTextComponent(indent ? "  " : " ").func_230529_a_(
                                                TooltipHelper.getTranslationTextComponent("wingsoffreedom", "main_part_bonus")
                                        ).func_240702_b_(": ").func_230529_a_(
                                                bonus.a.formatDisplayValue(bonus.b)
                                        ).func_240702_b_(" ").func_230529_a_(bonus.a.getDisplayName().func_230532_e_()).func_230530_a_(TooltipHelper.EXTEND_INFO_STYLE)
                                );
                                insertIndex++;
                            }
                        }
                    }
                    // The Items.field_190931_a group was inserted at the top, so its separator
                    // goes after its own lines, dividing it from the conditional groups that now
                    // follow.
                    if (!firstIteration && contextItem == Items.field_190931_a) {
                        toAppend.add(insertIndex, StringTextComponent.field_240750_d_);
                    }
                    firstIteration = false;
                }
                tooltip.addAll(toAppend);
            } else {
                tooltip.add(TooltipHelper.EXTEND_INFO_TEXT);
            }
        }
    }

    /**
     * Base stat factors for each kind of sub part, later scaled by a material modifier; the two
     * arrays in each constant pair up by index.
     */
    public enum SubPartTypes {
        FAN(
                new TDMGStatsEnum[]{BOOST_SPEED, REEL_IN_SPEED, BOOST_COOLDOWN_SPEED, WEIGHT},
                new double[]{10, -5, -5, 0.45}
        ),
        HOUSING_TURBINE(
                new TDMGStatsEnum[]{BOOST_SPEED, BOOST_COOLDOWN_SPEED, GAS_CONSUMPTION},
                new double[]{-5, 10, 5}
        ),
        OUTLET(
                new TDMGStatsEnum[]{BOOST_SPEED, BOOST_COOLDOWN_SPEED, GAS_CONSUMPTION, WEIGHT},
                new double[]{-5, -5, -10, 0.6}
        ),
        WINCH(
                new TDMGStatsEnum[]{REEL_IN_SPEED, HOOK_SPEED, WEIGHT},
                new double[]{-2.5, 2.5, 0.3}
        ),
        HOUSING_WIRE_REEL_CASE(
                new TDMGStatsEnum[]{WIRE_LENGTH, REEL_IN_SPEED, HOOK_SPEED},
                new double[]{1, 5, -5}
        ),
        HOOK_LAUNCHING_MECHANISM(
                new TDMGStatsEnum[]{HOOK_SPEED, GAS_CONSUMPTION, WEIGHT},
                new double[]{2.5, 2.5, 0.45}
        );

        /**
         * A stat listed twice in one constant keeps only its last factor.
         */
        private final HashMap<TDMGStatsEnum, Double> subPartTypeFactors = new HashMap<>();

        /**
         * Mismatched array lengths throw during enum initialisation, so a bad constant fails when
         * the class loads instead of silently dropping stats.
         */
        SubPartTypes(final TDMGStatsEnum[] affectedStats, final double[] statFactors) {
            if (affectedStats.length != statFactors.length) {
                throw new RuntimeException("The length of both arrays must be equal.");
            }
            for (int i = 0; i < affectedStats.length; i++) {
                this.subPartTypeFactors.put(affectedStats[i], statFactors[i]);
            }
        }
    }

    /**
     * Per-material multipliers, one slot per stat, that addContextSpecificModification multiplies
     * with the type factors.
     */
    public enum SubPartMaterials {
        GOLD(
                1.5,
                1.5,
                1.5,
                3.5,
                1.5,
                1.5,
                70
        ),
        IRON(
                0.5,
                0.5,
                0.5,
                2.98,
                0.5,
                0.5,
                50
        ),
        IRON_BAMBOO(
                1,
                1,
                1,
                1,
                1,
                1,
                60
        ),
        ULTRAHARD_STEEL(
                2.25,
                2.25,
                2.25,
                2.15,
                2.25,
                2.25,
                80
        ),
        DIAMOND(
                3,
                3,
                3,
                1.32,
                3,
                3,
                90
        );

        /**
         * Indexed by TDMGStatsEnum ordinal; any stat not assigned in the constructor keeps 0.0,
         * which zeroes every factor applied to it.
         */
        private final double[] subPartMaterialMods = new double[TDMGStatsEnum.values().length];

        /**
         * Arguments are positional in the order boost speed, reel-in speed, boost cooldown,
         * weight, hook speed, gas consumption, wire length. The fourth value of each constant is
         * therefore its weight and the last its wire length, e.g. 3.5 and 70 for GOLD.
         */
        SubPartMaterials(
                final double boostSpeedMod,
                final double reelInSpeed,
                final double boostCooldownMod,
                final double weightMod,
                final double hookSpeedMod,
                final double gasConsumptionMod,
                final double wireLength
        ) {
            this.subPartMaterialMods[BOOST_SPEED.ordinal()] = boostSpeedMod;
            this.subPartMaterialMods[REEL_IN_SPEED.ordinal()] = reelInSpeed;
            this.subPartMaterialMods[BOOST_COOLDOWN_SPEED.ordinal()] = boostCooldownMod;
            this.subPartMaterialMods[WEIGHT.ordinal()] = weightMod;
            this.subPartMaterialMods[HOOK_SPEED.ordinal()] = hookSpeedMod;
            this.subPartMaterialMods[GAS_CONSUMPTION.ordinal()] = gasConsumptionMod;
            this.subPartMaterialMods[WIRE_LENGTH.ordinal()] = wireLength;
        }

        /**
         * Reads the weight slot, e.g. 2.98 for IRON.
         */
        public double getWheightModifier() {
            return this.subPartMaterialMods[WEIGHT.ordinal()];
        }
    }
}
