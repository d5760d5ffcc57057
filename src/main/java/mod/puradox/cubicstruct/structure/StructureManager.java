/*
 * Loads every structure and group definition from the config folder into two static lists.
 * initStructures creates the folders and an example file on first start. Then loadAll parses each
 * .json file with the Gson instance, and loadTemplate reads the compressed NBT template named in
 * each definition into that same object. A file whose JSON, registry names or template fails is
 * logged and left out, so every listed definition has its template read. getStructure searches the
 * single structures before group origins and members.
 */
package mod.puradox.cubicstruct.structure;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mod.puradox.cubicstruct.CubicStruct;
import mod.puradox.cubicstruct.json.StructureSerializer;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Loads the structure and group definitions from the config folder; the generator reads the two lists.
 */
public class StructureManager {
    // Relative to the game directory.
    public static File configDir = new File("config", CubicStruct.MOD_ID);

    /**
     * Each load assigns new lists rather than clearing these, so code holding an old list keeps
     * the old contents.
     */
    public static List<StructureData> structures = new ArrayList<>();
    public static List<StructureGroup> structureGroups = new ArrayList<>();

    /**
     * The byName deserializers make any Block or Biome field read from its registry name. The
     * StructureData adapter also applies to the definitions inside group lists.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(StructureData.class, new StructureSerializer())
            .registerTypeAdapter(Block.class, byName(ForgeRegistries.BLOCKS))
            .registerTypeAdapter(Biome.class, byName(ForgeRegistries.BIOMES))
            .create();

    // An unknown name fails the file.
    private static <V> JsonDeserializer<V> byName(IForgeRegistry<V> registry) {
        return (json, type, context) -> {
            // A name without a domain, such as 'desert', resolves in the minecraft domain, as
            // ResourceLocation does.
            V value = registry.getValue(new ResourceLocation(json.getAsString()));
            // A JsonParseException reaches loadAll's catch; the tests' unknown.json, with
            // fillBlock 'nothing', is skipped this way.
            if (value == null) throw new JsonParseException("Unknown name: " + json.getAsString());
            return value;
        };
    }

    /*
     * Loads all definitions in place of those loaded before; on the first start, writes the example.
     */
    public static void initStructures() throws IOException {
        File structureDir = new File(configDir, "structures");
        // Only the structures folder is tested. If it exists and groups does not, groups is not
        // created, and loadAll's null check covers that.
        if (!structureDir.exists()) {
            Files.createDirectories(structureDir.toPath());
            Files.createDirectories(new File(configDir, "groups").toPath());
            try (Writer writer = Files.newBufferedWriter(new File(structureDir, "example.json").toPath())) {
                // Written from new StructureData(), so it carries the field defaults,
                // placementType surface among them.
                GSON.toJson(new StructureData(), writer);
            }
        }

        // The template is read inside the loader, so a missing .nbt raises an IOException within
        // loadAll, and that definition is skipped just like a JSON error.
        structures = loadAll("structures", reader -> loadTemplate(GSON.fromJson(reader, StructureData.class)));
        structureGroups = loadAll("groups", reader -> {
            StructureGroup group = GSON.fromJson(reader, StructureGroup.class);
            // One origin or member whose template fails drops the whole group file.
            for (StructureData structure : group.getOrigins()) loadTemplate(structure);
            for (StructureData structure : group.getStructures()) loadTemplate(structure);
            return group;
        });
        CubicStruct.LOGGER.info("Loaded {} structures and {} structure groups.", structures.size(), structureGroups.size());
    }

    private interface Loader<T> {
        T load(Reader reader) throws IOException;
    }

    // Loads each JSON file of the folder; a file that can't be read is logged and skipped.
    private static <T> List<T> loadAll(String folder, Loader<T> loader) {
        List<T> loaded = new ArrayList<>();
        // listFiles gives null when the folder is missing, and its order is not specified, so the
        // list order, and which of two same-named definitions getStructure finds, can differ
        // between systems.
        File[] files = new File(configDir, folder).listFiles((dir, name) -> name.endsWith(".json"));
        for (File file : files == null ? new File[0] : files) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                loaded.add(loader.load(reader));
            } catch (IOException | JsonParseException e) {
                CubicStruct.LOGGER.warn("Skipping {}: {}", file, e.toString());
            }
        }
        return loaded;
    }

    private static StructureData loadTemplate(StructureData structure) throws IOException {
        // String.valueOf turns a missing file into the name null, so the open fails with
        // FileNotFoundException, an IOException that loadAll catches, rather than a
        // NullPointerException from File.
        try (InputStream in = new FileInputStream(new File(configDir, String.valueOf(structure.getNbtStructure())))) {
            // Reads the template into this same object, which gives it the size that the renderer
            // and placement helpers read later.
            structure.func_186256_b(CompressedStreamTools.func_74796_a(in));
        }
        return structure;
    }

    /*
     * The loaded structure of that name: singles first, then group origins and members; null when none.
     */
    public static StructureData getStructure(String name) {
        // A new combined list is built on each call, in the order singles, then each group's
        // origins, then its members. findFirst therefore makes a single structure win over a group
        // member of the same name. name must not be null.
        List<StructureData> all = new ArrayList<>(structures);
        for (StructureGroup group : structureGroups) {
            all.addAll(group.getOrigins());
            all.addAll(group.getStructures());
        }
        return all.stream().filter(structure -> name.equals(structure.getName())).findFirst().orElse(null);
    }
}
