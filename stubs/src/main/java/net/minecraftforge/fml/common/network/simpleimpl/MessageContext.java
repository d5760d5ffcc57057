// Stand-in for FML's message context on the server.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    private final NetHandlerPlayServer handler;

    public MessageContext(NetHandlerPlayServer handler) { this.handler = handler; }

    public NetHandlerPlayServer getServerHandler() { return handler; }
}
