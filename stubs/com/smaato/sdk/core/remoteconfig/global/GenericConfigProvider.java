// Stand-in for com.smaato.sdk.core.remoteconfig.global.GenericConfigProvider (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.remoteconfig.global;

public class GenericConfigProvider {
    public Configuration configuration;
    public Configuration getConfiguration() { return configuration; }
    public static final class Configuration { public final ConfigUrls configUrls; public Configuration(ConfigUrls configUrls) { this.configUrls = configUrls; } public ConfigUrls getConfigUrls() { return configUrls; } }
    public static final class ConfigUrls { public final String somaUrl; public ConfigUrls(String somaUrl) { this.somaUrl = somaUrl; } public String getSomaUrl() { return somaUrl; } }
}
