package fuck;

import com.torsalor.bistudio.DeckComponent;

/** The deck of a parameter shown on the worksheet, holding the parameter's control. */
public class ParameterDeck extends DeckComponent {
    public ParameterDeck(String id) {
        super(id);
    }
}
