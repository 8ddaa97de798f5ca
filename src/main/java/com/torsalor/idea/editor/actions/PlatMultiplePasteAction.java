/*
 * Shows the clipboard history in a chooser dialog and pastes the chosen entries into the focused
 * component. actionPerformed first puts the choice on top of the clipboard: one entry is moved to
 * the top, while several are joined into one text entry. It then either runs the registered paste
 * action after refocusing the editor, or, outside editors, runs the Swing component's
 * "paste-from-clipboard" action. update and isEnabled apply the same target checks, so the action
 * is offered only where that paste can run.
 */
package com.torsalor.idea.editor.actions;

import com.intellij.codeInsight.editorActions.PasteHandler;
import com.intellij.ide.CopyPasteManagerEx;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actions.ContentChooser;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.ui.ScreenUtil;

import fuck.IconLoader;
import fuck.IdeFrameAccess;
import fuck.PlatMessages;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;

public final class PlatMultiplePasteAction extends AnAction implements DumbAware {

    public PlatMultiplePasteAction() {
        // Allows the action while a modal dialog is open.
        setEnabledInModalContext( true );
    }

    @Override
    public final void actionPerformed( final AnActionEvent event ) {
        final DataContext dataContext = event.getDataContext();
        final Project project = CommonDataKeys.PROJECT.getData( dataContext );
        final Component c = event.getData( PlatformDataKeys.CONTEXT_COMPONENT );
        final Editor editor = CommonDataKeys.EDITOR.getData( dataContext );
        // Without a Swing component as target there is nothing to paste into, so no dialog is
        // shown.
        if ( !( c instanceof JComponent ) ) return;

        final CopyPasteManagerEx manager = CopyPasteManagerEx.getInstanceEx();
        // The chooser reads the manager's history directly and deletes from it, so removing an
        // entry in the dialog edits the real clipboard history.
        final ContentChooser<Transferable> chooser = new ContentChooser<Transferable>( project, PlatMessages.get( "PlatMultiplePasteAction.Chooser.Title", "Paste History" ), true, true ) {
            @Override
            protected String getStringRepresentationFor( final Transferable content ) {
                return manager.getContentAsString( content );
            }

            @Override
            protected List<Transferable> getContents() {
                return Arrays.asList( manager.getAllContents() );
            }

            @Override
            protected void removeContentAt( final Transferable content ) {
                manager.removeContent( content );
            }
        };
        chooser.getOwner().setIconImage( IconLoader.getIcon( "/application/main_frame.png" ).getImage() );

        // The active frame's bounds are clipped to the screen before scaling, so an off-screen
        // frame does not produce an oversized dialog.
        final Rectangle frameRectangle = IdeFrameAccess.getActiveFrame().getBounds();
        ScreenUtil.fitToScreen( frameRectangle );
        // Each side is 35% of the frame, truncated: a 2000×1000 frame gives a 700×350 dialog.
        final Dimension frameDimension = new Dimension( ( int ) ( frameRectangle.width * 0.35 ), ( int ) ( frameRectangle.height * 0.35 ) );
        chooser.getPeer().setSize( frameDimension.width, frameDimension.height );
        chooser.getPeer().getRootPane().getParent().setPreferredSize( frameDimension );
        chooser.show();

        // Cancelling leaves both the clipboard and the target untouched.
        if ( !chooser.isOK() ) return;
        final int[] selectedIndices = chooser.getSelectedIndices();

        if ( selectedIndices.length == 1 ) {
            // A single pick moves the existing entry to the top, keeping its original data
            // flavors.
            manager.moveContentToStackTop( chooser.getAllContents().get( selectedIndices[ 0 ] ) );
        } else {
            // Several picks are merged by the chooser into one text and pushed as a new
            // plain-string entry.
            manager.setContents( new StringSelection( chooser.getSelectedText() ) );
        }
        if ( editor != null ) {
            // For read-only viewers the clipboard is updated but nothing is pasted.
            if ( editor.isViewer() ) return;
            // Once the editor has focus again after the dialog, this invokes the "$Paste" action
            // with a new event whose data context comes from the original component.
            PasteHandler.focusEditorThenExecute( () -> ActionManager.getInstance().getAction( "$Paste" ).actionPerformed(
                    new AnActionEvent( event.getInputEvent(), DataManager.getInstance().getDataContext( c ), event.getPlace(), event.getPresentation(), ActionManager.getInstance(), event.getModifiers() ) ),
                    editor );

        } else {
            // Components other than editors paste through their own Swing action map; if they have
            // no such action, the clipboard change is all that happens.
            final Action action = ( ( JComponent ) c ).getActionMap().get( "paste-from-clipboard" );
            if ( action != null ) {
                action.actionPerformed( new ActionEvent( c, ActionEvent.ACTION_PERFORMED, "" ) );
            }
        }
    }

    @Override
    public final void update( final AnActionEvent event ) {
        final boolean visible = PlatMultiplePasteAction.isEnabled( event );
        // In popup menus an unusable action is hidden; everywhere else it stays visible but
        // disabled.
        if ( ActionPlaces.isPopupPlace( event.getPlace() ) ) {
            event.getPresentation().setVisible( visible );
        } else {
            event.getPresentation().setEnabled( visible );
        }
    }

    /**
     * Uses the same checks as actionPerformed: the target must be a JComponent; an editor
     * qualifies unless it is a viewer; any other component must have a "paste-from-clipboard"
     * action.
     */
    private static boolean isEnabled( final AnActionEvent event ) {
        final Object component = event.getData( PlatformDataKeys.CONTEXT_COMPONENT );
        if ( !( component instanceof JComponent ) ) return false;
        final Editor editor = event.getData( CommonDataKeys.EDITOR );
        if ( editor != null ) return !editor.isViewer();
        final Action action = ( ( JComponent ) component ).getActionMap().get( "paste-from-clipboard" );
        return action != null;
    }
}
