package fuck;

/** A role granted to a grantee. */
public class RolePrivilege {
    public String grantee;
    public String grantedRole;
    public int kind;
    /** The grant carries the admin option (marked with a trailing asterisk in the catalog list). */
    public boolean adminOption;
    public boolean defaultRole;
    public int level;
    /** The name the member grid shows: the granted role. */
    public Object name;

    public RolePrivilege(String grantee, String grantedRole, int kind, boolean adminOption, boolean defaultRole, int level) {
        this.grantee = grantee;
        this.grantedRole = grantedRole;
        this.kind = kind;
        this.adminOption = adminOption;
        this.defaultRole = defaultRole;
        this.level = level;
        this.name = grantedRole;
    }
}
