/*
 * Starts the context with dap.sentinel.enable=false and checks that none of the three library
 * configuration classes becomes a bean.
 */
package com.drarenor.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarenor.sentinel.adapter.springwebmvc.config.DWSentinelInterceptorConfig;
import com.drarenor.sentinel.cluster.config.DWSentinelClusterClientInitConfig;
import com.drarenor.sentinel.config.DWSentinelPropAutoConfiguration;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

@SpringBootTest(properties = "dap.sentinel.enable=false")
class DWSentinelSwitchTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void loadsNoConfigurationWithoutTheSwitch() {
        // getBeanNamesForType gives an empty array when no bean of that type is registered, so a
        // length of 0 shows that the switch kept the class out.
        assertEquals(0, context.getBeanNamesForType(DWSentinelPropAutoConfiguration.class).length);
        assertEquals(0, context.getBeanNamesForType(DWSentinelClusterClientInitConfig.class).length);
        assertEquals(0, context.getBeanNamesForType(DWSentinelInterceptorConfig.class).length);
    }
}
