// Stand-in for Forge's model data.
package net.minecraftforge.client.model.data;

public interface IModelData {
}
