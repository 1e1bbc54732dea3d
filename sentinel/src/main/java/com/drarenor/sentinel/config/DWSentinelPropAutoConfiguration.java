/*
 * Copies Sentinel settings from DWSentinelProperties into JVM system properties once, right after
 * injection, when dap.sentinel.enable is true. Each key is written only when it is currently null
 * or blank and the configured value is non-blank. As a result, values passed with -D on the
 * command line take precedence over bound settings. The class is declared to run before
 * DWSentinelClusterClientInitConfig so that project.name can be in place when the cluster client
 * data source is created.
 */
package com.drarenor.sentinel.config;

import com.drarenor.sentinel.DWSentinelProperties;
import com.drarenor.sentinel.cluster.config.DWSentinelClusterClientInitConfig;

import jakarta.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(name = "dap.sentinel.enable",havingValue = "true")
@AutoConfigureBefore(DWSentinelClusterClientInitConfig.class)
@EnableConfigurationProperties(DWSentinelProperties.class)
public class DWSentinelPropAutoConfiguration {

    @Autowired
    private DWSentinelProperties properties;


    @PostConstruct
    public void config() {
        // project.name is not a csp.sentinel key, but the cluster client init reads it back as its
        // project name.
        if(isEmpty(System.getProperty("project.name")) && isNotEmpty(properties.getProjectName())) {
            System.setProperty("project.name", properties.getProjectName());
        }
        if(isEmpty(System.getProperty("csp.sentinel.app.type")) && isNotEmpty(properties.getAppType())) {
            System.setProperty("csp.sentinel.app.type", properties.getAppType());
        }
        if(isEmpty(System.getProperty("csp.sentinel.metric.file.single.size")) && isNotEmpty(properties.getMetricFileSingleSize())) {
            System.setProperty("csp.sentinel.metric.file.single.size", properties.getMetricFileSingleSize());
        }
        if(isEmpty(System.getProperty("csp.sentinel.metric.file.total.count")) && isNotEmpty(properties.getMetricFileTotalCount())) {
            System.setProperty("csp.sentinel.metric.file.total.count", properties.getMetricFileTotalCount());
        }
        if(isEmpty(System.getProperty("csp.sentinel.statistic.max.rt")) && isNotEmpty(properties.getStatisticMaxRt())) {
            System.setProperty("csp.sentinel.statistic.max.rt", properties.getStatisticMaxRt());
        }
        if(isEmpty(System.getProperty("csp.sentinel.spi.classloader")) && isNotEmpty(properties.getSpiClassloader())) {
            System.setProperty("csp.sentinel.spi.classloader", properties.getSpiClassloader());
        }
        if(isEmpty(System.getProperty("csp.sentinel.log.dir")) && isNotEmpty(properties.getLog().getDir())) {
            System.setProperty("csp.sentinel.log.dir", properties.getLog().getDir());
        }
        // usePid is primitive, so the test is on true rather than emptiness; false never writes
        // the key and leaves it unset.
        if(isEmpty(System.getProperty("csp.sentinel.log.use.pid")) && properties.getLog().isUsePid()) {
            System.setProperty("csp.sentinel.log.use.pid", String.valueOf(properties.getLog().isUsePid()));
        }
        if(isEmpty(System.getProperty("csp.sentinel.log.output.type")) && isNotEmpty(properties.getLog().getOutputType())) {
            System.setProperty("csp.sentinel.log.output.type", properties.getLog().getOutputType());
        }
        if(isEmpty(System.getProperty("csp.sentinel.dashboard.server")) && isNotEmpty(properties.getTransport().getDashboardServer())) {
            System.setProperty("csp.sentinel.dashboard.server", properties.getTransport().getDashboardServer());
        }
        if(isEmpty(System.getProperty("csp.sentinel.heartbeat.interval.ms")) && isNotEmpty(properties.getTransport().getHeartbeatIntervalMs())) {
            System.setProperty("csp.sentinel.heartbeat.interval.ms", properties.getTransport().getHeartbeatIntervalMs());
        }
        // Because apiPort defaults to 8719, this key is written whenever it is not already set,
        // even if the application configures nothing.
        if(isEmpty(System.getProperty("csp.sentinel.api.port")) && isNotEmpty(properties.getTransport().getApiPort())) {
            System.setProperty("csp.sentinel.api.port", properties.getTransport().getApiPort());
        }
        if(isEmpty(System.getProperty("csp.sentinel.heartbeat.client.ip")) && isNotEmpty(properties.getTransport().getHeartbeatClientIp())) {
            System.setProperty("csp.sentinel.heartbeat.client.ip", properties.getTransport().getHeartbeatClientIp());
        }
    }

    private boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Treats null, empty and whitespace-only strings as empty, so a -D value of spaces counts as
     * unset and is overwritten; values that pass are written untrimmed.
     */
    private boolean isEmpty(String str) {
        return str == null || "".equals(str.trim());
    }

}
