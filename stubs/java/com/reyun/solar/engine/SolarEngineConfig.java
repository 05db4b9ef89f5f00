// Stand-in for the SolarEngine SDK's configuration (see SolarEngineManager).
package com.reyun.solar.engine;

/**
 * Keeps only the logging flag, false until logEnabled; toString shows it.
 */
public class SolarEngineConfig {

    public final boolean LogEnabled;

    private SolarEngineConfig(boolean logEnabled) {
        LogEnabled = logEnabled;
    }

    @Override
    public String toString() {
        return "SolarEngineConfig{logEnabled=" + LogEnabled + "}";
    }

    public static class Builder {
        private boolean LogEnabled;

        public Builder logEnabled() {
            LogEnabled = true;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(LogEnabled);
        }
    }
}
