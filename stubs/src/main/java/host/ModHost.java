// Example host, not part of the mod: does FML's and the game's part (argument "server": a dedicated server).
package host;

import io.github.opencubicchunks.cubicchunks.api.util.CubePos;
import io.github.opencubicchunks.cubicchunks.api.worldgen.CubeGeneratorsRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import mod.puradox.cubicstruct.CubicStruct;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class ModHost {
    public static void main(String[] args) throws Exception {
        CubicStruct.instance = new CubicStruct();
        CubicStruct.instance.preInit(new FMLPreInitializationEvent(Arrays.asList(args).contains("server") ? Side.SERVER : Side.CLIENT));
        CubicStruct.instance.Init(new FMLInitializationEvent());
        FMLServerStartingEvent starting = new FMLServerStartingEvent();
        CubicStruct.instance.serverStarting(starting);

        WorldServer world = new WorldServer();
        EntityPlayerMP player = new EntityPlayerMP(world, 0, 64, 0);
        player.op = true;
        Minecraft.func_71410_x().field_71439_g = new EntityPlayerSP(player);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            Map<BlockPos, IBlockState> before = new HashMap<>(world.blocks);
            try {
                if (w[0].startsWith("/")) {
                    ICommand command = starting.commands.stream().filter(c -> w[0].equals("/" + c.func_71517_b())).findFirst()
                            .orElseThrow(() -> new CommandException("Unknown command: " + w[0]));
                    // Here the op flag alone stands for permission, and any level above 0 needs
                    // it; the game instead compares the command's level with the sender's operator
                    // level.
                    if (((CommandBase) command).func_82362_a() > 0 && !player.op) throw new CommandException("You lack the permission.");
                    // Passes null as the server, where the game passes the running
                    // MinecraftServer.
                    command.func_184881_a(null, player, Arrays.copyOfRange(w, 1, w.length));
                } else if (w[0].equals("populate")) {
                    CubePos pos = new CubePos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                    CubeGeneratorsRegistry.generateWorld(world, new Random(Objects.hash(pos.getX(), pos.getY(), pos.getZ())), pos,
                            ForgeRegistries.BIOMES.getValue(new ResourceLocation(w.length > 4 ? w[4] : "plains")));
                } else if (w[0].equals("render")) {
                    MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent());
                } else if (w[0].equals("op")) {
                    player.op = w[1].equals("on");
                }
            } catch (CommandException e) {
                System.out.println(e.getMessage());
            }
            int count = 0;
            for (Map.Entry<BlockPos, IBlockState> block : world.blocks.entrySet()) {
                if (block.getValue() != before.get(block.getKey())) {
                    System.out.println(block.getKey() + " " + block.getValue().func_177230_c().getRegistryName());
                    count++;
                }
            }
            System.out.println(count + " blocks set");
        }
    }
}
