// Stand-in for NeoForge's mod loading. As the JVM's class loader, it loads the project's own classes through the real Mixin.
package net.neoforged.fml.loading;

import java.io.*;
import java.util.*;
import java.util.regex.Pattern;
import net.neoforged.bus.api.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class ModLoader extends ClassLoader {
    public static IEventBus bus;
    private IMixinTransformer transformer;

    public ModLoader(ClassLoader parent) { super(parent); }

    public static void load(String... modClasses) throws ReflectiveOperationException {
        bus = BusBuilder.builder().build();
        for (var modClass : modClasses) getSystemClassLoader().loadClass(modClass).getConstructor(IEventBus.class).newInstance(bus);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        var url = getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null || !url.getProtocol().equals("file") || name.startsWith(getClass().getName())) return super.loadClass(name, resolve);
        var loaded = findLoadedClass(name);
        if (loaded != null) return loaded;
        try (var in = url.openStream()) {
            if (transformer == null) transformer = Service.start();
            var bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    // Mixin's service.
    public static final class Service extends MixinServiceAbstract implements IClassBytecodeProvider {
        static IMixinTransformer start() throws IOException {
            MixinBootstrap.init();
            var toml = new String(ModLoader.class.getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes());
            for (var config = Pattern.compile("config = \"(.+)\"").matcher(toml); config.find(); ) Mixins.addConfiguration(config.group(1));
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            return ((Service) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        }

        @Override public String getName() { return "ModLoader"; }
        @Override public boolean isValid() { return true; }
        @Override public IClassProvider getClassProvider() { return null; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return ModLoader.class.getClassLoader().getResourceAsStream(name); }
        @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

        // Mixin applies nothing before the DEFAULT phase.
        @Override
        public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
            super.wire(phase, phaseConsumer);
            phaseConsumer.accept(Phase.DEFAULT);
        }

        @Override public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            try (var in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                var node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }
    }
}
