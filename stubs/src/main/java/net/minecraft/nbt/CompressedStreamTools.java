// Stand-in for Minecraft's NBT file reader: reads gzip NBT with adventure-nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;

import net.kyori.adventure.nbt.BinaryTagIO;

public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        return new NBTTagCompound(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP));
    }
}
