/*
 * Favorite store whose save does nothing and never invokes the callback, and whose load always
 * returns null, so nothing is kept.
 */
package fuck;

import com.torsalor.querybuilder.databindings.QBFavoriteData;
import com.torsalor.querybuilder.model.QBModel;

final class NoOpFavoriteStore extends FavoriteDataStore
{
	public NoOpFavoriteStore(QBModel model)
	{
		super(model);
	}

	@Override
	public final void save(final QBFavoriteData favorites, final FavoriteCallback callback)
	{		
	}

	@Override
	public final QBFavoriteData load()
	{
		return null;
	}
}
