/*
 * Immutable holder for an int tag and eleven Object values, twelve values in all, set once in the
 * constructor and read through getters. The class has no setters. References are stored as given,
 * so null values are accepted, and a later change to a mutable object is visible through the
 * tuple.
 */
package fuck;

public final class Tuple12
{
    private int tag;
    private Object first;
    private Object second;
    private Object third;
    private Object fourth;
    private Object fifth;
    private Object sixth;
    private Object seventh;
    private Object eighth;
    private Object ninth;
    private Object tenth;
    private Object eleventh;
    
    /**
     * Stores every argument as given, without checks or copies.
     */
    public Tuple12(final int tag, final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final Object sixth, final Object seventh, final Object eighth, final Object ninth, final Object tenth, final Object eleventh) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
    }
    
    public final int getTag() {
        return this.tag;
    }
    
    public final Object getFirst() {
        return this.first;
    }
    
    public final Object getSecond() {
        return this.second;
    }
    
    public final Object getThird() {
        return this.third;
    }
    
    public final Object getFourth() {
        return this.fourth;
    }
    
    public final Object getFifth() {
        return this.fifth;
    }
    
    public final Object getSixth() {
        return this.sixth;
    }
    
    public final Object getSeventh() {
        return this.seventh;
    }
    
    public final Object getEighth() {
        return this.eighth;
    }
    
    public final Object getNinth() {
        return this.ninth;
    }
    
    public final Object getTenth() {
        return this.tenth;
    }
    
    public final Object getEleventh() {
        return this.eleventh;
    }
}
