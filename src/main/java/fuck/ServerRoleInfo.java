package fuck;

/** A fixed server role (SQL Server): name and description. */
public class ServerRoleInfo {
    public String _name;
    public String description;

    public ServerRoleInfo(String name, String description) {
        this._name = name;
        this.description = description;
    }
}
