// Stand-in for Minecraft's command base class.
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws CommandException {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        // Minecraft throws PlayerNotFoundException here; this stub throws a plain
        // CommandException.
        throw new CommandException("Not a player.");
    }
}
