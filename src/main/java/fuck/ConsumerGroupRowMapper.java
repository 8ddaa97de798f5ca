/*
 * Maps the current result-set row into a new ConsumerGroup, copies the CPU_METHOD, COMMENTS,
 * STATUS and MANDATORY columns onto it, and appends it to the caller's list.
 */
package fuck;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

final class ConsumerGroupRowMapper extends ResultSetHandler {

	final ArrayList list;

	/**
	 * The caller's list is kept by reference, so each mapped row lands in that same list.
	 */
	ConsumerGroupRowMapper(final ArrayList list) {
		this.list = list;
	}

	@Override
	public final void mapRow(final ResultSet set) throws SQLException {
		final String string = set.getString("CONSUMER_GROUP");
		final ConsumerGroup group;
		(group = new ConsumerGroup(string)).cpuMethod = set.getString("CPU_METHOD");
		group.comments = set.getString("COMMENTS");
		group.status = set.getString("STATUS");
		group.mandatory = set.getString("MANDATORY");
		this.list.add(group);
	}
}
