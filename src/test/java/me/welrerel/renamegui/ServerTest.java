package me.welrerel.renamegui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder with the plug-in loaded from its classes folder,
 * and drives it through the server's console.
 */
abstract class ServerTest {

    @TempDir
    File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Main console;
    CraftServer server;

    /**
     * Lines of config.yml to use instead of the defaults, then the start.
     */
    void start(String... config) throws Exception {
        dataFile("config.yml").getParentFile().mkdirs();
        if (config.length > 0) Files.write(dataFile("config.yml").toPath(), String.join("\n", config).getBytes(StandardCharsets.UTF_8));
        server = new CraftServer(root, new PrintStream(output, true, "UTF-8"));
        server.loadPlugin(new File("target/classes"));
        console = new Main(server);
    }

    File dataFile(String name) {
        return new File(root, "plugins/RenameGUI/" + name);
    }

    /**
     * Replaces text in a file of the data folder.
     */
    void edit(String name, String text, String replacement) throws IOException {
        String contents = new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
        Files.write(dataFile(name).toPath(), contents.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * What the console lines print.
     */
    String run(String... lines) throws IOException {
        output.reset();
        for (String line : lines) console.line(line);
        return output.toString("UTF-8");
    }

    /**
     * Steve joins with these permissions, holding a stone.
     */
    void steve(String permissions) throws IOException {
        run("join Steve " + permissions, "item Steve 0 STONE");
    }

    /**
     * Adds lore lines L0, L1, ... to Steve's stone through /lore and the viewer's add button.
     */
    void addLines(int count) throws IOException {
        run("cmd Steve lore", "chat Steve L0");
        for (int i = 1; i < count; i++) run("cmd Steve lore", "click Steve top 22", "chat Steve L" + i);
        run("close Steve");
    }

    String stone() throws IOException {
        String shown = run("show Steve");
        return shown.substring(shown.indexOf("inv 0 "), shown.indexOf('\n', shown.indexOf("inv 0 ")));
    }
}
