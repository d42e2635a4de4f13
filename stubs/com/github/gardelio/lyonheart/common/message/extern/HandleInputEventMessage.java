// Replacement for the lyonheart library's HandleInputEventMessage, written from its callers.
package com.github.gardelio.lyonheart.common.message.extern;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.github.gardelio.lyonheart.common.capability.BaseGunCapabilityHandler;
import com.github.gardelio.lyonheart.common.entity.base.BaseArtilleryEntity;
import com.github.gardelio.lyonheart.common.gui.tabbed_inventory.TabbedInventoryContainer;
import com.github.gardelio.lyonheart.common.item.base.BaseGunItem;
import com.github.gardelio.lyonheart.common.util.other.TriConsumer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Hand;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Client -> server: an input event "namespace:name" with parameters. The server hands it, with the
 * full event string, to the handler registered for its namespace; "lyonheart:*" events are the library's.
 */
public class HandleInputEventMessage {
    private static final Map<String, TriConsumer<PlayerEntity, String, CompoundNBT>> HANDLERS = new HashMap<>();

    static {
        HANDLERS.put("lyonheart", HandleInputEventMessage::handleLyonheartEvent);
    }

    private final String event;
    private final CompoundNBT param;

    public HandleInputEventMessage(String event) {
        this(event, new CompoundNBT());
    }

    public HandleInputEventMessage(String event, CompoundNBT param) {
        this.event = event;
        this.param = param;
    }

    public static void registerKeyBindingHandler(String namespace, TriConsumer<PlayerEntity, String, CompoundNBT> handler) {
        HANDLERS.put(namespace, handler);
    }

    public static void write(HandleInputEventMessage message, PacketBuffer buffer) {
        buffer.func_180714_a(message.event);
        buffer.func_150786_a(message.param);
    }

    public static HandleInputEventMessage read(PacketBuffer buffer) {
        String event = buffer.func_218666_n();
        CompoundNBT param = buffer.func_150793_b();
        return new HandleInputEventMessage(event, param == null ? new CompoundNBT() : param);
    }

    public static void handle(HandleInputEventMessage message, Supplier<NetworkEvent.Context> context) {
        if (context.get().getDirection().getReceptionSide() == LogicalSide.SERVER) {
            ServerPlayerEntity sender = context.get().getSender();
            context.get().enqueueWork(() -> {
                if (sender != null) {
                    dispatch(sender, message.event, message.param);
                }
            });
        }
        context.get().setPacketHandled(true);
    }

    // Routes the event to the handler of its namespace; returns whether one was registered.
    public static boolean dispatch(PlayerEntity player, String event, CompoundNBT param) {
        int colon = event.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : event.substring(0, colon);
        TriConsumer<PlayerEntity, String, CompoundNBT> handler = HANDLERS.get(namespace);
        if (handler == null) {
            return false;
        }
        handler.accept(player, event, param);
        return true;
    }

    private static void handleLyonheartEvent(PlayerEntity player, String event, CompoundNBT param) {
        Hand paramHand = param.func_74767_n("isMainHand") ? Hand.MAIN_HAND : Hand.OFF_HAND;
        switch (event) {
            case "lyonheart:gun_reload":
                // The main hand first; the first gun that starts a reload ends the search.
                for (Hand hand : Hand.values()) {
                    ItemStack stack = player.func_184586_b(hand);
                    if (stack.func_77973_b() instanceof BaseGunItem && ((BaseGunItem) stack.func_77973_b()).startReload(player, hand) != BaseGunItem.ReloadAction.NONE) {
                        break;
                    }
                }
                break;
            case "lyonheart:gun_shoot": {
                ItemStack stack = player.func_184586_b(paramHand);
                if (stack.func_77973_b() instanceof BaseGunItem) {
                    ((BaseGunItem) stack.func_77973_b()).tryToShoot(player, paramHand);
                }
                break;
            }
            case "lyonheart:gun_aim":
                BaseGunCapabilityHandler.setAiming(player, param.func_74767_n("aiming") ? paramHand : null);
                break;
            case "lyonheart:artillery_aim":
                if (player.func_184187_bx() instanceof BaseArtilleryEntity) {
                    ((BaseArtilleryEntity) player.func_184187_bx()).setAiming(param.func_74767_n("aiming"));
                }
                break;
            case "lyonheart:open_tabbed_inventory":
                if (!(player.field_71070_bA instanceof TabbedInventoryContainer)) {
                    TabbedInventoryContainer.open(player);
                }
                break;
            case "lyonheart:select_tab":
                if (player.field_71070_bA instanceof TabbedInventoryContainer) {
                    TabbedInventoryContainer container = (TabbedInventoryContainer) player.field_71070_bA;
                    int index = param.func_74762_e("tab");
                    if (index >= 0 && index < container.getTabs().size()) {
                        container.selectTab(container.getTabs().get(index));
                    }
                }
                break;
            default:
                break;
        }
    }
}
