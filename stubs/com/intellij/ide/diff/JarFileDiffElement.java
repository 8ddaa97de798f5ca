// Stand-in for the IntelliJ platform's JarFileDiffElement (not served by any registry): a .zip or
// .jar file browsed as a folder of its entries.
package com.intellij.ide.diff;

import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarFileDiffElement extends VirtualFileDiffElement {
    public JarFileDiffElement(VirtualFile file) {
        super(file);
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public DiffElement[] getChildren() throws IOException {
        // Each call opens the archive again and reads the bytes of every file entry into memory,
        // sorted by path; the platform instead browses an archive lazily through its jar file
        // system.
        Map<String, byte[]> entries = new TreeMap<>();
        try (ZipFile zip = new ZipFile(getValue().getPath())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                if (!entry.isDirectory()) {
                    entries.put(entry.getName(), zip.getInputStream(entry).readAllBytes());
                }
            }
        }
        return new EntryElement(getName(), "", entries).getChildren();
    }

    /**
     * A folder (null bytes) or file of the archive; a folder's children are the entries under
     * its prefix.
     */
    private static final class EntryElement extends DiffElement {
        private final String name;
        private final String prefix;
        private final Map<String, byte[]> entries;

        EntryElement(String name, String prefix, Map<String, byte[]> entries) {
            this.name = name;
            this.prefix = prefix;
            this.entries = entries;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isContainer() {
            return !entries.containsKey(prefix);
        }

        @Override
        public DiffElement[] getChildren() {
            Map<String, DiffElement> children = new TreeMap<>();
            for (String path : entries.keySet()) {
                if (path.startsWith(prefix)) {
                    String rest = path.substring(prefix.length());
                    int slash = rest.indexOf('/');
                    String child = slash < 0 ? rest : rest.substring(0, slash);
                    children.putIfAbsent(child, new EntryElement(child, prefix + child + (slash < 0 ? "" : "/"), entries));
                }
            }
            return children.values().toArray(new DiffElement[0]);
        }

        @Override
        public byte[] getContent() {
            return entries.get(prefix);
        }

        @Override
        public long getSize() {
            byte[] content = entries.get(prefix);
            return content == null ? 0 : content.length;
        }
    }
}
