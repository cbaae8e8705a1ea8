// Stand-in for Google Analytics HitBuilders (not the real library): builds hits as plain maps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder {
        protected final Map<String, String> hit = new HashMap<>();

        HitBuilder(String type) {
            // Keys are plain names like "type"; real builders use Analytics parameter keys like
            // "&t".
            hit.put("type", type);
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("action", action);
            return this;
        }
    }
}
