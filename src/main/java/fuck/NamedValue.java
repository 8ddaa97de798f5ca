/*
 * Mutable holder of a name, a type string, a value class and a value, all held in public fields.
 */
package fuck;

public final class NamedValue {
	public NamedValue(String n, String d,Class vc,Object v) {
		_name = n;
		_type = d;
		valueClass = vc;
		_value = v;
	}
	
	public String _name;
	public String _type;
	public Class valueClass;
	public Object _value;
}
