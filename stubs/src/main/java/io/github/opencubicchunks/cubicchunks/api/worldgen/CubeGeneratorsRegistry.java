// Stand-in for Cubic Chunks' populator registry: keeps populators and runs them on a cube, lowest weight first.
package io.github.opencubicchunks.cubicchunks.api.worldgen;

import io.github.opencubicchunks.cubicchunks.api.util.CubePos;
import io.github.opencubicchunks.cubicchunks.api.worldgen.populator.ICubicPopulator;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class CubeGeneratorsRegistry {
    private static final List<Map.Entry<Integer, ICubicPopulator>> populators = new ArrayList<>();

    public static void register(ICubicPopulator populator, int weight) {
        populators.add(new SimpleEntry<>(weight, populator));
        populators.sort(Map.Entry.comparingByKey());
    }

    public static void generateWorld(World world, Random random, CubePos pos, Biome biome) {
        populators.forEach(populator -> populator.getValue().generate(world, random, pos, biome));
    }
}
