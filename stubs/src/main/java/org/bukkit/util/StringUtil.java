// Stand-in for Bukkit 1.16.5's org.bukkit.util.StringUtil: only copyPartialMatches.
package org.bukkit.util;

import java.util.Collection;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Unlike Bukkit, which throws IllegalArgumentException for null arguments, this stub does not
     * check for null.
     */
    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        for (String string : originals) {
            if (string.regionMatches(true, 0, token, 0, token.length())) collection.add(string);
        }
        return collection;
    }
}
