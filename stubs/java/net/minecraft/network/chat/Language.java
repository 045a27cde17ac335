// Stand-in for Minecraft's Language: en_us.json of every namespace on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Language {
    /**
     * Only %s and %n$s are matched; Minecraft also turns %% into one percent sign, which this stub
     * leaves as written.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static Map<String, String> table;

    private Language() {
    }

    static String format(String key, Object[] args) {
        String pattern = table().getOrDefault(key, key);
        Matcher matcher = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            Object arg = index < args.length ? args[index] : "";
            matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            for (URL root : roots()) {
                // Only directory roots give files, so translations inside a jar are skipped,
                // unlike Minecraft's resource loading.
                File[] namespaces = new File(root.getPath()).listFiles();
                for (File namespace : namespaces == null ? new File[0] : namespaces) {
                    File lang = new File(namespace, "lang/en_us.json");
                    if (lang.isFile()) {
                        try {
                            JsonObject json = JsonParser.parseString(Files.readString(lang.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
                            json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        return table;
    }

    private static List<URL> roots() {
        try {
            return Collections.list(Language.class.getClassLoader().getResources("assets"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
