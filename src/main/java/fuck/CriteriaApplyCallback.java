package fuck;

/** After a criterion action has changed the query, its panel lists the criteria again. */
class CriteriaApplyCallback implements Command {
    private final CriteriaAction action;

    CriteriaApplyCallback(CriteriaAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.owner.refresh();
    }
}
