// Stand-in for Minecraft's command usage error.
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message) { super("Usage: " + message); }
}
