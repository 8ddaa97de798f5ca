package fuck;

/**
 * An HTTP client configuration.
 */
public final class HttpClientConfig
{	
	/**
	 * default connection timeout
	 */
	private int connectionTimeout = 0;	

	/**
	 * default socket timeout
	 */
	private int socketTimeout = 0;

	/**
	 * default cookie policy
	 */
	private String cookiePolicy;
	
	/**
	 * default method retry count
	 */
	private int methodRetryCount = 0;

	
	/**
     * Constructor
     */
	public HttpClientConfig()
	{
		// Routes through the setter so the default policy "compatibility" is applied.
		setCookiePolicy(null);
	}

	/**
	 * returns the connection timeout.
	 * 
	 * @return the connection timeout
	 */
	public final int getConnectionTimeout()
	{
		return connectionTimeout;
	}

	/**
	 * sets the connection timeout.
	 * 
	 * @param connectionTimeout the connection time out.
	 */
	public final void setConnectionTimeout(int connectionTimeout)
	{
		// Negative values are clamped to 0, the same as the default.
		this.connectionTimeout = connectionTimeout < 0 ? 0 : connectionTimeout;
	}

	/**
	 * returns the socket timeout.
	 * 
	 * @return the socket tiemout.
	 */
	public final int getSocketTimeout()
	{
		return socketTimeout;
	}

	/**
	 * sets the socket timeout value.
	 * 
	 * @param socketTimeout the socket timeout.
	 */
	public final void setSocketTimeout(int socketTimeout)
	{
		// Negative values are clamped to 0, the same as the default.
		this.socketTimeout = socketTimeout < 0 ? 0 : socketTimeout;
	}
	
	/**
	 * returns the cookie policy.
	 * 
	 * @return the cookie policy
	 */
	public final String getCookiePolicy()
	{
		return cookiePolicy;
	}
	
	/**
	 * sets the cookie policy.
	 * 
	 * @param  cookiePolicy
	 */
	public final void setCookiePolicy(String cookiePolicy)
	{
		// Null is replaced with "compatibility", so getCookiePolicy never returns null.
		this.cookiePolicy = (cookiePolicy == null) ? 
				"compatibility" : cookiePolicy;	
	}
	
	
	/**
	 * returns the method retry count.
	 * 
	 * @return the method retry count
	 */
	public final int getMethodRetryCount()
	{
		return methodRetryCount;
	}
	
	/**
	 * sets the method retry count.
	 * 
	 * @param   methodRetryCount
	 */
	public final void setMethodRetryCount(int methodRetryCount)
	{
		// Negative counts are clamped to 0.
		this.methodRetryCount = methodRetryCount < 0 ? 0 : methodRetryCount;
	}
	
	
	
}
