// Stand-in for Forge's GuiOpenEvent: posted when a screen is about to open (null: the screen closes); canceling it
// keeps the current screen.
package net.minecraftforge.client.event;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class GuiOpenEvent extends Event {
    @Nullable
    private Screen gui;

    public GuiOpenEvent(@Nullable Screen gui) {
        this.gui = gui;
    }

    @Nullable
    public Screen getGui() {
        return gui;
    }
}
