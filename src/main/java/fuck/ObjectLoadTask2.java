package fuck;

import java.awt.Component;

/**
* Task loading & showing object properties
*/
final class ObjectLoadTask2 extends ProgressTask
{
   /**
    * Associated object view.
    */
   final DependencyView owner;
   /**
    * Parent properties window.
    */
   final ActionContext parentWindow;
   /**
    * Loaded object
    */
   private ClusterInfo loadedObject;
   /**
    * Dependency request.
    */
   final ConnectionContext request;
   /**
    * Result UI
    */
   private ObjectPropertiesPane resultView;

   /**
    * Creates new load task.
    * 
    * @param owner Dependency view.
    * @param _ui Owner frame of modal dialog.
    * @param title Dialog title.
    * @param parentWindow Parent window - properties dialog.
    * @param request Dependency request to show.
    */
   ObjectLoadTask2(final DependencyView owner, final Component _ui, final String title, final ActionContext parentWindow, final ConnectionContext request)
   {
       super(_ui, title);

       this.owner = owner;
       this.parentWindow = parentWindow;
       this.request = request;
   }

   @Override
   public final void runTask() throws Exception
   {
       //Create result pane in non-modal mode
       resultView = new ObjectPropertiesPane(parentWindow, request.settings, request.connection, loadedObject, 2, false);
       // The pane is shown before loading so progress is visible. loadedObject is still null here;
       // onSuccess supplies it.
       setContent(resultView, wrap(owner.getHost()));

       //Start progress
       startProgress();

       //Load object description
       loadedObject = ObjectLoader.load(request.settings, request.connection, request.database, request.schema, request.objectName);

       //If object not found - raise exception
       if (loadedObject == null)
       {
           // A missing object ends the task with an error instead of showing an empty pane.
           throw new Exception(ErrorMessages.objectNotFound(request.objectName));
       }
   }

   @Override
   public final void onSuccess()
   {
       resultView.setObject(loadedObject);
   }
}
