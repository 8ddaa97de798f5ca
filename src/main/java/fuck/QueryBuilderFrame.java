/*
 * Shows one server's query in a text area with File and Favorites menus, and acts as the
 * QueryBuilder that its QBModel points back to. The constructor creates the model around this
 * frame, wires File › Open… to QueryBuilderOpenFileAction, and builds the Favorites menu from the
 * model's favorite store. Closing the window removes it from OpenQueryBuilders. setQuery records
 * the open file, which getFile and isBlank then report.
 */
package fuck;

import com.torsalor.querybuilder.model.QBModel;
import com.torsalor.querybuilder.model.QueryBuilder;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Collections;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A Query Builder window on one server: the query's text, and File › Open… for query files.
 */
public final class QueryBuilderFrame extends JFrame implements QueryBuilder {
    private final ServerNode server;
    private final QBModel model;
    private final JTextArea queryText = new JTextArea();
    private final JMenu favoritesMenu = new JMenu(Localizer.get("QueryBuilderFrame.favorites", "Favorites"));
    private File file;

    QueryBuilderFrame(ServerNode server) {
        super(Localizer.get("QueryBuilderFrame.title", "Query Builder"));
        this.server = server;
        // The model gets this frame as its UI, so getQueryBuilderUI leads back here; the model
        // must exist before the Open action and the Favorites menu, which both use it.
        this.model = new QBModel(this, server, null, null);
        QueryBuilderOpenFileAction open = new QueryBuilderOpenFileAction(this, model);
        open.putValue(Action.NAME, Localizer.get("QueryBuilderFrame.open", "Open..."));
        JMenu fileMenu = new JMenu(Localizer.get("QueryBuilderFrame.file", "File"));
        fileMenu.add(open);
        JMenuBar bar = new JMenuBar();
        bar.add(fileMenu);
        bar.add(favoritesMenu);
        fillFavoritesMenu();
        setJMenuBar(bar);
        getContentPane().add(new JScrollPane(queryText));
        // Disposing on close is what fires windowClosed, where the frame leaves the registry that
        // QueryBuilderManager added it to.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                OpenQueryBuilders.remove(QueryBuilderFrame.this);
            }
        });
        setSize(800, 600);
    }

    /** Add to Favorites..., then one item a favorite that puts its query in the window. */
    private void fillFavoritesMenu() {
        // The menu is rebuilt after each new favorite, so it is cleared first; otherwise every
        // item would appear again.
        favoritesMenu.removeAll();
        JMenuItem add = new JMenuItem(Localizer.get("QueryBuilderFrame.addFavorite", "Add to Favorites..."));
        add.addActionListener(e -> {
            String name = JOptionPane.showInputDialog(this, Localizer.get("QueryBuilderFrame.favoriteName", "Favorite name:"));
            // Cancel gives null and a blank name is ignored; the trimmed name is stored with the
            // text as it is now.
            if (name != null && !name.trim().isEmpty()) {
                model.getFavoriteStore().add(Collections.singletonList(new FavoriteItem(name.trim(), queryText.getText())));
                fillFavoritesMenu();
            }
        });
        favoritesMenu.add(add);
        for (FavoriteItem item : model.getFavoriteStore().getFavorites()) {
            JMenuItem use = new JMenuItem(item.getUniqueName());
            use.addActionListener(e -> showQuery(item.getQuery()));
            favoritesMenu.add(use);
            // register runs for every favorite on each rebuild, including favorites that were
            // listed before.
            ShortcutBinder.register(model, item);
        }
    }

    @Override
    public boolean isBlank() {
        // Blank needs both no opened file and an empty text area; typed text with no file is not
        // blank.
        return file == null && queryText.getText().isEmpty();
    }

    @Override
    public QBModel getQueryModel() {
        return model;
    }

    @Override
    public ServerNode getServerInfo() {
        return server;
    }

    @Override
    public JFrame getFrame() {
        return this;
    }

    @Override
    public File getFile() {
        return file;
    }

    void showQuery(String text) {
        queryText.setText(text);
    }

    String getQueryText() {
        return queryText.getText();
    }

    /** Shows the query of the file, which the window now has open. */
    void setQuery(File file, String text) {
        // file must not be null, since its name goes into the title: orders.qbq gives "Query
        // Builder - orders.qbq".
        this.file = file;
        queryText.setText(text);
        setTitle(Localizer.get("QueryBuilderFrame.title", "Query Builder") + " - " + file.getName());
    }
}
