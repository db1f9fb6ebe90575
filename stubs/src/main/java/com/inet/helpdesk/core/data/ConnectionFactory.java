package com.inet.helpdesk.core.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in of the host's database connections (the host server can't be had): connections to the
 * JDBC URL of the setting "db.url", by default an H2 database in memory.
 */
public class ConnectionFactory
{
    /**
     * @return a new connection, to be closed by the caller
     * @throws SQLException if the database can't be reached
     */
    public Connection getConnection() throws SQLException
    {
        return DriverManager.getConnection( System.getProperty( "db.url", "jdbc:h2:mem:helpdesk;DB_CLOSE_DELAY=-1" ), System.getProperty( "db.user", "sa" ),
                                            System.getProperty( "db.password", "" ) );
    }
}
