package fuck;

/** How many documents of a collection are read to find its fields. */
public class SampleOptions {
    public int sampleSize;
}
