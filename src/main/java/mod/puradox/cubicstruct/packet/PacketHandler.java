package mod.puradox.cubicstruct.packet;

import mod.puradox.cubicstruct.structure.StructureData;
import mod.puradox.cubicstruct.structure.StructureManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.server.permission.PermissionAPI;

/** Receives viewer spawn requests from the client: spawns the structure for players with the node and tells the others that they were refused. */
public class PacketHandler implements IMessageHandler<ViewerStructureSpawnPacket, IMessage> {
    @Override
    public IMessage onMessage(ViewerStructureSpawnPacket message, MessageContext ctx) {
        // The node must match the one registered in CubicStruct.Init, or the check uses an unknown
        // node.
        if (!PermissionAPI.hasPermission(ctx.getServerHandler().field_147369_b, "cubicstruct.spawnStructure"))
            ctx.getServerHandler().field_147369_b.func_145747_a(new TextComponentString("Unable to spawn structure: lacking permissions."));
        else {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            StructureData structure = StructureManager.getStructure(message.name);
            // An unknown name is ignored; the structure is placed on the server thread.
            if (structure != null)
                player.func_71121_q().func_152344_a(() -> structure.func_186253_b(player.func_71121_q(),
                        new BlockPos(message.x, message.y, message.z), structure.getSettings()));
        }


        // Returning null sends no reply packet to the client.
        return null;
    }
}
