/*
 * Version check result parsed by Gson. The comparison is made on the server; this class only
 * carries its has_update flag along with the version name and url.
 */
package com.zenrilin.shoppingguide.model;

/**
 * 某渠道（old、pro）的最新版本；has_update 为服务器与请求中的版本比较的结果
 */
public class VersionBean {
    private String version_name;
    private String url;
    private boolean has_update;

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHas_update() {
        return has_update;
    }
}
