/*
 * Interface for objects that offer one no-argument flush operation.
 */
package fuck;

public interface FlushTarget {

	public void flush();

}
