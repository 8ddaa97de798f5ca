package fuck;

import java.sql.Connection;

/**
 * Allows to retrieve a helper and connection from a connection owner
 *
 */
public class ConnectionResource extends ResourceBase {

	/* Properties */
	private final ConnectionOwner owner;
	private Connection connection;
	private ConnectionHelper helper;

	/* Constructors */
	public ConnectionResource(ConnectionOwner owner) {
		this.owner = owner;
	}

	/* Accessor Methods */
	/**
	 * Retrieves the connection
	 * @return
	 */
	public final Connection getConnection() {
		// The connection is opened on first request, through a helper that is also created lazily.
		if (this.connection == null) {
			 this.connection = getHelper().openConnection();
		}
		return this.connection;
	}

	/**
	 * @return the owner
	 */
	public final ConnectionOwner getOwner() {
		return this.owner;
	}

	/**
	 * Retrieves the connection helper
	 * @return
	 */
	public final ConnectionHelper getHelper() {
		if (this.helper == null) {
			 this.helper = new ConnectionHelper(getOwner());
		}
		return this.helper;
	}

	/* Boolean Methods */
	/**
	 * If this helper is closed
	 */
	@Override
	public boolean isClosed() {
		// Closed means no helper exists, so a resource that was never used also counts as closed.
		return (this.helper == null);
	}

	/* Action Methods */
	/**
	 * Closes the connection and connection helper
	 */
	@Override
	public void close() {
		// Closes the connection first, then the helper that opened it.
		closeConnection();
		closeHelper();
	}

	/**
	 * Closes the helper
	 */
	private void closeHelper() {
		if (this.helper != null) {
			this.helper.close();
			this.helper = null;
		}
	}

	/**
	 * Closes the connection
	 */
	private void closeConnection() {
		if (this.connection != null) {
			JdbcUtils.close(this.connection);
			// Fields are nulled so close can run twice, and a later getConnection opens a new
			// connection.
			this.connection = null;
		}
	}
}
