package com.drarenor.app.container;

/**
 * Stand-in for the application framework's header of a target API: the module and service it belongs to.
 */
public class DWHeader {

    private final String moduleName;

    private final String serviceName;

    public DWHeader(String moduleName, String serviceName) {
        this.moduleName = moduleName;
        this.serviceName = serviceName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
