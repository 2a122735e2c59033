// Stand-in: NeoForge's hand render event.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public class RenderHandEvent extends Event implements ICancellableEvent {
}
