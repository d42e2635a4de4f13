// Stand-in for Minecraft's CollectionNBT.
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionNBT<T extends INBT> extends AbstractList<T> implements INBT {

    // getElementType
    public abstract byte func_230528_d__();
}
