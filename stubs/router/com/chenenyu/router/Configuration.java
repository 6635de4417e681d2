// Stand-in for the chenenyu Router library, written for this build.
package com.chenenyu.router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Router settings: debug logging and the modules whose route tables are loaded. */
public class Configuration {
    private final boolean debuggable;
    private final List<String> modules;

    private Configuration(Builder builder) {
        debuggable = builder.debuggable;
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public List<String> getModules() {
        return modules;
    }

    public static class Builder {
        private boolean debuggable;
        private final List<String> modules = new ArrayList<>();

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder registerModules(String... modules) {
            this.modules.addAll(Arrays.asList(modules));
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
