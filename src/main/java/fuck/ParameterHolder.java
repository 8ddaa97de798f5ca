package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;

/** The parameter a control shows, with its prompt; commit makes the sheets follow its new value. */
public interface ParameterHolder {
    ParameterField2 getParameterField();

    String getPrompt();

    void commit();
}
