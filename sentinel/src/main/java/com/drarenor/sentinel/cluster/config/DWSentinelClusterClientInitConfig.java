/*
 * Initializes the Sentinel cluster client once at startup when dap.sentinel.enable is true, using
 * a String bean whose creation runs the setup.
 */
package com.drarenor.sentinel.cluster.config;

import com.drarenor.sentinel.DWSentinelProperties;
import com.drarenor.sentinel.datasource.DWSentinelClusterClientDataSource;
import com.drarenor.sentinel.factory.DWSentinelClusterClientDataSourceFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(name = "dap.sentinel.enable",havingValue = "true")
@EnableConfigurationProperties(DWSentinelProperties.class)
public class DWSentinelClusterClientInitConfig {

    @Autowired
    private DWSentinelProperties properties;

    @Bean
    public String initClusterConfig() throws Exception {
        // A project.name system property wins over the bound projectName;
        // DWSentinelPropAutoConfiguration, declared to run before this class, may already have
        // copied projectName there.
        String projectName = System.getProperty("project.name",properties.getProjectName());
        DWSentinelClusterClientDataSource dataSource = DWSentinelClusterClientDataSourceFactory.createSentinelClusterClientDataSource(projectName,properties.getDatasource());
        dataSource.initClusterClient();
        return "success";
    }

}
