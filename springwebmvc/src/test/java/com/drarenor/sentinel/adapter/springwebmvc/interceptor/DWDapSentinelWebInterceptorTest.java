/*
 * Checks how the interceptor names a resource, both from the digi-service header and from a
 * targetAPI request attribute.
 */
package com.drarenor.sentinel.adapter.springwebmvc.interceptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarenor.app.container.DWHeader;
import com.drarenor.app.container.DWMethod;
import com.drarenor.app.container.DWTargetAPI;
import com.drarenor.app.service.restful.DWRequestMapping;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.bind.annotation.RequestMethod;

class DWDapSentinelWebInterceptorTest {

    private final DWDapSentinelWebInterceptor interceptor = new DWDapSentinelWebInterceptor();

    @Test
    void namesEaiRequestByDigiServiceHeader() {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/app/eai");
        // With no header, no name is found, so the result is null.
        assertNull(interceptor.getResourceName(request));
        request.addHeader("digi-service", "{\"name\":\"x\"}");
        assertEquals("x", interceptor.getResourceName(request));
        // A JSON array and plain text both give null; only an object with a name field yields a
        // name.
        for (String header : new String[] {"[1]", "not json"}) {
            request = new MockHttpServletRequest("POST", "/app/eai");
            request.addHeader("digi-service", header);
            assertNull(interceptor.getResourceName(request));
        }
    }

    @Test
    void namesTargetApiByRestfulMappingOrByService() throws Exception {
        // A mapped method gives its verb and path under the module: GET plus /restful/standard/
        // plus qtc plus /events/p. An unmapped one gives /restful/service/ plus module, service
        // and method name, so get becomes /restful/service/qtc/events/get.
        assertEquals("GET:/restful/standard/qtc/events/p", resourceName("p"));
        assertEquals("/restful/service/qtc/events/get", resourceName("get"));
    }

    private String resourceName(String methodName) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/qtc");
        DWMethod method = new DWMethod(Events.class.getMethod(methodName));
        // The interceptor looks for the target API under the attribute name "targetAPI".
        request.setAttribute("targetAPI", new DWTargetAPI(new DWHeader("qtc", "events"), method));
        return interceptor.getResourceName(request);
    }

    /**
     * Public and static, so getMethod can reach its public methods by name.
     */
    public static class Events {

        @DWRequestMapping(path = "events/p", method = RequestMethod.GET)
        public void p() {
        }

        public void get() {
        }
    }
}
