package fuck;

/** What has extended properties: a BI worksheet. */
public interface ExtendedPropertiesSource {
    ExtendedSettings getSettings();
}
