/*
 * A network message that carries a structure name and a block position from the viewer command to
 * the server. toBytes writes an int byte count, then the UTF-8 bytes of the name, then x, y and z
 * as ints. fromBytes reads the same fields in the same order, so the two methods must change
 * together.
 */
package mod.puradox.cubicstruct.packet;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Asks the server to spawn the named structure at a position.
 */
public class ViewerStructureSpawnPacket implements IMessage {
    String name;
    int x, y, z;

    // For decoding.
    public ViewerStructureSpawnPacket() {
    }

    public ViewerStructureSpawnPacket(String name, BlockPos pos) {
        this.name = name;
        x = pos.func_177958_n();
        y = pos.func_177956_o();
        z = pos.func_177952_p();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The length prefix counts UTF-8 bytes, not characters, so names with multi-byte
        // characters still round-trip.
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        name = new String(bytes, StandardCharsets.UTF_8);
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // name must be set here; a packet built with the empty constructor and never decoded would
        // throw on getBytes.
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }
}
