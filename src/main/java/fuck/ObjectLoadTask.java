/*
 * Runs in the background to load an object by database and name, after it has created an
 * OpenObjectTask and attached it to the window of the parent dialog's owner. A missing object
 * raises an exception with a not-found message. onSuccess then passes the loaded object to the
 * open task.
 */
package fuck;

import java.awt.Component;

final class ObjectLoadTask extends BackgroundTask {
   private OpenObjectTask openTask;
   private NamedItem loadedObject;
   final ActionContext sessionContext;
   final ObjectReference target;
   final ObjectDialog parentDialog;

   ObjectLoadTask(ObjectDialog parentDialog, Component owner, String title, ActionContext sessionContext, ObjectReference target) {
      super(owner, title);
      this.parentDialog = parentDialog;
      this.sessionContext = sessionContext;
      this.target = target;
   }

   @Override
   public final void execute() throws Exception {
      this.openTask = new OpenObjectTask(this.sessionContext, this.target.dialect, this.target.connection, this.loadedObject, 2, false);
      this.attachTask(this.openTask, this.findWindow(this.parentDialog.getOwnerComponent()));
      // Cancellation is checked before the database query runs.
      this.checkCancelled();
      this.loadedObject = ServerAuditQueries.loadObject(this.target.dialect, this.target.connection, this.target.database, this.target.objectName);
      if (this.loadedObject == null) {
         throw new Exception(SchemaDatabaseAuditSpecViewAction.getNotFoundMessage(this.target.objectName));
      } else {
         this.refreshTarget(this.target);
      }
   }

   @Override
   public final void onSuccess() {
      this.openTask.setObject(this.loadedObject);
   }
}
