package fuck;

/** Another name of {@link LicenseBase}'s settings accessors. */
public abstract class SettingsReader extends LicenseBase {
}
