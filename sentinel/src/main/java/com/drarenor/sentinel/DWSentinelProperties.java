/*
 * Binds settings under the dap.csp.sentinel prefix into a mutable bean with nested log and
 * transport groups. At startup, DWSentinelPropAutoConfiguration reads it and copies each non-blank
 * value into a system property. DWSentinelClusterClientInitConfig takes the project name and
 * datasource from it. Every value except usePid is kept as a plain string, so no parsing or range
 * checking happens at binding time.
 */
package com.drarenor.sentinel;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = DWSentinelConstant.PROPERTY_PREFIX)
public class DWSentinelProperties {
    /**
     * Passed to DWSentinelClusterClientDataSourceFactory together with the project name to choose
     * the cluster client data source.
     */
    private String datasource; //非必须

    /**
     * Becomes the project.name system property only when that property is unset or blank; the
     * cluster client init also prefers the system property over this value.
     */
    private String projectName; //非必须

    private String appType; //非必须

    private String metricFileSingleSize; //非必须

    private String metricFileTotalCount; //非必须

    private String statisticMaxRt; //非必须

    private String spiClassloader; //非必须

    /**
     * Created eagerly so getLog() is not null unless setLog(null) is called; the
     * auto-configuration dereferences it without a null check.
     */
    private Log log = new Log();

    /**
     * Created eagerly for the same reason as log, since getTransport() is dereferenced directly
     * when copying system properties.
     */
    private Transport transport = new Transport();

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getMetricFileSingleSize() {
        return metricFileSingleSize;
    }

    public void setMetricFileSingleSize(String metricFileSingleSize) {
        this.metricFileSingleSize = metricFileSingleSize;
    }

    public String getMetricFileTotalCount() {
        return metricFileTotalCount;
    }

    public void setMetricFileTotalCount(String metricFileTotalCount) {
        this.metricFileTotalCount = metricFileTotalCount;
    }

    public String getStatisticMaxRt() {
        return statisticMaxRt;
    }

    public void setStatisticMaxRt(String statisticMaxRt) {
        this.statisticMaxRt = statisticMaxRt;
    }

    public String getSpiClassloader() {
        return spiClassloader;
    }

    public void setSpiClassloader(String spiClassloader) {
        this.spiClassloader = spiClassloader;
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    public Transport getTransport() {
        return transport;
    }

    public void setTransport(Transport transport) {
        this.transport = transport;
    }

    /**
     * Nested group bound from dap.csp.sentinel.log.*; each field feeds one csp.sentinel.log.*
     * system property.
     */
    public static class Log{

        private String dir; //非必须

        /**
         * As a primitive it defaults to false, and only true is ever copied to a system property.
         */
        private boolean usePid; //非必须

        private String outputType; //非必须

        public String getDir() {
            return dir;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public boolean isUsePid() {
            return usePid;
        }

        public void setUsePid(boolean usePid) {
            this.usePid = usePid;
        }

        public String getOutputType() {
            return outputType;
        }

        public void setOutputType(String outputType) {
            this.outputType = outputType;
        }
    }

    /**
     * Nested group bound from dap.csp.sentinel.transport.*; it supplies the dashboard, heartbeat
     * and API port system properties.
     */
    public static class Transport{

        /**
         * With the 8719 default, csp.sentinel.api.port gets a value from here unless it is already
         * set or this is overridden with a blank value.
         */
        private String apiPort = "8719"; //非必须

        /**
         * When null or blank, csp.sentinel.dashboard.server is left unset, as with the other
         * strings here.
         */
        private String dashboardServer;

        private String heartbeatIntervalMs; //非必须

        private String heartbeatClientIp; //非必须

        public String getApiPort() {
            return apiPort;
        }

        public void setApiPort(String apiPort) {
            this.apiPort = apiPort;
        }

        public String getDashboardServer() {
            return dashboardServer;
        }

        public void setDashboardServer(String dashboardServer) {
            this.dashboardServer = dashboardServer;
        }

        public String getHeartbeatIntervalMs() {
            return heartbeatIntervalMs;
        }

        public void setHeartbeatIntervalMs(String heartbeatIntervalMs) {
            this.heartbeatIntervalMs = heartbeatIntervalMs;
        }

        public String getHeartbeatClientIp() {
            return heartbeatClientIp;
        }

        public void setHeartbeatClientIp(String heartbeatClientIp) {
            this.heartbeatClientIp = heartbeatClientIp;
        }
    }

}
