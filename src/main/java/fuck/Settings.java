package fuck;

/**
 * The settings store under the name some callers use; everything is in LicenseBase.
 */
public abstract class Settings extends LicenseBase {
}
