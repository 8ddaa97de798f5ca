package fuck;

/**
 * One SQL Server extended property that gives a table or column comment: an ExtendedProperty whose
 * comment text the loader keeps in text.
 */
public class ExtendedPropertyComment extends ExtendedProperty {
    public String text;

    public ExtendedPropertyComment(String name, String value, String level0Type, String level0Name, String level1Type, String level1Name,
            String level2Type, String level2Name) {
        super(name, value, level0Type, level0Name, level1Type, level1Name, level2Type, level2Name);
    }
}
