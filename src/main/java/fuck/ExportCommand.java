package fuck;

import com.torsalor.datastudio.tools.shell.CommandCompleter;
import com.torsalor.datastudio.tools.shell.CommandContext;
import com.torsalor.datastudio.tools.shell.CommandOutput;
import com.torsalor.datastudio.tools.shell.HelpPage;
import com.torsalor.datastudio.tools.shell.ShellCommand;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * built-in 'export' command implementation.
 * <p>
 * <code><i>export [OPTION] [NAME[=VALUE]...]</i></code>
 * <blockquote>
 * sets the export attribute for the shell variables specified by NAMEs, or displays<br>
 * the list of names that are exported in this shell if no NAMEs are given.  If a<br>
 * variable named by NAME does not exist, a new variable is created.  If a variable<br>
 * name is followed by =VALUE, the value of the variable is set to VALUE.<br><br>
 * <ul>
 * <li><b>-n</b> remove the export attribute from the named variables</li>
 * </ul>
 * If <b>-n</b> option is specified and named variable does not exist, 
 * a new variable will not be created if NAME is not followed by a '=' character.
 * <br><br>
 * <i>see also :</i> <code><b>ask, declare, unset</b></code>
 * </blockquote>
 */
public final class ExportCommand extends ShellCommand 
{		
			
	/**
	 * constructor
	 */
	public ExportCommand()
	{
		super("export", false);
		setBuiltIn(true);
	}

	/**
	 * returns the command usage message
	 * 
	 * @return the command usage message
	 */
	@Override
	public final String getUsage()
	{
		String usage 
			= "export [OPTION] [NAME[=VALUE]...]";
		
		return usage;
	}

	/**
	 * returns the command short description
	 * 
	 * @return the command short description
	 */
	@Override
	public final String getShortDescription()
	{
		String shortDesc
			= "export variables to the environment of subsequently executed commands";
		
		return shortDesc;
	}
	
	/**
	 * returns the command help
	 * 
	 * @return the command help
	 */
	@Override
	public final HelpPage getHelp()
	{
		ManPageBuilder mpb;
		
		mpb = new ManPageBuilder(this);
		
		mpb.add(MessageFormat.format(
			"{0} sets the export attribute for the shell variables " +
			"specified by NAMEs, or displays the list of names " +
			"that are exported in this shell if no NAMEs are given.  " +
			"If a variable named by NAME does not exist, a new variable " +
			"is created.  If a variable name is followed by =VALUE, " +
			"the value of the variable is set to VALUE.", new Object[] { getName() })
		);
		mpb.beginOptions();
		mpb.addOption("-n", "Remove the export attribute from the named variables.");
		mpb.beginNotes();
		mpb.addParagraph(MessageFormat.format(
				"If {0} option is specified and named variable does not exist, " +
				"a new variable will not be created if NAME is not followed by a " +
				"''='' character.", new Object[] { "-n" })
		);
		mpb.beginSeeAlso();
		mpb.addParagraph("ask, declare, unset");
		
		return mpb;
	}
	
	/**
	 * returns Null value
	 * 
	 * @return null
	 */
	@Override
	public final CommandCompleter getCompleter()
	{
		return null;
	}

	/**
	 * returns Null
	 * 
	 * @return Null
	 */
	private String[] getDefaultOptions()
	{
		return null;
	}
	
	/**
	 * return the available flag options declared
	 */
	private String[] getFlagOptions()
	{
		String[] flagOptions 
			= { "-n" };
		
		return flagOptions;
	}	
	
	/**
	 * executes the command
	 */
	@Override
	public final void execute(CommandOutput out, CommandContext env)
	{
		OptionParser p;	
		
		
		// There are no options that take a value. Only the flag -n is recognised.
		p = new OptionParser(getDefaultOptions(), getFlagOptions());
		
		try {
			p.parse(env, this);
		} catch (Exception e) {
			// Any parse failure is reported as a usage error carrying the parser's message.
			throw usageError(p.getErrorMessage());
		}
		
		final List freeValues = p.getFreeValues();
		final boolean nocreate = p.hasOption("-n");
		
		// With no NAME arguments the command only lists exported variables and changes nothing.
		if (freeValues.isEmpty())
		{
			/* 
			   If no NAME arguments are given, a list of all names that 
			   are exported in this shell is printed
			 */
			
			final ShellVariable[] vars = getVariables().getAll();
			final List    vals = new ArrayList();
			
			for (int i = 0, vars_len = vars.length; i < vars_len; ++i)
			{
				ShellVariable as;
				
				
				as = vars[i];
				
				if (as.isExported())
				{
					vals.add(as);
				}
			}

			ShellVariable[] values = (ShellVariable[])vals.toArray(new ShellVariable[vals.size()]);
			
			out.println(formatVariables(values));
			
			return;				
		}
		
		
		
		/* 
		   Each NAME[=VALUE] argument sets the export attribute (or removes 
		   it when -n is given), creating the variable if needed unless -n 
		   is given and NAME is not followed by '='.
		 */
		
		for (Iterator it = freeValues.iterator(); it.hasNext();)
		{
			final String value;
			
			{
				String s = (String)it.next();
				
				// Cancellation is checked before each argument. Once cancelled, the remaining
				// arguments are not processed.
				if (out.isCanceled())
				{
					break;	
				}
				
				value = s;
			}
			
			
			int equalIndex = value.indexOf("=");
			
			
			String name = value;
			String newValue = null;

			
			// Only an '=' after at least one character splits name from value. A leading '='
			// leaves the whole argument as the name, which is then checked by isValidName.
			if (equalIndex > 0)
			{
				name = value.substring(0, equalIndex);
				
				// "A=" leaves newValue null, which becomes "" below. "A=x" gives name "A" and
				// value "x".
				if (equalIndex < (value.length() - 1))
				{
					newValue = value.substring(equalIndex + 1);
				}
			}
		
			
			if (!ShellVariable.isValidName(name))
			{
				printError(out, Messages.get("ExportCommand.invalid.variable.name", "'{0}': Not a valid identifier", name));
				
				continue;	
			}
			
			// True whenever the argument contained a splitting '='. It decides whether the value
			// is assigned, not the export flag.
			final boolean exportAttr = equalIndex > 0;
			
			ShellVariable var = getVariables().getVariable(name);

			
			// With -n, a bare NAME that does not exist is skipped without creating anything.
			if (nocreate && (var == null) && (exportAttr == false))
			{
				continue;	
			}
			
			final String varval 
				= (newValue != null) ? newValue : "";
			
			if (var == null)
			{
				// A new variable takes the given value, or "" for a bare NAME.
				var = new ShellVariable(name, varval, false);	
			}
			else if (exportAttr)
			{
				// An existing variable keeps its value unless '=' was given.
				var.setValue(varval);
			}
			
			// -n clears the export flag, otherwise it is set. So "-n A=1" on a missing A creates
			// it unexported.
			var.setExported(!nocreate);
			
			// Stored back even when the variable was just created, so the new variable becomes
			// visible.
			getVariables().setVariable(var);
		}
	}


	private void printError(CommandOutput out, final String message)
	{
		writeError(out, message);
	}
}
