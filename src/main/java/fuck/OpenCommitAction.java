/*
 * Action that opens a Git commit dialog for the owner panel's project and panel, passing the amend
 * flag given at construction.
 */
package fuck;

import com.common.vcontrol.git.ui.commit.GitCommitDialog;

import java.awt.event.ActionEvent;

final class OpenCommitAction extends BaseAction {
   final boolean amend;
   final GitPanel owner;

   OpenCommitAction(GitPanel owner, boolean amend) {
      super();
      this.owner = owner;
      this.amend = amend;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      (new GitCommitDialog(this.owner.getProject(), this.owner, this.amend)).open();
   }
}
