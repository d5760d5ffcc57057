// Stand-in for Cubic Chunks' cube populator interface.
package io.github.opencubicchunks.cubicchunks.api.worldgen.populator;

import io.github.opencubicchunks.cubicchunks.api.util.CubePos;

import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public interface ICubicPopulator {
    void generate(World world, Random random, CubePos pos, Biome biome);
}
