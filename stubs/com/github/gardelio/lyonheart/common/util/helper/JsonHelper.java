// Replacement for the lyonheart library's JSON helper, written from its callers.
package com.github.gardelio.lyonheart.common.util.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class JsonHelper {
    // {"item": "<id>", "count": <n, default 1>, "nbt": {<tag>} }
    public static ItemStack readItemStack(JsonObject json) {
        if (!json.has("item")) throw new JsonSyntaxException("Missing item, expected to find a string");
        ResourceLocation id = new ResourceLocation(json.get("item").getAsString());
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null || item == Items.field_190931_a) throw new JsonSyntaxException("Unknown item '" + id + "'");
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        if (json.has("nbt") && json.get("nbt").isJsonObject()) {
            stack.func_77982_d(toCompound(json.getAsJsonObject("nbt")));
        }
        return stack;
    }

    private static CompoundNBT toCompound(JsonObject json) {
        CompoundNBT nbt = new CompoundNBT();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            INBT value = toNBT(entry.getValue());
            if (value != null) nbt.func_218657_a(entry.getKey(), value);
        }
        return nbt;
    }

    private static INBT toNBT(JsonElement element) {
        if (element.isJsonObject()) return toCompound(element.getAsJsonObject());
        if (element.isJsonArray()) {
            ListNBT list = new ListNBT();
            for (JsonElement e : element.getAsJsonArray()) {
                INBT value = toNBT(e);
                if (value != null) list.add(value);
            }
            return list;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            CompoundNBT holder = new CompoundNBT();
            if (primitive.isBoolean()) {
                holder.func_74757_a("v", primitive.getAsBoolean());
            } else if (primitive.isNumber()) {
                double d = primitive.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) holder.func_74768_a("v", (int) d);
                else holder.func_74780_a("v", d);
            } else {
                holder.func_74778_a("v", primitive.getAsString());
            }
            return holder.func_74781_a("v");
        }
        return null;
    }
}
