package com.torsalor.datastudio.tools.diff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class DirDiffDialogTest {

    @Test
    void listsFilesOnlyOnOneSideAndFilesWithOtherContent() throws Exception {
        File left = Files.createTempDirectory("left").toFile();
        File right = Files.createTempDirectory("right").toFile();
        new File(left, "sub").mkdir();
        new File(right, "sub").mkdir();
        Files.writeString(new File(left, "same.sql").toPath(), "select 1");
        Files.writeString(new File(right, "same.sql").toPath(), "select 1");
        Files.writeString(new File(left, "sub/changed.sql").toPath(), "select 1");
        Files.writeString(new File(right, "sub/changed.sql").toPath(), "select 2");
        Files.writeString(new File(left, "old.sql").toPath(), "");
        Files.writeString(new File(right, "new.sql").toPath(), "");

        assertEquals(List.of("> new.sql", "< old.sql", "! sub/changed.sql"), DirDiffDialog.compare(left, right));
    }
}
