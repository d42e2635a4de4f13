package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.wingsoffreedom.client.render.model.CoatModel;
import com.github.gardelio.wingsoffreedom.client.render.model.HatModel;
import com.github.gardelio.wingsoffreedom.client.render.model.JacketModel;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler.WearableSlots;
import com.github.gardelio.wingsoffreedom.common.gui.TDMGSlot;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.GameRules;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WearableJobsTest {

    @BeforeEach
    void boot() {
        Host.boot(WingsOfFreedom.class);
    }

    private static ItemStackHandler wearables(PlayerEntity player) {
        return WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player);
    }

    private static ActionResultType wear(Item item) {
        // Both sides hold the item in the main hand before the use, so client and server act on
        // the same stack.
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
        Host.clientPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
        return Host.useItem(Hand.MAIN_HAND);
    }

    // A1: a cape used by right click goes into the cape slot; an occupied slot refuses the next one; a relog keeps it.
    @Test
    void equipByRightClick() {
        // SUCCESS and an empty hand mean the cape moved into its slot.
        assertEquals(ActionResultType.SUCCESS, wear(WOFInit.Item.SCOUTS_CAPE.get()));
        assertTrue(Host.serverPlayer().func_184614_ca().func_190926_b());
        assertSame(WOFInit.Item.SCOUTS_CAPE.get(), wearables(Host.serverPlayer()).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_77973_b());
        // PASS, with the second cape still held: an occupied cape slot neither swaps nor takes it.
        assertEquals(ActionResultType.PASS, wear(WOFInit.Item.BLACK_CAPE.get()));
        assertEquals(1, Host.serverPlayer().func_184614_ca().func_190916_E());

        Host.relog();
        assertSame(WOFInit.Item.SCOUTS_CAPE.get(), wearables(Host.serverPlayer()).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_77973_b());
    }

    // A2: in the accessories tab a click puts the eyepatch into an eye slot but not into the neck slot; shift-click
    // sends the cape to the cape slot.
    @Test
    void accessoriesTab() {
        ServerPlayerEntity player = Host.serverPlayer();
        player.field_71071_by.func_70299_a(0, new ItemStack(WOFInit.Item.EYEPATCH.get()));
        player.field_71071_by.func_70299_a(1, new ItemStack(WOFInit.Item.SCOUTS_CAPE.get()));
        // One server tick before the tab opens, after items are set straight into the inventory.
        Host.tickServer();
        TDMGearJobsTest.openInventory(WOFInit.InventoryTabType.ACCESSORIES);
        TabbedInventoryContainer client = TDMGearJobsTest.clientContainer();

        // Picks up the eyepatch from hotbar slot 0. The neck slot must refuse it; the right eye
        // slot then takes it.
        TDMGearJobsTest.clickSlot(client.hotbarSlots.get(0), false);
        TDMGearJobsTest.clickSlot(accessorySlot(client.getSelectedTab(), WearableSlots.NECK_SLOT), false);
        assertTrue(wearables(player).getStackInSlot(WearableSlots.NECK_SLOT.getSlotIndex()).func_190926_b());
        TDMGearJobsTest.clickSlot(accessorySlot(client.getSelectedTab(), WearableSlots.RIGHT_EYE_SLOT), false);
        assertSame(WOFInit.Item.EYEPATCH.get(), wearables(player).getStackInSlot(WearableSlots.RIGHT_EYE_SLOT.getSlotIndex()).func_77973_b());
        assertTrue(player.field_71071_by.func_70445_o().func_190926_b());

        // A shift-click sends the cape from hotbar slot 1 straight to the cape slot, leaving slot
        // 1 empty.
        TDMGearJobsTest.clickSlot(client.hotbarSlots.get(1), true);
        assertSame(WOFInit.Item.SCOUTS_CAPE.get(), wearables(player).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_77973_b());
        assertTrue(player.field_71071_by.func_70301_a(1).func_190926_b());
    }

    private static Slot accessorySlot(InventoryTab tab, WearableSlots wearableSlot) {
        // Only SlotItemHandler slots count, because the tab's other slots can share the same low
        // indices and matching by index alone could return one of them.
        for (Slot slot : tab.getSlots())
            if (slot instanceof SlotItemHandler && slot.getSlotIndex() == wearableSlot.getSlotIndex())
                return slot;
        // Fails the test, naming the wearable slot, when the tab has none for it.
        throw new AssertionError("no slot for " + wearableSlot);
    }

    // A3: with a cape worn, the accessories tab screen shows the hood button in its first cell; clicking it sends
    // SetWearableSettingValueMessage and the server's hood value flips, which survives a relog.
    @Test
    void wearableSettings() {
        wear(WOFInit.Item.SCOUTS_CAPE.get());
        // The hood starts false and each click flips it: true, false, true. The last value must
        // survive the relog.
        assertEquals(Boolean.FALSE, hood(Host.serverPlayer()));
        clickSettingButton();
        assertEquals(Boolean.TRUE, hood(Host.serverPlayer()));
        clickSettingButton();
        assertEquals(Boolean.FALSE, hood(Host.serverPlayer()));
        clickSettingButton();
        Host.relog();
        assertEquals(Boolean.TRUE, hood(Host.serverPlayer()));
    }

    private static Boolean hood(PlayerEntity player) {
        return WOFWearablesCapabilityHandler.getWearablesCap(player).get().getCustomisationValue(WOFWearablesCapabilityHandler.IS_HOOD_ON);
    }

    // The player opens the inventory, picks the accessories tab, clicks the first setting button cell and closes the
    // inventory; the server's answer reaches the client with the next ticks.
    private static void clickSettingButton() {
        // Ticks before the screen opens, so the client has the current wearables.
        Host.tickServer();
        Host.tickClient();
        TDMGearJobsTest.openInventory(WOFInit.InventoryTabType.ACCESSORIES);
        ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
        // 118 and 8 are the first setting cell's offset from the screen's top left corner, so
        // moving the buttons breaks this.
        screen.func_231044_a_(screen.getGuiLeft() + 118, screen.getGuiTop() + 8, 0);
        TDMGearJobsTest.tap(Minecraft.func_71410_x().field_71474_y.field_151445_Q);
        Host.tickServer();
        Host.tickClient();
    }

    // A4: wearables put on by right click after joining reach the client with the next ticks, and the client player is
    // drawn with them: the scouts cape, and the eyepatch (worn on the left eye) with its left texture only.
    @Test
    void wearableLayer() {
        // Ticks once after joining, before anything is worn.
        Host.tickServer();
        Host.tickClient();
        wear(WOFInit.Item.SCOUTS_CAPE.get());
        wear(WOFInit.Item.EYEPATCH.get());
        Host.tickServer();
        Host.tickClient();
        assertSame(WOFInit.Item.SCOUTS_CAPE.get(), wearables(Host.clientPlayer()).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_77973_b());
        List<String> drawn = render();
        // Each recorded render type's text carries its texture path, which shows what was drawn.
        assertTrue(drawn.stream().anyMatch(s -> s.contains("wingsoffreedom:textures/models/armor/cape_scouts/cape_scouts.png")), drawn::toString);
        assertTrue(drawn.stream().anyMatch(s -> s.contains("wingsoffreedom:textures/models/armor/eyepatch_left.png")), drawn::toString);
        assertFalse(drawn.stream().anyMatch(s -> s.contains("eyepatch_right")));

        // Walking forward, a slim-armed player's cape swings: the moving Alex texture.
        Host.clientPlayer().setSkinType("slim");
        // One block along z before the client tick makes the player move.
        Host.clientPlayer().func_70107_b(Host.clientPlayer().func_226277_ct_(), Host.clientPlayer().func_226278_cu_(), Host.clientPlayer().func_226281_cx_() + 1.0D);
        Host.tickClient();
        drawn = render();
        assertTrue(drawn.stream().anyMatch(s -> s.contains("cape_scouts/cape_scouts_moving_alex.png")), drawn::toString);
    }

    private static List<String> render() {
        List<String> drawn = new ArrayList<>();
        // Records the render type of every draw request. A new 256-byte builder takes the
        // vertices, which are never read.
        IRenderTypeBuffer buffer = type -> {
            drawn.add(type.toString());
            return new BufferBuilder(256);
        };
        Minecraft.func_71410_x().func_175598_ae().func_229084_a_(Host.clientPlayer(), 0, 0, 0, 0, 1, new MatrixStack(), buffer, 15728880);
        return drawn;
    }

    // A5: jacket, coat, hat, army boots and leggings are worn by right click; each gives its armor model and texture.
    @Test
    void armorClothing() {
        PlayerEntity client = Host.clientPlayer();
        wear(WOFInit.Item.SCOUTS_COAT.get());
        ItemStack coat = Host.serverPlayer().func_184582_a(EquipmentSlotType.CHEST);
        assertSame(WOFInit.Item.SCOUTS_COAT.get(), coat.func_77973_b());
        Host.tickServer();
        // The coat alone gives 6 armor, read after a server tick.
        assertEquals(6.0D, Host.serverPlayer().func_233637_b_(Attributes.field_233826_i_), 1e-6);
        assertTrue(model(coat, client, EquipmentSlotType.CHEST) instanceof CoatModel);
        assertEquals("wingsoffreedom:textures/models/armor/coat_scouts/coat_scouts_layer_1.png", coat.func_77973_b().getArmorTexture(coat, client, EquipmentSlotType.CHEST, null));
        // The worn coat's open setting is the only button of the accessories tab.
        clickSettingButton();
        // After the toggle the coat is open: the slim skin gives the alex texture, the default
        // skin the plain open one.
        Host.clientPlayer().setSkinType("slim");
        assertEquals("wingsoffreedom:textures/models/armor/coat_scouts/coat_scouts_open_alex_layer_1.png", coat.func_77973_b().getArmorTexture(coat, client, EquipmentSlotType.CHEST, null));
        Host.clientPlayer().setSkinType("default");
        assertEquals("wingsoffreedom:textures/models/armor/coat_scouts/coat_scouts_open_layer_1.png", coat.func_77973_b().getArmorTexture(coat, client, EquipmentSlotType.CHEST, null));

        // The jacket is never worn; its model and texture are read from a fresh stack.
        ItemStack jacket = new ItemStack(WOFInit.Item.SCOUTS_JACKET.get());
        assertTrue(model(jacket, client, EquipmentSlotType.CHEST) instanceof JacketModel);
        assertEquals("wingsoffreedom:textures/models/armor/scouts_layer_1.png", jacket.func_77973_b().getArmorTexture(jacket, client, EquipmentSlotType.CHEST, null));
        wear(WOFInit.Item.HAT.get());
        wear(WOFInit.Item.ARMY_BOOTS.get());
        wear(WOFInit.Item.ARMY_LEGGINGS.get());
        ItemStack hat = Host.serverPlayer().func_184582_a(EquipmentSlotType.HEAD);
        ItemStack boots = Host.serverPlayer().func_184582_a(EquipmentSlotType.FEET);
        ItemStack leggings = Host.serverPlayer().func_184582_a(EquipmentSlotType.LEGS);
        assertTrue(model(hat, client, EquipmentSlotType.HEAD) instanceof HatModel);
        // Boots and leggings return the same shared proxy models, 2 and 1, not new instances.
        assertSame(WingsOfFreedom.WOF_PROXY.getArmorModel(2), model(boots, client, EquipmentSlotType.FEET));
        assertSame(WingsOfFreedom.WOF_PROXY.getArmorModel(1), model(leggings, client, EquipmentSlotType.LEGS));
        assertEquals("wingsoffreedom:textures/models/armor/army_boots_layer_1.png", boots.func_77973_b().getArmorTexture(boots, client, EquipmentSlotType.FEET, null));
        assertEquals("wingsoffreedom:textures/models/armor/hat_layer_1.png", hat.func_77973_b().getArmorTexture(hat, client, EquipmentSlotType.HEAD, null));
    }

    private static Object model(ItemStack stack, PlayerEntity wearer, EquipmentSlotType slot) {
        assertTrue(stack.func_77973_b() instanceof ArmorItem);
        return stack.func_77973_b().getArmorModel(wearer, stack, slot, null);
    }

    // A6: with the hood up on a worn cape the name plate is denied; with the hood down it is not.
    @Test
    void hoodHidesNameTag() {
        wear(WOFInit.Item.SCOUTS_CAPE.get());
        Host.tickServer();
        Host.tickClient();
        // With the hood down the result stays DEFAULT. One click raises the hood and makes it
        // DENY.
        assertEquals(Event.Result.DEFAULT, nameplate(Host.clientPlayer()));
        clickSettingButton();
        assertEquals(Event.Result.DENY, nameplate(Host.clientPlayer()));
    }

    private static Event.Result nameplate(Entity entity) {
        RenderNameplateEvent event = new RenderNameplateEvent(entity, entity.func_145748_c_(), Minecraft.func_71410_x().func_175598_ae().func_78713_a(entity), new MatrixStack(), type -> new BufferBuilder(256), 15728880, 1.0F);
        // Posted straight on the Forge bus; handlers answer through the event's result.
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    // A7: on death the wearables drop and the respawned player starts bare; leaving the End, or dying with
    // keepInventory, they are copied to the new player.
    @Test
    void deathAndRespawn() {
        wear(WOFInit.Item.SCOUTS_CAPE.get());
        // 1000 damage kills at once. The cape must then lie among the item entities near the
        // origin.
        Host.serverPlayer().func_70097_a(DamageSource.func_94539_a(null), 1000.0F);
        List<ItemEntity> drops = Host.serverWorld().func_217357_a(ItemEntity.class, new AxisAlignedBB(-10, 50, -10, 10, 80, 10));
        assertTrue(drops.stream().anyMatch(e -> e.func_92059_d().func_77973_b() == WOFInit.Item.SCOUTS_CAPE.get()));
        Host.respawn();
        assertTrue(wearables(Host.serverPlayer()).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_190926_b());

        wear(WOFInit.Item.SCOUTS_CAPE.get());
        Host.respawn(); // alive: leaving the End
        assertSame(WOFInit.Item.SCOUTS_CAPE.get(), wearables(Host.serverPlayer()).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_77973_b());

        // The rule is switched on before the second death, so the cape is kept for the new player
        // instead of dropped.
        Host.serverWorld().func_82736_K().func_223585_a(GameRules.field_223600_c).set(true);
        Host.serverPlayer().func_70097_a(DamageSource.func_94539_a(null), 1000.0F);
        Host.respawn();
        assertSame(WOFInit.Item.SCOUTS_CAPE.get(), wearables(Host.serverPlayer()).getStackInSlot(WearableSlots.CAPE_SLOT.getSlotIndex()).func_77973_b());
    }

    // A8: the ready-made AP gear worn over its harness gives the armor of its iron chestplate, a chestplate worn over it
    // counts alone; taking the gear off removes it.
    @Test
    void gearStatBonuses() {
        NonNullList<ItemStack> listed = NonNullList.func_191196_a();
        // The ready-made gear is the first stack the item lists under WOF_TAB.
        WOFInit.Item.APTDM_GEAR.get().func_150895_a(WingsOfFreedom.WOF_TAB, listed);
        ItemStack gear = listed.get(0);
        // The harness is worn first, and the gear is used over it.
        wear(WOFInit.Item.APTDMG_HARNESS.get());
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, gear.func_77946_l());
        Host.clientPlayer().func_184611_a(Hand.MAIN_HAND, gear.func_77946_l());
        assertEquals(ActionResultType.SUCCESS, Host.useItem(Hand.MAIN_HAND));
        Host.tickServer();
        assertEquals(6.0D, Host.serverPlayer().func_233637_b_(Attributes.field_233826_i_), 1e-6);

        // A diamond chestplate put on over it counts alone; shift-clicked off, the gear's armor is back.
        wear(Items.field_151163_ad);
        Host.tickServer();
        // 8, not 6 plus 8: with the chestplate on, only its armor counts.
        assertEquals(8.0D, Host.serverPlayer().func_233637_b_(Attributes.field_233826_i_), 1e-6);
        // This tap opens the inventory for the shift-click below.
        TDMGearJobsTest.tap(Minecraft.func_71410_x().field_71474_y.field_151445_Q);
        TabbedInventoryContainer container = TDMGearJobsTest.clientContainer();
        // The chest armor slot is counted back from armorEndIndex by the chest slot's index.
        TDMGearJobsTest.clickSlot(container.field_75151_b.get(container.armorEndIndex - EquipmentSlotType.CHEST.func_188454_b()), true);
        Host.tickServer();
        assertEquals(6.0D, Host.serverPlayer().func_233637_b_(Attributes.field_233826_i_), 1e-6);

        // Taken off in the inventory's gear slot.
        TDMGearJobsTest.clickSlot(TDMGearJobsTest.clientContainer().field_75151_b.stream().filter(slot -> slot instanceof TDMGSlot).findFirst().get(), false);
        // The gear is picked up on the server side, and the armor then drops to 0.
        assertSame(WOFInit.Item.APTDM_GEAR.get(), Host.serverPlayer().field_71071_by.func_70445_o().func_77973_b());
        Host.tickServer();
        assertEquals(0.0D, Host.serverPlayer().func_233637_b_(Attributes.field_233826_i_), 1e-6);
    }
}
