package com.drarenor.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A plain Spring MVC app with the library on its classpath; the namespace under apollo/ limits /hello.
 */
@SpringBootApplication
@RestController
public class DWSentinelExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(DWSentinelExampleApplication.class, args);
    }

    /**
     * The example's flow rule is keyed on "/hello", so a second quick call here is answered 429 by
     * the custom block handler.
     */
    @GetMapping("/hello")
    public String hello() {
        return "hello";
    }

    /**
     * A URI ending in "/eai" is named from its digi-service header when the Dap interceptor is
     * chosen.
     */
    @PostMapping("/eai")
    public String eai() {
        return "eai done";
    }
}
