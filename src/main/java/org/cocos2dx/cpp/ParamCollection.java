package org.cocos2dx.cpp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event parameters as the native side sends them: key=value pairs separated by commas, such as
 * "hero=mage,level=5". Pairs without "=" are skipped.
 */
public class ParamCollection {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void fromString(String params) {
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                this.params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    public Map<String, String> Map() {
        return params;
    }
}
