/*
 * Measures and lays out text for PDF output by choosing, for each character, an embeddable
 * TrueType font loaded into one PDDocument. Static tables built at class load map font names to
 * files found on the system, and map family names to per-style variants held in plain files or
 * .ttc collections. getCachedFont loads and caches fonts under a name:style key, using the mutable
 * _name and style fields. findFontFor walks a platform family list until a font has a glyph for
 * the character. The width, height and descent methods scale font units by the CharStyle size, and
 * layoutText builds a TextBlock of per-character TextRuns, reusing the previous character's font
 * when it can.
 */
package fuck;

import com.intellij.openapi.util.SystemInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.fontbox.ttf.CmapSubtable;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.util.autodetect.FontFileFinder;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDCIDFontType2;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;

import sun.font.Font2D;
import sun.font.SunFontManager;
import sun.font.TrueTypeFont;

/**
 * PDF文档字体管理器
 *
 * 负责处理PDF文档中的各种字体操作，包括：
 * - 字体加载和缓存
 * - 跨平台字体兼容性处理
 * - 字体样式管理（粗体、斜体等）
 * - 文本尺寸计算和布局
 * - Unicode字符支持
 *
 */
public final class PdfFontManager {
    /**
     * Shared logger for warnings about corrupted or unsupported fonts.
     */
    private static final AppLogger _logger = AppLogger.getInstance();
    /**
     * Built once, when the class initializes, by scanning the system font files. Keys are
     * PostScript names for .ttc members and java.awt face names for .ttf and .pfb files; values
     * are file paths, and the map is only read afterwards.
     */
    private static final Map<String, String> fontPaths = scanFontPaths();
    // 字体集合映射表配置
    private static final Map<String, Map<Integer, String>> collectionFonts = buildCollectionFonts();
    // 各平台系统字体的 Regular、Bold、Italic、Bold Italic 变体
    private static final Map<String, Map<Integer, String>> systemFonts = buildSystemFonts();
    // 字体高度调整比例表
    private static final Map<String, Float> widthAdjustments = buildWidthAdjustments();
    // 支持的字体映射
    private Map<String, Boolean> supportedFonts = new HashMap<>();
    // 字体缓存
    private Map<String, PDFont> fontCache = new HashMap<>();
    /**
     * Every font this instance loads is loaded into this document, so the cached PDFont objects
     * belong to it and the cache lives on the instance.
     */
    private PDDocument document;
    /**
     * Stays null when the constructor's lookup throws IOException or finds no font.
     */
    private PDFont fallbackFont = null;
    /**
     * Must be set through setTextStyle before any measuring method runs, because those methods
     * read its size; the constructor leaves it null.
     */
    private CharStyle textStyle;
    /**
     * Current family name. Together with style, it selects the variant in getCachedFont,
     * loadPdfFont and the lookup helpers, and findFontFor overwrites it with each family it tries.
     */
    private String _name;
    /**
     * One of PLAIN, BOLD, ITALIC or BOLD_ITALIC. It is set directly, derived from a CharStyle in
     * setTextStyle, or reset to PLAIN by the Arial retry in findFontFor.
     */
    private int style;

    /**
     * The four values equal java.awt.Font's PLAIN, BOLD, ITALIC and BOLD|ITALIC, which lets
     * findPostscriptNameForStyle compare them with the style a font reports.
     */
    public final static int PLAIN = 0;

    public final static int BOLD = 1;

    public final static int ITALIC = 2;

    public final static int BOLD_ITALIC = 3;

    /**
     * Picks the fallback font at once, which leaves style at PLAIN and the font name at the
     * default family, or at the last family findFontFor tried.
     */
    public PdfFontManager(PDDocument document) {
        this.document = document;
        fallbackFont = resolveDefaultFont();
    }

    /**
     * 初始化默认字体
     */
    private PDFont resolveDefaultFont() {
        try {
            setStyle(PLAIN);
            // 设置默认字体
            setFontName(SystemInfo.isLinux ? "DejaVu Serif" : "Arial");
            // The default family is DejaVu Serif on Linux and Arial elsewhere. If it cannot be
            // loaded, the first default family with a glyph for '?' is used instead.
            PDFont pdFont = getCachedFont(getFontName());
            if(pdFont == null) {
                // 去找个可用的字体先
                pdFont = findFontFor('?');;
            }
            return pdFont;
        } catch (IOException e) {

        }
        // An IOException from the glyph lookup is swallowed and yields a null fallback font.
        return null;
    }

    /**
     * Changes which cache key and which variant later lookups use; textStyle is left untouched.
     */
    public final void setStyle(int style) {
        this.style = style;
    }

    public final int getStyle() {
        return (this.style);
    }

    /**
     * 取得字型名称
     */
    public final String getFontName() {
        return (_name);
    }

    public final void setFontName(String s) {
        _name = s;
    }


    public final PDFont getFallbackFont() {
        return fallbackFont;
    }

    /**
     * 获取系统字体
     * 根据字体样式选择相应的字体变体
     *
     * @return 字体集合中的字体名称，或字体文件路径（找不到时为null）
     */
    public final String getFont() {
        // 如果首选字体是字体集合（.ttc），则尝试从集合中查找字体
        String fontPath = lookupFontPath(_name);
        // For a collection family the result is a PostScript name inside the .ttc. Otherwise the
        // style variant's name is looked up again and its file path is returned, or null when no
        // file was recorded for it.
        if (fontPath != null && fontPath.endsWith(".ttc")) {
            return findCollectionFontName();
        }
        // 从系统字体配置表中根据样式查找合适的字体
        String groupId = findSystemFontName();
        return lookupFontPath(groupId);
    }

    /**
     * Also derives the style field from the CharStyle's bold and italic flags, so the next lookup
     * picks the matching variant.
     */
    public final void setTextStyle(CharStyle textStyle) {
        this.textStyle = textStyle;
        syncStyleFromTextStyle();
    }

    /**
     * textStyle must be non-null here. Bold and italic together give BOLD_ITALIC (3), bold alone
     * gives BOLD (1), italic alone gives ITALIC (2), and neither gives PLAIN (0).
     */
    private void syncStyleFromTextStyle() {
        // 根据TextStyle的样式设置，更新内部style字段
        boolean isBold = textStyle.isBold();
        boolean isItalic = textStyle.isItalic();
        // 设置内部样式
        if (isBold && isItalic) {
            style = BOLD_ITALIC;
        } else if (isBold) {
            style = BOLD;
        } else if (isItalic) {
            style = ITALIC;
        } else {
            style = PLAIN;
        }
    }

    /**
     * Beyond the path check on key, the font is chosen from the current _name and style, so key
     * must equal the current font name; getCachedFont is called with getFontName() for this.
     * Returns null when the family or its variant has no recorded file, or when reading fails.
     */
    private PDFont loadPdfFont(String key) {
        try {
            String fontPath = lookupFontPath(key);
            // For a collection, the member's PostScript name comes from collectionFonts and the
            // member is embedded as a subset.
            if (fontPath != null && fontPath.endsWith(".ttc")) {
                String groupId = findCollectionFontName();
                // An empty name means the family is not listed in collectionFonts.
                if (groupId.isEmpty())
                    return null;
                TrueTypeCollection collection = new TrueTypeCollection(new File(fontPath));
                try {
                    return PDType0Font.load(document, collection.getFontByName(groupId), true);
                } catch (Exception e) {
                    // The collection is closed only when loading fails; on success it stays open.
                    collection.close();
                    throw e;
                }
            }
            if (fontPath == null)
                return null;
            // A non-collection family is loaded from the file of its style variant. For example,
            // Arial with BOLD loads the file recorded for 'Arial Bold', and Malgun Gothic with
            // ITALIC falls back to its plain file.
            String groupId = findSystemFontName();
            String systemFontPath = lookupFontPath(groupId);
            if (systemFontPath == null)
                return null;
            return PDType0Font.load(document, new File(systemFontPath));
        }
        // 字体无法读取时记录损坏的字体
        catch (IOException exception) {
            // The key is logged and null is returned. Because getCachedFont stores only non-null
            // fonts, the same load is tried again on the next request.
            _logger.warn("Corrupted Font: " + key);
        }
        return null;
    }

    /**
     * 根据字体名称和样式获取字体缓存的key
     *
     * @param fontName 字体名称
     * @param style    字体样式
     * @return 字体缓存的key
     */
    private static String resolveFontKey(String fontName, int style) {
        // Variants missing from the tables collapse onto the plain key. For example, Malgun Gothic
        // in ITALIC on Windows shares the 'Malgun Gothic:0' entry with PLAIN, while a name in
        // neither table keeps its own style, as in 'Foo:1'.
        String key = "";

        // 检查字体是否为CollectionFont
        String fontPath = lookupFontPath(fontName);
        if (fontPath != null && fontPath.endsWith(".ttc")) {
            // 是CollectionFont，从collectionFonts中查找
            for (String name : collectionFonts.keySet()) {
                if (name.equalsIgnoreCase(fontName)) {
                    Map<Integer, String> map = collectionFonts.get(fontName);
                    if (map.containsKey(style)) {
                        key = fontName + ":" + style;
                    } else {
                        key = fontName + ":" + 0;
                    }
                    break;
                }
            }
        } else {
            // 不是CollectionFont，从systemFonts中查找
            for (Map.Entry<String, Map<Integer, String>> entry : systemFonts.entrySet()) {
                String key1 = entry.getKey();
                if (key1.equals(fontName)) {
                    Map<Integer, String> map = entry.getValue();
                    if (map.containsKey(style)) {
                        key = fontName + ":" + style;
                        break;
                    } else {
                        key = fontName + ":" + 0;
                        break;
                    }
                }
            }
        }

        // Reached when the name is found in neither table.
        if (key.isEmpty()) {
            key = fontName + ":" + style;
        }
        return key;
    }


    /**
     * 根据字体名称和样式获取字体缓存中的字体对象，如果缓存中没有则加载该字体
     *
     * @param fontName 字体名称
     * @return 字体对象，如果加载失败则返回null
     */
    public final PDFont getCachedFont(String fontName) {
        // The key uses the style field, so one name yields a separate PDFont for each listed
        // variant. Failed loads are not cached and are retried on every call.
        String key = resolveFontKey(fontName, style);
        if (fontCache.containsKey(key)) {
            return fontCache.get(key);
        }
        PDFont font = loadPdfFont(fontName);
        if(font != null) {
            fontCache.put(key, font);
        }
        return font;
    }

    /**
     * 根据字体名称获取字体文件路径
     *
     * @param fontPath 字体名称
     * @return 字体文件路径
     */
    public static String lookupFontPath(String fontPath) {
        // Returns null for a name the startup scan did not record.
        return fontPaths.get(fontPath);
    }

    /**
     * 从字体集合中查找字体名称
     *
     * @return 字体名称，如果未找到则返回空字符串
     */
    private String findCollectionFontName() {
        // Matches _name ignoring case and returns the member for the current style, falling back
        // to the style-0 member. Every built-in entry lists only style 0, so all styles resolve to
        // that member.
        for (String name : collectionFonts.keySet()) {
            if (name.equalsIgnoreCase(_name)) {
                Map<Integer, String> map = collectionFonts.get(_name);
                // 根据style：0=Plain, 1=Bold, 2=Italic, 3=BoldItalic
                if (map.containsKey(style)) {
                    return collectionFonts.get(name).get(style);
                } else {
                    return collectionFonts.get(name).get(0);
                }
            }
        }
        // An empty result tells loadPdfFont to give up on the collection.
        return "";
    }

    /**
     * 构建字体集合映射表
     * 该映射表包含不同平台下常用字体集合的样式变体
     *
     * @return 字体集合映射表，包含各字体的不同样式变体
     */
    private static Map<String, Map<Integer, String>> buildCollectionFonts() {
        // Outer keys are the family names used in _name; inner values are the PostScript names
        // passed to TrueTypeCollection.getFontByName. All platforms share one table, because a
        // family is treated as a collection only when its recorded file is a .ttc.
        final String key1 = "MS PGothic";
        final String key2 = "Gulim";
        final String key3 = "SimSun";
        final String key4 = "Heiti TC Medium";
        final String key5 = "Microsoft JhengHei";

        Map<String, Map<Integer, String>> map = new HashMap<>();
        HashMap<Integer, String> variants1 = new HashMap<>();

        // Windows
        variants1.put(0, "MS-Gothic");
        map.put(key1, variants1);

        HashMap<Integer, String> variants2 = new HashMap<>();
        variants2.put(0, "Gulim");
        map.put(key2, variants2);

        HashMap<Integer, String> variants3 = new HashMap<>();
        variants3.put(0, "SimSun");
        map.put(key3, variants3);

        // MacOS
        HashMap<Integer, String> variants4 = new HashMap<>();
        variants4.put(0, "STHeitiTC-Medium");
        map.put(key4, variants4);
        // 微软繁体中文
        HashMap<Integer, String> variants5 = new HashMap<>();
        variants5.put(0, "MicrosoftJhengHeiRegular");
        map.put(key5, variants5);


        return map;
    }

    /**
     * 构建系统字体映射表
     * 该映射表包含不同平台下常用字体的样式变体
     *
     * @return 系统字体映射表，包含各字体的不同样式变体
     */
    private static Map<String, Map<Integer, String>> buildSystemFonts() {
        // Chosen once at class initialization. On any other platform the table stays empty, so no
        // style variant is ever found.
        Map<String, Map<Integer, String>> map = new HashMap<>();
        if (SystemInfo.isWindows) {
            map = buildWindowsFonts();
        } else if (SystemInfo.isLinux) {
            map = buildLinuxFonts();
        } else if (SystemInfo.isMac) {
            map = buildMacFonts();
        }
        return map;
    }

    /**
     * 创建windows平台常用字体
     */
    private static Map<String, Map<Integer, String>> buildWindowsFonts() {
        // Variant values must match the face names that scanFontPaths recorded from each .ttf
        // file, since they are looked up in fontPaths. A family without an entry for a style falls
        // back to its PLAIN entry.
        final String key1 = "Arial";
        final String key2 = "Aparajita";
        final String key3 = "Malgun Gothic";
        final String key4 = "Microsoft JhengHei";

        Map<String, Map<Integer, String>> map = new HashMap<>();
        // 创建Arial字体的样式映射
        Map<Integer, String> variants1 = new HashMap<>();

        variants1.put(PLAIN, "Arial");
        variants1.put(BOLD, "Arial Bold");
        variants1.put(ITALIC, "Arial Italic");
        variants1.put(BOLD_ITALIC, "Arial Bold Italic");
        map.put(key1, variants1);

        Map<Integer, String> variants2 = new HashMap<>();
        variants2.put(PLAIN, "Aparajita");
        variants2.put(BOLD, "Aparajita Bold");
        variants2.put(ITALIC, "Aparajita Italic");
        variants2.put(BOLD_ITALIC, "Aparajita Bold Italic");
        map.put(key2, variants2);

        Map<Integer, String> variants3 = new HashMap<>();
        variants3.put(PLAIN, "Malgun Gothic");
        variants3.put(BOLD, "Malgun Gothic Bold");
        map.put(key3, variants3);

        // 微软繁体中文
        Map<Integer, String> variants4 = new HashMap<>();
        variants4.put(PLAIN, "Microsoft JhengHei"); // 微软繁体中文
        variants4.put(BOLD, "Microsoft JhengHei Bold"); // 微软繁体中文 Bold
        map.put(key4, variants4);

        return map;
    }

    /**
     * 创建linux平台常用字体
     */
    private static Map<String, Map<Integer, String>> buildLinuxFonts() {
        final String key1 = "DejaVu Serif";
        final String key2 = "NanumGothic";
        final String key3 = "FreeSerif";
        final String key4 = "Droid Sans Fallback";

        Map<String, Map<Integer, String>> map = new HashMap<>();

        Map<Integer, String> variants1 = new HashMap<>();
        variants1.put(PLAIN, "NanumGothic");
        variants1.put(BOLD, "NanumGothicBold");
        map.put(key2, variants1);

        Map<Integer, String> variants2 = new HashMap<>();
        variants2.put(PLAIN, "FreeSerif");
        variants2.put(BOLD, "FreeSerif Bold");
        variants2.put(ITALIC, "FreeSerif Italic");
        variants2.put(BOLD_ITALIC, "FreeSerif Bold Italic");
        map.put(key3, variants2);


        // A family that lists only style 0 uses one file for every style.
        HashMap<Integer, String> variants3 = new HashMap<>();
        variants3.put(0, "Droid Sans Fallback");
        map.put(key4, variants3);

        Map<Integer, String> variants4 = new HashMap<>();
        variants4.put(PLAIN, "DejaVu Serif");
        variants4.put(BOLD, "DejaVu Serif Bold");
        variants4.put(ITALIC, "DejaVu Serif Italic");
        variants4.put(BOLD_ITALIC, "DejaVu Serif Bold Italic");
        map.put(key1, variants4);

        return map;
    }

    /**
     * 创建mac平台常用字体
     */
    private static Map<String, Map<Integer, String>> buildMacFonts() {
        // Only Arial has per-style variants here; the other two families always use their plain
        // file.
        final String key1 = "Arial";
        final String key2 = "Microsoft Sans Serif";
        final String key3 = "Arial Unicode MS";

        Map<String, Map<Integer, String>> map = new HashMap<>();

        Map<Integer, String> variants1 = new HashMap<>();
        variants1.put(PLAIN, "Arial");
        variants1.put(BOLD, "Arial Bold");
        variants1.put(ITALIC, "Arial Italic");
        variants1.put(BOLD_ITALIC, "Arial Bold Italic");
        map.put(key1, variants1);

        HashMap<Integer, String> variants2 = new HashMap<>();
        variants2.put(0, "Microsoft Sans Serif");
        map.put(key2, variants2);

        HashMap<Integer, String> variants3 = new HashMap<>();
        variants3.put(0, "Arial Unicode MS");
        map.put(key3, variants3);

        return map;
    }

    /**
     * 从系统字体配置表中根据名称和样式找到字体名称
     *
     * @return 字体名称
     */
    private String findSystemFontName() {
        // Scans for an exact, case-sensitive match of _name. It returns that style's variant name,
        // the style-0 variant when the style is not listed, or an empty string when the family is
        // unknown.
        String fontName = "";

        for (Map.Entry<String, Map<Integer, String>> entry : systemFonts.entrySet()) {
            String key1 = entry.getKey();
            if (key1.equals(_name)) {
                // 检查当前style是否存在于variants中
                Map<Integer, String> variants = entry.getValue();
                if (variants.containsKey(style)) {
                    fontName = systemFonts.get(key1).get(style);
                } else {
                    // 当前style不存在时使用常规样式
                    fontName = systemFonts.get(key1).get(0);
                }
                break;
            }
        }
        return fontName;
    }

    /**
     * 扫描系统字体，建立字体名称到字体文件路径的映射表
     *
     * @return 字体名称到字体文件路径的映射表
     */
    private static Map<String, String> scanFontPaths() {
        // Files that fail to parse are skipped silently, and a later file with the same font name
        // replaces the path of an earlier one.
        Map<String, String> map = new HashMap<>();
        FontFileFinder fontFinder = new FontFileFinder();
        List<URI> uris = fontFinder.find();
        for (URI uri : uris) {
            String path = uri.getPath();
            if (path.toLowerCase().endsWith(".ttf") ||
                    path.toLowerCase().endsWith(".ttc") ||
                    path.toLowerCase().endsWith(".pfb")) {
                // 处理字体集合文件(.ttc)
                if (path.toLowerCase().endsWith(".ttc")) {
                    try {
                        // A .ttc holds several fonts, so each index is opened in turn and
                        // registered under its PostScript name, and every member maps to the same
                        // collection path. A parse error ends the loop but keeps the members
                        // already added.
                        int index = 0;
                        TrueTypeFont ttf;
                        do {
                            ttf = new TrueTypeFont(path, null, index, false);
                            map.put(ttf.getPostscriptName(), path);
                            index++;
                        } while (index < ttf.getFontCount());
                    } catch (Exception e) {

                    }
                } else if (path.toLowerCase().endsWith(".ttf")) {
                    try {
                        Font font1 = Font.createFont(Font.TRUETYPE_FONT, new File(path));
                        map.put(font1.getName(), path);
                    } catch (Exception e) {

                    }
                } else if (path.toLowerCase().endsWith(".pfb")) {
                    try {
                        // Type1 .pfb files are keyed by face name, the same way as .ttf files.
                        Font font1 = Font.createFont(Font.TYPE1_FONT, new File(path));
                        map.put(font1.getName(), path);
                    } catch (Exception e) {

                    }
                }
            }
        }

        return map;
    }

    /**
     * 不同平台的常用字体列表
     *
     * @return 字体名称数组
     */
    private static String[] getDefaultFontFamilies() {
        // The order is findFontFor's search order: the first family whose font has a glyph for a
        // character wins, so earlier entries take priority.
        if (SystemInfo.isWindows) {
            return new String[]{"Arial", "Aparajita", "MS PGothic", "Gulim", "Malgun Gothic", "Microsoft JhengHei", "SimSun"};
        } else if (SystemInfo.isLinux) {
            return new String[]{"DejaVu Serif", "NanumGothic", "FreeSerif", "Droid Sans Fallback"};
        } else if (SystemInfo.isMac) {
            return new String[]{"Arial", "Microsoft Sans Serif", "Heiti TC Medium", "Arial Unicode MS"};
        }
        // Other platforms get no families, so findFontFor returns null for every character.
        return new String[]{};
    }

    /**
     * 根据平台、字体和样式获取字体。
     *
     * @return 字体对象，找不到时返回null
     */
    private PDFont pickFont(String name, PDFont pdFont, int fontStyle, char c) throws IOException {
        // 首先尝试在系统环境寻找目标字体
        SunFontManager fontManager = SunFontManager.getInstance();
        // Asks the JDK's internal font manager to resolve the requested name with the current
        // style. The English name it returns becomes the cache key, so different names that
        // resolve to the same face share one entry.
        Font2D font2D = fontManager.findFont2D(name, style, 10);
        PDFont font = null;
        if (font2D != null) {
            String fontName = font2D.getFontName(Locale.ENGLISH);
            String key = resolveFontKey(fontName, style);
            // A cached font is used only if it has a glyph for c; otherwise this step gives no
            // font and the search continues below.
            if (fontCache.containsKey(key)) {
                font = fontCache.get(key);
                if (getGlyphId2(font, c) == 0) {
                    font = null;
                }
            } else {
                // A newly loaded font is cached even when it lacks c, so later characters can
                // still use it.
                font = loadSystemFont(fontName);
                if (font != null) {
                    fontCache.put(key, font);
                    // 判断字体是否包含该字符
                    if (getGlyphId2(font, c) == 0) {
                        font = null;
                    }
                }
            }
        }
        // 系统环境中找不到可用字体时, 沿用传入的字体或从默认字体中查找
        if (font == null) {
            // The previous character's font is reused when it covers c and the style has not
            // changed. With no previous font, getGlyphId2 returns 0 and the default families are
            // searched by findFontFor, which also changes _name and possibly style.
            if (getGlyphId2(pdFont, c) != 0 && style == fontStyle) {
                font = pdFont;
            } else {
                // 否则去默认字体中找一个
                font = findFontFor(c);
            }
        }
        return font;
    }

    /**
     * Loads the file recorded for fontName using the current style, and remembers per file path
     * whether loading worked, so a file that failed once is not tried again. Returns null when the
     * name has no file or loading fails.
     */
    private PDFont loadSystemFont(String fontName) {
        String fontPath = lookupFontPath(fontName);
        Boolean supported = supportedFonts.get(fontPath);
        if (supported != null && !supported) {
            return null;
        }
        try {
            // 尝试系统字体文件
            if (fontPath != null && fontPath.endsWith(".ttc")) {
                TrueTypeCollection collection = new TrueTypeCollection(new File(fontPath));
                try {
                    String groupId = findPostscriptNameForStyle(fontPath, style);
                    org.apache.fontbox.ttf.TrueTypeFont fontByName = collection.getFontByName(groupId);
                    // 判断字体是否可用
                    if (supported == null) {
                        // Reading the glyph table on the first attempt for this file makes a
                        // damaged font throw here, so it is marked unsupported before being
                        // embedded.
                        fontByName.getGlyph();
                    }
                    // The collection member is embedded as a subset.
                    PDType0Font type0Font = PDType0Font.load(document, fontByName, true);
                    supportedFonts.put(fontPath, true);
                    return type0Font;
                } catch (Exception e) {
                    collection.close();
                    throw e;
                }
            }
            if (fontPath != null) {
                PDType0Font type0Font = PDType0Font.load(document, new File(fontPath));
                supportedFonts.put(fontPath, true);
                return type0Font;
            }
        }
        // 捕获异常，标记字体为不支持
        catch (Exception e) {
            // Marks the path, which may be null, as unsupported; later calls for any name in this
            // file return null at once.
            supportedFonts.put(fontPath, false);
        }

        // 只在首次发现字体不被支持时记录警告日志
        if (supportedFonts.get(fontName) == null) {
            supportedFonts.put(fontName, false);
            _logger.warn("Font not supported: " + fontName);

        }

        return null;
    }

    /**
     * 根据字体样式，获取字体的PostScript名称
     *
     * @param fontPath 字体文件路径
     * @return 字体的PostScript名称
     */
    private static String findPostscriptNameForStyle(String fontPath, int style) {
        // 优先字体
        String fontName = null;
        TrueTypeFont ttf = null;
        try {
            // Index 0 is checked first and its name is kept as the default answer. Otherwise
            // members are scanned from the last index down to 1; an exact style match stops the
            // scan. For BOLD_ITALIC, each bold or italic member seen replaces the fallback, so the
            // lowest such index is kept. Example: with Regular, Bold and Italic at indexes 0 to 2
            // and BOLD_ITALIC requested, the result is the Bold member.
            ttf = new TrueTypeFont(fontPath, null, 0, false);
            // 字体名
            fontName = ttf.getPostscriptName();
            int matchStyle = ttf.getStyle();
            if (matchStyle == style) {
                return fontName;
            }
            int totalFonts = ttf.getFontCount();
            // 遍历字体, 去找到相同字体名，但不同字重的字体
            for (int i = totalFonts - 1; i > 0; i--) {
                ttf = new TrueTypeFont(fontPath, null, i, false);
                matchStyle = ttf.getStyle();
                String _fontName = ttf.getPostscriptName();
                // 当字体变体缺省且名称包含"Bold"时,强制匹配为粗体
                if (matchStyle == Font.PLAIN && (_fontName.contains(" Bold") || _fontName.contains("-Bold"))) {
                    matchStyle = Font.BOLD;
                }
                if (matchStyle == style) {
                    fontName = _fontName;
                    break;
                }
                // 如果请求的是BOLD_ITALIC样式，但找不到完全匹配的,优先选择BOLD或ITALIC样式
                if (style == BOLD_ITALIC && (matchStyle == Font.BOLD || matchStyle == Font.ITALIC)) {
                    // 记录备选字体，但继续寻找更好的匹配
                    fontName = _fontName;
                }
            }

        } catch (FontFormatException e) {
            // On a format error the name found so far is returned, which is null if index 0 could
            // not be read.
            e.printStackTrace();
        }
        return fontName;
    }

    /**
     * 根据字符找到合适的字体
     */
    public final PDFont findFontFor(char c) throws IOException {
        // Tries each default family with the current style and returns the first font that has a
        // glyph for c, or null when none does. As a side effect, _name is left at the last family
        // tried, and the Arial retry sets style to PLAIN for all later families and later calls.
        PDFont pdFont = null;
        int glyphId = 0;
        // 获取默认字族
        String[] families = getDefaultFontFamilies();
        for (String family : families) {
            setFontName(family);
            pdFont = getCachedFont(getFontName());
            glyphId = getGlyphId2(pdFont, c);
            // Arial的斜体样式中找不到该字符时, 改用常规样式再试
            if ((getStyle() == ITALIC || getStyle() == BOLD_ITALIC) && glyphId == 0 && family.equals("Arial")) {
                setStyle(PLAIN);
                pdFont = getCachedFont(getFontName());
                glyphId = getGlyphId2(pdFont, c);
            }
            if (glyphId != 0) {
                break;
            }
        }
        return glyphId == 0 ? null : pdFont;
    }

    /**
     * 获取字体中字符对应的字形ID
     *
     * @param font 字体对象
     * @param c    字符
     * @return 字符的字形ID
     */
    public static int getGlyphId2(PDFont font, char c) throws IOException {
        // A missing font counts as having no glyph, the same as glyph 0 (.notdef).
        if (font == null)
            return 0;
        int codePoint = String.valueOf(c).codePointAt(0);
        // Works only for a PDType0Font whose descendant is a PDCIDFontType2; any other font type
        // fails these casts with ClassCastException. The char is looked up as a single code point,
        // so a surrogate half is looked up as itself.
        org.apache.fontbox.ttf.TrueTypeFont ttf = ((PDCIDFontType2) ((PDType0Font) font).getDescendantFont()).getTrueTypeFont();
        CmapSubtable gsubtable = ttf.getUnicodeCmap(false);
        return gsubtable.getGlyphId(codePoint);
    }

    /**
     * 取得字串的寬度
     */
    public final float getStringWidth(String string) throws IOException {
        // Each character chooses its own font through findFontFor, unlike measureStringWidth,
        // which measures the whole string with the first character's font.
        float wid = 0;
        for (int i = 0; i < string.length(); i++) {
            wid += getCharWidth(string.charAt(i));
        }
        return wid;
    }

    /**
     * 计算字符串宽度
     */
    public final float measureStringWidth(String str) throws IOException {
        float width = 0;

        if (str.isEmpty()) {
            return width;
        }

        // Only the first character picks the font, and later characters that font lacks are
        // measured as '?'. Example: glyph widths summing to 1000 units at size 12 give 1000 / 1000
        // × 12 = 12.
        PDFont font = findFontFor(str.charAt(0));
        float fontSize = textStyle.getSize();

        if (font == null) {
            font = fallbackFont;
        }

        String processedStr = replaceMissingGlyphs(str, font);
        width = font.getStringWidth(processedStr);

        return scaleToSize(width, fontSize);
    }


    /**
     * 替换缺失字符为默认字符
     */
    public final String replaceMissingGlyphs(String str, PDFont font) throws IOException {
        // Keeps the characters the font has and writes '?' for the rest, so the result has the
        // same length as str; this relies on the font having a '?' glyph.
        StringBuilder result = new StringBuilder();
        int glyphId = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            glyphId = getGlyphId2(font, c);
            if (glyphId == 0) {
                result.append("?");
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * 取得字元的寬度
     */
    public final float getCharWidth(char ch) throws IOException {
        // A character that no default family covers is measured as '?' in the fallback font.
        PDFont font = findFontFor(ch);
        float fontSize = textStyle.getSize();

        if (font == null) {
            return measureCharWidth('?', fallbackFont, fontSize);
        }
        return measureCharWidth(ch, font, fontSize);
    }

    /**
     * 测量字符宽度
     */
    private float measureCharWidth(char ch, PDFont font, float fontSize) throws IOException {
        // Encodes the character with the font, reads back the first code and takes its advance
        // width in font units. An empty encoding gives a width of 0.
        byte[] bytes = font.encode(String.valueOf(ch));
        float width = 0;
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        if (in.available() > 0) {
            int code = font.readCode(in);
            width = font.getWidth(code);
            width = scaleToSize(width, fontSize);
        }
        return width;
    }

    /**
     * 缩放宽度到指定字体大小
     */
    private float scaleToSize(float width, float fontSize) {
        // Converts font units, where 1000 units equal one em, to the text size. For example, 556
        // units at size 12 give 556 / 1000 × 12 = 6.672.
        return ((width / 1000) * fontSize);
    }

    /**
     * 取得文字的高度
     */
    public final float getMaxHeight(String str) throws IOException {
        float result = 0;
        // Null gives 0, and an empty string gets the fallback font's height at the current size.
        // Otherwise the tallest per-character font height wins.
        if (str == null)
            return 0;
        if (str.isEmpty()) {
            result = getFontHeight(fallbackFont, textStyle.getSize());
        }
        for (int i = 0; i < str.length(); i++) {
            float current = getCharHeight(str.charAt(i));
            if (current > result) {
                result = current;
            }
        }
        return result;
    }

    /**
     * 取得字元的高度
     */
    public final float getLineHeight(String str) throws IOException {
        // Uses only the first character's font, unlike getMaxHeight, which checks every character.
        float result = 0;
        if (str == null)
            return 0;

        if (str.isEmpty()) {
            result = getFontHeight(fallbackFont, textStyle.getSize());
        } else {
            PDFont font = findFontFor(str.charAt(0));
            result = getFontHeight(font != null ? font : fallbackFont, textStyle.getSize());
        }
        return result;
    }

    /**
     * 取得字元的高度
     */
    private float getCharHeight(char ch) throws IOException {
        PDFont font = findFontFor(ch);
        float fontSize = textStyle.getSize();

        if (font == null) {
            return getFontHeight(fallbackFont, fontSize);
        }
        return getFontHeight(font, fontSize);
    }

    /**
     * 计算字体高度
     */
    private float getFontHeight(PDFont font, float fontSize) throws IOException {
        // The height is the font's bounding-box height, reduced by the font's ratio in
        // widthAdjustments and then scaled. For example, a box 1000 units high in ArialMT at size
        // 10 gives (1000 − 200) / 1000 × 10 = 8.
        float height = font.getBoundingBox().getHeight();
        height = adjustForFont(height, font);
        return scaleToSize(height, fontSize);
    }

    /**
     * 根据字体按比例缩减高度
     */
    private float adjustForFont(float width, PDFont font) {
        // Looked up by the name PDFont.getName() returns; fonts that are not listed keep their
        // full height.
        Float adjustRatio = widthAdjustments.get(font.getName());
        if (adjustRatio != null) {
            width = width - width * adjustRatio;
        }
        return width;
    }

    /**
     * 取得最低的descent score
     */
    public final float getMinDescent(String str) throws IOException {
        // Starts at 0, so the result is the most negative per-character descent, or 0 when none is
        // negative. Null also gives 0.
        float result = 0;
        if (str == null)
            return 0;

        for (int i = 0; i < str.length(); i++) {
            float current = getCharDescent(str.charAt(i));
            if (current < result) {
                result = current;
            }
        }
        return result;
    }

    /**
     * 取得字元的descent score
     */
    private float getCharDescent(char ch) throws IOException {
        PDFont font = findFontFor(ch);
        float fontSize = textStyle.getSize();

        if (font == null) {
            return getFontDescent(fallbackFont, fontSize);
        }
        return getFontDescent(font, fontSize);
    }

    /**
     * 计算字体descent
     */
    private float getFontDescent(PDFont font, float fontSize) {
        // The descriptor's descent is scaled like widths, so a descent of -200 units at size 10
        // gives -2.
        float descent = font.getFontDescriptor().getDescent();
        return scaleToSize(descent, fontSize);
    }

    /**
     * Measures the characters from start to end inclusive, stopping before a newline, and returns
     * their runs with the summed width and the largest height and descent. Each character's style
     * comes from style when it is non-null, otherwise from styles at the same index, so styles
     * needs an entry for every index read.
     */
    public final TextBlock layoutText(int start, int end, String text, ArrayList<String> styles, CharStyle style, float scale) {
        TextBlock textBlock = new TextBlock();
        float height = 0;
        float width = 0;
        float descent = 0;
        ArrayList<TextRun> children = new ArrayList<TextRun>();
        PDFont oldFont = null;
        int fontStyle = -1;
        // When start is not below end, only the character at start is measured. A newline there,
        // or the end of the text, still supplies height and descent, so an empty line keeps its
        // height; past the end the last character's style applies.
        if (start >= end || start >= text.length()) {
            String styleStr = styles == null ? null : styles.get(Math.min(start, styles.size() - 1));
            char charAt = start < text.length() ? text.charAt(start) : '\n';
            TextRun textGlyph = createGlyphRun(charAt == '\n' ? ' ' : charAt, styleStr, style, scale, oldFont, fontStyle);
            height = textGlyph.height;
            descent = textGlyph.descent;
            // 换行符只用于测量高度, 不计入宽度, 也不加入子元素
            if (charAt != '\n') {
                width = textGlyph.width;
                children.add(textGlyph);
            }
        } else {
            for (int i = start; i <= end; i++) {
                String styleStr = styles == null ? null : styles.get(i);
                char charAt = text.charAt(i);

                // 停止在一个换行字符
                if (charAt == '\n') {
                    break;
                }
                TextRun textGlyph = createGlyphRun(charAt, styleStr, style, scale, oldFont, fontStyle);
                children.add(textGlyph);
                width += textGlyph.width;
                if (height < textGlyph.height) {
                    height = textGlyph.height;
                }
                if (descent < textGlyph.descent) {
                    descent = textGlyph.descent;
                }
                // The run's font and the style just used are handed to the next character, so that
                // character can reuse the font when it is covered and the style has not changed.
                oldFont = textGlyph.font;
                fontStyle = getStyle();
            }
        }
        textBlock.descent = descent;
        textBlock.height = height;
        textBlock.width = width;
        textBlock.children = children;
        return textBlock;
    }

    /**
     * Builds one TextRun: sets its style, picks a font for the character, and measures width,
     * height and descent at that style's size. When no font covers the character, the run shows
     * '?' in the previous font if that font has the glyph, and otherwise in the fallback font.
     */
    private TextRun createGlyphRun(char charAt, String styles, CharStyle style, float scale,
                                   PDFont oldFont, int fontStyle) {
        TextRun textGlyph = new TextRun();
        textGlyph.value = charAt;
        String fontName = "";
        if (style != null) {
            textGlyph.style = style;
        } else {
            // The style string is comma-separated: size, font name, bold, italic, underline, text
            // color and background color. Example:
            // '12,Arial,true,false,false,0#0#0#255,255#255#255#0' with scale 1.5 gives size 18,
            // bold, opaque black text and a fully transparent white background.
            String[] split = styles.split(",");
            textGlyph.style = parseTextStyle(split, scale);
            textGlyph.color = parseColor(split[5]);
            textGlyph.backgroundColor = parseColor(split[6]);
            fontName = split[1];
        }
        try {
            // setTextStyle updates the style field that pickFont and the cache keys read, so it
            // must run before pickFont.
            setTextStyle(textGlyph.style);
            textGlyph.font = pickFont(fontName, oldFont, fontStyle, charAt);
            if (textGlyph.font == null) {
                int glyphId = getGlyphId2(oldFont, '?');
                if (glyphId == 0) {
                    textGlyph.font = getFallbackFont();
                } else {
                    textGlyph.font = oldFont;
                }
                charAt = '?';
                textGlyph.value = '?';
            }
            textGlyph.width = measureCharWidth(charAt, textGlyph.font, textGlyph.style.getSize());
            textGlyph.height = getFontHeight(textGlyph.font, textGlyph.style.getSize());
            // Negated, so a descriptor descent of -2 becomes 2 and the maximum taken in layoutText
            // picks the deepest descent.
            textGlyph.descent = -getFontDescent(textGlyph.font, textGlyph.style.getSize());
        } catch (IOException e) {
            // On IOException the run is returned with whatever fields were set before the failure.
            e.printStackTrace();
        }
        return textGlyph;
    }

    private CharStyle parseTextStyle(String[] split, float fontSize) {
        CharStyle textGlyphStyle = new CharStyle();
        // The size field is an integer multiplied by scale; parseInt throws NumberFormatException
        // on a value such as '10.5'.
        textGlyphStyle.setSize(Integer.parseInt(split[0]) * fontSize);
        textGlyphStyle.setBold(Boolean.parseBoolean(split[2]));
        textGlyphStyle.setItalic(Boolean.parseBoolean(split[3]));
        textGlyphStyle.setUnderline(Boolean.parseBoolean(split[4]));
        return textGlyphStyle;
    }

    private Color parseColor(String s) {
        String[] color = s.split("#");
        // Expects four '#'-separated integers for red, green, blue and alpha, each from 0 to 255;
        // for example, '255#0#0#128' is half-transparent red. Values outside that range make the
        // Color constructor throw IllegalArgumentException.
        return new Color(Integer.parseInt(color[0]), Integer.parseInt(color[1]), Integer.parseInt(color[2]), Integer.parseInt(color[3]));
    }

    /**
     * 构建字体高度调整比例表
     */
    private static Map<String, Float> buildWidthAdjustments() {
        // Keys are the names PDFont.getName() returns. adjustForFont subtracts ratio × height, so
        // a ratio of 0.2 keeps 80 percent of the bounding-box height.
        Map<String, Float> map = new HashMap<>();
        map.put("ArialMT", 0.2f);
        map.put("Arial-BoldItalicMT", 0.2f);
        map.put("Arial-BoldMT", 0.2f);
        map.put("Arial-ItalicMT", 0.2f);
        map.put("ArialUnicodeMS", 0.08f);
        map.put("Aparajita", 0.08f);
        map.put("Aparajita-BoldItalic", 0.08f);
        map.put("Aparajita-Bold", 0.08f);
        map.put("Aparajita-Italic", 0.08f);
        map.put("DejaVuSerif", 0.22f);
        map.put("DejaVuSerif-BoldItalic", 0.22f);
        map.put("DejaVuSerif-Bold", 0.22f);
        map.put("DejaVuSerif-Italic", 0.22f);
        // linux
        map.put("FreeSerif", 0.22f);
        map.put("FreeSerifBoldItalic", 0.22f);
        map.put("FreeSerifBold", 0.22f);
        map.put("FreeSerifItalic", 0.22f);
        map.put("DroidSansFallback", 0.1f);
        return map;
    }

}
