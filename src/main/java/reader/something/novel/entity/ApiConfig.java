package reader.something.novel.entity;

/**
 * Endpoint paths are relative and are appended to baseUrl, which ends with a slash. The system
 * property novel.baseUrl points it at another server.
 */
public class ApiConfig {
    public static final String baseUrl = System.getProperty("novel.baseUrl", "https://203.0.113.10/m/");
    public static final String getPolicyInfo = "api/getPolicyInfo";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
