// Stand-in for Minecraft's command sender.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;

/**
 * Minecraft's sender also gives its name, world and server; this stub offers only chat output and
 * a block position.
 */
public interface ICommandSender {
    void func_145747_a(ITextComponent component);
    BlockPos func_180425_c();
}
