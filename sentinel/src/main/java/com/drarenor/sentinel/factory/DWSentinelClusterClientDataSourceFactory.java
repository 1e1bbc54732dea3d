/*
 * Maps a data source code to a cluster client data source, using the project name as its Apollo
 * namespace.
 */
package com.drarenor.sentinel.factory;

import com.drarenor.sentinel.DWSentinelDataSourceEnum;
import com.drarenor.sentinel.datasource.DWSentinelApolloClusterClientDataSource;
import com.drarenor.sentinel.datasource.DWSentinelClusterClientDataSource;

/**
 * Picks the cluster client data source by its DWSentinelDataSourceEnum code.
 */
public class DWSentinelClusterClientDataSourceFactory {

    public static DWSentinelClusterClientDataSource createSentinelClusterClientDataSource(String projectName, String datasource) {
        // The check is case-sensitive, and it is called on the constant, so a null code reaches
        // the exception rather than failing here.
        if (DWSentinelDataSourceEnum.APOLLO.getCode().equals(datasource)) {
            return new DWSentinelApolloClusterClientDataSource(projectName);
        }
        throw new IllegalArgumentException("unsupported sentinel datasource: " + datasource);
    }
}
