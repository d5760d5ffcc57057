// Stand-in for FML's network channel: sendToServer encodes, decodes and handles the message as the server would.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Class<? extends IMessageHandler>> handlers = new HashMap<>();

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
            Class<REQ> type, int discriminator, Side side) {
        handlers.put(type, handler);
    }

    @SuppressWarnings("unchecked")
    public void sendToServer(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            // Forge handles this later on a server network thread; here it runs at once, in this
            // thread, and the reply is dropped.
            handlers.get(message.getClass()).newInstance().onMessage(received,
                    new MessageContext(new NetHandlerPlayServer(Minecraft.func_71410_x().field_71439_g.serverPlayer)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
