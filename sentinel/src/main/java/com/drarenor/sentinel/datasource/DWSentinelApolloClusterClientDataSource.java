/*
 * Binds four Sentinel properties to keys of one Apollo namespace: flow rules, degrade rules, the
 * cluster client config and the server assignment, each parsed from JSON with fastjson. Each
 * ApolloDataSource pushes new values into its property when the namespace changes, so the rule and
 * config managers update without a restart. initClusterClient then switches Sentinel into cluster
 * client mode.
 */
package com.drarenor.sentinel.datasource;

import com.alibaba.csp.sentinel.cluster.ClusterStateManager;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientAssignConfig;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientConfig;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientConfigManager;
import com.alibaba.csp.sentinel.datasource.Converter;
import com.alibaba.csp.sentinel.datasource.apollo.ApolloDataSource;
import com.alibaba.csp.sentinel.property.SentinelProperty;
import com.alibaba.csp.sentinel.slots.block.degrade.DegradeRule;
import com.alibaba.csp.sentinel.slots.block.degrade.DegradeRuleManager;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRule;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRuleManager;
import com.alibaba.fastjson.JSON;
import com.drarenor.sentinel.DWSentinelConstant;

/**
 * Reads rules and cluster client settings from the Apollo namespace named by the project.
 */
public class DWSentinelApolloClusterClientDataSource implements DWSentinelClusterClientDataSource {

    // Parses to null, so a key the namespace lacks is only logged.
    private static final String DEFAULT_VALUE = "";

    /**
     * The Apollo namespace that all four keys are read from; the factory passes the project name
     * here.
     */
    private final String namespace;

    public DWSentinelApolloClusterClientDataSource(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public void initClusterClient() {
        FlowRuleManager.register2Property(property(DWSentinelConstant.FLOW_RULES_KEY,
                source -> JSON.parseArray(source, FlowRule.class)));
        DegradeRuleManager.register2Property(property(DWSentinelConstant.DEGRADE_RULES_KEY,
                source -> JSON.parseArray(source, DegradeRule.class)));
        ClusterClientConfigManager.registerClientConfigProperty(property(DWSentinelConstant.CLUSTER_CLIENT_CONFIG_KEY,
                source -> JSON.parseObject(source, ClusterClientConfig.class)));
        ClusterClientConfigManager.registerServerAssignProperty(property(DWSentinelConstant.CLUSTER_MAP_KEY,
                source -> JSON.parseObject(source, ClusterClientAssignConfig.class)));
        // This runs last, after the client config and assign properties are registered, so the
        // client state starts with the host and port already loaded.
        ClusterStateManager.applyState(ClusterStateManager.CLUSTER_CLIENT);
    }

    /**
     * Each call builds a new ApolloDataSource for one key and returns the property it feeds; a
     * missing key yields the empty default, which the parser turns into null.
     */
    private <T> SentinelProperty<T> property(String ruleKey, Converter<String, T> parser) {
        return new ApolloDataSource<>(namespace, ruleKey, DEFAULT_VALUE, parser).getProperty();
    }
}
