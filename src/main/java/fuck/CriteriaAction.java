/*
 * Runs a named criterion against the owning panel's query model. Criteria that need a prompt go
 * through a confirmation dialog with a confirm callback; all others run at once with an apply
 * callback.
 */
package fuck;

import com.torsalor.querybuilder.model.query.criteria.Criterion;

final class CriteriaAction extends NamedAction
{
    final Criterion criteria;
    final CriteriaPanel owner;
    
    CriteriaAction(final CriteriaPanel owner, final String name, final Criterion criteria) {
        super(name);
        this.owner = owner;
        this.criteria = criteria;
    }
    
    @Override
    public final void action() {
        if (CriteriaUtils.requiresPrompt(this.criteria)) {
            QueryRunner.promptAndRun(this.owner.queryModel, this.criteria, CriteriaMessages.CONFIRM_TITLE, CriteriaMessages.CONFIRM_MESSAGE, new CriteriaConfirmCallback(this));
        }
        else {
            QueryRunnerUtil.run(this.owner.queryModel, this.criteria, new CriteriaApplyCallback(this));
        }
    }
}
