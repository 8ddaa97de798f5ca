package fuck;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** A registered server: its name and how to log in to it. */
public class ServerConnection {
    public String name;
    public String url;
    public String user;
    public String password;

    public ServerConnection(String name, String url, String user, String password) {
        this.name = name;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    public Connection connect() throws SQLException {
        return DriverManager.getConnection(url, user, password);
    }

    @Override
    public String toString() {
        return name;
    }
}
