package mod.puradox.cubicstruct.packet;

import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.server.permission.PermissionAPI;

/** Receives viewer spawn requests from the client and tells players lacking permission that they were refused. */
public class PacketHandler implements IMessageHandler<ViewerStructureSpawnPacket, IMessage> {
    @Override
    public IMessage onMessage(ViewerStructureSpawnPacket message, MessageContext ctx) {
        // The node must match the one registered in CubicStruct.Init, or the check uses an unknown
        // node.
        if (!PermissionAPI.hasPermission(ctx.getServerHandler().field_147369_b, "cubicstruct.spawnStructure"))
            ctx.getServerHandler().field_147369_b.func_145747_a(new TextComponentString("Unable to spawn structure: lacking permissions."));


        // Returning null sends no reply packet to the client.
        return null;
    }
}
