// Stand-in for Minecraft's TagCollectionManager: block and item tags read once from data/*/tags/{blocks,items}/**.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Tags are read from JSON on the class path once, on the first call, and are never reloaded.
 * Minecraft's manager holds whatever collections the game's tag loading last set.
 */
public class TagCollectionManager {
    private static ITagCollectionSupplier manager;

    public static synchronized ITagCollectionSupplier func_242178_a() {
        if (manager == null) {
            net.minecraft.block.Blocks.field_150350_a.func_176223_P(); // vanilla blocks are registered
            Map<ResourceLocation, ITag<Block>> blocks = new LinkedHashMap<>();
            Map<ResourceLocation, ITag<Item>> items = new LinkedHashMap<>();
            // Vanilla tags the stand-in's own blocks need, as in vanilla's data.
            addVanilla(blocks, ForgeRegistries.BLOCKS, "logs", "oak_log", "oak_wood");
            addVanilla(blocks, ForgeRegistries.BLOCKS, "leaves");
            readClasspath(blocks, items);
            Map<ResourceLocation, ITag<Block>> b = Collections.unmodifiableMap(blocks);
            Map<ResourceLocation, ITag<Item>> i = Collections.unmodifiableMap(items);
            manager = new ITagCollectionSupplier() {
                @Override
                public ITagCollection<Block> func_241835_a() {
                    return () -> b;
                }

                @Override
                public ITagCollection<Item> func_241836_b() {
                    return () -> i;
                }
            };
        }
        return manager;
    }

    private static void addVanilla(Map<ResourceLocation, ITag<Block>> map, IForgeRegistry<Block> registry, String name, String... ids) {
        Tag<Block> tag = new Tag<>(new ResourceLocation("minecraft", name), registry, map::get);
        for (String id : ids) tag.ids.add(new ResourceLocation("minecraft", id));
        map.put(tag.func_230234_a_(), tag);
    }

    private static void readClasspath(Map<ResourceLocation, ITag<Block>> blocks, Map<ResourceLocation, ITag<Item>> items) {
        for (File file : classpathRoots()) {
            String entry = file.getPath();
            try {
                if (file.isDirectory()) {
                    Path root = file.toPath();
                    Path data = root.resolve("data");
                    if (!Files.isDirectory(data)) continue;
                    try (Stream<Path> walk = Files.walk(data)) {
                        for (Path p : (Iterable<Path>) walk::iterator) {
                            if (!Files.isRegularFile(p)) continue;
                            try (InputStream in = Files.newInputStream(p)) {
                                accept(root.relativize(p).toString().replace(File.separatorChar, '/'), in, blocks, items);
                            }
                        }
                    }
                } else if (file.isFile() && (entry.endsWith(".jar") || entry.endsWith(".zip"))) {
                    try (ZipFile zip = new ZipFile(file)) {
                        Enumeration<? extends ZipEntry> en = zip.entries();
                        while (en.hasMoreElements()) {
                            ZipEntry e = en.nextElement();
                            if (e.isDirectory() || !e.getName().startsWith("data/")) continue;
                            try (InputStream in = zip.getInputStream(e)) {
                                accept(e.getName(), in, blocks, items);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Could not read tags from " + entry, e);
            }
        }
    }

    // Directories and jars of the class path, plus those the class loader finds a data/ folder in.
    private static java.util.Set<File> classpathRoots() {
        java.util.Set<File> roots = new java.util.LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
            if (!entry.isEmpty()) roots.add(new File(entry).getAbsoluteFile());
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) loader = TagCollectionManager.class.getClassLoader();
            Enumeration<java.net.URL> urls = loader.getResources("data");
            while (urls.hasMoreElements()) {
                java.net.URL url = urls.nextElement();
                if (url.getProtocol().equals("file")) {
                    roots.add(new File(url.toURI()).getParentFile().getAbsoluteFile());
                } else if (url.getProtocol().equals("jar")) {
                    String path = url.getPath();
                    roots.add(new File(new java.net.URI(path.substring(0, path.indexOf("!/")))).getAbsoluteFile());
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException("Could not list the class path", e);
        }
        return roots;
    }

    // path is data/<namespace>/tags/<blocks|items>/<name>.json
    private static void accept(String path, InputStream in, Map<ResourceLocation, ITag<Block>> blocks, Map<ResourceLocation, ITag<Item>> items) {
        String[] parts = path.split("/", 5);
        if (parts.length < 5 || !parts[2].equals("tags") || !path.endsWith(".json")) return;
        ResourceLocation id = new ResourceLocation(parts[1], parts[4].substring(0, parts[4].length() - 5));
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the blocks and items folders are read here; Minecraft also loads fluid and entity
        // type tags.
        if (parts[3].equals("blocks")) merge(blocks, ForgeRegistries.BLOCKS, id, json);
        else if (parts[3].equals("items")) merge(items, ForgeRegistries.ITEMS, id, json);
    }

    private static <T> void merge(Map<ResourceLocation, ITag<T>> map, IForgeRegistry<?> registry, ResourceLocation id, JsonObject json) {
        Tag<T> tag = (Tag<T>) map.get(id);
        if (tag == null || (json.has("replace") && json.get("replace").getAsBoolean())) {
            tag = new Tag<>(id, registry, map::get);
            map.put(id, tag);
        }
        JsonArray values = json.getAsJsonArray("values");
        if (values == null) return;
        for (JsonElement v : values) {
            // An object entry's required flag is not read here, so every listed id is kept.
            // Minecraft does not build a tag whose required entries are missing.
            String s = v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString();
            if (s.startsWith("#")) tag.nestedTags.add(new ResourceLocation(s.substring(1)));
            else tag.ids.add(new ResourceLocation(s));
        }
    }
}
