/*
 * Exposes static operations that register the application's file-extension associations with the
 * operating system. They delegate to one platform implementation chosen when the class is
 * initialised. On Windows and macOS that implementation is loaded by reflection; on any other
 * system, or when loading fails, a stub is used that reports itself unsupported and does nothing.
 * The add, remove and query methods check isSupported before delegating, so callers may use them
 * on any platform.
 */
package com.torsalor.datastudio.options;

import fuck.OsUtil;

public final class FileAssociationsLogic {
  /**
   * Extension keys are upper-case names with no leading dot.
   */
  public static final String EXT_JAVA = "JAVA";
  public static final String EXT_JS = "JS";
  public static final String EXT_XJS = "XJS";
  public static final String EXT_CSS = "CSS";
  public static final String EXT_HTML = "HTML";

  public static final String EXT_HTM = "HTM";
  public static final String EXT_XML = "XML";
  public static final String EXT_PKS = "PKS";
  public static final String EXT_PKB = "PKB";
  public static final String EXT_PROC = "PROC";
  public static final String EXT_TSQL = "TSQL";
  public static final String EXT_PLSQL = "PLSQL";
  public static final String EXT_TQL = "TQL";
  public static final String EXT_JAR = "JAR";
  public static final String EXT_ZIP = "ZIP";
  public static final String EXT_GZ = "GZ";
  public static final String EXT_TGZ = "TGZ";
  public static final String EXT_TXT = "TXT";
  public static final String EXT_SQL = "SQL";
  public static final String EXT_CSV = "CSV";
  public static final String EXT_GIF = "GIF";
  public static final String EXT_PNG = "PNG";
  public static final String EXT_JPEG = "JPEG";
  public static final String EXT_JPG = "JPG";
  public static final String EXT_QBW = "QBW";
  public static final String EXT_XED = "XED";
  public static final String EXT_VIZX = "VIZX";
  public static final String EXT_VIZW = "VIZW";
  public static final String EXT_PDF = "PDF";

  /**
   * Created once during class initialisation and never replaced afterwards.
   */
  private static FileAssociationsSupport support = createSupport();

  private static FileAssociationsSupport createSupport() {
    // Any Throwable from the class lookup, the instantiation or the cast, such as a class that
    // cannot be found, is swallowed and falls through to the stub below.
    try {
      if (OsUtil.isWindows()) {
        Class supportClass = Class.forName("com.common.windows.noobfus.WinFileAssociationsSupport");
        return (FileAssociationsSupport) supportClass.newInstance();
      } else if (OsUtil.isMac()) {
        Class supportClass = Class.forName("com.common.osx.noobfus.MacFileAssociationsSupport");
        return (FileAssociationsSupport) supportClass.newInstance();
      }
    } catch (Throwable ignored) {
      //ignore
    }

    // fallback for other platforms or when the native support cannot be loaded
    return new FileAssociationsSupport() {
      @Override
      public boolean isSupported() {
        return false;
      }

      @Override
      public void register() {
      }

      @Override
      public boolean isAssociated(String extension) {
        return false;
      }

      @Override
      public void addAssociation(String extension, String description) {
      }

      @Override
      public void removeAssociation(String extension) {
      }

      @Override
      public void applyFileAssociations() {
      }
    };
  }

  public static boolean isSupported() {
    return support.isSupported();
  }

  /**
   * Unlike the other operations, register delegates without an isSupported check; on the stub it
   * does nothing.
   */
  public static void register() {
    support.register();
  }

  /**
   * Returns false whenever support is missing, without asking the implementation.
   */
  public static boolean isAssociated(String extension) {
    if (isSupported()) {
      return support.isAssociated(extension);
    }
    return false;
  }

  public static void addAssociation(String extension, String description) {
    if (isSupported()) {
      support.addAssociation(extension, description);
    }
  }

  public static void removeAssociation(String extension) {
    if (isSupported()) {
      support.removeAssociation(extension);
    }
  }

  /**
   * Asks the implementation directly instead of going through isSupported, which gives the same
   * result.
   */
  public static void applyFileAssoications() {
    if (support.isSupported()) {
      support.applyFileAssociations();
    }
  }
}
