/*
 * Defines an action on a chart editor window that holds the shared filter manager and a source and
 * a target shared filter type, and picks its label from that pair of types.
 */
package com.torsalor.bistudio.filter.shared;

import com.torsalor.bistudio.ChartEditor;

import fuck.BaseAction;
import fuck.Messages;

final class ChangeSharedFilterAction extends BaseAction
{
  final SharedFilterType sourceType;
  final SharedFilterType targetType;
  final SharedFilterManager sharedManager;
  
  ChangeSharedFilterAction(SharedFilterManager sharedManager, ChartEditor window, SharedFilterType sourceType, SharedFilterType targetType) {
    super(window);
    this.sharedManager = sharedManager;
    this.sourceType = sourceType;
    this.targetType = targetType;
  }
  
  @Override
  public final String getLabel() {
    // Only the SelectedWorksheets-to-SelectedWorksheets pair gets the worksheet-selection label;
    // every other pair gets the generic type label.
    if ((sourceType == SharedFilterType.SelectedWorksheets) && (targetType == SharedFilterType.SelectedWorksheets)) {
      return Messages.get("SharedFilterManager.worksheetSelection", "Change Shared Worksheets");
    }
    return Messages.get("SharedFilterManager.sharedFilterType", "Change Shared Filter Type");
  }
}
