/*
 * Tests that boot the game with the mod and drive a server and a client player through the
 * harness, the TDM gear and its tabbed inventory by setting held items, pressing keys and clicking
 * the screen. The static helpers carry the shared setup: presetGear supplies a gear stack,
 * wearLoadedGear fills it and wears it, tap presses and releases a key around server ticks, and
 * openInventory and clickSlot work the screen. The gear can only be worn once the harness is worn.
 * State is read back through movement and the capability stack handlers on both sides, after
 * enough server ticks for the client copy to follow.
 */
package com.github.gardelio.wingsoffreedom;

import com.github.gardelio.lyonheart.client.gui.tabbed_inventory.TabbedInventoryScreen;
import com.github.gardelio.lyonheart.client.util.handler.LyonheartClientInputHandler;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.InventoryTab;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.wingsoffreedom.client.util.handler.WOFClientInputHandler;
import com.github.gardelio.wingsoffreedom.common.WOFInit;
import com.github.gardelio.wingsoffreedom.common.capability.TDMGMovementCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.WOFWearablesCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.DefaultTDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.capability.tdmg.TDMGCapabilityHandler;
import com.github.gardelio.wingsoffreedom.common.gui.TDMGearTab;
import com.github.gardelio.wingsoffreedom.common.item.DefaultTDMGHandleItem;
import com.github.gardelio.wingsoffreedom.common.item.GasCartridgeItem;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TDMGearJobsTest {

    @BeforeEach
    void boot() {
        // Runs before every test so each one starts from a freshly booted host; loadGearInTabs
        // boots again midway to begin its second gear kind from scratch.
        Host.boot(WingsOfFreedom.class);
    }

    // The iron-bamboo preset gear from the mod's creative tab.
    static ItemStack presetGear() {
        // Fills a new list with what the gear item adds to the mod's tab and returns the first
        // entry; get(0) throws if nothing is added.
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        WOFInit.Item.TDM_GEAR.get().func_150895_a(WingsOfFreedom.WOF_TAB, list);
        return list.get(0);
    }

    static ItemStackHandler wearables(PlayerEntity player) {
        // Slot 0 of this handler holds the harness and slot 1 the gear, as wearHarnessThenGear
        // asserts.
        return WOFWearablesCapabilityHandler.getStackHandlerFromPlayer(player);
    }

    static ActionResultType use(Item item) {
        // A fresh stack replaces whatever the main hand held, one server tick passes, and the use
        // result is returned unchanged for the caller to assert on.
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, new ItemStack(item));
        Host.tickServer();
        return Host.useItem(Hand.MAIN_HAND);
    }

    // T1: right click the harness, then the gear: slot 0 holds the harness, slot 1 the gear; gear without harness is refused.
    @Test
    void wearHarnessThenGear() {
        ItemStack gear = presetGear();
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, gear);
        Host.tickServer();
        // With no harness worn, using the gear must not succeed and wearables slot 1 must stay
        // empty.
        assertNotEquals(ActionResultType.SUCCESS, Host.useItem(Hand.MAIN_HAND));
        assertTrue(wearables(Host.serverPlayer()).getStackInSlot(1).func_190926_b());

        assertEquals(ActionResultType.SUCCESS, use(WOFInit.Item.TDMG_HARNESS.get()));
        // Wearing the harness takes it out of the hand.
        assertTrue(Host.serverPlayer().func_184614_ca().func_190926_b());
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, presetGear());
        Host.tickServer();
        assertEquals(ActionResultType.SUCCESS, Host.useItem(Hand.MAIN_HAND));
        // Two server ticks pass before wearables are read, and only then is the client's slot 1
        // compared as well as the server's.
        Host.tickServer();
        Host.tickServer();
        ItemStackHandler server = wearables(Host.serverPlayer()), client = wearables(Host.clientPlayer());
        assertEquals(WOFInit.Item.TDMG_HARNESS.get(), server.getStackInSlot(0).func_77973_b());
        assertEquals(WOFInit.Item.TDM_GEAR.get(), server.getStackInSlot(1).func_77973_b());
        assertEquals(WOFInit.Item.TDM_GEAR.get(), client.getStackInSlot(1).func_77973_b());
        assertTrue(Host.serverPlayer().func_184614_ca().func_190926_b());
    }

    // Wears harness and gear by right click (T1's path), the gear loaded with handles, blades and full cartridges.
    static ItemStack wearLoadedGear() {
        ItemStack gear = presetGear();
        // Slots are filled on the gear stack before it is worn: 0 and 1 take handles, 4 to 11 take
        // eight blades, 12 and 13 take cartridges at full capacity, and 2 and 3 stay free for the
        // thunderspears that drawHandlesNextBladeThunderspears puts there.
        ItemStackHandler slots = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(gear).get().getStackHandler();
        slots.setStackInSlot(0, new ItemStack(WOFInit.Item.TDMG_HANDLE.get()));
        slots.setStackInSlot(1, new ItemStack(WOFInit.Item.TDMG_HANDLE.get()));
        for (int i = 4; i < 12; i++)
            slots.setStackInSlot(i, new ItemStack(WOFInit.Item.BLADE.get()));
        for (int i = 12; i < 14; i++) {
            ItemStack cartridge = new ItemStack(WOFInit.Item.GAS_CARTRIDGE.get());
            GasCartridgeItem.setStoredGas(cartridge, GasCartridgeItem.GAS_CARTRIDGE_CAPACITY, false);
            slots.setStackInSlot(i, cartridge);
        }
        // The harness goes on first because the gear is refused without it.
        use(WOFInit.Item.TDMG_HARNESS.get());
        Host.serverPlayer().func_184611_a(Hand.MAIN_HAND, gear);
        Host.tickServer();
        Host.useItem(Hand.MAIN_HAND);
        Host.tickServer();
        Host.tickServer();
        // Returns the stack in the server's wearables slot, so callers that change its slots
        // change the worn gear.
        return wearables(Host.serverPlayer()).getStackInSlot(1);
    }

    static TDMGMovementCapabilityHandler.TDMGMovementCap movement(PlayerEntity player) {
        // get() throws if the player has no movement capability.
        return TDMGMovementCapabilityHandler.getTDMGMovementCap(player).get();
    }

    // The player holds or lets go of the sneak key.
    static void sneak(boolean sneaking) {
        // The same sneak binding serves as the shift key in clickSlot.
        Host.pressKey(Minecraft.func_71410_x().field_71474_y.field_228046_af_, sneaking);
    }

    /**
     * The key is held for exactly one server tick and then released for one more; holding it
     * across more ticks would let the handler see a long press instead of a tap.
     */
    static void tap(KeyBinding key) {
        Host.pressKey(key, true);
        Host.tickServer();
        Host.pressKey(key, false);
        Host.tickServer();
    }

    // T3: key Z toggles TDM mode on server and client; a chestplate not allowed with the gear keeps it off with a warning.
    @Test
    void toggleTDMMode() {
        wearLoadedGear();
        tap(WOFClientInputHandler.TOGGLE_TDM_MODE.getKeyBinding());
        assertTrue(movement(Host.serverPlayer()).isTDMModeActive());
        assertTrue(movement(Host.clientPlayer()).isTDMModeActive());
        // A second tap turns TDM mode off again on both sides.
        tap(WOFClientInputHandler.TOGGLE_TDM_MODE.getKeyBinding());
        assertFalse(movement(Host.serverPlayer()).isTDMModeActive());
        assertFalse(movement(Host.clientPlayer()).isTDMModeActive());

        // A chestplate the gear does not allow keeps the next toggle from turning the mode on, and
        // the server player must have received at least one message.
        Host.serverPlayer().func_184201_a(EquipmentSlotType.CHEST, new ItemStack(Items.field_151030_Z));
        Host.tickServer();
        tap(WOFClientInputHandler.TOGGLE_TDM_MODE.getKeyBinding());
        assertFalse(movement(Host.serverPlayer()).isTDMModeActive());
        assertFalse(Host.serverPlayer().receivedMessages.isEmpty());
    }

    // T4: H draws both handles with their blades (smart TDM mode turns TDM mode on); R held with a use click puts the
    // next blade on that handle; sneak+R swaps in the thunderspears; H again stows everything (TDM mode off).
    @Test
    void drawHandlesNextBladeThunderspears() {
        ItemStack gear = wearLoadedGear();
        ItemStackHandler slots = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(gear).get().getStackHandler();
        // Both thunderspear slots are filled so the later sneak and reload can swap them in.
        slots.setStackInSlot(2, new ItemStack(WOFInit.Item.THUNDERSPEAR_TIME.get()));
        slots.setStackInSlot(3, new ItemStack(WOFInit.Item.THUNDERSPEAR_TIME.get()));
        tap(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding());
        PlayerEntity player = Host.serverPlayer();
        assertEquals(WOFInit.Item.TDMG_HANDLE.get(), player.func_184614_ca().func_77973_b());
        assertEquals(DefaultTDMGHandleItem.HandleState.BLADE, DefaultTDMGHandleItem.getHandleState(player.func_184614_ca()));
        assertEquals(DefaultTDMGHandleItem.HandleState.BLADE, DefaultTDMGHandleItem.getHandleState(player.func_184592_cb()));
        // Drawing empties handle slot 0 and slots 4 and 8, the first slot of the blade groups 4 to
        // 7 and 8 to 11, one group per handle.
        assertTrue(slots.getStackInSlot(0).func_190926_b() && slots.getStackInSlot(4).func_190926_b() && slots.getStackInSlot(8).func_190926_b());
        assertTrue(movement(player).isTDMModeActive());

        // Reload is held while the use key is tapped.
        Host.pressKey(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding(), true);
        tap(Minecraft.func_71410_x().field_71474_y.field_74313_G);
        Host.pressKey(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding(), false);
        // Exactly one of slots 4 and 8 holds a blade again and exactly one of slots 5 and 9 is now
        // empty, so only one handle changed blades.
        assertEquals(1, slots.getStackInSlot(4).func_190916_E() + slots.getStackInSlot(8).func_190916_E());
        assertEquals(1, (slots.getStackInSlot(5).func_190926_b() ? 1 : 0) + (slots.getStackInSlot(9).func_190926_b() ? 1 : 0));

        // Sneak stays held through the reload tap; that combination switches both handles to
        // thunderspears and empties slots 2 and 3.
        sneak(true);
        tap(LyonheartClientInputHandler.KEY_RELOAD.getKeyBinding());
        assertEquals(DefaultTDMGHandleItem.HandleState.THUNDERSPEAR_TIME, DefaultTDMGHandleItem.getHandleState(player.func_184614_ca()));
        assertEquals(DefaultTDMGHandleItem.HandleState.THUNDERSPEAR_TIME, DefaultTDMGHandleItem.getHandleState(player.func_184592_cb()));
        assertTrue(slots.getStackInSlot(2).func_190926_b() && slots.getStackInSlot(3).func_190926_b());

        sneak(false);
        // Drawing again with sneak released stows both handles: the hands empty, slot 0 gets back
        // a handle in EMPTY state, slot 2 gets its thunderspear back, and TDM mode goes off.
        tap(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding());
        assertTrue(player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b());
        assertEquals(DefaultTDMGHandleItem.HandleState.EMPTY, DefaultTDMGHandleItem.getHandleState(slots.getStackInSlot(0)));
        assertEquals(WOFInit.Item.THUNDERSPEAR_TIME.get(), slots.getStackInSlot(2).func_77973_b());
        assertFalse(movement(player).isTDMModeActive());
    }

    // Opens the tabbed inventory on the server with the given tab selected.
    // The player presses the inventory key, then clicks the button of the tab of the given type above the screen; the
    // server's open container, a tabbed inventory, has the client's window id and the tab selected.
    static TabbedInventoryContainer openInventory(InventoryTab.InventoryTabType<?> tabType) {
        // The inventory key must open the tabbed inventory screen.
        tap(Minecraft.func_71410_x().field_71474_y.field_151445_Q);
        ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
        assertTrue(screen instanceof TabbedInventoryScreen);
        // Only active tabs get buttons, so the index counts active tabs alone; buttons sit 20
        // pixels apart from the left edge and the click lands at their middle, 10 pixels above the
        // top, so index 2 clicks at guiLeft + 50.
        List<InventoryTab> tabs = clientContainer().getTabs().stream().filter(InventoryTab::isActive).collect(Collectors.toList());
        int index = tabs.indexOf(tabs.stream().filter(tab -> tab.getType() == tabType).findFirst().get());
        screen.func_231044_a_(screen.getGuiLeft() + 20 * index + 10, screen.getGuiTop() - 10, 0);
        // The server's open container must have the client's window id and the requested tab
        // selected.
        TabbedInventoryContainer container = (TabbedInventoryContainer) Host.serverPlayer().field_71070_bA;
        assertEquals(clientContainer().field_75152_c, container.field_75152_c);
        assertSame(tabType, container.getSelectedTab().getType());
        return container;
    }

    static TabbedInventoryContainer clientContainer() {
        // The cast throws if the client's open container is not a tabbed inventory.
        return (TabbedInventoryContainer) Host.clientPlayer().field_71070_bA;
    }

    // A click on the open screen over a slot of the client's container, with shift held or not.
    static void clickSlot(Slot slot, boolean shift) {
        sneak(shift);
        ContainerScreen<?> screen = (ContainerScreen<?>) Minecraft.func_71410_x().field_71462_r;
        // Adding 8 to the slot position clicks the middle of the slot's 16-pixel square; sneak is
        // released afterwards so later clicks are not shifted.
        screen.func_231044_a_(screen.getGuiLeft() + slot.field_75223_e + 8, screen.getGuiTop() + slot.field_75221_f + 8, 0);
        sneak(false);
    }

    /**
     * The stack is placed in the server inventory and ticked through before the click; inventory
     * index 9 maps to container entry 0, so index 12 clicks entry 3.
     */
    static void shiftClick(int inventoryIndex, ItemStack stack) {
        Host.serverPlayer().field_71071_by.func_70299_a(inventoryIndex, stack);
        Host.tickServer();
        clickSlot(clientContainer().inventorySlots.get(inventoryIndex - 9), true);
    }

    // T2: shift clicks in the TDM gear tab put handle, blade, thunderspear and cartridge into their gear slots,
    // a wrong item stays; the blade slot of a drawn handle is locked. The AP gear tab takes AP rounds and gives them back.
    @Test
    void loadGearInTabs() {
        use(WOFInit.Item.TDMG_HARNESS.get());
        use(WOFInit.Item.TDM_GEAR.get());
        Host.tickServer();
        TabbedInventoryContainer container = openInventory(WOFInit.InventoryTabType.TDM_GEAR);
        // Indices 9 to 13 each get one item; the item put at 13 has no gear slot and must stay
        // where it was put.
        shiftClick(9, new ItemStack(WOFInit.Item.TDMG_HANDLE.get()));
        shiftClick(10, new ItemStack(WOFInit.Item.BLADE.get(), 1));
        shiftClick(11, new ItemStack(WOFInit.Item.THUNDERSPEAR_DISTANCE.get()));
        shiftClick(12, new ItemStack(WOFInit.Item.GAS_CARTRIDGE.get()));
        shiftClick(13, new ItemStack(Items.field_151168_bH));
        ItemStackHandler slots = DefaultTDMGCapabilityHandler.getDefaultTDMGCap(Host.serverPlayer()).get().getStackHandler();
        assertEquals(WOFInit.Item.TDMG_HANDLE.get(), slots.getStackInSlot(0).func_77973_b());
        assertEquals(WOFInit.Item.THUNDERSPEAR_DISTANCE.get(), slots.getStackInSlot(2).func_77973_b());
        assertEquals(WOFInit.Item.BLADE.get(), slots.getStackInSlot(4).func_77973_b());
        assertEquals(WOFInit.Item.GAS_CARTRIDGE.get(), slots.getStackInSlot(12).func_77973_b());
        for (int i = 9; i < 13; i++)
            assertTrue(Host.serverPlayer().field_71071_by.func_70301_a(i).func_190926_b());
        assertEquals(Items.field_151168_bH, Host.serverPlayer().field_71071_by.func_70301_a(13).func_77973_b());

        TDMGearTab tab = (TDMGearTab) container.getSelectedTab();
        // Entry 2 of the tab's lockable slots is the blade slot, unlocked while no handle is
        // drawn.
        TDMGearTab.LockableSlot bladeSlot = tab.lockableSlots.get(2);
        assertFalse(bladeSlot.isLocked());
        // Closing the inventory gives the server back the player's own container before the
        // handles are drawn.
        tap(Minecraft.func_71410_x().field_71474_y.field_151445_Q);
        assertSame(Host.serverPlayer().field_71069_bz, Host.serverPlayer().field_71070_bA);
        tap(WOFClientInputHandler.EQUIP_HANDLES.getKeyBinding());
        assertEquals(DefaultTDMGHandleItem.HandleState.BLADE, DefaultTDMGHandleItem.getHandleState(Host.serverPlayer().func_184592_cb()));
        assertTrue(bladeSlot.isLocked());
        // Once locked, the slot rejects a blade.
        assertFalse(bladeSlot.func_75214_a(new ItemStack(WOFInit.Item.BLADE.get())));

        // A new boot gives a fresh player for the AP gear.
        Host.boot(WingsOfFreedom.class);
        use(WOFInit.Item.APTDMG_HARNESS.get());
        use(WOFInit.Item.APTDM_GEAR.get());
        Host.tickServer();
        openInventory(WOFInit.InventoryTabType.APTDM_GEAR);
        // Eight rounds split across two slots: six fill slot 2 and the two left over go to slot 3.
        shiftClick(9, new ItemStack(WOFInit.Item.AP_ROUND.get(), 8));
        ItemStackHandler apSlots = TDMGCapabilityHandler.getTDMGCap(Host.serverPlayer()).get().getStackHandler();
        assertEquals(6, apSlots.getStackInSlot(2).func_190916_E());
        assertEquals(2, apSlots.getStackInSlot(3).func_190916_E());
        // Shift-clicked out of their gear slot, the two rounds go back to the inventory, no more.
        clickSlot(clientContainer().field_75151_b.stream().filter(slot -> slot.func_111238_b() && slot.func_75211_c().func_190916_E() == 2).findFirst().get(), true);
        // Shift-clicking out the slot that holds the two rounds empties gear slot 3, leaves slot 2
        // at six, and puts exactly two rounds back at inventory index 9.
        assertTrue(apSlots.getStackInSlot(3).func_190926_b());
        assertEquals(6, apSlots.getStackInSlot(2).func_190916_E());
        assertEquals(2, Host.serverPlayer().field_71071_by.func_70301_a(9).func_190916_E());
    }
}
