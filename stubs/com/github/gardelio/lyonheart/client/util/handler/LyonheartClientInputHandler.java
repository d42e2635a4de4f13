// Replacement for the lyonheart library's client input handler, written from its callers.
package com.github.gardelio.lyonheart.client.util.handler;

import com.github.gardelio.lyonheart.client.LyonheartClientInit;
import com.github.gardelio.lyonheart.client.util.other.KeyBindingOverride;
import com.github.gardelio.lyonheart.client.util.other.TrackedKeyBinding;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.message.LyonheartMessageHandler;
import com.github.gardelio.lyonheart.common.message.extern.HandleInputEventMessage;
import com.github.gardelio.lyonheart.common.util.enums.KeyState;
import com.github.gardelio.lyonheart.common.util.enums.MouseInteractionKey;
import com.github.gardelio.lyonheart.common.util.handler.DualWieldingHandler;
import com.github.gardelio.lyonheart.common.util.interfaces.item.IOverrideInteraction;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.util.Hand;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

// The library's own key bindings. They exist from class initialisation on (the mod reads them in
// static initialisers); their states are settled at the START of every client tick.
public class LyonheartClientInputHandler {
    private static final String CATEGORY = "lyonheart.category";
    public static final KeyBinding RELOAD_KEY_BINDING = new KeyBinding("lyonheart.key.reload", InputMappings.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY);

    public static final TrackedKeyBinding KEY_USE = new TrackedKeyBinding(() -> Minecraft.func_71410_x().field_71474_y.field_74313_G);
    public static final TrackedKeyBinding KEY_RELOAD = new TrackedKeyBinding(() -> RELOAD_KEY_BINDING);

    // Attack and use while dual wielding: each acts on the hand MouseInteractionKey picks.
    public static final KeyBindingOverride KEY_ATTACK_OVERRIDE_DUAL_WIELD = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74312_F, DualWieldingHandler::canDualWield);
    public static final KeyBindingOverride KEY_USE_OVERRIDE_DUAL_WIELD = new KeyBindingOverride(() -> Minecraft.func_71410_x().field_71474_y.field_74313_G, DualWieldingHandler::canDualWield);

    static {
        LyonheartClientInit.registerHandlers();
    }

    // The plain attack key, for items that act on it themselves.
    private static final TrackedKeyBinding KEY_ATTACK = new TrackedKeyBinding(() -> Minecraft.func_71410_x().field_71474_y.field_74312_F);

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        TrackedKeyBinding.updateAll(player);
        if (player == null || player.func_175149_v()) return;

        if (KEY_RELOAD.getState() == KeyState.INITIAL_PRESS && (player.func_184614_ca().func_77973_b() instanceof BaseGunItem || player.func_184592_cb().func_77973_b() instanceof BaseGunItem)) {
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:gun_reload"));
        }
        handleMouseKey(player, MouseInteractionKey.ATTACK, KEY_ATTACK.getState(), KEY_ATTACK_OVERRIDE_DUAL_WIELD.getKeyState());
        handleMouseKey(player, MouseInteractionKey.USE, KEY_USE.getState(), KEY_USE_OVERRIDE_DUAL_WIELD.getKeyState());
    }

    // The tabbed inventory takes the place of the player's inventory: its screen is not opened, the server is asked
    // to open the tabbed inventory, whose screen comes back with the open-window packet.
    @SubscribeEvent
    public static void onGuiOpen(GuiOpenEvent event) {
        if (event.getGui() instanceof InventoryScreen) {
            event.setCanceled(true);
            LyonheartMessageHandler.EXTERN_CHANNEL.sendToServer(new HandleInputEventMessage("lyonheart:open_tabbed_inventory"));
        }
    }

    // An item with its own interaction gets the key first. Otherwise, while dual wielding, the key
    // acts on its hand's item (IDualWieldable, else the normal dual-wield action); a single gun in
    // the main hand fires on the attack key.
    private static void handleMouseKey(PlayerEntity player, MouseInteractionKey key, KeyState plainState, KeyState dualWieldState) {
        boolean dualWielding = DualWieldingHandler.canDualWield(player);
        KeyState state = dualWielding ? dualWieldState : plainState;
        if (state == KeyState.UP) return;
        Hand hand = key.getDualWieldHand(player);
        Item item = player.func_184586_b(hand).func_77973_b();
        if (item instanceof IOverrideInteraction && ((IOverrideInteraction) item).overrideInteraction(player, key, hand, state)) return;
        if (!state.isDown()) return;
        if (dualWielding) {
            if (item instanceof DualWieldingHandler.IDualWieldable) {
                ((DualWieldingHandler.IDualWieldable) item).dualWield(player, hand, state == KeyState.INITIAL_PRESS);
            } else if (state == KeyState.INITIAL_PRESS) {
                ClientDualWieldingHandler.dualWield(player, hand);
            }
        } else if (key == MouseInteractionKey.ATTACK && item instanceof BaseGunItem) {
            ((BaseGunItem) item).dualWield(player, hand, state == KeyState.INITIAL_PRESS);
        }
    }
}
