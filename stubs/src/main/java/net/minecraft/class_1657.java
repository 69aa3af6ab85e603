// Stand-in for the host (Minecraft 1.21.1): PlayerEntity, with the Entity and LivingEntity members the mod calls, written from the mod's own calls.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1657 {
    private final UUID uuid;
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private double height = 1.8;
    private class_243 velocity = new class_243(0, 0, 0);
    private class_243 look = new class_243(1, 0, 0);
    private class_4050 pose = class_4050.field_18076;
    private boolean sprinting;
    private boolean onGround;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    public float field_6017;
    public float field_6250;
    public float field_6212;
    public boolean field_5976;

    public class_1657(UUID uuid, class_1937 world) {
        this.uuid = uuid;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_5770() {
        return world;
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + height, z + 0.3);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_18380(class_4050 pose) {
        this.pose = pose;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * tickDelta is ignored and the stored look is returned as is, where Minecraft builds the
     * vector from pitch and yaw interpolated by tickDelta.
     */
    public class_243 method_5828(float tickDelta) {
        return look;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    /** Refreshes the box from the pose: 1.8 high standing, 0.6 in the swimming pose. */
    public void method_18382() {
        height = pose == class_4050.field_18079 ? 0.6 : 1.8;
    }

    public class_243 position() {
        return new class_243(x, y, z);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves by the velocity, with no gravity or collisions; falling while airborne adds fall distance. */
    public void move() {
        setPosition(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
        field_6017 = onGround ? 0 : field_6017 + (float) Math.max(0, -velocity.field_1351);
    }

    public class_4050 getPose() {
        return pose;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setLook(class_243 look) {
        this.look = look;
    }

    public void addEffect(class_1293 effect) {
        // A new effect simply replaces any active effect of the same type, where Minecraft may
        // keep or merge with a stronger or longer one already running.
        effects.put(effect.effect(), effect);
    }

    /** Counts each effect's duration down; an effect at 0 is removed. */
    public void tickEffects() {
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
    }
}
