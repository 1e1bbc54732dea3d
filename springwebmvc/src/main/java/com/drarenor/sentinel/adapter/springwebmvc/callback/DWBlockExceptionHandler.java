/*
 * Answers a request that Sentinel blocked with status 429 and a short plain-text reason, naming
 * flow or degrade limiting.
 */
package com.drarenor.sentinel.adapter.springwebmvc.callback;

import com.alibaba.csp.sentinel.adapter.spring.webmvc_v6x.callback.BlockExceptionHandler;
import com.alibaba.csp.sentinel.slots.block.BlockException;
import com.alibaba.csp.sentinel.slots.block.degrade.DegradeException;
import com.alibaba.csp.sentinel.slots.block.flow.FlowException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.PrintWriter;

/**
 * customize handler for blocking requests.
 */
public class DWBlockExceptionHandler implements BlockExceptionHandler {

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response, String resourceName, BlockException e) throws Exception {
        PrintWriter out = response.getWriter();
        response.setStatus(429);
        // Any other BlockException kind still gets the 429 status, but with an empty body.
        if (e instanceof FlowException) {
            out.print("Blocked by Sentinel (flow limiting)");
        } else if (e instanceof DegradeException) {
            out.print("Blocked by Sentinel (degrade limiting)");
        }
        // Flushing and then closing the writer sends the reply, so nothing more can be written to
        // this response afterwards.
        out.flush();
        out.close();
    }

}
