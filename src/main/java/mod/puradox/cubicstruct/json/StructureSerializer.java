/*
 * Gson serializer that flattens a StructureData into one JSON object, writing each setting under a
 * fixed key. Dimension ids go out as a number array. Biomes and blocks are written as their
 * registry-name strings. It keeps no state between calls.
 */
package mod.puradox.cubicstruct.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.IntConsumer;

import mod.puradox.cubicstruct.structure.StructureData;

public final class StructureSerializer implements JsonSerializer<StructureData> {
    @Override
    public JsonElement serialize(StructureData src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray dimensions = new JsonArray();
        JsonArray biomes = new JsonArray();

        // The IntConsumer cast picks the primitive forEachRemaining overload, so each int is added
        // as a JSON number; dimensions {0, -1} become [0,-1].
        Arrays.stream(src.getDimensions()).iterator().forEachRemaining((IntConsumer) dim -> dimensions.add(dim));
        // A biome without a registry name makes requireNonNull throw a NullPointerException, which
        // aborts the whole object.
        Arrays.stream(src.getBiomes()).iterator().forEachRemaining(biome ->
                biomes.add(Objects.requireNonNull(biome.getRegistryName()).toString()));

        JsonObject obj = new JsonObject();
        // String.valueOf writes the text from the structure's toString, or "null" when it is null.
        obj.addProperty("file", String.valueOf(src.getNbtStructure()));
        obj.addProperty("name", src.getName());
        obj.addProperty("description", src.getDescription());
        obj.addProperty("spawnChance", src.getSpawnChance());
        obj.addProperty("surfaceLevel", src.getSurfaceLevel());
        obj.add("dimensions", dimensions);
        // Both list flags are written on their own. The single "biomes" array below serves
        // whichever one is set.
        obj.addProperty("biomeWhiteList", src.usesBiomeWhiteList());
        obj.addProperty("biomeBlackList", src.usesBiomeBlackList());
        obj.add("biomes", biomes);
        obj.addProperty("minY", src.getMinY());
        obj.addProperty("maxY", src.getMaxY());
        obj.addProperty("airSpawn", src.isAirSpawn());
        obj.addProperty("liquidSpawn", src.isLiquidSpawn());
        obj.addProperty("rotate", src.isRotatable());
        obj.addProperty("mirror", src.isMirrorable());
        obj.addProperty("maxDecay", src.getMaxDecay());
        obj.addProperty("placementType", src.getPlacementType());
        // Same null rule as the biomes: a block without a registry name stops serialization here
        // and for the fill block.
        obj.addProperty("replaced", Objects.requireNonNull(src.getReplaced().getRegistryName()).toString());
        obj.addProperty("usesFillBlock", src.usesFillBlock());
        obj.addProperty("fillBlock", Objects.requireNonNull(src.getFillBlock().getRegistryName()).toString());
        obj.addProperty("enabled", src.isEnabled());

        // Gson keeps insertion order, so keys appear in the order added above.
        return obj;
    }
}
