// Stand-in for the host (Minecraft 1.21.1): MinecraftServer, running queued tasks on its tick, written from the mod's own calls.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_3324;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final class_3324 playerManager = new class_3324();

    /** Queues the task for the server's next tick. */
    public void execute(Runnable task) {
        // The host runs it immediately when called on its thread.
        tasks.add(task);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void runTasks() {
        while (!tasks.isEmpty()) tasks.poll().run();
    }
}
