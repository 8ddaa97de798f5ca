/*
 * Holds the texts for confirming a criterion that contains a ?; each is read through Localizer
 * once, when the class first loads.
 */
package fuck;

/** The texts of the criteria actions. */
final class CriteriaMessages {
    static final String CONFIRM_TITLE = Localizer.get("CriteriaMessages.confirmTitle", "Criteria");
    static final String CONFIRM_MESSAGE = Localizer.get("CriteriaMessages.confirmMessage",
            "The criterion has a ? that the query asks for when it runs. Add it to the query?");

    private CriteriaMessages() {
    }
}
