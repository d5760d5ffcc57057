/*
 * Adds the viewer command, which has two modes. Given a name, it looks the definition up with
 * StructureManager.getStructure and stores it, with the sender's block position, in
 * RenderHandler's static fields; the render handler then draws that box. Given the word spawn, it
 * sends the shown structure's name and the stored position to the server in a
 * ViewerStructureSpawnPacket. The spawn mode therefore needs an earlier name call, or it fails.
 */
package mod.puradox.cubicstruct.command;

import mod.puradox.cubicstruct.CubicStruct;
import mod.puradox.cubicstruct.packet.ViewerStructureSpawnPacket;
import mod.puradox.cubicstruct.render.RenderHandler;
import mod.puradox.cubicstruct.structure.StructureData;
import mod.puradox.cubicstruct.structure.StructureManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * Shows a structure at the player's position, or asks the server to spawn the one shown.
 */
public class ViewerCommand extends CommandBase {
    @Override
    public String func_71517_b() { return "viewstructure"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "/viewstructure <name> | /viewstructure spawn"; }

    /**
     * Level 0, so every sender may run both modes from the permission side.
     */
    @Override
    public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0) throw new WrongUsageException(func_71518_a(sender));

        // The word spawn is checked before any lookup, so a structure named spawn can never be
        // shown with this command.
        if (args[0].equals("spawn")) {
            if (RenderHandler.structure == null) throw new CommandException("No structure is shown.");
            // Only the name and the position travel; the receiving side has to find a structure of
            // that name itself.
            CubicStruct.dispatcher.sendToServer(new ViewerStructureSpawnPacket(RenderHandler.structure.getName(), RenderHandler.pos));
            return;
        }

        // A null result covers both an unknown name and a name whose file was skipped when
        // loading.
        StructureData structure = StructureManager.getStructure(args[0]);
        if (structure == null) throw new CommandException("Unknown structure: " + args[0]);
        RenderHandler.structure = structure;
        // For the test player at 0.5, 64, 0.5, this block position is 0 64 0, which becomes the
        // box's low corner.
        RenderHandler.pos = func_71521_c(sender).func_180425_c();
        sender.func_145747_a(new TextComponentString("Showing " + args[0] + " at " + RenderHandler.pos));
    }
}
