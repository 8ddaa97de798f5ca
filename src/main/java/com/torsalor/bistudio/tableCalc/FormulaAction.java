package com.torsalor.bistudio.tableCalc;

import fuck.NamedAction;

/** Opens the calculated field editor on the table calculation's formula (TableCalcDialog's f(x)). */
@SuppressWarnings("serial")
final class FormulaAction extends NamedAction {
    private final TableCalcDialog dialog;

    FormulaAction(TableCalcDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void action() {
        dialog.openCalcFieldEditor();
    }
}
