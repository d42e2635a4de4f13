// Stand-in for Minecraft's recipe manager: reads data/*/recipes/*.json from the classpath on first use and
// hands each file to the registered serializer its "type" names.
package net.minecraft.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Pattern RECIPE_PATH = Pattern.compile("data/([a-z0-9_.-]+)/recipes/(.+)\\.json");

    private Map<ResourceLocation, IRecipe<?>> recipes;

    public Collection<IRecipe<?>> func_199510_b() {
        return Collections.unmodifiableCollection(recipes().values());
    }

    private Map<ResourceLocation, IRecipe<?>> recipes() {
        // This stub reads recipes once, on first call, from the classpath and never reloads them,
        // whereas Minecraft gets them from data packs on each reload.
        if (recipes == null) {
            recipes = new LinkedHashMap<>();
            for (Map.Entry<ResourceLocation, String> file : findRecipeFiles().entrySet()) {
                try {
                    JsonObject json = new JsonParser().parse(file.getValue()).getAsJsonObject();
                    // Forge in Minecraft skips a recipe whose conditions are not met; this stub
                    // never checks conditions.
                    IRecipe<?> recipe = deserialize(file.getKey(), json);
                    if (recipe != null) recipes.put(file.getKey(), recipe);
                } catch (RuntimeException e) {
                    LOGGER.error("Parsing error loading recipe {}", file.getKey(), e);
                }
            }
        }
        return recipes;
    }

    // the serializer named by "type" reads the recipe; unknown types are skipped
    private static IRecipe<?> deserialize(ResourceLocation id, JsonObject json) {
        JsonElement type = json.get("type");
        if (type == null) throw new IllegalStateException("Recipe " + id + " is missing a type");
        IRecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type.getAsString()));
        // Minecraft logs an unknown type as a parse error; this stub logs it at info level and
        // skips it.
        if (serializer == null) {
            LOGGER.info("Skipping recipe {} of unknown type {}", id, type.getAsString());
            return null;
        }
        return serializer.func_199425_a_(id, json);
    }

    private static Map<ResourceLocation, String> findRecipeFiles() {
        Map<ResourceLocation, String> files = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    Path base = Paths.get(root.toURI()).getParent();
                    try (Stream<Path> walk = Files.walk(base.resolve("data"))) {
                        for (Path p : (Iterable<Path>) walk::iterator) {
                            String rel = base.relativize(p).toString().replace('\\', '/');
                            addIfRecipe(files, rel, () -> Files.newInputStream(p));
                        }
                    }
                } else if ("jar".equals(root.getProtocol())) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        addIfRecipe(files, entry.getName(), () -> jar.getInputStream(entry));
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            LOGGER.error("Could not list recipe files", e);
        }
        return files;
    }

    private interface Opener {
        InputStream open() throws IOException;
    }

    private static void addIfRecipe(Map<ResourceLocation, String> files, String path, Opener opener) throws IOException {
        Matcher m = RECIPE_PATH.matcher(path);
        if (!m.matches()) return;
        try (Reader reader = new InputStreamReader(opener.open(), StandardCharsets.UTF_8)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
            // The first file found for an id wins, whereas a higher-priority data pack replaces a
            // recipe in Minecraft.
            files.putIfAbsent(new ResourceLocation(m.group(1), m.group(2)), sb.toString());
        }
    }
}
