/*
 * Answers settings look-ups from an INI-style resource on the class path, returning the caller's
 * default when a key is absent. getConfig always reads the INTL section, while getBool takes a
 * section and turns the text into a boolean. Both go through the synchronized get, which fills the
 * shared map on first use and only reads from it afterwards.
 */
package com.fenvitix.api.config;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class INTLConfig {

    private final static String CONFIG_FILE = "INTLConfig.ini";
    private final static String SECTION_INTL = "INTL";
    private static Map<String, String> values;

    public static String getConfig(String key, String defaultValue) {
        String value = get(SECTION_INTL, key);
        return value == null ? defaultValue : value;
    }

    public static boolean getBool(String key, boolean defaultValue, String section) {
        String value = get(section, key);
        // Only "1" or a case-insensitive "true" gives true; any other present text, such as "yes"
        // or "0", gives false, and the default applies only when the key is missing.
        return value == null ? defaultValue : value.equals("1") || value.equalsIgnoreCase("true");
    }

    // The file is read once, on the first look-up; keys are kept as SECTION.KEY.
    private static synchronized String get(String section, String key) {
        if (values == null) {
            values = new HashMap<>();
            InputStream in = INTLConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
            // A missing resource leaves the map empty, so every look-up returns its default and
            // the resource is never looked for again.
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    // Lines before the first header go under the empty section, stored as ".KEY",
                    // so getConfig (always INTL) never finds them.
                    String current = "";
                    for (String line; (line = reader.readLine()) != null; ) {
                        line = line.trim();
                        int eq = line.indexOf('=');
                        // The header test runs before the '=' test, so a bracketed line holding
                        // '=' is still a section; a line with no '=' or starting with '=' (eq -1
                        // or 0) is skipped.
                        if (line.startsWith("[") && line.endsWith("]")) {
                            current = line.substring(1, line.length() - 1).trim();
                        } else if (eq > 0) {
                            // Under [INTL], "SELF_HELP_URL = a?b=c" is stored as
                            // "INTL.SELF_HELP_URL" with value "a?b=c": only the first '=' splits,
                            // both sides are trimmed, and a repeated key keeps its last value.
                            values.put(current + "." + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                        }
                    }
                } catch (IOException ex) {
                    // Lines read before the error stay in the map, and since values is no longer
                    // null the file is not read again.
                    Log.e(INTLConfig.class.getSimpleName(), "read " + CONFIG_FILE + " failed", ex);
                }
            }
        }
        return values.get(section + "." + key);
    }
}
