/*
 * Accumulates per-stat modification values, merges repeats by each stat's own combine rule, and
 * applies the totals to base values.
 */
package com.github.gardelio.wingsoffreedom.common.capability.tdmg;

import java.util.HashMap;
import java.util.Map;

public class TDMGStatModifications {
    
    //has to actually contain a modification, not just set a stat with the default value
    private final Map<TDMGStatsEnum,Double> modifications = new HashMap<>();
    
    private TDMGStatModifications(){
        
    }
    
    public static TDMGStatModifications create(){
        return new TDMGStatModifications();
    }
    
    /**
     * The first value for a stat is stored as given and later ones merge with it; for example,
     * WIRE_LENGTH 40 then 30 keeps 30 through Math::min. It returns this so calls can be chained.
     */
    public TDMGStatModifications add(TDMGStatsEnum stat, double toAdd){
        double newValue = toAdd;
        if(modifications.containsKey(stat)){
            newValue = stat.combineModifications(modifications.get(stat), toAdd);
        }
        modifications.put(stat,newValue);
        return this;
    }
    
    public void combine(TDMGStatModifications statModifications){
        for(Map.Entry<TDMGStatsEnum,Double> entry : statModifications.modifications.entrySet()){
            add(entry.getKey(),entry.getValue());
        }
    }
    
    /**
     * A stat with no entry counts as 0, which for the percent stats leaves the base unchanged.
     */
    public double calcModifiedValue(TDMGStatsEnum stat, double baseValue){
        return stat.applyModification(baseValue,modifications.getOrDefault(stat,0d));
    }
    
    public double calcModifiedValue(TDMGStatsEnum stat){
        return stat.applyModification(stat.getDefaultValue(),modifications.getOrDefault(stat,0d));
    }
    
    /**
     * Unlike calcModifiedValue, this gives null rather than 0 when the stat is absent.
     */
    public Double getModification(TDMGStatsEnum stat){
        return modifications.get(stat);
    }
}
