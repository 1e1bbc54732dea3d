package com.drarenor.app.service;

/**
 * Stand-in for the application framework's service type; this project only probes that it loads.
 */
public interface DWService {
}
