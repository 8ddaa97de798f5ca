/*
 * Holds one role's name and the catalog attributes kept for it as public fields that loaders fill
 * in directly. Only the name is set by the constructor, so every other String, the timestamp and
 * both lists start null, the booleans false and the ints zero until something assigns them.
 * toString yields the name, so anything that renders a role by its string shows that name.
 */
package fuck;

/** A database role (or group) with the authorities the server records for it. */
public class Role {
    /**
     * Set only by the constructor and returned by toString; it can be null, which
     * RoleNameComparator sorts as an empty name.
     */
    public String _name;
    public String _password;
    public String owner;
    public String accessCtrl;
    public String auditPolicy;
    public String bindAdd;
    public String comment;
    public String connect;
    public String createDate;
    public String createSecure;
    public String createTab;
    public String createTime;
    public String creator;
    public String dataAccess;
    public String dbAdm;
    public String dbaAuth;
    public String defPriority;
    public String defaultDb;
    public String description;
    public String explain;
    public String extRole;
    public String externalRoutine;
    public String grorsgPercent;
    public String groupId;
    public String implSchema;
    public String iqDbaAuth;
    public String iqResourceAuth;
    public String iqScheduleAuth;
    public String iqUserGroup;
    public String load;
    public String maxPriority;
    public String noFence;
    public String owningPrincipal;
    public String passwordRequired;
    public String passwordType;
    public String queryTimeout;
    public String quiesceConnect;
    public String remarks;
    public String resourceAuth;
    public String rowLimit;
    public String scheduleAuth;
    public String securityAdm;
    public String serverRoleDescription;
    public String sessionTimeout;
    public String sqlAdm;
    public String userGroup;
    public String wlmAdm;
    /**
     * These flags stay false unless a loader sets them, so false also means the server reported
     * nothing.
     */
    public boolean autoInheritGroupPriv;
    public boolean canCreateDb;
    public boolean canCreateRole;
    public boolean createDb;
    public boolean createRole;
    public boolean fixedRole;
    public boolean inherit;
    public boolean locked;
    public boolean passwordAuth;
    public boolean superuser;
    /**
     * Zero until assigned, the same as a reported zero.
     */
    public int loginCount;
    public int userId;
    public int userType;
    public java.sql.Timestamp createTimestamp;
    /** Names of the users that hold the role. */
    public java.util.ArrayList users;
    /** Roles granted to this role ({@link RolePrivilege}), or null when none is. */
    public java.util.ArrayList privileges;

    public Role(String name) {
        this._name = name;
    }

    /**
     * Keeps the list given, so later changes to that list show through this role.
     */
    public void setPrivileges(java.util.ArrayList privileges) {
        this.privileges = privileges;
    }

    /**
     * Returns null when the role was built with a null name.
     */
    @Override
    public String toString() {
        return _name;
    }
}
