/*
 * Adds the /reloadstructures command. It reruns StructureManager.initStructures and then tells the
 * sender how many single structures and groups the two lists now hold. If creating the folders or
 * writing the example file fails, the IOException becomes a CommandException that carries its
 * message.
 */
package mod.puradox.cubicstruct.command;

import java.io.IOException;

import mod.puradox.cubicstruct.structure.StructureManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

/**
 * Reloads the structure definitions from the config folder.
 */
public class ReloadCommand extends CommandBase {
    @Override
    public String func_71517_b() { return "reloadstructures"; }

    @Override
    public String func_71518_a(ICommandSender sender) { return "/reloadstructures"; }

    /**
     * Level 2: the game's permission check lets a sender run this only with an operator level of
     * at least 2.
     */
    @Override
    public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        try {
            StructureManager.initStructures();
        } catch (IOException e) {
            throw new CommandException("Unable to reload structures: " + e.getMessage());
        }
        // The counts are read after the reload, so files skipped for bad JSON, unknown names or
        // missing templates are not counted.
        sender.func_145747_a(new TextComponentString("Loaded " + StructureManager.structures.size() + " structures and "
                + StructureManager.structureGroups.size() + " structure groups."));
    }
}
