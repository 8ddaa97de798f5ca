package fuck;

import java.util.Comparator;

/** Orders roles by name, ignoring case; a role without a name comes first. */
public class RoleNameComparator implements Comparator<Role> {
    @Override
    public int compare(Role a, Role b) {
        String x = a._name == null ? "" : a._name;
        String y = b._name == null ? "" : b._name;
        return x.compareToIgnoreCase(y);
    }
}
