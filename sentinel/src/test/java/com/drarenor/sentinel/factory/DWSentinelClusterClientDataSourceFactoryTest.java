/*
 * Checks that an unsupported data source code is rejected with its name in the message.
 */
package com.drarenor.sentinel.factory;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DWSentinelClusterClientDataSourceFactoryTest {

    @Test
    void rejectsUnknownDatasourceCode() {
        // "nacos" matches no supported code, so the factory throws.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> DWSentinelClusterClientDataSourceFactory.createSentinelClusterClientDataSource("p", "nacos"));
        assertTrue(e.getMessage().contains("nacos"));
    }
}
