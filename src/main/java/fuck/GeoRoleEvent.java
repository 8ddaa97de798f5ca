package fuck;

import com.torsalor.bistudio.model.BIFieldGeographicRole;

import java.util.List;

/** Announces that the fields named take the geographic role again after a field changed. */
public class GeoRoleEvent extends StudioEvent {
    private final List<String> fieldNames;
    private final BIFieldGeographicRole role;

    public GeoRoleEvent(Object factory, List<String> fieldNames, BIFieldGeographicRole role) {
        this.fieldNames = fieldNames;
        this.role = role;
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }

    public BIFieldGeographicRole getRole() {
        return role;
    }
}
