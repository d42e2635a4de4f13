// Replacement for the lyonheart library's queued render handler, written from its callers.
package com.github.gardelio.lyonheart.client.util.handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Renders queued for the next firing of an event type; each runs once and is dropped.
public class QueuedRenderHandler {
    private static final List<Queued<?>> QUEUE = new ArrayList<>();

    private static final class Queued<E extends Event> {
        final Class<E> eventType;
        final Consumer<E> action;

        Queued(Class<E> eventType, Consumer<E> action) {
            this.eventType = eventType;
            this.action = action;
        }

        void run(Event event) {
            action.accept(eventType.cast(event));
        }
    }

    public static <E extends Event> void enqueueRender(Class<E> eventType, Consumer<E> action) {
        QUEUE.add(new Queued<>(eventType, action));
    }

    @SubscribeEvent
    public static void onRenderWorldLast(RenderWorldLastEvent event) {
        runQueued(event);
    }

    // Takes the matching entries out first, so actions queued while running wait for the next event.
    private static void runQueued(Event event) {
        List<Queued<?>> toRun = new ArrayList<>();
        for (Iterator<Queued<?>> iterator = QUEUE.iterator(); iterator.hasNext(); ) {
            Queued<?> queued = iterator.next();
            if (queued.eventType.isInstance(event)) {
                toRun.add(queued);
                iterator.remove();
            }
        }
        for (Queued<?> queued : toRun) queued.run(event);
    }
}
