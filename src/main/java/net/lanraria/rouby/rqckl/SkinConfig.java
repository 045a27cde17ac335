/*
 * Declares the settings for the skin mirroring service through NeoForge's ModConfigSpec: endpoint,
 * optional auth header name and value, and two timeouts. All values are defined in one static
 * block inside a single section, and SPEC is the spec built from them. SkinApiClient reads each
 * value with get() every time it makes a request.
 */
package net.lanraria.rouby.rqckl;

import net.neoforged.neoforge.common.ModConfigSpec;

public class SkinConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The default endpoint is refused by SkinApiClient, so this must be set before skins can be
     * applied.
     */
    public static final ModConfigSpec.ConfigValue<String> SKIN_API_ENDPOINT;
    public static final ModConfigSpec.ConfigValue<String> SKIN_API_AUTH_HEADER;
    /**
     * Sent only together with a non-blank header name; an empty value disables authentication.
     */
    public static final ModConfigSpec.ConfigValue<String> SKIN_API_AUTH_VALUE;
    public static final ModConfigSpec.IntValue SKIN_API_CONNECT_TIMEOUT_MS;
    public static final ModConfigSpec.IntValue SKIN_API_READ_TIMEOUT_MS;

    public static final ModConfigSpec SPEC;

    static {
        BUILDER.push("Lanraria Skin Config");

        SKIN_API_ENDPOINT = BUILDER
                .comment(
                        "Endpoint HTTP(S) da API externa responsável por espelhar a skin e devolver uma URL estável.",
                        "Payload enviado: {\"playerUuid\":\"...\",\"sourceUrl\":\"...\"}",
                        "Resposta esperada: {\"publicUrl\":\"https://...\"} ou {\"url\":\"https://...\"}")
                .define("apiEndpoint", "https://example.com/api/skins/mirror");

        SKIN_API_AUTH_HEADER = BUILDER
                .comment(
                        "Nome do header de autenticação enviado para a API. Ex.: Authorization ou X-API-Key.",
                        "Deixe vazio para não enviar header de autenticação.")
                .define("apiAuthHeader", "Authorization");

        SKIN_API_AUTH_VALUE = BUILDER
                .comment(
                        "Valor do header de autenticação. Ex.: Bearer meu-token ou a própria chave da API.",
                        "Deixe vazio para não enviar autenticação.")
                .define("apiAuthValue", "");

        // Both timeouts are limited to 1000–60000 ms; connect defaults to 5000 and read to 10000.
        SKIN_API_CONNECT_TIMEOUT_MS = BUILDER
                .comment("Timeout de conexão com a API externa em milissegundos")
                .defineInRange("apiConnectTimeoutMs", 5000, 1000, 60000);

        SKIN_API_READ_TIMEOUT_MS = BUILDER
                .comment("Timeout de leitura da API externa em milissegundos")
                .defineInRange("apiReadTimeoutMs", 10000, 1000, 60000);

        // pop closes the section opened by push. build must come after every define call so all
        // values are part of SPEC.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
