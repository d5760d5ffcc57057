// Stand-in for Minecraft's NBT compound; holds the tag as read by adventure-nbt.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.CompoundBinaryTag;

public class NBTTagCompound {
    public final CompoundBinaryTag tag;

    public NBTTagCompound(CompoundBinaryTag tag) { this.tag = tag; }
}
