/*
 * Populates one cube of a Cubic Chunks world with configured structures through the
 * ICubicPopulator hook, whose generate gets one CubePos per call. generate first tries structure
 * groups in list order until one places, then gives every standalone structure its own independent
 * attempt. Each attempt filters by enabled flag, percentage spawn chance, biome list and
 * whole-cube height bounds, then randomizes mirror and rotation on the structure's settings. It
 * then asks findPosition (or findGroupStructurePosition for group members) for a spot, optionally
 * fills a foundation, and finally calls func_186253_b with the same settings. Every random draw
 * shown uses the Random passed to generate, so call order decides which values each step receives.
 */
package mod.puradox.cubicstruct.worldgen;

import io.github.opencubicchunks.cubicchunks.api.util.CubePos;
import io.github.opencubicchunks.cubicchunks.api.worldgen.populator.ICubicPopulator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import mod.puradox.cubicstruct.CubicStruct;
import mod.puradox.cubicstruct.structure.StructureData;
import mod.puradox.cubicstruct.structure.StructureGroup;
import mod.puradox.cubicstruct.structure.StructureManager;

import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.structure.template.PlacementSettings;

/**
 * Holds no fields; all state passes through method arguments and the world.
 */
public class CubicStructureGenerator implements ICubicPopulator {

    @Override
    public void generate(World world, Random random, CubePos pos, Biome biome) {
        // The loop stops at the first group whose attempt returns true, so at most one group lands
        // per cube and the order of StructureManager.structureGroups sets priority.
        for (StructureGroup group : StructureManager.structureGroups) {
            if (attemptGroupGenerate(world, random, pos, biome, group)) {
                break;
            }
        }
        // Standalone structures run after the groups and independently of each other, so several
        // can land in the same cube whether or not a group was placed; their boolean results are
        // ignored.
        StructureManager.structures.forEach(structure -> attemptGenerate(world, random, pos, biome, structure));
    }

    /*
     * Attempts to generate a single structure in this cube.
     */
    public static boolean attemptGenerate(World world, Random rand, CubePos chunk, Biome biome, StructureData structure) {
        // If it is disabled, or failed the chance, stop.
        if (!structure.isEnabled() || !(rand.nextDouble() * 100D < structure.getSpawnChance())
                || (structure.usesBiomeWhiteList()
                && Arrays.stream(structure.getBiomes()).noneMatch(x -> x == biome))
                || (structure.usesBiomeBlackList()
                && Arrays.stream(structure.getBiomes()).anyMatch(x -> x == biome)))
            return false;

        // Or if it is out of its height bounds.
        if ((chunk.getY() * 16 < structure.getMinY())
                || (chunk.getY() * 16 + 15 > structure.getMaxY()))
            return false;

        // Get base info.
        PlacementSettings settings = structure.getSettings();

        // Change the mirror if it is mirrorable.
        if (structure.isMirrorable())
            settings.func_186214_a(GeneratorUtils.randomMirror(rand));

        // Add the rotation if it is rotatable.
        if (structure.isRotatable())
            settings.func_186220_a(GeneratorUtils.randomRotation(rand));

        // Find a position.
        BlockPos attemptPos = findPosition(world, rand, chunk, structure, settings);
        // findPosition gives up after nine random tries and returns null, and the cube then gets
        // nothing from this structure.
        if (attemptPos == null) return false;

        // Fill any empty spots if it uses a fill block.
        if (structure.usesFillBlock()) {
            // Both branches differ only in the last flag, which is true only for "ceiling",
            // matching the true flag findPosition hands isSurfaceValid for that placement type.
            if (structure.getPlacementType().equals("ceiling"))
                GeneratorUtils.fillFoundation(world, GeneratorUtils.getStartPos(attemptPos, structure.func_186259_a(), settings.func_186215_c(), settings.func_186212_b()),
                        structure.func_186259_a(), structure.getFillBlock().func_176223_P(), true);
            else GeneratorUtils.fillFoundation(world, GeneratorUtils.getStartPos(attemptPos, structure.func_186259_a(), settings.func_186215_c(), settings.func_186212_b()),
                    structure.func_186259_a(), structure.getFillBlock().func_176223_P(), false);
        }

        // Called last, after the fill, with the same settings object the position search and fill
        // read, so all three see the same randomized values.
        structure.func_186253_b(world, attemptPos, settings);
        return true;
    }

    /*
     * Handles group generation.
     * Finds and produces the origin, then spawns structures around it.
     */
    public static boolean attemptGroupGenerate(World world, Random rand, CubePos chunk, Biome biome, StructureGroup group) {
        // Needs a non-empty origin list, since nextInt(0) throws IllegalArgumentException.
        StructureData activeOrigin = group.getOrigins().get(rand.nextInt(group.getOrigins().size()));

        // Take a random structure from our group to use as the origin of the group, at most 4 tries.
        int i = 0;
        // Draws with replacement, at most min(size, 4) times: two origins give two draws that may
        // hit the same one twice, while ten origins hit the four-draw cap. The spawn chance is not
        // tested here; it is rolled once after a pick.
        while (i < group.getOrigins().size()) {
            // Reachable only with more than four origins, because with four or fewer the while
            // condition ends the loop first.
            if (i == 4) return false;
            activeOrigin = group.getOrigins().get(rand.nextInt(group.getOrigins().size()));
            // Same filters as attemptGenerate minus the chance roll; biomes compare by reference,
            // and the whole cube must fit the height range: cube y 4 spans 64 to 79, so minY 64
            // with maxY 79 passes but maxY 78 fails.
            if (activeOrigin.isEnabled() && (!activeOrigin.usesBiomeWhiteList()
                    || Arrays.stream(activeOrigin.getBiomes()).anyMatch(x -> x == biome))
                    && (!activeOrigin.usesBiomeBlackList()
                    || Arrays.stream(activeOrigin.getBiomes()).noneMatch(x -> x == biome))
                    && (chunk.getY() * 16 >= activeOrigin.getMinY())
                    && (chunk.getY() * 16 + 15 <= activeOrigin.getMaxY()))
                break;
            // Clearing the pick lets the null test below tell a loop that ran out of draws from
            // one that broke on a match.
            activeOrigin = null;
            i++;
        }
        // If we failed.
        if (activeOrigin == null) return false;

        // After our choice, compare its spawn chance to our random.
        if (rand.nextDouble() * 100D < activeOrigin.getSpawnChance()) {
            // Base data.
            PlacementSettings settings = activeOrigin.getSettings();

            // Mirror and rotate as needed.
            if (activeOrigin.isMirrorable())
                settings.func_186214_a(GeneratorUtils.randomMirror(rand));
            // Mirror and rotation are set before the search, so findPosition and the later fill
            // read the settings after randomization.
            if (activeOrigin.isRotatable())
                settings.func_186220_a(GeneratorUtils.randomRotation(rand));

            // Find a suitable position for the origin to spawn.
            BlockPos attemptPos = findPosition(world, rand, chunk, activeOrigin, settings);
            if (attemptPos == null) return false;

            // Decide number of structures to spawn in this attempt.
            int queueSize = Math.max(group.getMinSize(), rand.nextInt(group.getMaxSize() + 1));

            // queueSize above is max(minSize, nextInt(maxSize + 1)): minSize 3 and maxSize 6 give
            // 3 to 6, with draws 0 to 3 all yielding 3.
            int totalWeight = 0;
            // spawnData holds the planned copies per member, starting at each member's minimum
            // count.
            Map<StructureData, Integer> spawnData = new HashMap<>();
            Map<Integer, StructureData> weightData = new HashMap<>();
            // First pass for minimum counts and weights.
            for (StructureData structure : group.getStructures()) {
                spawnData.put(structure, structure.getMinCount());
                // Each member claims a run of integer keys as long as its weight: weights 2 and 3
                // give keys 0-1 to the first and 2-4 to the second, totalWeight 5, so nextInt(5)
                // picks in proportion. A zero weight claims no keys and is never drawn.
                for (int thres = totalWeight; thres < totalWeight + structure.getWeight(); thres++) {
                    weightData.put(thres, structure);
                }
                totalWeight += structure.getWeight();
                // Minimum counts come out of the queue; if they add up to queueSize or more it
                // ends at zero or below and the weighted pass is skipped, so the plan always holds
                // at least the minimums.
                queueSize -= structure.getMinCount();
            }
            // (short) second pass by weight.
            int iterations = 0;
            // Only rejected draws, those landing on a member already at its maxCount, count toward
            // the cap of 100, so the loop ends when the queue is filled or after 100 rejections.
            // totalWeight must be positive when the loop runs, or nextInt throws.
            while (queueSize > 0 && iterations < 100) {
                StructureData selectedStructure = weightData.get(rand.nextInt(totalWeight));
                if (selectedStructure.getMaxCount() > spawnData.get(selectedStructure)) {
                    spawnData.replace(selectedStructure, spawnData.get(selectedStructure) + 1);
                    queueSize--;
                }
                else iterations++;
            }
            // iterations grows only on rejection, which leaves queueSize above zero, so reaching
            // 100 means the queue was left unfilled.
            if (iterations > 99) {
                CubicStruct.LOGGER.warn("Attempting to fill queue for {} failed 100 iterations. Consider increasing the maximum count of structures, or lowering maximum group size.",
                        group.getName());
            }

            // Counts members actually placed; it decides below whether the origin is placed at
            // all.
            int success = 0;

            // Go through all our group members, first attempt attached must-spawns, then the rest in the queue.
            for (StructureData structure : group.getStructures()) {
                if (structure.getMinCount() > 0) {
                    // Subtracting the minimum leaves spawnData with only the weighted extras, so
                    // the second loop does not repeat copies tried here.
                    spawnData.replace(structure, spawnData.get(structure) - structure.getMinCount());
                    // Each copy gets one search; a null position skips that copy without retry, so
                    // minimum counts are attempts, not guarantees.
                    for (int i2 = 0; i2 < structure.getMinCount(); i2++) {
                        // Settings are fetched and re-randomized per copy, so copies of one member
                        // can differ in mirror and rotation.
                        PlacementSettings structureSettings = structure.getSettings();

                        if (structure.isMirrorable())
                            structureSettings.func_186214_a(GeneratorUtils.randomMirror(rand));
                        if (structure.isRotatable())
                            structureSettings.func_186220_a(GeneratorUtils.randomRotation(rand));
                        // The search may land in neighbouring cubes within the group's spread, not
                        // only in this cube.
                        BlockPos groupAttemptPos = findGroupStructurePosition(world, rand, chunk, structure, structureSettings, group);
                        if (groupAttemptPos != null) {
                            // The last flag is true only for "ceiling", the same rule as in
                            // attemptGenerate.
                            if (structure.usesFillBlock()) {
                                GeneratorUtils.fillFoundation(world, GeneratorUtils.getStartPos(groupAttemptPos, structure.func_186259_a(), structureSettings.func_186215_c(), structureSettings.func_186212_b()),
                                        structure.func_186259_a(), structure.getFillBlock().func_176223_P(), structure.getPlacementType().equals("ceiling"));
                            }
                            structure.func_186253_b(world, groupAttemptPos, structureSettings);
                            // Counted only when a position was found and func_186253_b was called.
                            success++;
                        }
                    }
                }
            }
            // Weighted extras are placed only after the minimum copies of every member.
            for (StructureData structure : group.getStructures()) {
                for (int i2 = 0; i2 < spawnData.get(structure); i2++) {
                    PlacementSettings structureSettings = structure.getSettings();
                    if (structure.isMirrorable())
                        structureSettings.func_186214_a(GeneratorUtils.randomMirror(rand));
                    if (structure.isRotatable())
                        structureSettings.func_186220_a(GeneratorUtils.randomRotation(rand));
                    BlockPos groupAttemptPos = findGroupStructurePosition(world, rand, chunk, structure, structureSettings, group);
                    if (groupAttemptPos != null) {
                        if (structure.usesFillBlock()) {
                            GeneratorUtils.fillFoundation(world, GeneratorUtils.getStartPos(groupAttemptPos, structure.func_186259_a(), structureSettings.func_186215_c(), structureSettings.func_186212_b()),
                                    structure.func_186259_a(), structure.getFillBlock().func_176223_P(), structure.getPlacementType().equals("ceiling"));
                        }
                        structure.func_186253_b(world, groupAttemptPos, structureSettings);
                        success++;
                    }
                }
            }
            // Last spawn the origin structure, only if one of our group spawned.
            if (success > 0) {
                // The origin's position was found before any member, yet it is placed last and
                // only when at least one member was; otherwise the found spot is dropped and false
                // is returned.
                if (activeOrigin.usesFillBlock()) {
                    GeneratorUtils.fillFoundation(world, GeneratorUtils.getStartPos(attemptPos, activeOrigin.func_186259_a(), settings.func_186215_c(), settings.func_186212_b()),
                            activeOrigin.func_186259_a(), activeOrigin.getFillBlock().func_176223_P(), activeOrigin.getPlacementType().equals("ceiling"));
                }
                activeOrigin.func_186253_b(world, attemptPos, settings);

                // true ends generate's group loop for this cube.
                return true;
            }
        }
        // Reached when the origin's chance roll fails or no member could be placed.
        return false;
    }

    /*
     * Find pos and check surface/air/liquid qualifiers as needed for spawning group members.
     */
    public static BlockPos findGroupStructurePosition(World world, Random rand, CubePos chunk, StructureData structure, PlacementSettings settings, StructureGroup group) {
        int attempts = 0;
        // Bottom block of the lowest cube in the vertical spread, the floor for downward searches:
        // cube y 5 with spread 2 gives 48.
        int rangeY = (chunk.getY() - group.getMaxSpreadY()) * 16;
        while (attempts < 9) { // hard cap of 9 attempts
            // Decide position.
            int[] chunkPlacement = new int[3];
            // Each axis gets a magnitude in [0, spread] times a random sign; with spread 2 the
            // offset runs -2 to 2, and 0 comes up with chance 1/3 against 1/6 for each other
            // value, since both signs give 0.
            for (int n = 0; n < 3; n++) {
                // Random signed cube offset, bounded by the vertical spread for y and the horizontal spread for x and z.
                chunkPlacement[n] = n == 1
                        ? rand.nextInt(group.getMaxSpreadY() + 1) * (rand.nextInt(2) * 2 - 1)
                        : rand.nextInt(group.getMaxSpreadXZ() + 1) * (rand.nextInt(2) * 2 - 1);
            }
            // x and z pick any column of the offset cube; y starts at that cube's base and
            // subtracts up to max(spreadY, 1) * 16 - 1, so cube y 5, offset 1, spread 2 gives 65
            // to 96. The clamp applies minY and then maxY, so maxY wins if minY exceeds it.
            BlockPos pos = new BlockPos(
                    (chunk.getX() + chunkPlacement[0]) * 16 + rand.nextInt(16),
                    Math.min(Math.max((chunk.getY() + chunkPlacement[1]) * 16 - rand.nextInt(Math.max(group.getMaxSpreadY(), 1) * 16), structure.getMinY()), structure.getMaxY()),
                    (chunk.getZ() + chunkPlacement[2]) * 16 + rand.nextInt(16));

            // If the structure is forcing placement
            if (Objects.equals(structure.getPlacementType(), "force")) {
                // With both flags set either test passes; with a flag set and no match, this try
                // fails and the loop draws a new position.
                if (structure.isAirSpawn() && world.func_180495_p(pos).func_177230_c().equals(Blocks.field_150350_a))
                    return pos;
                else if (structure.isLiquidSpawn() && world.func_180495_p(pos).func_185904_a().func_76224_d())
                    return pos;
                else if (!structure.isAirSpawn() && !structure.isLiquidSpawn())
                    return pos;
            }
            // If it's replacing a block.
            else if (Objects.equals(structure.getPlacementType(), "block")) {
                // Accepts only when the block at pos equals getReplaced exactly; no vertical
                // search is done.
                if (world.func_180495_p(pos).func_177230_c().equals(structure.getReplaced()))
                    return pos;
            }
            // Any block surface spawn
            else if (Objects.equals(structure.getPlacementType(), "surface")) {
                // Steps down until pos passes func_76230_c while the block above fails it, the top
                // face of a column, or until rangeY.
                while ((pos.func_177956_o() > rangeY)
                        && (!world.func_180495_p(pos).func_185904_a().func_76230_c() || world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76230_c()))
                    pos = pos.func_177977_b();
                // The y test rejects searches that ran down to rangeY; the air and liquid flags
                // test the block just above the face.
                if (world.func_180495_p(pos).func_185904_a().func_76230_c() && (pos.func_177956_o() > rangeY)
                        && (!structure.isLiquidSpawn()
                        || world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76224_d())
                        && (!structure.isAirSpawn() || world.func_180495_p(pos.func_177984_a()).func_177230_c().equals(Blocks.field_150350_a))
                        && GeneratorUtils.isSurfaceValid(world, structure, pos, settings.func_186215_c(), settings.func_186212_b(), false)) {
                    // Returned y is one above the face plus getSurfaceLevel: a face at 70 with
                    // level -1 gives 71 - 1 = 70.
                    return new BlockPos(pos.func_177958_n(), pos.func_177984_a().func_177956_o() + structure.getSurfaceLevel(), pos.func_177952_p());
                }
            }
            // Spawns on top of a liquid surface with air above
            else if (Objects.equals(structure.getPlacementType(), "liquidsurface")) {
                // Upward moves have no step limit: it rises through func_76224_d blocks until the
                // one above is field_150350_a or fails func_76224_d, and sinks otherwise, ending
                // at the top of a column or at rangeY.
                while (pos.func_177956_o() > rangeY) {
                    if (world.func_180495_p(pos).func_185904_a().func_76224_d()) {
                        if (world.func_180495_p(pos.func_177984_a()).func_177230_c().equals(Blocks.field_150350_a)
                                || !world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76224_d())
                            break;
                        else
                            pos = pos.func_177984_a();
                    }
                    else pos = pos.func_177977_b();
                }
                // The loop's break also accepts a top covered by a block other than field_150350_a
                // that fails func_76224_d; this check rejects that case.
                if ((pos.func_177956_o() > rangeY) && world.func_180495_p(pos).func_185904_a().func_76224_d()
                        && world.func_180495_p(pos.func_177984_a()).func_177230_c().equals(Blocks.field_150350_a)
                        && GeneratorUtils.isWaterSurfaceValid(world, structure, pos, settings.func_186215_c(), settings.func_186212_b())) {
                    // Same offset as the surface case: one above the top block plus
                    // getSurfaceLevel.
                    return new BlockPos(pos.func_177958_n(), pos.func_177984_a().func_177956_o() + structure.getSurfaceLevel(), pos.func_177952_p());
                }
            }
            // Block surface spawns that are spawned from the ceiling down
            else if (Objects.equals(structure.getPlacementType(), "ceiling")) {
                // Top of the highest cube in the vertical spread: cube y 5 with spread 2 stops the
                // upward search below 128.
                int rangeTop = (chunk.getY() + group.getMaxSpreadY() + 1) * 16;
                // The reverse of the surface search: steps up until pos passes func_76230_c while
                // the block below fails it, the underside of a column, or until rangeTop.
                while ((pos.func_177956_o() < rangeTop)
                        && (!world.func_180495_p(pos).func_185904_a().func_76230_c() || world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76230_c()))
                    pos = pos.func_177984_a();
                if (world.func_180495_p(pos).func_185904_a().func_76230_c() && (pos.func_177956_o() < rangeTop)
                        && (!structure.isLiquidSpawn()
                        || world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76224_d())
                        && (!structure.isAirSpawn() || world.func_180495_p(pos.func_177977_b()).func_177230_c().equals(Blocks.field_150350_a))
                        && GeneratorUtils.isSurfaceValid(world, structure, pos, settings.func_186215_c(), settings.func_186212_b(), true)) {
                    // Subtracting getSurfaceLevel and the y of func_186259_a() sets the returned y
                    // below the underside: underside at 100, level 0 and that y 5 give 95.
                    return new BlockPos(pos.func_177958_n(), pos.func_177956_o() - structure.getSurfaceLevel() - structure.func_186259_a().func_177956_o(), pos.func_177952_p());
                }
            }
            // Every failed try draws a fresh position; after nine the method returns null.
            attempts++;
        }

        return null;
    }

    /*
     * Find pos and check surface/air/liquid qualifiers as needed.
     */
    public static BlockPos findPosition(World world, Random rand, CubePos chunk, StructureData structure, PlacementSettings settings) {
        int attempts = 0;
        // Unlike the group search, x and z stay inside this cube's columns; y is cube y * 16 minus
        // 0 to 15, so cube y 4 gives 49 to 64 before clamping to minY and maxY.
        while (attempts < 9) {
            // Decide position.
            BlockPos pos = new BlockPos(chunk.getX() * 16 + rand.nextInt(16),
                    Math.min(Math.max(chunk.getY() * 16 - rand.nextInt(16), structure.getMinY()), structure.getMaxY()), chunk.getZ() * 16 + rand.nextInt(16));

            // If the structure is forcing placement
            if (Objects.equals(structure.getPlacementType(), "force")) {
                // Same flag rules as the group search: either matching flag passes, and with no
                // flags any block does.
                if (structure.isAirSpawn() && world.func_180495_p(pos).func_177230_c().equals(Blocks.field_150350_a))
                    return pos;
                else if (structure.isLiquidSpawn() && world.func_180495_p(pos).func_185904_a().func_76224_d())
                    return pos;
                else if (!structure.isAirSpawn() && !structure.isLiquidSpawn())
                    return pos;
            }
            // If it's replacing a block.
            else if (Objects.equals(structure.getPlacementType(), "block")) {
                if (world.func_180495_p(pos).func_177230_c().equals(structure.getReplaced()))
                    return pos;
            }
            // Any block surface spawn
            else if (Objects.equals(structure.getPlacementType(), "surface")) {
                // y 50 gives 50 % 16 = 2 and a bound of 14 downward steps, y 64 gives 16; Java's
                // remainder keeps the sign, so y -3 gives 3 and a bound of 13.
                int chunkYOffset = 16 - Math.abs(pos.func_177956_o() % 16); // Bound the downward search by the position's offset within the cube
                int shiftAttempts = 0;
                while ((shiftAttempts < chunkYOffset)
                        && (!world.func_180495_p(pos).func_185904_a().func_76230_c() || world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76230_c())) {
                    pos = pos.func_177977_b();
                    shiftAttempts++;
                }
                // A search that used all its steps is rejected even if its last position is a
                // face.
                if (world.func_180495_p(pos).func_185904_a().func_76230_c() && (shiftAttempts < chunkYOffset) // Ensure the search stayed within its bound
                        && (!structure.isLiquidSpawn()
                        || world.func_180495_p(pos.func_177984_a()).func_185904_a().func_76224_d())
                        && (!structure.isAirSpawn() || world.func_180495_p(pos.func_177984_a()).func_177230_c().equals(Blocks.field_150350_a))
                        && GeneratorUtils.isSurfaceValid(world, structure, pos, settings.func_186215_c(), settings.func_186212_b(), false)) {
                    return new BlockPos(pos.func_177958_n(), pos.func_177984_a().func_177956_o() + structure.getSurfaceLevel(), pos.func_177952_p());
                }
            }
            // Spawns on top of a liquid surface with air above
            else if (Objects.equals(structure.getPlacementType(), "liquidsurface")) {
                // Uses the same bound formula as the surface case, shared by both directions of
                // movement.
                int chunkYOffset = 16 - Math.abs(pos.func_177956_o() % 16); // Bound the search by the position's offset within the cube
                int shiftAttempts = 0;
                // Rises while in liquid with no air above, sinks while out of liquid; shiftAttempts
                // counts every pass.
                while (shiftAttempts < chunkYOffset) {
                    // Stops only on a func_76224_d block with field_150350_a above; if the block
                    // above is anything else that fails func_76224_d, the search alternates up and
                    // down until the bound runs out and the try fails.
                    if (world.func_180495_p(pos).func_185904_a().func_76224_d()) {
                        if (world.func_180495_p(pos.func_177984_a()).func_177230_c().equals(Blocks.field_150350_a))
                            break;
                        else pos = pos.func_177984_a();
                    }
                    else pos = pos.func_177977_b();
                    // Every pass counts, whether it moved up or down.
                    shiftAttempts++;
                }
                if ((shiftAttempts < chunkYOffset) && world.func_180495_p(pos).func_185904_a().func_76224_d()
                        && world.func_180495_p(pos.func_177984_a()).func_177230_c().equals(Blocks.field_150350_a)
                        && GeneratorUtils.isWaterSurfaceValid(world, structure, pos, settings.func_186215_c(), settings.func_186212_b())) {
                    return new BlockPos(pos.func_177958_n(), pos.func_177984_a().func_177956_o() + structure.getSurfaceLevel(), pos.func_177952_p());
                }
            }
            // Block surface spawns that are spawned from the ceiling down
            else if (Objects.equals(structure.getPlacementType(), "ceiling")) {
                // y 50 allows 2 upward steps, while any y that is a multiple of 16 gives 0, so the
                // loop is skipped and the check below fails for that try.
                int chunkYOffset = Math.abs(pos.func_177956_o() % 16); // Bound the upward search by the position's offset within the cube
                int shiftAttempts = 0;
                while ((shiftAttempts < chunkYOffset)
                        && (!world.func_180495_p(pos).func_185904_a().func_76230_c() || world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76230_c())) {
                    pos = pos.func_177984_a();
                    shiftAttempts++;
                }
                // Same bound rule as the surface case; the flags test the block just below the
                // underside.
                if (world.func_180495_p(pos).func_185904_a().func_76230_c() && (shiftAttempts < chunkYOffset) // Ensure the search stayed within its bound
                        && (!structure.isLiquidSpawn()
                        || world.func_180495_p(pos.func_177977_b()).func_185904_a().func_76224_d())
                        && (!structure.isAirSpawn() || world.func_180495_p(pos.func_177977_b()).func_177230_c().equals(Blocks.field_150350_a))
                        && GeneratorUtils.isSurfaceValid(world, structure, pos, settings.func_186215_c(), settings.func_186212_b(), true)) {
                    // Same offset as the group ceiling case: underside y minus getSurfaceLevel
                    // minus the y of func_186259_a().
                    return new BlockPos(pos.func_177958_n(), pos.func_177956_o() - structure.getSurfaceLevel() - structure.func_186259_a().func_177956_o(), pos.func_177952_p());
                }
            }
            attempts++;
        }
        // Nine tries without a match end here with null, which both callers treat as a failed
        // attempt.
        return null;
    }
}
