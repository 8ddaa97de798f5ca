package fuck;

/** After a confirmed criterion has been added, its panel lists the criteria again. */
final class CriteriaConfirmCallback extends CriteriaApplyCallback {

    CriteriaConfirmCallback(CriteriaAction action) {
        super(action);
    }
}
