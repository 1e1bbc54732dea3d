/*
 * Boots the whole example app with MockMvc and checks three effects of the library: settings
 * copied into system properties, a Sentinel cluster client started from the Apollo namespace, and
 * flow limiting on /hello. The static block runs when the class loads, before Spring builds the
 * shared context, so the library meets csp.sentinel.log.dir already set.
 */
package com.drarenor.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.csp.sentinel.cluster.ClusterStateManager;
import com.alibaba.csp.sentinel.cluster.client.config.ClusterClientConfigManager;
import com.alibaba.csp.sentinel.slots.block.flow.FlowRuleManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DWSentinelExampleApplicationTest {

    static {
        // Set before start, so the configured dap.csp.sentinel.log.dir must not replace it.
        System.setProperty("csp.sentinel.log.dir", "target/sentinel-test-logs");
    }

    @Autowired
    private MockMvc mockMvc;

    @Test
    void copiesSettingsToUnsetSystemProperties() {
        // These properties were unset at start, so the library's configured values land in them.
        assertEquals("dap-example", System.getProperty("project.name"));
        assertEquals("0", System.getProperty("csp.sentinel.app.type"));
        assertEquals("8719", System.getProperty("csp.sentinel.api.port"));
        // Already set by the static block, so it keeps the test's value rather than the configured
        // log dir.
        assertEquals("target/sentinel-test-logs", System.getProperty("csp.sentinel.log.dir"));
    }

    @Test
    void startsClusterClientFromApolloNamespace() {
        // The timeout, host and port come from the cluster client config and assign keys of the
        // Apollo namespace.
        assertEquals(200, ClusterClientConfigManager.getRequestTimeout());
        assertEquals("127.0.0.1", ClusterClientConfigManager.getServerHost());
        assertEquals(18730, ClusterClientConfigManager.getServerPort());
        // True because the data source applies the CLUSTER_CLIENT state after registering its
        // properties.
        assertTrue(ClusterStateManager.isClient());
        // Flow rules are keyed by the matched pattern, so the rule for /hello is found under that
        // name.
        assertTrue(FlowRuleManager.hasConfig("/hello"));
    }

    @Test
    void blocksSecondQuickHelloWith429() throws Exception {
        mockMvc.perform(get("/hello")).andExpect(status().isOk());
        // A second call straight after the first is blocked, and the handler's flow message is the
        // body.
        mockMvc.perform(get("/hello")).andExpect(status().isTooManyRequests())
                .andExpect(content().string("Blocked by Sentinel (flow limiting)"));
    }
}
