package com.drarenor.sentinel.adapter.springwebmvc.interceptor;

import com.alibaba.csp.sentinel.adapter.spring.webmvc_v6x.SentinelWebInterceptor;
import com.alibaba.csp.sentinel.adapter.spring.webmvc_v6x.config.SentinelWebMvcConfig;

/**
 * Names a request by its matched pattern, e.g. /hello.
 */
public class DWSentinelWebInterceptor extends SentinelWebInterceptor {

    /**
     * Adds no behaviour; the Dap subclass overrides getResourceName to name framework calls.
     */
    public DWSentinelWebInterceptor(SentinelWebMvcConfig config) {
        super(config);
    }
}
