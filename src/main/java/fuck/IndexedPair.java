/*
 * Holds an int index and two Object values that are set only in the constructor and read back
 * through getters.
 */
package fuck;

public final class IndexedPair {
  
  private int index;
  private Object first, second;

  public IndexedPair(int index, Object first, Object second) {
    this.index = index;
    this.first = first;
    this.second = second;
  }
  
  public final int getIndex() {
    return index;
  }
  
  public final Object getSecond() {
    return second;
  }
  
  public final Object getFirst() {
    return first;
  }
  
}
