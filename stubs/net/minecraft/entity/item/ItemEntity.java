// Stand-in for Minecraft's item entity.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class ItemEntity extends Entity {
    private static final DataParameter<ItemStack> ITEM = EntityDataManager.func_187226_a(ItemEntity.class, DataSerializers.field_187196_f);
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, World world) {
        super(type, world);
    }

    public ItemEntity(World world, double x, double y, double z, ItemStack stack) {
        this(EntityType.field_200765_E, world);
        func_70107_b(x, y, z);
        this.field_70177_z = (float) (Math.random() * 360.0D);
        func_213293_j(Math.random() * 0.2D - 0.1D, 0.2D, Math.random() * 0.2D - 0.1D);
        func_92058_a(stack);
    }

    @Override
    protected void func_70088_a() {
        this.field_70180_af.func_187214_a(ITEM, ItemStack.field_190927_a);
    }

    public ItemStack func_92059_d() {
        return field_70180_af.func_187225_a(ITEM);
    }

    public void func_92058_a(ItemStack stack) {
        field_70180_af.func_187227_b(ITEM, stack);
    }

    public void func_174867_a(int ticks) {
        this.pickupDelay = ticks;
    }

    // the item's own update first (Forge's onEntityItemUpdate), then gravity, moving and ageing
    @Override
    public void func_70071_h_() {
        ItemStack stack = func_92059_d();
        if (!stack.func_190926_b() && stack.func_77973_b().onEntityItemUpdate(stack, this)) return;
        // Vanilla removes an empty item entity on both sides; this stub removes it only on the
        // server.
        if (stack.func_190926_b()) {
            // a client copy waits for its stack to arrive with the synced data
            if (!field_70170_p.field_72995_K) func_70106_y();
            return;
        }
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        if (!func_189652_ae()) func_213317_d(func_213322_ci().func_72441_c(0.0D, -0.04D, 0.0D));
        func_213315_a(MoverType.SELF, func_213322_ci());
        Vector3d m = func_213322_ci();
        // Ground friction uses a fixed slipperiness of 0.6, where vanilla reads the slipperiness
        // of the block below.
        float friction = field_70122_E ? 0.6F * 0.98F : 0.98F;
        func_213293_j(m.field_72450_a * friction, m.field_72448_b * 0.98D, m.field_72449_c * friction);
        // The 6000-tick lifespan is fixed here and no ItemExpireEvent is posted; Forge takes the
        // lifespan from the item and posts that event.
        if (++age >= 6000 && !field_70170_p.field_72995_K) func_70106_y();
    }

    @Override
    protected void func_213281_b(CompoundNBT nbt) {
        nbt.func_74777_a("Age", (short) age);
        nbt.func_74777_a("PickupDelay", (short) pickupDelay);
        if (!func_92059_d().func_190926_b()) nbt.func_218657_a("Item", func_92059_d().func_77955_b(new CompoundNBT()));
    }

    @Override
    protected void func_70037_a(CompoundNBT nbt) {
        this.age = nbt.func_74765_d("Age");
        this.pickupDelay = nbt.func_74765_d("PickupDelay");
        func_92058_a(ItemStack.func_199557_a(nbt.func_74775_l("Item")));
    }
}
