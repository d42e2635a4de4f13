// Stand-in for Forge's empty model data.
package net.minecraftforge.client.model.data;

public enum EmptyModelData implements IModelData {
    INSTANCE
}
