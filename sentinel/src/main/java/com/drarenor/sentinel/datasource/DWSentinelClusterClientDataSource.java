/*
 * Contract for a source that configures and activates the Sentinel cluster client.
 */
package com.drarenor.sentinel.datasource;

public interface DWSentinelClusterClientDataSource {
    
    /**
     * 配置clusterClientConfig，配置clusterMap，使配置生效
     */
    public void initClusterClient();
    
}
