// Stand-in for the host (Fabric API): ClientPlayNetworking: payloads go as bytes through their codecs, written from the mod's own calls.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    private record Packet(class_8710.class_9154<? extends class_8710> id, byte[] bytes) {
    }

    private static final List<Packet> SENT = new ArrayList<>();

    /** Encodes the payload with its registered codec and keeps the bytes until the host delivers them. */
    public static void send(class_8710 payload) {
        class_9129 buf = new class_9129();
        PayloadTypeRegistry.playC2S().codec(payload.method_56479()).encode(buf, payload);
        SENT.add(new Packet(payload.method_56479(), buf.written()));
    }

    /** Decodes what was sent, in order, and hands each payload to the server's receiver for it. */
    public static void deliver(MinecraftServer server, class_3222 player) {
        for (Packet packet : SENT) {
            ServerPlayNetworking.receive(PayloadTypeRegistry.playC2S().codec(packet.id()).decode(new class_9129(packet.bytes())), server, player);
        }
        SENT.clear();
    }
}
