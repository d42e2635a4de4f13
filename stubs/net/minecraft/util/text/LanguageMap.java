// Stand-in for Minecraft's LanguageMap: en_us translations read from assets/<namespace>/lang/en_us.json on
// the classpath; the namespace is taken from the key's segments as they are first asked for.
package net.minecraft.util.text;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LanguageMap {
    private static final LanguageMap INSTANCE = new LanguageMap();

    private final Map<String, String> translations = new HashMap<>();
    private final Set<String> loadedNamespaces = new HashSet<>();

    // getInstance
    public static LanguageMap func_74808_a() {
        return INSTANCE;
    }

    // getOrDefault: the translation, or the key itself
    public String func_230503_a_(String key) {
        for (String segment : key.split("\\."))
            load(segment);
        return translations.getOrDefault(key, key);
    }

    private void load(String namespace) {
        if (!loadedNamespaces.add(namespace) || !namespace.matches("[a-z0-9_.-]+"))
            return;
        try (InputStream in = LanguageMap.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null)
                return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet())
                translations.putIfAbsent(e.getKey(), e.getValue().getAsString());
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable language file of " + namespace, e);
        }
    }
}
