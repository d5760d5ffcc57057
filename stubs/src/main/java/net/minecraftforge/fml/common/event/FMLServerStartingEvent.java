// Stand-in for FML's server starting event; keeps the commands registered with it.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent {
    public final List<ICommand> commands = new ArrayList<>();

    public void registerServerCommand(ICommand command) { commands.add(command); }
}
