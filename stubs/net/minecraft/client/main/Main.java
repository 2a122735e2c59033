// Stand-in: the Minecraft client with its integrated server, and for FML's mod loading: it loads the mod
// from its compiled classes, then plays typed commands and prints what the game would show.
package net.minecraft.client.main;

import com.cubester.cbc_compact_mount.CompactCannonMountBlockEntity;
import com.google.gson.Gson;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import rbasamoyai.createbigcannons.cannon_control.ControlPitchContraption;
import rbasamoyai.createbigcannons.cannon_control.cannon_mount.CannonMountBlockEntity;
import rbasamoyai.createbigcannons.cannon_control.carriage.CannonCarriageEntity;
import rbasamoyai.createbigcannons.cannon_control.contraption.*;
import rbasamoyai.createbigcannons.cannon_control.fixed_cannon_mount.FixedCannonMountBlockEntity;

public class Main {
    public static PrintStream out = System.out;
    public static ServerPlayer serverPlayer;
    private static final Minecraft MC = Minecraft.getInstance();
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static final Map<ResourceLocation, LayeredDraw.Layer> LAYERS = new LinkedHashMap<>();
    private static final List<PitchOrientedContraptionEntity[]> CANNONS = new ArrayList<>();
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        load();
        start();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(Main::command);
    }

    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        // Finds classes by walking one package directory of compiled classes, whereas FML
        // discovers mods through their metadata files.
        Path dir = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("com/example/cbcscope");
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = dir.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName("com.example.cbcscope." + name.substring(0, name.length() - 6)));
            }
        }
        for (Class<?> type : classes) {
            if (type.getAnnotation(Mod.class) != null) {
                String lang = "/assets/" + type.getAnnotation(Mod.class).value() + "/lang/en_us.json";
                // Only each annotated class's en_us.json is loaded into one shared map, unlike
                // Minecraft, which loads the chosen language from resource packs.
                Component.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(Main.class.getResourceAsStream(lang)), Map.class));
                type.getConstructor(IEventBus.class).newInstance(MOD_BUS);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        MOD_BUS.post(new RegisterKeyMappingsEvent(MC.options));
        // The vanilla layers get no renderer, so a frame only reports them, unlike Minecraft,
        // which draws them.
        List.of(VanillaGuiLayers.CROSSHAIR, VanillaGuiLayers.HOTBAR, VanillaGuiLayers.CHAT).forEach(id -> LAYERS.put(id, null));
        MOD_BUS.post(new RegisterGuiLayersEvent(LAYERS));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
    }

    /** A new world, its two players sharing one inventory. */
    public static void start() {
        // One Inventory backs both players, so a change on either side shows at once on the other,
        // while in Minecraft each side holds its own inventory synced over the network.
        Inventory inventory = new Inventory();
        MC.level = new ClientLevel(Level.OVERWORLD);
        MC.player = new LocalPlayer(MC.level, inventory);
        serverPlayer = new ServerPlayer(new ServerLevel(Level.OVERWORLD), inventory);
        MC.screen = null;
        CANNONS.clear();
    }

    public static void command(String line) {
        try {
            play(line.trim().split("\\s+"));
        } catch (RuntimeException error) {
            out.println("error: " + error);
        }
    }

    private static void play(String[] a) {
        Inventory inventory = MC.player == null ? null : MC.player.getInventory();
        switch (a[0]) {
            case "cannon" -> cannon(a[1], pos(a, 2), Direction.valueOf(a[5].toUpperCase()), Integer.parseInt(a[6]));
            case "speed", "slots" -> {
                for (Level level : levels()) {
                    if (level.getBlockEntity(pos(a, 1)) instanceof FixedCannonMountBlockEntity mount) {
                        mount.pitchSlot.setValue(Integer.parseInt(a[4]));
                        mount.yawSlot.setValue(Integer.parseInt(a[5]));
                        mount.applyRotation();
                    } else {
                        ((KineticBlockEntity) level.getBlockEntity(pos(a, 1))).setSpeed(Float.parseFloat(a[4]));
                    }
                }
            }
            case "give" -> inventory.setItem(a.length > 2 ? slot(a[2]) : inventory.selected,
                    new ItemStack(DeferredRegister.ITEM_REGISTRY.get(a[1]).get()));
            case "swap" -> {
                ItemStack held = inventory.getSelected();
                inventory.setItem(inventory.selected, inventory.getItem(slot(a[1])));
                inventory.setItem(slot(a[1]), held);
            }
            case "clear" -> inventory.clearContent();
            case "use" -> {
                for (Player player : players()) {
                    Item item = player.getMainHandItem().getItem();
                    out.println("use " + (item == null ? InteractionResult.PASS : item.useOn(new UseOnContext(player, pos(a, 1)))));
                }
            }
            case "interact" -> {
                var pair = CANNONS.get(Integer.parseInt(a[1]) - 1);
                for (int side = 0; side < 2; side++) {
                    Entity target = a.length > 2 ? (Entity) pair[side].getController() : pair[side];
                    var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(players().get(side), target));
                    out.println("interact " + (event.isCanceled() ? event.getCancellationResult() : InteractionResult.PASS));
                }
            }
            case "key" -> MC.options.keyMappings.stream().filter(key -> key.getName().equals(a[1])).findFirst()
                    .orElseThrow().setDown(a[2].equals("down"));
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    // Only the client tick event fires here, while NeoForge also fires server and
                    // level tick events.
                    NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                    Arrays.stream(levels()).filter(Objects::nonNull).forEach(Level::tickTime);
                }
            }
            case "turn" -> {
                MC.player.turn(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
                out.printf("player yaw %.1f pitch %.1f%n", MC.player.getYRot(), MC.player.getXRot());
            }
            case "scroll" -> {
                double delta = Double.parseDouble(a[1]);
                if (MC.screen == null && !NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)).isCanceled()) {
                    inventory.selected = Math.floorMod(inventory.selected - (int) Math.signum(delta), 9);
                }
                out.println("hotbar slot " + inventory.selected);
            }
            case "walk" -> {
                Input input = new Input();
                input.forwardImpulse = 1.0F;
                input.up = input.jumping = true;
                NeoForge.EVENT_BUS.post(new MovementInputUpdateEvent(MC.player, input));
                out.printf("input forward %.1f jumping %b%n", input.forwardImpulse, input.jumping);
            }
            case "frame" -> frame();
            case "screen" -> MC.screen = a[1].equals("open") ? new Screen() : null;
            case "camera" -> MC.options.setCameraType(CameraType.values()[List.of("first", "back", "front").indexOf(a[1])]);
            case "die" -> players().forEach(player -> player.setHealth(0.0F));
            case "dimension" -> {
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(a[1]));
                MC.level = new ClientLevel(dimension);
                MC.player.setLevel(MC.level);
                serverPlayer.setLevel(new ServerLevel(dimension));
            }
            case "leave" -> {
                MC.player = null;
                MC.level = null;
            }
            case "status" -> {
                out.println("camera " + MC.options.getCameraType());
                for (PitchOrientedContraptionEntity[] pair : CANNONS) {
                    out.printf("cannon %d client yaw %.1f elevation %.1f server yaw %.1f elevation %.1f redstone %s%n",
                            CANNONS.indexOf(pair) + 1, pair[0].getYRot(), pair[0].getXRot(), pair[1].getYRot(), pair[1].getXRot(),
                            ((AbstractMountedCannonContraption) pair[1].getContraption()).redstoneUpdates);
                }
            }
            default -> out.println("unknown command " + a[0]);
        }
    }

    private static Level[] levels() {
        return new Level[] {MC.level, serverPlayer.serverLevel()};
    }

    private static List<Player> players() {
        return List.of(MC.player, serverPlayer);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static int slot(String name) {
        return name.equals("offhand") ? Inventory.SLOT_OFFHAND : Integer.parseInt(name);
    }

    private static void cannon(String kind, BlockPos pos, Direction facing, int barrelLength) {
        UUID id = UUID.randomUUID();
        var pair = new PitchOrientedContraptionEntity[2];
        for (int side = 0; side < 2; side++) {
            Level level = levels()[side];
            // A controller placed over another takes the place of it and of its cannon.
            for (PitchOrientedContraptionEntity[] placed : CANNONS) {
                if (placed[side].getController() == level.getBlockEntity(pos)) {
                    placed[side].discard();
                }
            }
            ControlPitchContraption controller = switch (kind) {
                case "mount" -> new CannonMountBlockEntity(pos, facing);
                case "fixed" -> new FixedCannonMountBlockEntity(pos, facing);
                case "compact" -> new CompactCannonMountBlockEntity(pos);
                default -> new CannonCarriageEntity(level);
            };
            if (controller instanceof BlockEntity block) {
                level.setBlockEntity(block);
            } else if (controller instanceof CannonCarriageEntity carriage) {
                carriage.setPos(Vec3.atCenterOf(pos));
                carriage.setYRot(facing.toYRot());
                level.addFreshEntity(carriage);
            }
            if (barrelLength > 0) {
                PitchOrientedContraptionEntity cannon = pair[side] = new PitchOrientedContraptionEntity(level,
                        new AbstractMountedCannonContraption(facing, barrelLength), controller);
                cannon.setUUID(id);
                cannon.setPos(Vec3.atCenterOf(pos).add(0.0, 1.0, 0.0));
                level.addFreshEntity(cannon);
                if (controller instanceof CannonMountBlockEntity mount) {
                    mount.mountedContraption = cannon;
                } else if (controller instanceof FixedCannonMountBlockEntity mount) {
                    mount.mountedContraption = cannon;
                } else if (controller instanceof CompactCannonMountBlockEntity mount) {
                    mount.mountedContraption = cannon;
                } else {
                    cannon.startRiding((Entity) controller);
                }
            }
        }
        if (barrelLength > 0) {
            CANNONS.add(pair);
            out.println("cannon " + CANNONS.size() + " " + id);
        }
    }

    private static void frame() {
        Camera camera = new Camera();
        CameraType type = MC.options.getCameraType();
        // Partial tick is fixed at 1.0 here rather than taken from frame timing.
        camera.setup(MC.level, MC.getCameraEntity(), type != CameraType.FIRST_PERSON, type == CameraType.THIRD_PERSON_FRONT, 1.0F);
        Vec3 eye = camera.getPosition();
        out.printf("camera %.2f %.2f %.2f yaw %.1f pitch %.1f%n", eye.x, eye.y, eye.z, camera.getYRot(), camera.getXRot());
        // The base field of view is fixed at 70 rather than read from the FOV option.
        out.printf("fov %.2f%n", NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(70.0)).getFOV());
        out.println("hand " + (NeoForge.EVENT_BUS.post(new RenderHandEvent()).isCanceled() ? "hidden" : "shown"));
        LAYERS.forEach((id, layer) -> {
            boolean hidden = NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(id)).isCanceled();
            out.println("layer " + id + (hidden ? " hidden" : " drawn"));
            if (!hidden && layer != null) {
                layer.render(new GuiGraphics(), DeltaTracker.ONE);
            }
        });
    }
}
