package fuck;

import com.torsalor.querybuilder.databindings.QBFavoriteData;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Where the Query Builder keeps its favorites: an XML file in the data folder, and the older
 * name=query properties file read when there is no XML file yet.
 */
final class FavoritesSettings {
    private static final FavoritesSettings instance = new FavoritesSettings();

    static FavoritesSettings getInstance() {
        return instance;
    }

    String getFavoritesFile() {
        return new File(AppDirectories.userDataDir, "qb-favorites.xml").getPath();
    }

    String getLegacyFavoritesFile() {
        return new File(AppDirectories.userDataDir, "qb-favorites.properties").getPath();
    }

    LegacyParser getLegacyParser() {
        return new LegacyParser();
    }

    /** Reads the older file: one favorite a line, name=query. */
    static final class LegacyParser {
        List<QBFavoriteData> parse(Reader reader) throws IOException {
            Properties entries = new Properties();
            entries.load(reader);
            List<QBFavoriteData> list = new ArrayList<QBFavoriteData>();
            for (String name : new java.util.TreeSet<String>(entries.stringPropertyNames())) {
                QBFavoriteData data = new QBFavoriteData();
                data.name = name;
                data.query = entries.getProperty(name);
                list.add(data);
            }
            return list;
        }
    }
}
