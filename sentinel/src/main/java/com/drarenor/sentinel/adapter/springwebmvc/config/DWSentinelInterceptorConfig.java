/*
 * Registers one Sentinel web interceptor on every Spring MVC path when dap.sentinel.enable is
 * true. The interceptor's config sends blocked requests to DWBlockExceptionHandler and unifies the
 * web context. The interceptor class is picked at startup by probing whether
 * com.drarenor.app.service.DWService is on the classpath. If that class is absent, the plain
 * DWSentinelWebInterceptor is used.
 */
package com.drarenor.sentinel.adapter.springwebmvc.config;

import com.alibaba.csp.sentinel.adapter.spring.webmvc_v6x.config.SentinelWebMvcConfig;
import com.drarenor.sentinel.adapter.springwebmvc.callback.DWBlockExceptionHandler;
import com.drarenor.sentinel.adapter.springwebmvc.interceptor.DWDapSentinelWebInterceptor;
import com.drarenor.sentinel.adapter.springwebmvc.interceptor.DWSentinelWebInterceptor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@ConditionalOnProperty(name = "dap.sentinel.enable",havingValue = "true")
public class DWSentinelInterceptorConfig implements WebMvcConfigurer {

    private final static Log log = LogFactory.getLog(DWSentinelInterceptorConfig.class);

    /**
     * 自定义 Interceptor
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        addSpringMvcInterceptor(registry);
    }

    private void addSpringMvcInterceptor(InterceptorRegistry registry) {

        SentinelWebMvcConfig config = new SentinelWebMvcConfig();

        config.setBlockExceptionHandler(new DWBlockExceptionHandler());

        // Makes web requests share one Sentinel context name instead of one per URL.
        config.setWebContextUnify(true);

        registry.addInterceptor(creatDWSentinelWebInterceptor(config)).addPathPatterns("/**");
    }

    private DWSentinelWebInterceptor creatDWSentinelWebInterceptor(SentinelWebMvcConfig config) {
        try {
            // Loads the class only to test that it is present; a ClassNotFoundException lands in
            // the catch, logs a warning and falls through to the plain interceptor.
            Class.forName("com.drarenor.app.service.DWService");
            return new DWDapSentinelWebInterceptor(config);
        } catch (Exception e) {
            log.warn("create sentinel interceptor object DWService not exist",e);
        }

        return new DWSentinelWebInterceptor(config);
    }
}
