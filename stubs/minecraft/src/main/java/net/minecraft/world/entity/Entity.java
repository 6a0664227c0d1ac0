// Stand-in for Minecraft's Entity: level, id, UUID, position/rotation/motion, name, riding, synched data, NBT save/load, ticking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.capabilities.EntityCapability;

public abstract class Entity extends AttachmentHolder implements ICapabilityProvider, Nameable {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    public final RandomSource f_19796_ = random;
    protected final SynchedEntityData entityData;
    public final SynchedEntityData f_19804_;
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    // Pairs below (official name, SRG name) are one field each for the two programs; the stand-in writes both.
    public boolean horizontalCollision;
    public boolean f_19862_;
    public float fallDistance;
    public float f_19789_;
    public int tickCount;
    public int f_19797_;
    public boolean noCulling;
    public boolean f_19811_;
    private float maxUpStep = 0.6F;
    protected boolean firstTick = true;
    private Component customName;
    /**
     * These are plain fields in this stub; the game keeps the custom name, its visibility,
     * silence, no-gravity and the invisible, glowing, crouching and sprinting flags in synched
     * entity data.
     */
    private boolean customNameVisible, silent, noGravity, invulnerable, glowing, invisible, shiftKeyDown, sprinting;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        this.f_19804_ = entityData;
        // This stub runs both synched data hooks, the builder one first; the game calls only the
        // one its version has.
        defineSynchedData();
    }

    // synched data hooks: 1.21 Builder form and 1.20.1 form
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void defineSynchedData() { m_8097_(); }
    protected void m_8097_() {}
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) { m_7350_(key); }
    public void m_7350_(EntityDataAccessor<?> key) {}
    public SynchedEntityData getEntityData() { return entityData; }
    public SynchedEntityData m_20088_() { return getEntityData(); }

    public EntityType<?> getType() { return type; }
    public EntityType<?> m_6095_() { return getType(); }
    public Level level() { return level; }
    public Level m_9236_() { return level(); }
    public Level getCommandSenderWorld() { return level; }
    public Level m_20193_() { return getCommandSenderWorld(); }
    public void setLevel(Level level) { this.level = level; }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    // A vehicle a player controls moves where that player is the local one (its client); other entities on the server.
    // Called when a player's client starts tracking this entity (after it was told of it).
    public void startSeenByPlayer(net.minecraft.server.level.ServerPlayer player) { m_6457_(player); }
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) {}
    public boolean isControlledByLocalInstance() { return getControllingPassenger() instanceof net.minecraft.world.entity.player.Player p ? p.isLocalPlayer() : !level.isClientSide(); }
    @Nullable public MinecraftServer getServer() { return level == null ? null : level.getServer(); }
    @Nullable public MinecraftServer m_20194_() { return getServer(); }
    public int getId() { return id; }
    public int m_19879_() { return getId(); }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public UUID m_20148_() { return getUUID(); }
    public String getStringUUID() { return uuid.toString(); }
    public String m_20149_() { return getStringUUID(); }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource getRandom() { return random; }
    public RandomSource m_217043_() { return getRandom(); }

    // names
    public Component getName() { return customName != null ? customName : getTypeName(); }
    public Component m_7755_() { return getName(); }
    protected Component getTypeName() { return type.getDescription(); }
    /**
     * Here the display name is just the name; the game formats it for the entity's team and adds a
     * hover event.
     */
    public Component getDisplayName() { return getName(); }
    public Component m_5446_() { return getDisplayName(); }
    public boolean hasCustomName() { return customName != null; }
    public boolean m_8077_() { return hasCustomName(); }
    @Nullable public Component getCustomName() { return customName; }
    @Nullable public Component m_7770_() { return getCustomName(); }
    public void setCustomName(@Nullable Component name) { this.customName = name; }
    public void m_6593_(@Nullable Component name) { setCustomName(name); }
    public void setCustomNameVisible(boolean v) { customNameVisible = v; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean v) { silent = v; }
    public void m_20225_(boolean v) { setSilent(v); }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean v) { noGravity = v; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean v) { invulnerable = v; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean v) { invisible = v; }
    public void m_6842_(boolean v) { setInvisible(v); }
    public void setGlowingTag(boolean v) { glowing = v; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean v) { shiftKeyDown = v; }
    public boolean isSprinting() { return sprinting; }
    public boolean m_20142_() { return isSprinting(); }
    public void setSprinting(boolean v) { sprinting = v; }
    public boolean isSteppingCarefully() { return isShiftKeyDown(); }
    public boolean isCrouching() { return isShiftKeyDown(); }
    public boolean m_6144_() { return isShiftKeyDown(); }
    public boolean isDiscrete() { return isShiftKeyDown(); }

    // position, rotation, motion
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double m_20185_() { return getX(); }
    public double m_20186_() { return getY(); }
    public double m_20189_() { return getZ(); }
    public double getEyeY() { return y + getEyeHeight(); }
    public double m_20188_() { return getEyeY(); }
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    /**
     * This spreads over half the width times the scale each way, half as far as the game, which
     * uses the full width times the scale.
     */
    public double getRandomX(double scale) { return x + (2.0 * random.nextDouble() - 1.0) * type.getWidth() * 0.5 * scale; }
    public double getRandomY() { return y + type.getHeight() * random.nextDouble(); }
    public double getRandomZ(double scale) { return z + (2.0 * random.nextDouble() - 1.0) * type.getWidth() * 0.5 * scale; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public Vec3 m_20182_() { return position(); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos m_20183_() { return blockPosition(); }
    public BlockPos getOnPos() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y - 0.2), (int) Math.floor(z)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6034_(double x, double y, double z) { setPos(x, y, z); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void m_146884_(Vec3 pos) { setPos(pos); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        // Unlike the game, the angles are not wrapped to the -180 to 180 range and the head yaw
        // and previous-tick angles are left unset.
        double dx = target.x - x, dy = target.y - (anchor == EntityAnchorArgument.Anchor.EYES ? getEyeY() : y), dz = target.z - z;
        setXRot((float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
        setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) { lookAt(anchor, target); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); xo = x; yo = y; zo = z; setYRot(yRot); setXRot(xRot); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }
    public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z, yRot, xRot); }
    public void teleportTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }
    public float getYRot() { return yRot; }
    public float m_146908_() { return getYRot(); }
    public void setYRot(float v) { yRot = v; }
    public void m_146922_(float v) { setYRot(v); }
    public float getXRot() { return xRot; }
    public float m_146909_() { return getXRot(); }
    public void setXRot(float v) { xRot = v; }
    public void m_146926_(float v) { setXRot(v); }
    protected void setRot(float yRot, float xRot) { setYRot(yRot % 360.0F); setXRot(xRot % 360.0F); }
    protected void m_19915_(float yRot, float xRot) { setRot(yRot, xRot); }
    public Vec2 getRotationVector() { return new Vec2(xRot, yRot); }
    public Vec2 m_20155_() { return getRotationVector(); }
    /**
     * Here this sets the main yaw; the game's Entity does nothing and a living entity keeps its
     * own body yaw.
     */
    public void setYBodyRot(float v) { setYRot(v); }
    public void m_5618_(float v) { setYBodyRot(v); }
    public float maxUpStep() { return maxUpStep; }
    public void setMaxUpStep(float v) { maxUpStep = v; }
    public void m_274367_(float v) { setMaxUpStep(v); }
    public Vec3 getLookAngle() { return calculateViewVector(xRot, yRot); }
    public Vec3 m_20154_() { return getLookAngle(); }
    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F), g = -yRot * ((float) Math.PI / 180F);
        double h = Math.cos(g), i = Math.sin(g), j = Math.cos(f), k = Math.sin(f);
        return new Vec3(i * j, -k, h * j);
    }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Direction m_6350_() { return getDirection(); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public Vec3 m_20184_() { return getDeltaMovement(); }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void m_20256_(Vec3 v) { setDeltaMovement(v); }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void m_20334_(double x, double y, double z) { setDeltaMovement(x, y, z); }
    // Moves by the vector, one axis at a time (Y, X, Z), each stopped at the collision boxes of the level's blocks (from one
    // block lower, for blocks taller than a cube); touching ground, hitting a wall and falling are recorded.
    public void move(MoverType type, Vec3 movement) {
        // Unlike the game, this stub has no step-up by maxUpStep, ignores the mover type, entity
        // collisions and the world border, and landing resets the fall distance without fall
        // damage.
        AABB box = getBoundingBox();
        List<AABB> solids = new ArrayList<>();
        AABB swept = box.expandTowards(movement);
        for (int bx = (int) Math.floor(swept.minX); bx < Math.ceil(swept.maxX); bx++)
            for (int by = (int) Math.floor(swept.minY) - 1; by < Math.ceil(swept.maxY); by++)
                for (int bz = (int) Math.floor(swept.minZ); bz < Math.ceil(swept.maxZ); bz++) {
                    BlockPos p = new BlockPos(bx, by, bz);
                    net.minecraft.world.level.block.state.BlockState s = level.getBlockState(p);
                    if (!s.isAir()) for (AABB b : s.getCollisionShape(level, p).toAabbs()) solids.add(b.move(p));
                }
        double dy = clip(Direction.Axis.Y, box, solids, movement.y);
        box = box.move(0, dy, 0);
        double dx = clip(Direction.Axis.X, box, solids, movement.x);
        box = box.move(dx, 0, 0);
        double dz = clip(Direction.Axis.Z, box, solids, movement.z);
        setPos(x + dx, y + dy, z + dz);
        horizontalCollision = f_19862_ = dx != movement.x || dz != movement.z;
        onGround = movement.y < 0 && dy != movement.y;
        if (onGround) resetFallDistance(); else if (dy < 0) { fallDistance -= (float) dy; f_19789_ = fallDistance; }
        Vec3 v = deltaMovement;
        if (dx != movement.x || dy != movement.y || dz != movement.z) setDeltaMovement(dx != movement.x ? 0 : v.x, dy != movement.y ? 0 : v.y, dz != movement.z ? 0 : v.z);
        checkInsideBlocks();
    }
    public void m_6478_(MoverType type, Vec3 movement) { move(type, movement); }
    // How far the box may go along the axis before it meets one of the solids that overlaps it on the other two axes.
    private static double clip(Direction.Axis axis, AABB box, List<AABB> solids, double d) {
        for (AABB s : solids) {
            boolean overlaps = true;
            for (Direction.Axis o : Direction.Axis.values()) if (o != axis && !(s.min(o) < box.max(o) - 1.0E-7 && s.max(o) > box.min(o) + 1.0E-7)) overlaps = false;
            if (!overlaps) continue;
            if (d > 0 && s.min(axis) >= box.max(axis) - 1.0E-7) d = Math.min(d, s.min(axis) - box.max(axis));
            else if (d < 0 && s.max(axis) <= box.min(axis) + 1.0E-7) d = Math.max(d, s.max(axis) - box.min(axis));
        }
        return d;
    }
    // The input turned by the facing and scaled to the speed, added to the motion.
    public void moveRelative(float speed, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.normalize() : input).scale(speed);
        double sin = Math.sin(yRot * Math.PI / 180.0), cos = Math.cos(yRot * Math.PI / 180.0);
        setDeltaMovement(getDeltaMovement().add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }
    public void m_19920_(float speed, Vec3 input) { moveRelative(speed, input); }
    public AABB getBoundingBox() { double w = type.getWidth() / 2.0; return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w); }
    public AABB m_20191_() { return getBoundingBox(); }
    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    /**
     * Does nothing in this stub; the game recomputes the size for the pose and rebuilds the
     * bounding box.
     */
    public void refreshDimensions() {}
    public void m_6210_() { refreshDimensions(); }
    public boolean onGround() { return onGround; }
    public boolean m_20096_() { return onGround(); }
    public void setOnGround(boolean v) { onGround = v; }
    public void resetFallDistance() { fallDistance = 0; f_19789_ = 0; }
    public void m_183634_() { resetFallDistance(); }
    /**
     * Always false in this stub, as are the lava, fire and swimming checks below; the game tracks
     * fluid contact each tick and keeps fire and swimming state.
     */
    public boolean isInWater() { return false; }
    public boolean m_20069_() { return isInWater(); }
    public boolean isInWaterOrRain() { return isInWater(); }
    public boolean m_20070_() { return isInWaterOrRain(); }
    public boolean isInLava() { return false; }
    public boolean isOnFire() { return false; }
    public boolean m_6060_() { return isOnFire(); }
    public boolean isSwimming() { return false; }
    public boolean m_6069_() { return isSwimming(); }
    public boolean isInFluidType() { return isInWater() || isInLava(); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public float m_20270_(Entity e) { return distanceTo(e); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public double m_20280_(Entity e) { return distanceToSqr(e); }
    public double distanceToSqr(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public double m_20275_(double x, double y, double z) { return distanceToSqr(x, y, z); }
    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }

    // riding
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public List<Entity> m_20197_() { return getPassengers(); }
    @Nullable public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public boolean m_20160_() { return isVehicle(); }
    public boolean isPassenger() { return vehicle != null; }
    public boolean m_20159_() { return isPassenger(); }
    public boolean hasPassenger(Entity e) { return passengers.contains(e); }
    public boolean m_20363_(Entity e) { return hasPassenger(e); }
    @Nullable public Entity getVehicle() { return vehicle; }
    @Nullable public Entity m_20202_() { return getVehicle(); }
    public Entity getRootVehicle() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public Entity m_20201_() { return getRootVehicle(); }
    @Nullable public LivingEntity getControllingPassenger() { return m_6688_(); }
    @Nullable public LivingEntity m_6688_() { return null; }
    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }
    public boolean m_20329_(Entity vehicle) { return startRiding(vehicle); }
    public boolean startRiding(Entity vehicle, boolean force) {
        // Unlike the game, there are no canRide, canAddPassenger or riding-loop checks and force
        // is ignored, so any other entity takes the rider.
        if (vehicle == this || vehicle == this.vehicle) return false;
        if (isPassenger()) stopRiding();
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        return true;
    }
    protected void addPassenger(Entity e) { passengers.add(e); }
    protected void removePassenger(Entity e) { passengers.remove(e); }
    public void stopRiding() { if (vehicle != null) { Entity v = vehicle; vehicle = null; v.removePassenger(this); } }
    public void m_8127_() { stopRiding(); }
    public void ejectPassengers() { for (Entity e : getPassengers()) e.stopRiding(); }
    public void m_20153_() { ejectPassengers(); }

    // life
    public boolean isAlive() { return !isRemoved(); }
    public boolean m_6084_() { return isAlive(); }
    public boolean isRemoved() { return removalReason != null; }
    @Nullable public RemovalReason getRemovalReason() { return removalReason; }
    public void remove(RemovalReason reason) { m_142687_(reason); }
    public void m_142687_(RemovalReason reason) { setRemoved(reason); invalidateCaps(); } // Forge invalidates a removed entity's capabilities
    /**
     * Here the vehicle is left for every reason; the game leaves it only when the reason destroys
     * the entity, and also tells the level's callback.
     */
    protected void setRemoved(RemovalReason reason) { if (removalReason == null) removalReason = reason; ejectPassengers(); stopRiding(); }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void m_146870_() { discard(); }
    public void kill() { m_6074_(); }
    public void m_6074_() { remove(RemovalReason.KILLED); }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    /**
     * This stub returns true for any damage the entity is not invulnerable to; the game's base
     * Entity marks itself hurt and returns false either way.
     */
    public boolean m_6469_(DamageSource source, float amount) { return !isInvulnerableTo(source); }
    public boolean isInvulnerableTo(DamageSource source) { return m_6673_(source); }
    /**
     * Unlike the game, no damage type bypasses the flag, and fire damage on fire-immune entities
     * and fall damage on fall-immune types are not refused.
     */
    public boolean m_6673_(DamageSource source) { return isRemoved() || invulnerable && !source.isCreativePlayer(); }
    public DamageSources damageSources() { return DAMAGE_SOURCES; }
    public DamageSources m_269291_() { return damageSources(); }
    public boolean isPushable() { return m_6094_(); }
    public boolean m_6094_() { return false; }
    public boolean isPickable() { return false; }
    public void thunderHit(ServerLevel level, LightningBolt bolt) { m_8038_(level, bolt); }
    /**
     * Does nothing in this stub; the game sets the entity on fire and hurts it with lightning
     * damage.
     */
    public void m_8038_(ServerLevel level, LightningBolt bolt) {}
    public boolean hasPermissions(int level) { return false; }
    public boolean m_20310_(int level) { return hasPermissions(level); }

    public void handleEntityEvent(byte id) { m_7822_(id); }
    public void m_7822_(byte id) {}
    public Packet<ClientGamePacketListener> getAddEntityPacket() { return m_5654_(); }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    // ticking
    public void tick() { m_8119_(); }
    public void m_8119_() { baseTick(); }
    public void baseTick() {
        // This stub counts tickCount here; the game increments it in the level before each tick,
        // and its base tick also handles fire, fluids, portals and freezing.
        xo = x; yo = y; zo = z; tickCount++; f_19797_ = tickCount;
        firstTick = false;
        if (this instanceof Leashable) Leashable.tickLeash((Entity & Leashable) this);
        checkInsideBlocks();
    }
    // Each block the entity's box is inside is told of it: after every move, and each tick for the entities that
    // the stand-in does not move (in the game every living entity moves each tick).
    protected void checkInsideBlocks() {
        AABB box = getBoundingBox().inflate(-1.0E-5);
        for (BlockPos p : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState s = level.getBlockState(p);
            if (!s.isAir()) s.entityInside(level, p.immutable(), this);
            if (isRemoved()) return;
        }
    }
    public void checkSlowFallDistance() { if (getDeltaMovement().y > -0.5 && fallDistance > 1.0F) { fallDistance = 1.0F; f_19789_ = 1.0F; } }
    public boolean isAlliedTo(Entity other) { return false; }
    public boolean m_7307_(Entity other) { return isAlliedTo(other); }
    public void rideTick() { setDeltaMovement(Vec3.ZERO); tick(); if (vehicle != null) vehicle.positionRider(this); }
    // A rider sits three quarters up its vehicle.
    public void positionRider(Entity passenger) { if (hasPassenger(passenger)) passenger.setPos(x, y + type.getHeight() * 0.75, z); }

    // effects on the world
    public void playSound(SoundEvent sound, float volume, float pitch) {}
    /**
     * Both overloads play nothing in this stub, and gameEvent sends nothing; the game plays the
     * sound at the entity unless it is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { playSound(sound, volume, pitch); }
    public void playSound(SoundEvent sound) {}
    public void gameEvent(net.minecraft.core.Holder<net.minecraft.world.level.gameevent.GameEvent> event) {}
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public SoundSource m_5720_() { return getSoundSource(); }
    @Nullable public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }
    @Nullable public net.minecraft.world.entity.item.ItemEntity m_19983_(ItemStack stack) { return spawnAtLocation(stack); }
    @Nullable public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide()) return null;
        // Unlike the game, the item gets no default pickup delay.
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, x, y + yOffset, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    // NBT
    public boolean save(CompoundTag tag) {
        if (isPassenger() || isRemoved() && !removalReason.shouldSave()) return false; // an entity unloaded to its chunk is saved
        String id = getEncodeId();
        if (id == null) return false;
        tag.putString("id", id);
        saveWithoutId(tag);
        return true;
    }
    @Nullable protected String getEncodeId() { ResourceLocation k = EntityType.getKey(type); return k == null ? null : k.toString(); }
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Unlike the game, no Air, Fire, Glowing, Tags, frozen ticks, portal cooldown or Forge
        // capability data are written.
        ListTag pos = new ListTag();
        pos.add(DoubleTag.valueOf(x)); pos.add(DoubleTag.valueOf(y)); pos.add(DoubleTag.valueOf(z));
        tag.put("Pos", pos);
        ListTag motion = new ListTag();
        motion.add(DoubleTag.valueOf(deltaMovement.x)); motion.add(DoubleTag.valueOf(deltaMovement.y)); motion.add(DoubleTag.valueOf(deltaMovement.z));
        tag.put("Motion", motion);
        ListTag rot = new ListTag();
        rot.add(FloatTag.valueOf(yRot)); rot.add(FloatTag.valueOf(xRot));
        tag.put("Rotation", rot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("Invulnerable", invulnerable);
        tag.putUUID("UUID", uuid);
        if (customName != null) tag.putString("CustomName", Component.Serializer.toJson(customName));
        if (customNameVisible) tag.putBoolean("CustomNameVisible", true);
        if (silent) tag.putBoolean("Silent", true);
        if (noGravity) tag.putBoolean("NoGravity", true);
        if (persistentData != null) tag.put("ForgeData", persistentData.copy());
        CompoundTag attachments = serializeAttachments(null);
        if (attachments != null) tag.put(ATTACHMENTS_NBT_KEY, attachments);
        addAdditionalSaveData(tag);
        if (isVehicle()) {
            ListTag list = new ListTag();
            for (Entity e : passengers) { CompoundTag t = new CompoundTag(); if (e.saveAsPassenger(t)) list.add(t); }
            if (!list.isEmpty()) tag.put("Passengers", list);
        }
        return tag;
    }
    public boolean m_20223_(CompoundTag tag) { return save(tag); }
    public CompoundTag m_20240_(CompoundTag tag) { return saveWithoutId(tag); }
    public boolean saveAsPassenger(CompoundTag tag) {
        // Any removal blocks this save here, while the game still saves an entity whose removal
        // reason allows saving.
        if (isRemoved() || getEncodeId() == null) return false;
        tag.putString("id", getEncodeId());
        saveWithoutId(tag);
        return true;
    }
    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", 6), motion = tag.getList("Motion", 6), rot = tag.getList("Rotation", 5);
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        xo = x; yo = y; zo = z;
        // Unlike the game, motion components over 10 in size are kept, and positions and angles
        // are neither clamped nor checked for finite values.
        if (motion.size() == 3) deltaMovement = new Vec3(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2));
        if (rot.size() == 2) { yRot = rot.getFloat(0); xRot = rot.getFloat(1); }
        fallDistance = f_19789_ = tag.getFloat("FallDistance");
        onGround = tag.getBoolean("OnGround");
        invulnerable = tag.getBoolean("Invulnerable");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("CustomName", 8)) customName = Component.Serializer.fromJson(tag.getString("CustomName"));
        customNameVisible = tag.getBoolean("CustomNameVisible");
        silent = tag.getBoolean("Silent");
        noGravity = tag.getBoolean("NoGravity");
        if (tag.contains("ForgeData", 10)) persistentData = tag.getCompound("ForgeData");
        if (tag.contains(ATTACHMENTS_NBT_KEY, 10)) deserializeAttachments(null, tag.getCompound(ATTACHMENTS_NBT_KEY));
        readAdditionalSaveData(tag);
    }
    public void m_20258_(CompoundTag tag) { load(tag); }
    protected void addAdditionalSaveData(CompoundTag tag) { m_7380_(tag); }
    protected void m_7380_(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) { m_7378_(tag); }
    protected void m_7378_(CompoundTag tag) {}
    @Nullable public <T> T getCapability(EntityCapability<T, Void> cap) { return cap.getCapability(this, null); }
    // Forge's capability provider: a removed entity's capabilities read as absent until revived.
    private boolean capsInvalid;
    public void invalidateCaps() { capsInvalid = true; }
    public void reviveCaps() { capsInvalid = false; }
    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return capsInvalid ? LazyOptional.empty() : ICapabilityProvider.super.getCapability(cap, side);
    }
    @Nullable public <T, C> T getCapability(EntityCapability<T, C> cap, C context) { return cap.getCapability(this, context); }
    /** The entity as NBT with its type id (loader extension; 1.20.1 and 1.21 forms). */
    public CompoundTag serializeNBT() { CompoundTag tag = new CompoundTag(); String id = getEncodeId(); if (id != null) tag.putString("id", id); return saveWithoutId(tag); }
    public CompoundTag serializeNBT(HolderLookup.Provider registries) { return serializeNBT(); }
    public void deserializeNBT(CompoundTag tag) { load(tag); }
    public void deserializeNBT(HolderLookup.Provider registries, CompoundTag tag) { load(tag); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    @Override public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]"; }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);
        private final boolean destroy, save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean shouldDestroy() { return destroy; }
        public boolean shouldSave() { return save; }
    }
}
