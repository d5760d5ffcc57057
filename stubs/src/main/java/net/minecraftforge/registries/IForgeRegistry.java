// Stand-in for Forge's registry: the entry of a name, null when unknown.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);
}
