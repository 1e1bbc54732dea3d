package com.drarenor.app.container;

/**
 * Stand-in for the application framework's target API, put on the request as the "targetAPI" attribute.
 */
public class DWTargetAPI {

    private final DWHeader header;

    private final DWMethod method;

    public DWTargetAPI(DWHeader header, DWMethod method) {
        this.header = header;
        this.method = method;
    }

    public DWHeader getHeader() {
        return header;
    }

    public DWMethod getMethod() {
        return method;
    }
}
