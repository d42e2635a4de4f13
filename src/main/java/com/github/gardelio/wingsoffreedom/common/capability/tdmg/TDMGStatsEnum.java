/*
 * Describes each gear stat: its translation key, unit, default value, two integers kept as xTex
 * and yTex, and three functions. The apply function turns a base and a modification into the final
 * value, the combine function merges two modifications of the same stat, and the display function
 * renders a modification as styled text. TDMGStatModifications calls the first two, while the
 * third and the getters serve display.
 */
package com.github.gardelio.wingsoffreedom.common.capability.tdmg;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public enum TDMGStatsEnum {
    
    /**
     * For the percent stats, modifications add up and scale the base; for example, BOOST_SPEED
     * with +20 gives 0.075*120/100 = 0.09.
     */
    BOOST_SPEED("boost_speed","%",0.075,0,0,TDMGStatsEnum::defaultApplyFunction,Double::sum,(mod) -> TDMGStatsEnum.defaultDisplayFunction(mod,false)),
    BOOST_COOLDOWN_SPEED("boost_cooldown_speed","%",1.5,8,0,TDMGStatsEnum::defaultApplyFunction, Double::sum, (mod) -> TDMGStatsEnum.defaultDisplayFunction(mod,false)),
    REEL_IN_SPEED("reel_in_speed","%",0.2,16,0,TDMGStatsEnum::defaultApplyFunction, Double::sum, (mod) -> TDMGStatsEnum.defaultDisplayFunction(mod,false)),
    HOOK_SPEED("hook_speed","%",6,24,0,TDMGStatsEnum::defaultApplyFunction, Double::sum, (mod) -> TDMGStatsEnum.defaultDisplayFunction(mod,false)),
    GAS_CONSUMPTION("gas_consumption","%",1,32,0,TDMGStatsEnum::defaultApplyFunction, Double::sum, (mod) ->  TDMGStatsEnum.defaultDisplayFunction(mod,true)),
    /**
     * For the remaining stats the modification replaces the base outright, and WIRE_LENGTH keeps
     * the smallest of several values.
     */
    WIRE_LENGTH("wire_length","blocks",50,0,8,(base, mod) -> mod, Math::min, (mod) -> new StringTextComponent(mod + " blocks")),
    /**
     * HOOK_SPLITTING merges to 1 only if both sides are non-zero, and HOOKS_CONSERVE_PLAYER_VEL
     * merges to 1 if either is; any other numbers collapse to 0 or 1.
     */
    HOOK_SPLITTING("hook_splitting","",0,8,8, (base, mod) -> mod, (mod1, mod2) -> mod1 != 0 && mod2 != 0 ? 1d : 0d, TDMGStatsEnum::booleanDisplayFuntion),
    HOOKS_CONSERVE_PLAYER_VEL("hooks_conserve_player_vel","",1,16,8, (base, mod) -> mod, (mod1, mod2) -> mod1 == 0 && mod2 == 0 ? 0d : 1d, TDMGStatsEnum::booleanDisplayFuntion),
    /**
     * WEIGHT sums part weights and shows two decimals; for example, 6.154 rounds to 615 hundredths
     * and prints as 6.15kg.
     */
    WEIGHT("weight","kg",6.15d,24,8, (base, mod) -> mod, Double::sum, (mod) -> new StringTextComponent((double)Math.round(mod*100)/100 + "kg"));
    
    private final IFormattableTextComponent displayName;
    private final String unit;
    private final double defaultValue;
    private final int xTex, yTex;
    private final BiFunction<Double,Double,Double> modApplyFunction;
    private final BiFunction<Double,Double,Double> modCombineFunction;
    private final Function<Double,IFormattableTextComponent> displayFunction;
    
    TDMGStatsEnum(String name, String unit, double defaultValue,int xTex, int yTex,BiFunction<Double,Double,Double> modApplyFunction,BiFunction<Double,Double,Double> modCombineFunction,Function<Double,IFormattableTextComponent> displayFunction){
        // The component is built once per constant, so every call to getDisplayName returns the
        // same component object.
        this.displayName = new TranslationTextComponent("tdmg_stat.wingsoffreedom." + name);
        this.unit = unit;
        this.defaultValue = defaultValue;
        this.xTex = xTex;
        this.yTex = yTex;
        this.modApplyFunction = modApplyFunction;
        this.modCombineFunction = modCombineFunction;
        this.displayFunction = displayFunction;
    }
    
    public double applyModification(double base, double modification){
        return modApplyFunction.apply(base,modification);
    }
    
    public double combineModifications(double modification1, double modification2){
        return modCombineFunction.apply(modification1,modification2);
    }
    
    public IFormattableTextComponent formatDisplayValue(double toFormat){
        return displayFunction.apply(toFormat);
    }
    
    public IFormattableTextComponent getDisplayName(){
        return displayName;
    }
    
    public double getDefaultValue(){
        return defaultValue;
    }
    
    public String getUnit(){
        return unit;
    }
    
    public int getXTex(){
        return xTex;
    }
    
    public int getYTex(){
        return yTex;
    }
    
    private static double defaultApplyFunction(double base,double mod){
        // For example, mod 25 on base 6 gives 6*125/100 = 7.5, and mod -100 gives 0.
        return base * (100 + mod)/100;
    }
    
    private static IFormattableTextComponent defaultDisplayFunction(Double mod,boolean invertColors){
        // Zero is yellow. Otherwise a negative value is red, and invertColors flips this, so for
        // GAS_CONSUMPTION a cut such as -10 shows green. Non-negative values get a leading plus,
        // so 0 prints as +0.0%.
        TextFormatting color = mod == 0 ? TextFormatting.YELLOW : (mod < 0) ^ invertColors ? TextFormatting.RED : TextFormatting.GREEN;
        return new StringTextComponent((mod >= 0 ? "+" : "") + mod + "%").func_230530_a_(Style.field_240709_b_.func_240712_a_(color));
    }
    
    private static IFormattableTextComponent booleanDisplayFuntion(Double mod){
        // Any non-zero value reads as true in green, and zero reads as false in red.
        TextFormatting color = mod != 0 ? TextFormatting.GREEN : TextFormatting.RED;
        return new StringTextComponent((mod != 0 ? "true" : "false")).func_230530_a_(Style.field_240709_b_.func_240712_a_(color));
    }
}
