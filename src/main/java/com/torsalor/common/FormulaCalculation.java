package com.torsalor.common;

import fuck.TableCalculation;

/** A table calculation given by a formula, the expression of its calculated field. */
public class FormulaCalculation extends TableCalculation {
    private String formula;

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }
}
