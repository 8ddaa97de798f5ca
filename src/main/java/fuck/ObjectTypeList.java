/*
 * Lists an engine's object types by copying the thirteen item fields inherited from
 * BaseObjectTypeList into a list, in field order.
 */
package fuck;

import java.util.ArrayList;

public class ObjectTypeList extends BaseObjectTypeList {



	public ObjectTypeList(DatabaseEngine engine) {
		super(engine);
	}


	@Override
	public ArrayList<ObjectType> getTypeItems() {
		// A fresh list on each call, so a caller changing it leaves the fields untouched.
		ArrayList<ObjectType> ret = new ArrayList<ObjectType>();
		ret.add(this.item01);
		ret.add(this.item02);
		ret.add(this.item03);
		ret.add(this.item04);
		ret.add(this.item05);
		ret.add(this.item06);
		ret.add(this.item07);
		ret.add(this.item08);
		ret.add(this.item09);
		ret.add(this.item10);
		ret.add(this.item11);
		ret.add(this.item12);
		ret.add(this.item13);
		return ret;
	}

}
