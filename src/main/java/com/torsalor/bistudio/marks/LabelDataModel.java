package com.torsalor.bistudio.marks;

import fuck.FieldLabel;

import javax.swing.DefaultListModel;

/** The labels of a shelf, one for each field it holds, in shelf order. */
public class LabelDataModel extends DefaultListModel<FieldLabel> {
}
