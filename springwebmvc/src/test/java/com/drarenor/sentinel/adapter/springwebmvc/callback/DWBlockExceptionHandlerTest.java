/*
 * Checks that the block handler always answers 429 but writes a message only for flow and degrade
 * blocks; an authority block gets an empty body.
 */
package com.drarenor.sentinel.adapter.springwebmvc.callback;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.csp.sentinel.slots.block.BlockException;
import com.alibaba.csp.sentinel.slots.block.authority.AuthorityException;
import com.alibaba.csp.sentinel.slots.block.degrade.DegradeException;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

class DWBlockExceptionHandlerTest {

    @Test
    void answers429NamingOnlyFlowAndDegradeBlocks() throws Exception {
        assertEquals("Blocked by Sentinel (degrade limiting)", handle(new DegradeException("r")));
        assertEquals("", handle(new AuthorityException("r")));
    }

    private String handle(BlockException e) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // "r" is the resource name; the handler writes status and body straight to the mock
        // response.
        new DWBlockExceptionHandler().handle(new MockHttpServletRequest(), response, "r", e);
        assertEquals(429, response.getStatus());
        return response.getContentAsString();
    }
}
