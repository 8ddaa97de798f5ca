package fuck;

/**
 * One table calculation of a calculated field: its calculation type and the fields it refers to
 * by title (the first and, for two-field calculations, the second).
 */
public class TableCalculation {
    private int calcType;
    private Ref firstRef;
    private Ref secondRef;

    /** A field a table calculation refers to, by its title. */
    public static class Ref {
        private final String title;

        public Ref(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public Ref getFirstRef() {
        return firstRef;
    }

    public Ref getSecondRef() {
        return secondRef;
    }

    public void setFirstRefTitle(String title) {
        firstRef = new Ref(title);
    }

    public void setSecondRefTitle(String title) {
        secondRef = new Ref(title);
    }
}
