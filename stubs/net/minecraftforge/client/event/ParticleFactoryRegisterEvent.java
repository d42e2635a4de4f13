// Stand-in for Forge's particle factory registration event (fired on the mod bus).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ParticleFactoryRegisterEvent extends Event {
}
