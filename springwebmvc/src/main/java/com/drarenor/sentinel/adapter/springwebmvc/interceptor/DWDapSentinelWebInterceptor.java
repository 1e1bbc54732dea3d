package com.drarenor.sentinel.adapter.springwebmvc.interceptor;

import com.alibaba.csp.sentinel.adapter.spring.webmvc_v6x.config.SentinelWebMvcConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.drarenor.app.container.DWMethod;
import com.drarenor.app.container.DWTargetAPI;
import com.drarenor.app.service.restful.DWRequestMapping;

import jakarta.servlet.http.HttpServletRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

public class DWDapSentinelWebInterceptor extends DWSentinelWebInterceptor {

    private final SentinelWebMvcConfig config;

    public DWDapSentinelWebInterceptor() {
        this(new SentinelWebMvcConfig());
    }

    public DWDapSentinelWebInterceptor(SentinelWebMvcConfig config) {
        super(config);
        if (config == null) {
            this.config = new SentinelWebMvcConfig();
        } else this.config = config;
    }

    /**
     * Builds the Sentinel resource name so that rules match per service, not per raw URL. Returns
     * null when the request is neither an eai call with a parseable digi-service header nor a
     * request carrying a targetAPI attribute.
     */
    @Override
    protected String getResourceName(HttpServletRequest request) {
        //PI的resourceName格式
        //<请求方法>:/restful/standard/<模块名称><URL的Mapping>
        //范例：
        //GET:/restful/standard/qtc/events/p
        //DAP服务的resourceName格式
        ///restful/service/<模块名称>/<服务名称>/<方法名称>
        //范例：
        ///restful/service/qtc/events/get
        String requestURI = request.getRequestURI();
        String resourceName = null;
        if (!StringUtils.isEmpty(requestURI) && requestURI.endsWith("/eai")) {
            //target name, it's eai service.
            String digiService = request.getHeader("digi-service");
            // The whole digi-service header is parsed as JSON and only its "name" field is used; a
            // missing header, or one that is not a JSON object, gives a null object and so a null name.
            JSONObject digiServiceObj;
            try {
                digiServiceObj = JSON.parseObject(digiService, Feature.DisableSpecialKeyDetect);
            } catch (JSONException | ClassCastException e) {
                digiServiceObj = null;
            }
            if (digiServiceObj != null) {
                resourceName = digiServiceObj.getString("name");
            }
        } else {
            //requested a target api.
            DWTargetAPI targetAPI = (DWTargetAPI) request.getAttribute("targetAPI");
            if (targetAPI != null) {
                //`targetAPI` may be null if the error occurs.
                String moduleName = targetAPI.getHeader().getModuleName();
                DWMethod dwMethod = targetAPI.getMethod();
                //restful PI
                DWRequestMapping dwRequestMapping = dwMethod.getMethod().getAnnotation(DWRequestMapping.class);
                if (dwRequestMapping != null) {
                    //restful pi only use the first method.
                    String requestMethodName = dwRequestMapping.method()[0].name();
                    String path = dwRequestMapping.path();
                    //adaptive path.
                    if (!path.startsWith("/") || !matchPathPrefix(path)) {
                        path = "/" + path;
                    }
                    //resourceName group same dap service.
                    resourceName = requestMethodName.toUpperCase() + ":/restful/standard/" + moduleName + path;
                } else {
                    //RPC PI
                    String serviceName = targetAPI.getHeader().getServiceName();
                    String methodName = dwMethod.getMethodName();
                    // For a service "events" and method "get" in module "qtc", this gives
                    // "/restful/service/qtc/events/get".
                    resourceName = "/restful/service/" + moduleName + "/" + serviceName + "/" + methodName;
                }
            }
        }
        return resourceName;
    }

    /**
     * 判断path是否以`/`开头
     */
    private boolean matchPathPrefix(String path) {
        // Matches any string beginning with "/", so this gives the same answer as startsWith("/").
        String patternString = "^/.*";
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(path);
        if (matcher.matches()) return true;
        return false;
    }
}
