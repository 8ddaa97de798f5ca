/*
 * Opens or reuses the editor's find/replace bar when the find or replace action fires. If a search
 * session already exists, its model is reconfigured for the current mode. Otherwise a model is
 * built and a session is started: replace mode uses the manager's replace-in-file model, and find
 * mode copies the global find-in-file model. A new session's bar also gets a focus policy that
 * keeps Tab inside the bar. Both paths end by selecting and focusing the search field. Afterwards
 * any caret listener attached to the editor has its status text cleared, even for one-line
 * editors.
 */
package com.torsalor.idea.editor.actions;

import com.intellij.find.EditorSearchSession;
import com.intellij.find.FindManager;
import com.intellij.find.FindModel;
import com.intellij.find.FindUtil;
import com.intellij.find.SearchReplaceComponent;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actions.IncrementalFindAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.IdeFocusManager;

import fuck.EditorCaretListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

public final class PlatIncrementalFindHandler extends IncrementalFindAction.Handler {
	public PlatIncrementalFindHandler(final boolean myReplace) {
		super(myReplace);
		// execute and the focus policy read this copy of the flag to choose between the find and
		// replace flows.
		this.myReplace = myReplace;
	}

	@Override
	public final void execute(final Editor editor, final DataContext dataContext) {
		// The project comes from the data context of the editor's own component, not from the
		// context passed in.
		final DataContext context = DataManager.getInstance().getDataContext(editor.getComponent());
		final Project project = CommonDataKeys.PROJECT.getData(context);

		// One-line editors get no search bar; only the status reset at the end runs for them.
		if(!editor.isOneLineMode()) {
    		EditorSearchSession search;
    		// An existing session is reused instead of starting a second bar on the same editor.
    		if ((search = EditorSearchSession.get(editor)) != null) {
    			FindUtil.configureFindModel(myReplace, editor, search.getFindModel(), false);
    			requestFocusInTheSearchFieldAndSelectContent(project, search);
    		} else {
    			final FindManager findManager = FindManager.getInstance(project);
    			final FindModel findModel = myReplace ? findManager.createReplaceInFileModel() : new FindModel();
    			// Plain find starts from a copy of the shared find-in-file settings, so earlier
    			// options carry over without the dialog changing the shared model; replace uses
    			// the manager's replace model directly.
    			if (!myReplace) findModel.copyFrom(findManager.getFindInFileModel());
    			FindUtil.configureFindModel(myReplace, editor, findModel, true);
    			search = EditorSearchSession.start(editor, findModel, project);

                // keep keyboard focus cycling between the search and replace fields
                final SearchReplaceComponent component = search.getComponent();
    			// Making the bar a focus cycle root means Tab and Shift+Tab are resolved by the
    			// policy below and never leave the bar.
    			component.setFocusCycleRoot(true);
                component.setFocusTraversalPolicy(new FocusTraversalPolicy() {
                    @Override
                    public Component getComponentAfter( final Container aContainer, final Component aComponent ) {
                        // Forward traversal from the search field goes to the replace field only
                        // in replace state and otherwise stays put; from any other component it
                        // goes back to the search field.
                        if ( aComponent == component.getSearchTextComponent() ) {
                            if ( findModel.isReplaceState() ) {
                                return component.getReplaceTextComponent();
                            } else {
                                return component.getSearchTextComponent();
                            }
                        } else {
                            return component.getSearchTextComponent();
                        }
                    }
    
                    @Override
                    public Component getComponentBefore( final Container aContainer, final Component aComponent ) {
                        // Backward traversal mirrors forward traversal, so with two fields
                        // Shift+Tab and Tab both toggle between them.
                        if ( aComponent == component.getSearchTextComponent() ) {
                            if ( findModel.isReplaceState() ) {
                                return component.getReplaceTextComponent();
                            } else {
                                return component.getSearchTextComponent();
                            }
                        } else {
                            return component.getSearchTextComponent();
                        }
                    }
    
                    @Override
                    public Component getFirstComponent( final Container aContainer ) {
                        return component.getSearchTextComponent();
                    }
    
                    @Override
                    public Component getLastComponent( final Container aContainer ) {
                        // The last component depends on replace state, because in find mode the
                        // search field is the only field in the cycle.
                        if ( findModel.isReplaceState() ) {
                            return component.getReplaceTextComponent();
                        } else {
                            return component.getSearchTextComponent();
                        }
                    }
    
                    @Override
                    public Component getDefaultComponent( final Container aContainer ) {
                        return component.getSearchTextComponent();
                    }
                });
                requestFocusInTheSearchFieldAndSelectContent(project, search);
    		}
		}

		EditorCaretListener listener;
		// A listener exists only for editors that have one registered; otherwise nothing is
		// cleared.
		if (( listener = EditorCaretListener.forEditor(editor)) != null) {
		    listener.setStatusText("");
		}
	}

    /**
     * Selects all text in the search field and then requests focus for it, so that typing replaces
     * the previous query.
     */
    private void requestFocusInTheSearchFieldAndSelectContent(final Project project, final EditorSearchSession search) {
        // select the content already in the search field
		final SearchReplaceComponent component = search.getComponent();
        component.getSearchTextComponent().setSelectionStart( 0 );
		component.getSearchTextComponent().setSelectionEnd( component.getSearchTextComponent().getText().length() );
		final IdeFocusManager ideFocusManager = IdeFocusManager.getInstance(project);
		// The second argument makes this a forced focus request through the IDE focus manager.
		ideFocusManager.requestFocus(component.getSearchTextComponent(), true);
    }

	/**
	 * Set once in the constructor and never changed.
	 */
	private final boolean myReplace;
}
