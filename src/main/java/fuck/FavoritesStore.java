/*
 * Keeps the query builder's favorites in an XML file and notifies listeners of changes. add merges
 * incoming items into the inherited favorites map by unique name, and update and remove persist
 * their changes and notify. saveFavorites rewrites the whole file with JAXB after each change.
 * load reads that file, or reads a legacy file through a legacy parser when the XML file is
 * missing. While the XML file is being read, the loading flag turns saveFavorites into a no-op.
 */
package fuck;

import com.torsalor.querybuilder.databindings.ApplicationFavoriteData;
import com.torsalor.querybuilder.model.QBModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;

final class FavoritesStore extends FavoriteStore
{
  private static AppLogger log = AppLogger.getInstance();

  /**
   * Raised only while loadFavorites reads the XML file. saveFavorites returns early while it is
   * set, so a save triggered during that load does not rewrite the file. The legacy path leaves
   * the flag clear.
   */
  private final AtomicBoolean loading = new AtomicBoolean(false);

  public FavoritesStore(QBModel paramQBModel)
  {
    super(paramQBModel);
  }

  @Override
  public final void load()
  {
    loadFavorites();
  }

  @Override
  public final void add(Collection<FavoriteItem> paramCollection)
  {
    // Empty input returns before any save or event.
    if (paramCollection.isEmpty()) {
      return;
    }
    // The first list collects new items, and the second collects stored items that received a
    // merge. For example, adding A (new) and B (already stored) puts A into the map, merges into
    // the stored B, saves once and fires added with A alone.
    Object localObject1 = new ArrayList(paramCollection.size());
    Collection localCollection = new ArrayList(paramCollection.size());

    Iterator localIterator = paramCollection.iterator();
    while (localIterator.hasNext())
    {
      FavoriteItem localFavoriteItem1 = (FavoriteItem)localIterator.next();

      FavoriteItem localFavoriteItem2 = favorites.get(localFavoriteItem1.getUniqueName());
      if (localFavoriteItem2 == null) {
        favorites.put(localFavoriteItem1.getUniqueName(), localFavoriteItem1);
        ((Collection)localObject1).add(localFavoriteItem1);
      } else {
        // The map keeps the stored instance, not the incoming one. Merged items are collected only
        // to decide whether a save is needed.
        mergeInto(localFavoriteItem2, localFavoriteItem1);
        localCollection.add(localFavoriteItem2);
      }
    }

    // Saving happens once per call, after every item is processed. Merged items cause a save but
    // no event, and only newly added items are reported through fireAdded.
    if ((!((Collection)localObject1).isEmpty()) || (!localCollection.isEmpty())) {
      saveFavorites();
    }
    if (!((Collection)localObject1).isEmpty()) {
      fireAdded((Collection)localObject1);
    }
  }

  @Override
  public final void update(Collection<FavoriteItem> paramCollection) {
    // Nothing from the collection is stored here. The method rewrites the file from the current
    // favorites list and then fires updated with the given items.
    if (!paramCollection.isEmpty())
    {
      saveFavorites();
      fireUpdated(paramCollection);
    }
  }

  @Override
  public final void remove(Collection<FavoriteItem> paramCollection)
  {
    if (paramCollection.isEmpty()) {
      return;
    }
    // Entries are removed before saving, so the rewritten file no longer contains them. Listeners
    // are told last.
    removeEntries(paramCollection);
    saveFavorites();
    fireRemoved(paramCollection);
  }

  @Override
  public final void clear()
  {
  }

  final void saveFavorites()
  {
    if (this.loading.get()) {
      return;
    }

    // The path is fetched from FavoritesSettings on every call, and FileOutputStream truncates an
    // existing file, so each save replaces the entire contents.
    File localFile = new File(FavoritesSettings.getInstance().getFavoritesFile());
    OutputStreamWriter localOutputStreamWriter = null;
    try
    {
      localOutputStreamWriter = new OutputStreamWriter(new FileOutputStream(localFile));

      ApplicationFavoriteData localApplicationFavoriteData = new ApplicationFavoriteData();
      localApplicationFavoriteData.favoriteData = getFavoriteList();

      JAXBContext localJAXBContext = JAXBContext.newInstance(new Class[] { ApplicationFavoriteData.class });
      Marshaller localMarshaller = localJAXBContext.createMarshaller();
      // jaxb.formatted.output makes the marshaller write indented XML.
      localMarshaller.setProperty("jaxb.formatted.output", Boolean.valueOf(true));
      localMarshaller.marshal(localApplicationFavoriteData, localOutputStreamWriter);
    }
    catch (Exception localException)
    {
      // Any failure, from opening the file to marshalling, is logged and swallowed, so callers of
      // add, update and remove cannot tell whether the save succeeded. The writer is closed in
      // finally either way.
      log.error(localException);
    }
    finally {
      JdbcUtils.close(localOutputStreamWriter);
    }
  }

  final void loadFavorites()
  {
    // A missing XML file falls through to the legacy file. An XML file that exists but fails to
    // read is only logged, with no legacy fallback.
    File localFile = new File(FavoritesSettings.getInstance().getFavoritesFile());

    if (!localFile.exists())
    {
      loadLegacyFavorites();
      return;
    }

    InputStreamReader localInputStreamReader = null;
    try
    {
      // The flag is raised before reading and cleared in finally, so a failed load cannot leave
      // saving switched off.
      this.loading.set(true);
      localInputStreamReader = new InputStreamReader(new FileInputStream(localFile));

      JAXBContext localJAXBContext = JAXBContext.newInstance(new Class[] { ApplicationFavoriteData.class });
      Unmarshaller localUnmarshaller = localJAXBContext.createUnmarshaller();
      // DTDs and external entities are not resolved while reading the file
      XMLInputFactory localXMLInputFactory = XMLInputFactory.newInstance();
      localXMLInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      localXMLInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      ApplicationFavoriteData localApplicationFavoriteData = (ApplicationFavoriteData)localUnmarshaller.unmarshal(localXMLInputFactory.createXMLStreamReader(localInputStreamReader));

      loadEntries(localApplicationFavoriteData.favoriteData, null);
    }
    catch (Exception localException)
    {
      log.error(localException);
    }
    finally {
      this.loading.set(false);
      JdbcUtils.close(localInputStreamReader);
    }
  }

  private void loadLegacyFavorites() {
    // When neither file exists, nothing is loaded and no error is logged.
    File localFile = new File(FavoritesSettings.getInstance().getLegacyFavoritesFile());
    if (!localFile.exists()) {
      return;
    }

    InputStreamReader localInputStreamReader = null;
    try
    {
      localInputStreamReader = new InputStreamReader(new FileInputStream(localFile));

      // The legacy parser from FavoritesSettings turns the file into the same entry form that
      // loadEntries takes from the XML data.
      loadEntries(FavoritesSettings.getInstance().getLegacyParser().parse(localInputStreamReader), null);
    }
    catch (Exception localException)
    {
      log.error(localException);
    }
    finally {
      JdbcUtils.close(localInputStreamReader);
    }
  }
}
