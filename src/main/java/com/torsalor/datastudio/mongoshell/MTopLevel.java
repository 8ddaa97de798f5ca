/*
 * Provides a Rhino top-level scope whose global JavaScript print function sends text to a
 * ShellOutput owner instead of standard output. The two-argument constructor stores the owner and
 * then calls init, which sets up the standard objects and defines print on this scope. Each print
 * call finds this scope again through the function's parent scope and writes through its owner.
 */
package com.torsalor.datastudio.mongoshell;

import fuck.ShellOutput;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class MTopLevel extends ImporterTopLevel {
  private static final long serialVersionUID = 0L;

  private ShellOutput owner;

  public MTopLevel() {}

  public MTopLevel(ShellOutput owner, Context context) {
    this.owner = owner;

    init(context);
  }

  public final void init(Context context) {
    // Passing false leaves the standard objects unsealed, so scripts can still change them.
    initStandardObjects(context, false);
    defineFunctionProperties(
        new String[] {
          "print"
        },
        MTopLevel.class, ScriptableObject.DONTENUM);
  }

  /**
   * The cast works because init defines print on this scope, which makes this scope the parent
   * scope of the function object.
   */
  private static MTopLevel getInstance(Function f) {
    return (MTopLevel) f.getParentScope();
  }

  /**
   * Rhino calls this for each script print call; thisObj is not used and a trailing newline is
   * always added.
   */
  public static Object print(Context cx, Scriptable thisObj, Object[] args, Function funObj) {
    return print(cx, args, funObj, true);
  }

  private static Object print(Context cx, Object[] args, Function funObj, boolean newline) {
    StringBuilder builder = new StringBuilder();
    MTopLevel instance = getInstance(funObj);
    // Arguments are converted with Context.toString and joined by single spaces, so print("a",
    // "b") sends "a b\n" to the owner.
    for (int i = 0; i < args.length; ++i) {
      if (i > 0) builder.append(' ');

      String s = Context.toString(args[i]);
      builder.append(s);
    }

    if (newline) builder.append('\n');

    instance.owner.print(builder.toString());
    return Context.getUndefinedValue();
  }
}
