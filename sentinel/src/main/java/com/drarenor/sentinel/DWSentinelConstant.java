/*
 * Holds string keys shared by the Sentinel integration; PROPERTY_PREFIX sets where
 * DWSentinelProperties binds from.
 */
package com.drarenor.sentinel;

public interface DWSentinelConstant {

    public static final String FLOW_RULES_KEY = "flowRules";

    String DEGRADE_RULES_KEY = "degradeRules";

    String CLUSTER_CLIENT_CONFIG_KEY = "clusterClientConfig";

    String CLUSTER_MAP_KEY = "clusterMap";

    String PROPERTY_PREFIX = "dap.csp.sentinel";
}
