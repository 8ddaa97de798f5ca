package fuck;

/** A view as the object/permission browser lists it, with its privileges. */
public class ViewNode2 extends PrivilegeObject {
    static final String[] PRIVILEGES = {"control", "delete", "insert", "select", "update"};

    public ViewNode2() {
        super(null, "", "VIEW", null, PRIVILEGES);
    }

    public ViewNode2(ViewInfo view, ColumnSpec privileges, String grantee, int browseMode) {
        super(view._schema, view._name, "VIEW", privileges, PRIVILEGES);
        this.qualifier = grantee;
        this.objectType = browseMode;
    }
}
