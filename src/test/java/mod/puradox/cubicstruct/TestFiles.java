/*
 * Test helper that writes files under StructureManager.configDir. write creates the parent folders
 * and stores text. structure writes a gzip NBT template of x*y*z copies of one block and returns a
 * JSON definition naming it, which callers then write into structures or groups. The JSON uses
 * single quotes, which Gson's lenient reading accepts.
 */
package mod.puradox.cubicstruct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import mod.puradox.cubicstruct.structure.StructureManager;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;

/** Writes files into the config folder that StructureManager reads. */
public class TestFiles {
    public static void write(String path, String text) throws IOException {
        File file = new File(StructureManager.configDir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
    }

    /**
     * A three-int list, the form the template uses for its size and for block positions.
     */
    private static ListBinaryTag ints(int x, int y, int z) {
        return ListBinaryTag.builder().add(IntBinaryTag.of(x)).add(IntBinaryTag.of(y)).add(IntBinaryTag.of(z)).build();
    }

    /** Writes the template, a box of one block, and returns the definition with the keys added. */
    public static String structure(String name, int x, int y, int z, String block, String keys) throws IOException {
        ListBinaryTag.Builder<BinaryTag> blocks = ListBinaryTag.builder();
        // Index i maps to x = i % x, y = i / x % y, z = i / x / y; for a size of 2,1,1, i 0 gives
        // 0,0,0 and i 1 gives 1,0,0.
        for (int i = 0; i < x * y * z; i++)
            blocks.add(CompoundBinaryTag.builder().putInt("state", 0).put("pos", ints(i % x, i / x % y, i / x / y)).build());
        // Writing through write first creates the parent folders before the stream below opens the
        // file.
        write(name + ".nbt", "");
        BinaryTagIO.writer().write(CompoundBinaryTag.builder().put("size", ints(x, y, z)).put("blocks", blocks.build())
                .put("palette", ListBinaryTag.builder().add(CompoundBinaryTag.builder().putString("Name", block).build()).build()).build(),
                new FileOutputStream(new File(StructureManager.configDir, name + ".nbt")), BinaryTagIO.Compression.GZIP);
        // keys must begin with a comma, as every caller's string does. Example: structure("s", 1,
        // 1, 1, "dirt", "") returns {'file': 's.nbt', 'name': 's', 'spawnChance': 100}.
        return "{'file': '" + name + ".nbt', 'name': '" + name + "', 'spawnChance': 100" + keys + "}";
    }
}
