package fuck;

/**
 * Stand-alone job reporting execution failure
 */
final class FailureReporter implements Runnable
{
    /**
     * Associated output control.
     */
    final OutputDialog output;
    /**
     * Error that occurred during the operation
     */
    final Throwable error;
    
    FailureReporter(OutputDialog output, Throwable error)
    {
        this.output = output;
        this.error = error;
    }
    
    /**
     * Runs as a separate job so all output updates happen in one step after the failure.
     */
    @Override
    public final void run()
    {
        //Add new line
        output.log("\n");
        
        //Log message indicating failure
        output.log(error.getMessage() != null ? error.getMessage() : error.toString());
        
        //Change icon
        output.setStatus(IconLoader.getIcon("/vc/failed.png"), Messages.get("VCOutputDialog.Msg-Failed", "Operation failed"));
        
        //Stop the job indeterminate progress
        output.stopProgress();
    }
}
