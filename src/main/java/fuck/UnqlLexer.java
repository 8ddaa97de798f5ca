package fuck;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

public final class UnqlLexer extends Lexer {
    public static final int EOF = -1;
    public static final int STRICT_NOT_EQUALS = 147;
    public static final int LPAREN = 148;
    public static final int RPAREN = 149;
    public static final int INCREMENT = 150;
    public static final int COMMA = 151;
    public static final int DECREMENT = 152;
    public static final int COLON = 153;
    public static final int STRICT_EQUALS = 154;
    public static final int NUMBER_TYPE = 155;
    public static final int STRING_CLASS = 156;
    public static final int LBRACKET = 157;
    public static final int RBRACKET = 158;
    public static final int CARET = 159;
    public static final int INSTANCEOF = 160;
    public static final int NEW = 161;
    public static final int TYPEOF = 162;
    public static final int VOID = 163;
    public static final int A = 4;
    public static final int ALL = 5;
    public static final int ALL_COLUMNS = 6;
    public static final int TOKEN_7 = 7;
    public static final int ALTER = 8;
    public static final int AND = 9;
    public static final int ANYWHERE = 10;
    public static final int ARRAY = 11;
    public static final int AS = 12;
    public static final int ASSIGN = 13;
    public static final int B = 14;
    public static final int BACKTICK_NAME = 15;
    public static final int BIT_AND = 16;
    public static final int BIT_NOT = 17;
    public static final int BIT_OR = 18;
    public static final int BANG = 19;
    public static final int BOOLEAN = 20;
    public static final int BYTES = 21;
    public static final int C = 22;
    public static final int CALL = 23;
    public static final int CASE_SENSITIVE = 24;
    public static final int COLUMN = 25;
    public static final int TOKEN_26 = 26;
    public static final int TOKEN_27 = 27;
    public static final int COLUMN_NAME = 28;
    public static final int TOKEN_29 = 29;
    public static final int QUESTION = 30;
    public static final int CREATE = 31;
    public static final int D = 32;
    public static final int DATABASE = 33;
    public static final int DATABASES = 34;
    public static final int DATASET = 35;
    public static final int DATASETS = 36;
    public static final int TOKEN_37 = 37;
    public static final int TOKEN_38 = 38;
    public static final int DATA_LOCATION = 39;
    public static final int DATETIME = 40;
    public static final int DATE_TYPE = 41;
    public static final int DEFAULT_TABLE_EXPIRATION_MS = 42;
    public static final int DELETE = 43;
    public static final int DESCRIPTION = 44;
    public static final int DIV = 45;
    public static final int DOT = 46;
    public static final int DROP = 47;
    public static final int E = 48;
    public static final int ELSE = 49;
    public static final int EQUALS = 50;
    public static final int ESC = 51;
    public static final int EXCEPT = 52;
    public static final int EXPIRATION_TIME = 53;
    public static final int EXPONENT = 54;
    public static final int F = 55;
    public static final int FALSE = 56;
    public static final int FIELD = 57;
    public static final int FIELDS = 58;
    public static final int TOKEN_59 = 59;
    public static final int TOKEN_60 = 60;
    public static final int FLOAT = 61;
    public static final int FLOAT_TYPE = 62;
    public static final int FRIENDLY_NAME = 63;
    public static final int G = 64;
    public static final int GT = 65;
    public static final int GREATER_EQUALS = 66;
    public static final int H = 67;
    public static final int TOKEN_68 = 68;
    public static final int I = 69;
    public static final int IN = 70;
    public static final int INCLUDE_PUBLIC_DATA = 71;
    public static final int INSERT = 72;
    public static final int INTEGER_TYPE = 73;
    public static final int INTO = 74;
    public static final int J = 75;
    public static final int JSON = 76;
    public static final int K = 77;
    public static final int L = 78;
    public static final int LETTER = 79;
    public static final int LIKE = 80;
    public static final int LT = 81;
    public static final int LESS_EQUALS = 82;
    public static final int M = 83;
    public static final int MATCH = 84;
    public static final int MEMBER = 85;
    public static final int MINUS = 86;
    public static final int MOD = 87;
    public static final int MUL = 88;
    public static final int N = 89;
    public static final int NAME = 90;
    public static final int NAMES_ONLY = 91;
    public static final int NOT = 92;
    public static final int NOT_EQUALS = 93;
    public static final int TOKEN_94 = 94;
    public static final int TOKEN_95 = 95;
    public static final int NULL = 96;
    public static final int NULLABLE = 97;
    public static final int NUMBER = 98;
    public static final int O = 99;
    public static final int OBJECT = 100;
    public static final int OBJECTS = 101;
    public static final int CLOSE_BRACE = 102;
    public static final int OPEN_BRACE = 103;
    public static final int OR = 104;
    public static final int P = 105;
    public static final int PLUS = 106;
    public static final int PROJECT = 107;
    public static final int PROJECTS = 108;
    public static final int TOKEN_109 = 109;
    public static final int Q = 110;
    public static final int QUERY = 111;
    public static final int TOKEN_112 = 112;
    public static final int R = 113;
    public static final int RECORD = 114;
    public static final int REPEATED = 115;
    public static final int REQUIRED = 116;
    public static final int S = 117;
    public static final int SCHEMAS = 118;
    public static final int SET = 119;
    public static final int LEFT_SHIFT = 120;
    public static final int RIGHT_SHIFT = 121;
    public static final int SHOW = 122;
    public static final int SPACE = 123;
    public static final int STARTS_WITH = 124;
    public static final int STRING = 125;
    public static final int STRING_TYPE = 126;
    public static final int T = 127;
    public static final int TABLE = 128;
    public static final int TABLES = 129;
    public static final int TIMESTAMP = 130;
    public static final int TIME = 131;
    public static final int TRUE = 132;
    public static final int U = 133;
    public static final int USE = 134;
    public static final int V = 135;
    public static final int VALUES = 136;
    public static final int NOT_KEYWORD = 137;
    public static final int VIEW = 138;
    public static final int VIEWS = 139;
    public static final int VIEW_SOURCE = 140;
    public static final int W = 141;
    public static final int WITHIN = 142;
    public static final int WS = 143;
    public static final int X = 144;
    public static final int Y = 145;
    public static final int Z = 146;
    protected UnqlLexerDfa tokenDfa = new UnqlLexerDfa(this, this);
    static final String DFA21_transitionS[] = {
        "\u0002,\u0002\uffff\u0001,\u0012\uffff\u0001,\u0001\u0001\u0001)\u0002\uffff\u00013\u0001!\u0001)\u0001\u0002\u0001\u0003\u00011\u0001\u0004\u0001\u0005\u0001\u0006\u00010\u00012\n-\u0001\u0007\u0001\uffff\u0001$\u0001\b\u0001%\u0001\u001f\u0001\uffff\u0001:\u0001?\u0001;\u00015\u0001<\u00017\u0002A\u0001\u0013\u0002A\u0001>\u00019\u0001\t\u00018\u00016\u0001A\u0001@\u0001\n\u0001\u0017\u00014\u0001\u0018\u0001=\u0003A\u0001\u000b\u0001\uffff\u0001\f\u0001\r\u0001A\u0001*\u0001\u001c\u0001'\u0001\u001d\u0001\u0015\u0001\u001e\u0001\u0019\u0002+\u0001\u000e\u0002+\u0001#\u0001\u001b\u0001\u000f\u0001\u001a\u0001\u0016\u0001+\u0001(\u0001\u0014\u0001\u0010\u0001\u0012\u0001\u0011\u0001\"\u0003+\u0001.\u0001 \u0001/\u0001&",
        "\u0001B", "", "", "\u0001D\u0004\uffff\n-", "", "\u0001F\u0002\uffff\nG'\uffff\u001aI", "", "\u0001J",
        "\u0001M\r\uffff\u0001N\u0005\uffff\u0001O\u000b\uffff\u0001M\r\uffff\u0001N\u0005\uffff\u0001L",
        "\u0001R\u0001\uffff\u0001T\u0002\uffff\u0001Q\u000b\uffff\u0001S\u000e\uffff\u0001R\u0001\uffff\u0001T\u0002\uffff\u0001Q\u000b\uffff\u0001P",
        "", "", "", "\u0001I\u0002\uffff\nW\u0014\uffff\u0001V\u0012\uffff\rW\u0001U\fW",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001M\r\uffff\u0001N\u0005\uffff\u0001O\u000b\uffff\u0001Y\u0003W\u0001X\tW\u0001Z\u0005W\u0001[\u0005W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001`\u0007\uffff\u0001a\b\uffff\u0001b\u000e\uffff\u0001]\u0007W\u0001^\bW\u0001_\u0006W\u0001\\\u0001W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001g\u0007\uffff\u0001f\u0017\uffff\u0001e\u0007W\u0001d\u0005W\u0001c\u000bW",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001i\r\uffff\u0012W\u0001h\u0007W", "\u0001V\u001f\uffff\u0001V",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001R\u0001\uffff\u0001T\u0002\uffff\u0001Q\u000b\uffff\u0001S\f\uffff\u0002W\u0001k\u0001W\u0001m\u0002W\u0001j\u000bW\u0001l\u0006W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001q\u0003\uffff\u0001r\f\uffff\u0001s\u000e\uffff\u0001n\u0003W\u0001o\fW\u0001p\bW",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001u\u000e\uffff\u0011W\u0001t\bW",
        "\u0001`\u0007\uffff\u0001a\b\uffff\u0001b\u000e\uffff\u0001`\u0007\uffff\u0001a\b\uffff\u0001b",
        "\u0001g\u0007\uffff\u0001f\u0017\uffff\u0001g\u0007\uffff\u0001f",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001}\u0007\uffff\u0001z\u0002\uffff\u0001|\u0005\uffff\u0001{\u000e\uffff\u0001y\u0007W\u0001v\u0002W\u0001x\u0005W\u0001w\bW",
        "\u0001I\u0002\uffff\nW\b\uffff\u0001\u0080\u000f\uffff\u0001\u0081\u000e\uffff\u0001W\u0001~\u000fW\u0001\u007f\bW",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0083\u001f\uffff\u0001\u0082\u0019W",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0088\u0001\uffff\u0001\u0087\u0004\uffff\u0001\u0089\r\uffff\u000bW\u0001\u0085\u0001W\u0001\u0084\u0004W\u0001\u0086\u0007W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u008c\u0010\uffff\u0001\u008d\u000e\uffff\u0001\u008a\u0010W\u0001\u008b\bW",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0090\u000b\uffff\u0001\u0091\b\uffff\u000bW\u0001\u008e\u000bW\u0001\u008f\u0002W",
        "", "\u0001\u0092", "\u0001\u0094",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u0097\u0017\uffff\bW\u0001\u0096\u0011W",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u0099\u0017\uffff\bW\u0001\u0098\u0011W",
        "\u0001\u009b\u0001\u009a", "\u0001\u009d\u0001\u009e", "",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u00a2\t\uffff\u0001\u00a3\u0007\uffff\u000eW\u0001\u00a0\tW\u0001\u00a1\u0001W",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u00a5\u001b\uffff\u0004W\u0001\u00a4\u0015W", "", "",
        "\u0001I\u0002\uffff\nW'\uffff\u001aW", "", "", "", "", "", "", "", "", "\u0001i\u001f\uffff\u0001i",
        "\u0001q\u0003\uffff\u0001r\f\uffff\u0001s\u000e\uffff\u0001q\u0003\uffff\u0001r\f\uffff\u0001s",
        "\u0001u\u001f\uffff\u0001u",
        "\u0001}\u0007\uffff\u0001z\u0002\uffff\u0001|\u0005\uffff\u0001{\u000e\uffff\u0001}\u0007\uffff\u0001z\u0002\uffff\u0001|\u0005\uffff\u0001{",
        "\u0001\u0080\u000f\uffff\u0001\u0081\u000f\uffff\u0001\u0080\u000f\uffff\u0001\u0081",
        "\u0001\u0083\u001f\uffff\u0001\u0083",
        "\u0001\u0088\u0001\uffff\u0001\u0087\u0004\uffff\u0001\u0089\u0018\uffff\u0001\u0088\u0001\uffff\u0001\u0087\u0004\uffff\u0001\u0089",
        "\u0001\u008c\u0010\uffff\u0001\u008d\u000e\uffff\u0001\u008c\u0010\uffff\u0001\u008d",
        "\u0001\u0090\u000b\uffff\u0001\u0091\u0013\uffff\u0001\u0090\u000b\uffff\u0001\u0091",
        "\u0001\u0097\u001f\uffff\u0001\u0097", "\u0001\u0099\u001f\uffff\u0001\u0099",
        "\u0001\u00a2\t\uffff\u0001\u00a3\u0015\uffff\u0001\u00a2\t\uffff\u0001\u00a3",
        "\u0001\u00a5\u001f\uffff\u0001\u00a5", "", "\u0001\u00a6", "", "", "",
        "\u0001I\u0002\uffff\nI'\uffff\u001aI", "\u0001I\u0002\uffff\nG'\uffff\u0004I\u0001\u00a9\u0015I", "", "",
        "\u0001\u00aa", "", "\u0001\u00ad\u001f\uffff\u0001\u00ad\u0001\u00ac",
        "\u0001\u00ae\u001f\uffff\u0001\u00ae", "\u0001\u00af\u001f\uffff\u0001\u00af",
        "\u0001\u00ad\u001f\uffff\u0001\u00ad",
        "\u0001\u00b1\u0010\uffff\u0001\u00b2\u000e\uffff\u0001\u00b1\u0010\uffff\u0001\u00b0",
        "\u0001\u00b3\u001f\uffff\u0001\u00b3", "\u0001\u00b4\u001f\uffff\u0001\u00b4",
        "\u0001\u00b1\u0010\uffff\u0001\u00b2\u000e\uffff\u0001\u00b1\u0010\uffff\u0001\u00b2",
        "\u0001\u00b5\u001f\uffff\u0001\u00b5",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0002A\u0001\u00bb\u000fA\u0001\u00b9\u0001\u00bc\u0006A\u0004\uffff\u0001A\u0001\uffff\u0002W\u0001\u00b8\u000fW\u0001\u00b6\u0001\u00ba\u0006W",
        "\nA\u0007\uffff\u0002A\u0001\u00bb\u000fA\u0001\u00b9\u0001\u00bc\u0006A\u0004\uffff\u0001A\u0001\uffff\u0002A\u0001\u00bb\u000fA\u0001\u00b9\u0001\u00bc\u0006A",
        "\u0001I\u0002\uffff\nW'\uffff\u001aW", "\u0001I\u0002\uffff\nW'\uffff\u0016W\u0001\u00bd\u0003W",
        "\u0001I\u0002\uffff\nW\u0013\uffff\u0001\u00ae\u0013\uffff\fW\u0001\u00be\rW",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u00af\f\uffff\u0013W\u0001\u00bf\u0006W",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u00ad\u0014\uffff\u000bW\u0001\u00c0\u000eW",
        "\u0001I\u0002\uffff\nW'\uffff\u000fW\u0001\u00c1\nW",
        "\u0001I\u0002\uffff\nW\b\uffff\u0001\u00c3\u001e\uffff\u0001W\u0001\u00c2\u0018W",
        "\u0001I\u0002\uffff\nW\u0013\uffff\u0001\u00c5\u0013\uffff\fW\u0001\u00c4\rW",
        "\u0001I\u0002\uffff\nW\u001b\uffff\u0001\u00c7\u000b\uffff\u0014W\u0001\u00c6\u0005W",
        "\u0001\u00c3\u001f\uffff\u0001\u00c3", "\u0001\u00c5\u001f\uffff\u0001\u00c5",
        "\u0001\u00c7\u001f\uffff\u0001\u00c7", "\u0001I\u0002\uffff\nW'\uffff\bW\u0001\u00c8\u0011W",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u00ca\u001b\uffff\u0004W\u0001\u00c9\u0015W",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u00cc\u0014\uffff\u000bW\u0001\u00cb\u000eW",
        "\u0001\u00ca\u001f\uffff\u0001\u00ca", "\u0001\u00cc\u001f\uffff\u0001\u00cc",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u00ce\u001b\uffff\u0004W\u0001\u00cd\u0015W",
        "\u0001\u00ce\u001f\uffff\u0001\u00ce",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u00b3\u0011\uffff\u000eW\u0001\u00cf\u000bW",
        "\u0001I\u0002\uffff\nW\u000e\uffff\u0001\u00b4\u0018\uffff\u0007W\u0001\u00d0\u0012W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u00b1\u0010\uffff\u0001\u00b2\u000e\uffff\u0001\u00d1\u0010W\u0001\u00d2\bW",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u00b5\f\uffff\u0013W\u0001\u00d3\u0006W",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u00d5\f\uffff\u0013W\u0001\u00d4\u0006W",
        "\u0001I\u0002\uffff\nW\f\uffff\u0001\u00db\u0005\uffff\u0001\u00d9\u0006\uffff\u0001\u00da\r\uffff\u0005W\u0001\u00d8\u0005W\u0001\u00d6\u0006W\u0001\u00d7\u0007W",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u00dd\u0011\uffff\u000eW\u0001\u00dc\u000bW",
        "\u0001\u00d5\u001f\uffff\u0001\u00d5",
        "\u0001\u00db\u0005\uffff\u0001\u00d9\u0006\uffff\u0001\u00da\u0012\uffff\u0001\u00db\u0005\uffff\u0001\u00d9\u0006\uffff\u0001\u00da",
        "\u0001\u00dd\u001f\uffff\u0001\u00dd",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u00df\u0011\uffff\u000eW\u0001\u00de\u000bW",
        "\u0001\u00df\u001f\uffff\u0001\u00df",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u00e1\u001b\uffff\u0004W\u0001\u00e0\u0015W",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u00e3\u0017\uffff\bW\u0001\u00e2\u0011W",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u00e5\u0011\uffff\u000eW\u0001\u00e4\u000bW",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u00e7\u0014\uffff\u000bW\u0001\u00e6\u000eW",
        "\u0001\u00e1\u001f\uffff\u0001\u00e1", "\u0001\u00e3\u001f\uffff\u0001\u00e3",
        "\u0001\u00e5\u001f\uffff\u0001\u00e5", "\u0001\u00e7\u001f\uffff\u0001\u00e7",
        "\u0001I\u0002\uffff\nW\u0010\uffff\u0001\u00e9\u0016\uffff\tW\u0001\u00e8\u0010W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001\u00e9\u001f\uffff\u0001\u00e9", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u00eb\f\uffff\u0013W\u0001\u00ea\u0006W",
        "\u0001\u00eb\u001f\uffff\u0001\u00eb",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u00ef\u0014\uffff\u0001\u00ee\u0007\uffff\u0003W\u0001\u00ed\u0014W\u0001\u00ec\u0001W",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u00f3\u0007\uffff\u0001\u00f2\f\uffff\u000bW\u0001\u00f1\u0007W\u0001\u00f0\u0006W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001\u00ef\u0014\uffff\u0001\u00ee\n\uffff\u0001\u00ef\u0014\uffff\u0001\u00ee",
        "\u0001\u00f3\u0007\uffff\u0001\u00f2\u0017\uffff\u0001\u00f3\u0007\uffff\u0001\u00f2",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u00f6\r\uffff\u0012W\u0001\u00f5\u0007W",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u00f8\u001b\uffff\u0004W\u0001\u00f7\u0015W",
        "\u0001\u00f6\u001f\uffff\u0001\u00f6", "\u0001\u00f8\u001f\uffff\u0001\u00f8",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u00fa\r\uffff\u0012W\u0001\u00f9\u0007W",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001\u00fd\f\uffff\u0001\u00fe\u0010\uffff\u0002W\u0001\u00fb\fW\u0001\u00fc\nW",
        "\u0001\u00fa\u001f\uffff\u0001\u00fa",
        "\u0001\u00fd\f\uffff\u0001\u00fe\u0012\uffff\u0001\u00fd\f\uffff\u0001\u00fe", "", "", "", "",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0100\f\uffff\u0013W\u0001\u00ff\u0006W",
        "\u0001\u0100\u001f\uffff\u0001\u0100",
        "\u0001I\u0002\uffff\nW\u0011\uffff\u0001\u0102\u0015\uffff\nW\u0001\u0101\u000fW",
        "\u0001\u0102\u001f\uffff\u0001\u0102", "", "", "", "", "", "",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u0104\u0011\uffff\u000eW\u0001\u0103\u000bW",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0106\f\uffff\u0013W\u0001\u0105\u0006W",
        "\u0001\u0104\u001f\uffff\u0001\u0104", "\u0001\u0106\u001f\uffff\u0001\u0106",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001\u010a\f\uffff\u0001\u010b\u0001\u010c\u000f\uffff\u0002W\u0001\u0107\fW\u0001\u0108\u0001\u0109\tW",
        "\u0001\u010a\f\uffff\u0001\u010b\u0001\u010c\u0011\uffff\u0001\u010a\f\uffff\u0001\u010b\u0001\u010c", "",
        "", "", "\u0001-\u0001\uffff\u0001\u010d\u0002\uffff\n\u010e", "", "", "\u0001\u010f",
        "\u0001\u0110\u001f\uffff\u0001\u0110", "\u0001\u0111\u001f\uffff\u0001\u0111",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u0114\u001f\uffff\u0001\u0113",
        "\u0001\u0115\u001f\uffff\u0001\u0115", "\u0001\u0114\u001f\uffff\u0001\u0114",
        "\u0001\u0116\u001f\uffff\u0001\u0116", "\u0001\u0117\u001f\uffff\u0001\u0117",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u011b\u001b\uffff\u0004W\u0001\u011a\u000eW\u0001\u0119\u0006W",
        "", "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u011d\u0014\uffff\u000bW\u0001\u011c\u000eW",
        "\u0001\u011b\u001f\uffff\u0001\u011b",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0121\t\uffff\u0001\u0120\u0011\uffff\u0004W\u0001\u011f\tW\u0001\u011e\u000bW",
        "\u0001\u011d\u001f\uffff\u0001\u011d",
        "\u0001\u0121\t\uffff\u0001\u0120\u0015\uffff\u0001\u0121\t\uffff\u0001\u0120",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0111\u001b\uffff\u0004W\u0001\u0123\u0015W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0110\u0014\uffff\u000bW\u0001\u0124\u000eW",
        "\u0001I\u0002\uffff\nW'\uffff\u0004W\u0001\u0125\u0015W",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0127\u0014\uffff\u000bW\u0001\u0126\u000eW",
        "\u0001\u0127\u001f\uffff\u0001\u0127",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0129\u001b\uffff\u0004W\u0001\u0128\u0015W",
        "\u0001\u0129\u001f\uffff\u0001\u0129",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u012b\u001b\uffff\u0004W\u0001\u012a\u0015W",
        "\u0001\u012b\u001f\uffff\u0001\u012b", "\u0001I\u0002\uffff\nW'\uffff\u0003W\u0001\u012c\u0016W",
        "\u0001I\u0002\uffff\nW\u001d\uffff\u0001\u012e\t\uffff\u0016W\u0001\u012d\u0003W",
        "\u0001\u012e\u001f\uffff\u0001\u012e",
        "\u0001I\u0002\uffff\nW\u001b\uffff\u0001\u0130\u000b\uffff\u0014W\u0001\u012f\u0005W",
        "\u0001\u0130\u001f\uffff\u0001\u0130",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u001d\uffff\u0001\u0116\t\uffff\u0016W\u0001\u0132\u0003W",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0117\u001b\uffff\u0004W\u0001\u0133\u0015W",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u0115\u000e\uffff\u0011W\u0001\u0134\bW",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u0114\u0017\uffff\bW\u0001\u0135\u0011W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0138\u0003\uffff\u0001\u0139\u001b\uffff\u0001\u0136\u0003W\u0001\u0137\u0015W",
        "\u0001\u0138\u0003\uffff\u0001\u0139\u001b\uffff\u0001\u0138\u0003\uffff\u0001\u0139",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u013b\u001b\uffff\u0004W\u0001\u013a\u0015W",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001\u013d\u001d\uffff\u0002W\u0001\u013c\u0017W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u013f\u001f\uffff\u0001\u013e\u0019W",
        "\u0001\u013b\u001f\uffff\u0001\u013b", "\u0001\u013d\u001f\uffff\u0001\u013d",
        "\u0001\u013f\u001f\uffff\u0001\u013f",
        "\u0001I\u0002\uffff\nW\u0016\uffff\u0001\u0141\u0010\uffff\u000fW\u0001\u0140\nW",
        "\u0001\u0141\u001f\uffff\u0001\u0141",
        "\u0001I\u0002\uffff\nW\u0010\uffff\u0001\u0143\u0016\uffff\tW\u0001\u0142\u0010W",
        "\u0001\u0143\u001f\uffff\u0001\u0143",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0145\u0014\uffff\u000bW\u0001\u0144\u000eW",
        "\u0001\u0145\u001f\uffff\u0001\u0145",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0147\u001b\uffff\u0004W\u0001\u0146\u0015W",
        "\u0001\u0147\u001f\uffff\u0001\u0147",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0149\u001f\uffff\u0001\u0148\u0019W",
        "\u0001\u0149\u001f\uffff\u0001\u0149",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u014b\r\uffff\u0012W\u0001\u014a\u0007W",
        "\u0001\u014b\u001f\uffff\u0001\u014b",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u014d\u001b\uffff\u0004W\u0001\u014c\u0015W",
        "\u0001\u014d\u001f\uffff\u0001\u014d",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001\u014f\u001d\uffff\u0002W\u0001\u014e\u0017W",
        "\u0001\u014f\u001f\uffff\u0001\u014f",
        "\u0001I\u0002\uffff\nW\u001d\uffff\u0001\u0151\t\uffff\u0016W\u0001\u0150\u0003W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001\u0151\u001f\uffff\u0001\u0151", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0153\u001b\uffff\u0004W\u0001\u0152\u0015W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001\u0153\u001f\uffff\u0001\u0153", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0156\u001b\uffff\u0004W\u0001\u0155\u0015W",
        "\u0001\u0156\u001f\uffff\u0001\u0156",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0158\u001f\uffff\u0001\u0157\u0019W",
        "\u0001\u0158\u001f\uffff\u0001\u0158",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u015a\u001b\uffff\u0004W\u0001\u0159\u0015W",
        "\u0001\u015a\u001f\uffff\u0001\u015a",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u015c\u001b\uffff\u0004W\u0001\u015b\u0015W",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u015e\u0017\uffff\bW\u0001\u015d\u0011W",
        "\u0001\u015c\u001f\uffff\u0001\u015c", "\u0001\u015e\u001f\uffff\u0001\u015e",
        "\u0001I\u0002\uffff\nW\u000e\uffff\u0001\u0160\u0018\uffff\u0007W\u0001\u015f\u0012W",
        "\u0001\u0160\u001f\uffff\u0001\u0160",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0162\u001b\uffff\u0004W\u0001\u0161\u0015W",
        "\u0001\u0162\u001f\uffff\u0001\u0162",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0164\u0014\uffff\u000bW\u0001\u0163\u000eW",
        "\u0001\u0164\u001f\uffff\u0001\u0164",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0166\u001b\uffff\u0004W\u0001\u0165\u0015W",
        "\u0001\u0166\u001f\uffff\u0001\u0166",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u0168\u0011\uffff\u000eW\u0001\u0167\u000bW",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u016a\u001b\uffff\u0004W\u0001\u0169\u0015W",
        "\u0001I\u0002\uffff\nW\u001b\uffff\u0001\u016c\u000b\uffff\u0014W\u0001\u016b\u0005W",
        "\u0001\u0168\u001f\uffff\u0001\u0168", "\u0001\u016a\u001f\uffff\u0001\u016a",
        "\u0001\u016c\u001f\uffff\u0001\u016c", "\n\u010e", "\u0001I\u0002\uffff\n\u010e'\uffff\u001aI",
        "\u0001\u016d", "\nA\u0007\uffff\u0001\u016f\u0019A\u0004\uffff\u0001A\u0001\uffff\u0001\u016f\u0019A",
        "\u0001\u0170\u001f\uffff\u0001\u0170", "", "\u0001\u0172\u001f\uffff\u0001\u0171",
        "\u0001\u0172\u001f\uffff\u0001\u0172", "\u0001\u0173\u001f\uffff\u0001\u0173",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u0175\u001f\uffff\u0001\u0175", "",
        "\u0001I\u0002\uffff\nW'\uffff\u0001\u0176\u0019W",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u0178\u000e\uffff\u0011W\u0001\u0177\bW",
        "\u0001\u0178\u001f\uffff\u0001\u0178",
        "\u0001I\u0002\uffff\nW\u001b\uffff\u0001\u017a\u000b\uffff\u0014W\u0001\u0179\u0005W",
        "\u0001\u017a\u001f\uffff\u0001\u017a",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\r\uffff\u0001\u017d\u0019\uffff\u0006W\u0001\u017c\u0013W",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u017d\u001f\uffff\u0001\u017d", "",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u0170\r\uffff\u0012W\u0001\u017e\u0007W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u016f\u0019A\u0004\uffff\u0001A\u0001\uffff\u0001\u017f\u0019W",
        "\u0001I\u0002\uffff\nW'\uffff\u000eW\u0001\u0180\u000bW",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0182\u001b\uffff\u0004W\u0001\u0181\u0015W",
        "\u0001\u0182\u001f\uffff\u0001\u0182",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0012A\u0001\u0185\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012W\u0001\u0184\u0007W",
        "\nA\u0007\uffff\u0012A\u0001\u0185\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012A\u0001\u0185\u0007A",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0012A\u0001\u018b\u0007A\u0004\uffff\u0001\u018a\u0001\uffff\u0012W\u0001\u0189\u0007W",
        "\nA\u0007\uffff\u0012A\u0001\u018b\u0007A\u0004\uffff\u0001\u018a\u0001\uffff\u0012A\u0001\u018b\u0007A",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u018d\u001b\uffff\u0004W\u0001\u018c\u0015W",
        "\u0001\u018d\u001f\uffff\u0001\u018d", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0013\uffff\u0001\u0175\u0013\uffff\fW\u0001\u018e\rW",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0173\f\uffff\u0013W\u0001\u018f\u0006W",
        "\u0001I\u0002\uffff\nW\u0014\uffff\u0001\u0172\u0012\uffff\rW\u0001\u0190\fW",
        "\u0001I\u0002\uffff\nW\b\uffff\u0001\u0194\u0010\uffff\u0001\u0195\u000b\uffff\u0001\u0193\u0001\uffff\u0001W\u0001\u0191\u0010W\u0001\u0192\u0007W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0013A\u0001\u0198\u0006A\u0004\uffff\u0001A\u0001\uffff\u0013W\u0001\u0197\u0006W",
        "\u0001\u0194\u0010\uffff\u0001\u0195\u000b\uffff\u0001\u0193\u0002\uffff\u0001\u0194\u0010\uffff\u0001\u0195",
        "\nA\u0007\uffff\u0013A\u0001\u0198\u0006A\u0004\uffff\u0001A\u0001\uffff\u0013A\u0001\u0198\u0006A",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u019a\f\uffff\u0013W\u0001\u0199\u0006W",
        "\u0001\u019a\u001f\uffff\u0001\u019a",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u019c\u000e\uffff\u0011W\u0001\u019b\bW",
        "\u0001\u019c\u001f\uffff\u0001\u019c",
        "\u0001I\u0002\uffff\nW\u001b\uffff\u0001\u019e\u000b\uffff\u0014W\u0001\u019d\u0005W",
        "\u0001\u019e\u001f\uffff\u0001\u019e",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01a1\u001b\uffff\u0004W\u0001\u01a0\u0015W",
        "\u0001\u01a1\u001f\uffff\u0001\u01a1",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u01a3\u001c\uffff\u0003W\u0001\u01a2\u0016W",
        "\u0001\u01a3\u001f\uffff\u0001\u01a3",
        "\u0001I\u0002\uffff\nW\u0014\uffff\u0001\u01a5\u0012\uffff\rW\u0001\u01a4\fW",
        "\u0001\u01a5\u001f\uffff\u0001\u01a5",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u01a7\f\uffff\u0013W\u0001\u01a6\u0006W",
        "\u0001\u01a7\u001f\uffff\u0001\u01a7",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01a9\u001b\uffff\u0004W\u0001\u01a8\u0015W",
        "\u0001\u01a9\u001f\uffff\u0001\u01a9",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001\u01ab\u001d\uffff\u0002W\u0001\u01aa\u0017W",
        "\u0001\u01ab\u001f\uffff\u0001\u01ab",
        "\u0001I\u0002\uffff\nW\u000e\uffff\u0001\u01ad\u0018\uffff\u0007W\u0001\u01ac\u0012W",
        "\u0001\u01ad\u001f\uffff\u0001\u01ad",
        "\u0001I\u0002\uffff\nW\u000e\uffff\u0001\u01af\u0018\uffff\u0007W\u0001\u01ae\u0012W",
        "\u0001\u01af\u001f\uffff\u0001\u01af",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u01b1\u000e\uffff\u0011W\u0001\u01b0\bW",
        "\u0001\u01b1\u001f\uffff\u0001\u01b1", "", "\u0001I\u0002\uffff\nW%\uffff\u0001\u01b2\u0001\uffff\u001aW",
        "\u0001\u01b2", "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u01b4\f\uffff\u0013W\u0001\u01b3\u0006W",
        "\u0001\u01b4\u001f\uffff\u0001\u01b4",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0016\uffff\u0001\u01b7\u0010\uffff\u000fW\u0001\u01b6\nW",
        "\u0001\u01b7\u001f\uffff\u0001\u01b7",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u01b9\u000e\uffff\u0011W\u0001\u01b8\bW",
        "\u0001\u01b9\u001f\uffff\u0001\u01b9",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u01bb\u0017\uffff\bW\u0001\u01ba\u0011W",
        "\u0001\u01bb\u001f\uffff\u0001\u01bb",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01be\u001b\uffff\u0004W\u0001\u01bd\u0015W",
        "\u0001\u01be\u001f\uffff\u0001\u01be",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u01c0\r\uffff\u0012W\u0001\u01bf\u0007W",
        "\u0001\u01c0\u001f\uffff\u0001\u01c0",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u01c2\u000e\uffff\u0011W\u0001\u01c1\bW",
        "\u0001\u01c2\u001f\uffff\u0001\u01c2",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u01c4\u001f\uffff\u0001\u01c3\u0019W",
        "\u0001\u01c4\u001f\uffff\u0001\u01c4",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u01c6\u0017\uffff\bW\u0001\u01c5\u0011W",
        "\u0001\u01c6\u001f\uffff\u0001\u01c6", "\u0001\u01c7", "", "\u0001\u01c8\u001f\uffff\u0001\u01c8",
        "\u0001\u01c9", "\u0001\u01cb\u001f\uffff\u0001\u01ca", "\u0001\u01cb\u001f\uffff\u0001\u01cb",
        "\u0001\u01cc\u001f\uffff\u0001\u01cc", "", "\u0001\u01cd\u001f\uffff\u0001\u01cd",
        "\u0001I\u0002\uffff\nW'\uffff\rW\u0001\u01ce\fW",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u01d0\f\uffff\u0013W\u0001\u01cf\u0006W",
        "\u0001\u01d0\u001f\uffff\u0001\u01d0",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u01d2\u001c\uffff\u0003W\u0001\u01d1\u0016W",
        "\u0001\u01d2\u001f\uffff\u0001\u01d2", "",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01d4\u001b\uffff\u0004W\u0001\u01d3\u0015W",
        "\u0001\u01d4\u001f\uffff\u0001\u01d4", "\u0001I\u0002\uffff\nW%\uffff\u0001\u01c9\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\b\uffff\u0001\u01c8\u001e\uffff\u0001W\u0001\u01d5\u0018W",
        "\u0001I\u0002\uffff\nW'\uffff\u0005W\u0001\u01d6\u0014W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0012A\u0001\u01d9\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012W\u0001\u01d8\u0007W",
        "\nA\u0007\uffff\u0012A\u0001\u01d9\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012A\u0001\u01d9\u0007A", "",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u01db\f\uffff\u0013W\u0001\u01da\u0006W",
        "\u0001\u01db\u001f\uffff\u0001\u01db", "", "", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001\u01dd\u001f\uffff\u0001\u01dd", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u01df\r\uffff\u0012W\u0001\u01de\u0007W",
        "\u0001\u01df\u001f\uffff\u0001\u01df",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u01cd\u001f\uffff\u0001\u01e0\u0019W",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u01cc\r\uffff\u0012W\u0001\u01e1\u0007W",
        "\u0001I\u0002\uffff\nW\r\uffff\u0001\u01cb\u0019\uffff\u0006W\u0001\u01e2\u0013W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u01e4\u001f\uffff\u0001\u01e3\u0019W",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01e6\u001b\uffff\u0004W\u0001\u01e5\u0015W",
        "\u0001\u01e7\u001f\uffff\u0001\u01e7", "\u0001\u01e4\u001f\uffff\u0001\u01e4",
        "\u0001\u01e6\u001f\uffff\u0001\u01e6", "",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u01e9\u0017\uffff\bW\u0001\u01e8\u0011W",
        "\u0001\u01e9\u001f\uffff\u0001\u01e9",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01eb\u001b\uffff\u0004W\u0001\u01ea\u0015W",
        "\u0001\u01eb\u001f\uffff\u0001\u01eb",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u01ed\u0017\uffff\bW\u0001\u01ec\u0011W",
        "\u0001\u01ed\u001f\uffff\u0001\u01ed",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u01ef\u0014\uffff\u000bW\u0001\u01ee\u000eW",
        "\u0001\u01ef\u001f\uffff\u0001\u01ef", "",
        "\u0001I\u0002\uffff\nW\t\uffff\u0001\u01f1\u001d\uffff\u0002W\u0001\u01f0\u0017W",
        "\u0001\u01f1\u001f\uffff\u0001\u01f1",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0012A\u0001\u01f4\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012W\u0001\u01f3\u0007W",
        "\nA\u0007\uffff\u0012A\u0001\u01f4\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012A\u0001\u01f4\u0007A",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u01f6\u001c\uffff\u0003W\u0001\u01f5\u0016W",
        "\u0001\u01f6\u001f\uffff\u0001\u01f6",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u01fa\f\uffff\u0013W\u0001\u01f9\u0006W",
        "\u0001\u01fa\u001f\uffff\u0001\u01fa",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u01fd\u001b\uffff\u0004W\u0001\u01fc\u0015W",
        "\u0001\u01fd\u001f\uffff\u0001\u01fd",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u01ff\u001f\uffff\u0001\u01ff",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0201\u001b\uffff\u0004W\u0001\u0200\u0015W",
        "\u0001\u0201\u001f\uffff\u0001\u0201", "",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0203\f\uffff\u0013W\u0001\u0202\u0006W",
        "\u0001\u0203\u001f\uffff\u0001\u0203",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0205\u001f\uffff\u0001\u0204\u0019W",
        "\u0001\u0205\u001f\uffff\u0001\u0205",
        "\u0001I\u0002\uffff\nW\u0014\uffff\u0001\u0207\u0012\uffff\rW\u0001\u0206\fW",
        "\u0001\u0207\u001f\uffff\u0001\u0207", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0209\u001f\uffff\u0001\u0208\u0019W",
        "\u0001\u0209\u001f\uffff\u0001\u0209",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u020c\u001c\uffff\u0003W\u0001\u020b\u0016W",
        "\u0001\u020c\u001f\uffff\u0001\u020c",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u020e\f\uffff\u0013W\u0001\u020d\u0006W",
        "\u0001\u020e\u001f\uffff\u0001\u020e",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u0210\u000e\uffff\u0011W\u0001\u020f\bW",
        "\u0001\u0210\u001f\uffff\u0001\u0210", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001\u0212\u001f\uffff\u0001\u0212", "\u0001\u0213\u001f\uffff\u0001\u0213",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u0216",
        "\u0001\u0217\u001f\uffff\u0001\u0217", "\u0001I\u0002\uffff\nW'\uffff\u0002W\u0001\u0218\u0017W",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u021b\u001b\uffff\u0004W\u0001\u021a\u0015W",
        "\u0001\u021b\u001f\uffff\u0001\u021b",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u021d\u000e\uffff\u0011W\u0001\u021c\bW",
        "\u0001\u021d\u001f\uffff\u0001\u021d",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0212\u0014\uffff\u000bW\u0001\u021e\u000eW",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0001\u0222\u001f\uffff\u0001\u0221\u0019W",
        "\u0001\u0222\u001f\uffff\u0001\u0222", "", "\u0001\u0223\u001f\uffff\u0001\u0223",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u0217\r\uffff\u0012W\u0001\u0225\u0007W",
        "\u0001I\u0002\uffff\nW%\uffff\u0001\u0216\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u0227\r\uffff\u0012W\u0001\u0226\u0007W",
        "\u0001\u0227\u001f\uffff\u0001\u0227",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0229\f\uffff\u0013W\u0001\u0228\u0006W",
        "\u0001\u0229\u001f\uffff\u0001\u0229", "\u0001\u022a\u001f\uffff\u0001\u022a",
        "\u0001I\u0002\uffff\nW\u0013\uffff\u0001\u022c\u0013\uffff\fW\u0001\u022b\rW",
        "\u0001\u022c\u001f\uffff\u0001\u022c",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0016\uffff\u0001\u022f\u0010\uffff\u000fW\u0001\u022e\nW",
        "\u0001\u022f\u001f\uffff\u0001\u022f",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0231\f\uffff\u0013W\u0001\u0230\u0006W",
        "\u0001\u0231\u001f\uffff\u0001\u0231",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u0233\f\uffff\u0013W\u0001\u0232\u0006W",
        "\u0001\u0233\u001f\uffff\u0001\u0233", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0012\uffff\u0001\u0236\u0014\uffff\u000bW\u0001\u0235\u000eW",
        "\u0001\u0236\u001f\uffff\u0001\u0236", "", "",
        "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u0238\r\uffff\u0012W\u0001\u0237\u0007W",
        "\u0001\u0238\u001f\uffff\u0001\u0238", "",
        "\u0001I\u0002\uffff\nW\u0018\uffff\u0001\u023a\u000e\uffff\u0011W\u0001\u0239\bW",
        "\u0001\u023a\u001f\uffff\u0001\u023a", "", "\u0001\u023b\u001f\uffff\u0001\u023b",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u023f\f\uffff\u0013W\u0001\u023e\u0006W",
        "\u0001\u023f\u001f\uffff\u0001\u023f",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0014\uffff\u0001\u0242\u0012\uffff\rW\u0001\u0241\fW",
        "\u0001\u0242\u001f\uffff\u0001\u0242", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0245\u001b\uffff\u0004W\u0001\u0244\u0015W",
        "\u0001\u0245\u001f\uffff\u0001\u0245",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0247\u001b\uffff\u0004W\u0001\u0246\u0015W",
        "\u0001\u0247\u001f\uffff\u0001\u0247", "", "\u0001\u0248\u001f\uffff\u0001\u0248",
        "\u0001\u0249\u001f\uffff\u0001\u0249", "", "", "\u0001\u024a\u001f\uffff\u0001\u024a",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW'\uffff\u0004W\u0001\u024c\u0015W", "",
        "\u0001I\u0002\uffff\nW%\uffff\u0001\u024d\u0001\uffff\u001aW", "\u0001\u024d",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0248\u001b\uffff\u0004W\u0001\u024f\u0015W", "", "",
        "\u0001I\u0002\uffff\nW\u0013\uffff\u0001\u0251\u0013\uffff\fW\u0001\u0250\rW",
        "\u0001\u0251\u001f\uffff\u0001\u0251", "\u0001\u0252\u001f\uffff\u0001\u0252", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0254\u001b\uffff\u0004W\u0001\u0253\u0015W",
        "\u0001\u0254\u001f\uffff\u0001\u0254",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0012A\u0001\u0257\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012W\u0001\u0256\u0007W",
        "\nA\u0007\uffff\u0012A\u0001\u0257\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012A\u0001\u0257\u0007A",
        "\u0001\u0258\u001f\uffff\u0001\u0258",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u025a\u001b\uffff\u0004W\u0001\u0259\u0015W",
        "\u0001\u025a\u001f\uffff\u0001\u025a", "",
        "\u0001I\u0002\uffff\nW\u001a\uffff\u0001\u025c\f\uffff\u0013W\u0001\u025b\u0006W",
        "\u0001\u025c\u001f\uffff\u0001\u025c", "\u0001I\u0002\uffff\nW%\uffff\u0001\u025d\u0001\uffff\u001aW",
        "\u0001\u025d", "\u0001I\u0002\uffff\nW\u0019\uffff\u0001\u025f\r\uffff\u0012W\u0001\u025e\u0007W",
        "\u0001\u025f\u001f\uffff\u0001\u025f", "",
        "\u0001I\u0002\uffff\nW\u001f\uffff\u0001\u0261\u0007\uffff\u0018W\u0001\u0260\u0001W",
        "\u0001\u0261\u001f\uffff\u0001\u0261",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000b\uffff\u0001\u0264\u001b\uffff\u0004W\u0001\u0263\u0015W",
        "\u0001\u0264\u001f\uffff\u0001\u0264", "\u0001\u0265\u001f\uffff\u0001\u0265", "", "",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u0267\u0017\uffff\bW\u0001\u0266\u0011W",
        "\u0001\u0267\u001f\uffff\u0001\u0267", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u026a\u001c\uffff\u0003W\u0001\u0269\u0016W",
        "\u0001\u026a\u001f\uffff\u0001\u026a",
        "\u0001I\u0002\uffff\nW\n\uffff\u0001\u026c\u001c\uffff\u0003W\u0001\u026b\u0016W",
        "\u0001\u026c\u001f\uffff\u0001\u026c", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001\u026e\u001f\uffff\u0001\u026e", "\u0001\u026f\u001f\uffff\u0001\u026f", "",
        "\u0001I\u0002\uffff\nW'\uffff\u000eW\u0001\u0270\u000bW", "\u0001\u0271\u001f\uffff\u0001\u0271", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001I\u0002\uffff\nW\u0016\uffff\u0001\u0273\u0010\uffff\u000fW\u0001\u0272\nW",
        "\u0001\u0273\u001f\uffff\u0001\u0273", "\u0001\u0274\u001f\uffff\u0001\u0274",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u0012A\u0001\u0277\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012W\u0001\u0276\u0007W",
        "\nA\u0007\uffff\u0012A\u0001\u0277\u0007A\u0004\uffff\u0001A\u0001\uffff\u0012A\u0001\u0277\u0007A", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u0279\u001f\uffff\u0001\u0279",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u000f\uffff\u0001\u027c\u0017\uffff\bW\u0001\u027b\u0011W",
        "\u0001\u027c\u001f\uffff\u0001\u027c", "\u0001\u027d\u001f\uffff\u0001\u027d",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW%\uffff\u0001\u027f\u0001\uffff\u001aW", "\u0001\u027f", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u0281\u001f\uffff\u0001\u0281",
        "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u0283\u0011\uffff\u000eW\u0001\u0282\u000bW",
        "\u0001\u0283\u001f\uffff\u0001\u0283", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "", "\u0001\u0286\u001f\uffff\u0001\u0286",
        "\u0001\u0287\u001f\uffff\u0001\u0287", "\u0001I\u0002\uffff\nW'\uffff\u0005W\u0001\u0288\u0014W",
        "\u0001\u0289\u001f\uffff\u0001\u0289",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u028b\u001f\uffff\u0001\u028b", "",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "", "\u0001\u028d\u001f\uffff\u0001\u028d",
        "", "\u0001I\u0002\uffff\nW\u0015\uffff\u0001\u028f\u0011\uffff\u000eW\u0001\u028e\u000bW",
        "\u0001\u028f\u001f\uffff\u0001\u028f", "\u0001\u0290\u001f\uffff\u0001\u0290", "",
        "\u0001\u0291\u001f\uffff\u0001\u0291", "", "\u0001\u0292\u001f\uffff\u0001\u0292",
        "\u0001I\u0002\uffff\nW\u0014\uffff\u0001\u0294\u0012\uffff\rW\u0001\u0293\fW",
        "\u0001\u0294\u001f\uffff\u0001\u0294", "", "",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u0296\u001f\uffff\u0001\u0296",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\u0001\u0298\u001f\uffff\u0001\u0298", "", "\u0001\u0299\u001f\uffff\u0001\u0299", "",
        "\u0001\u029a\u001f\uffff\u0001\u029a",
        "\u0001I\u0002\uffff\nW\u0014\uffff\u0001\u029c\u0012\uffff\rW\u0001\u029b\fW",
        "\u0001\u029c\u001f\uffff\u0001\u029c", "\u0001\u029d\u001f\uffff\u0001\u029d",
        "\u0001\u029e\u001f\uffff\u0001\u029e", "\u0001\u029f\u001f\uffff\u0001\u029f",
        "\u0001I\u0002\uffff\nW%\uffff\u0001\u02a0\u0001\uffff\u001aW", "\u0001\u02a0", "",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "", "\u0001\u02a2\u001f\uffff\u0001\u02a2",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u02a4\u001f\uffff\u0001\u02a4",
        "\u0001I\u0002\uffff\nW\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aW",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u02a6\u001f\uffff\u0001\u02a6",
        "\u0001\u02a7\u001f\uffff\u0001\u02a7", "\u0001\u02a8\u001f\uffff\u0001\u02a8",
        "\u0001\u02a9\u001f\uffff\u0001\u02a9", "", "\u0001\u02aa\u001f\uffff\u0001\u02aa", "",
        "\u0001\u02ab\u001f\uffff\u0001\u02ab", "", "\u0001\u02ac\u001f\uffff\u0001\u02ac",
        "\u0001\u02ad\u001f\uffff\u0001\u02ad", "\u0001\u02ae\u001f\uffff\u0001\u02ae",
        "\u0001\u02af\u001f\uffff\u0001\u02af", "\u0001\u02b0\u001f\uffff\u0001\u02b0",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u02b2",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u02b4\u001f\uffff\u0001\u02b4",
        "\u0001\u02b5\u001f\uffff\u0001\u02b5", "\u0001\u02b6\u001f\uffff\u0001\u02b6", "",
        "\u0001\u02b7\u001f\uffff\u0001\u02b7", "", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001\u02b9\u001f\uffff\u0001\u02b9", "\u0001\u02ba\u001f\uffff\u0001\u02ba",
        "\u0001\u02bb\u001f\uffff\u0001\u02bb", "", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA",
        "\u0001\u02bd\u001f\uffff\u0001\u02bd", "\u0001\u02be\u001f\uffff\u0001\u02be", "",
        "\u0001\u02bf\u001f\uffff\u0001\u02bf", "\u0001\u02c0\u001f\uffff\u0001\u02c0",
        "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", "\u0001\u02c2\u001f\uffff\u0001\u02c2", "",
        "\u0001\u02c3\u001f\uffff\u0001\u02c3", "\u0001\u02c4\u001f\uffff\u0001\u02c4",
        "\u0001\u02c5\u001f\uffff\u0001\u02c5", "\u0001\u02c6\u001f\uffff\u0001\u02c6",
        "\u0001\u02c7\u001f\uffff\u0001\u02c7", "\u0001\u02c8", "\u0001\u02c9\u001f\uffff\u0001\u02c9",
        "\u0001\u02ca\u001f\uffff\u0001\u02ca", "\nA\u0007\uffff\u001aA\u0004\uffff\u0001A\u0001\uffff\u001aA", ""
    };
    static final short DFA21_eot[] = DFA.unpackEncodedString("\u0001\uffff\u0001C\u0002\uffff\u0001E\u0001\uffff\u0001H\u0001\uffff\u0001K\u0002A\u0003\uffff\u0011A\u0001\uffff\u0001\u0093\u0001\u0095\u0002A\u0001\u009c\u0001\u009f\u0001\uffff\u0002A\u0002\uffff\u0001A\b\uffff\rA\u0001\uffff\u0001\u00a7\u0003\uffff\u0001\u00a8\u0001-\u0002\uffff\u0001\u00ab\u0001\uffff\tA\u0002\u00b7(A\u0001\u0092\u0001A\u0001\u0092\u0004A\u0001\u00f4\u0002A\u0001\u00f4\bA\u0004\uffff\u0004A\u0006\uffff\u0006A\u0003\uffff\u0001I\u0002\uffff\u0003A\u0001\u0112\u0005A\u0001\u0118\u0001A\u0001\uffff\u0005A\u0001\u0122\u0001A\u0001\u0112\rA\u0002\u0131\u0004A\u0001\u0118\u0019A\u0001\u0094\u0001A\u0001\u0094\u0001A\u0001\u0154\u0001A\u0001\u0154\u0001\uffff\u0018A\u0001I\u0001-\u0001A\u0001\u016e\u0001A\u0001\uffff\u0003A\u0001\u0174\u0001A\u0001\uffff\u0005A\u0001\u017b\u0001A\u0001\u017b\u0001A\u0001\uffff\u0001A\u0001\u016e\u0003A\u0002\u0183\u0002\u0186\u0001\u0187\u0002\u0188\u0002A\u0001\uffff\u0001\u0174\u0004A\u0001\u0196\u0001A\u0001\u0196\u0006A\u0002\u019f\u0012A\u0001\uffff\u0004A\u0002\u01b5\u0006A\u0002\u01bc\u000bA\u0001\uffff\u0005A\u0001\uffff\u0006A\u0001\uffff\u0005A\u0002\u01d7\u0001\uffff\u0002A\u0003\uffff\u0001\u01dc\u0001A\u0001\u01dc\nA\u0001\uffff\bA\u0001\uffff\u0002A\u0002\u01f2\u0002A\u0002\u01f7\u0002\u01f8\u0002A\u0002\u01fb\u0002A\u0002\u01fe\u0003A\u0001\uffff\u0006A\u0001\uffff\u0002A\u0002\u020a\u0006A\u0001\u0211\u0002A\u0001\u0214\u0001\u0215\u0003A\u0002\u0219\u0005A\u0001\u021f\u0001\uffff\u0002\u0220\u0002A\u0001\uffff\u0001A\u0002\u0224\u0002A\u0001\u0215\u0007A\u0002\u022d\u0006A\u0001\uffff\u0002\u0234\u0002A\u0002\uffff\u0002A\u0001\uffff\u0002A\u0001\uffff\u0001A\u0002\u023c\u0002\u023d\u0002A\u0002\u0240\u0002A\u0001\uffff\u0002\u0243\u0004A\u0001\uffff\u0002A\u0002\uffff\u0001A\u0001\u024b\u0001A\u0001\uffff\u0002A\u0002\u024e\u0001A\u0002\uffff\u0003A\u0001\uffff\u0001\u024b\u0002A\u0002\u0255\u0003A\u0001\uffff\u0006A\u0001\uffff\u0002A\u0002\u0262\u0003A\u0002\uffff\u0002A\u0001\uffff\u0002\u0268\u0001\uffff\u0004A\u0001\u026d\u0002A\u0001\uffff\u0002A\u0001\uffff\u0001\u026d\u0003A\u0002\u0275\u0001\uffff\u0002\u0278\u0001A\u0002\u027a\u0003A\u0002\u027e\u0002A\u0001\uffff\u0002\u0280\u0003A\u0001\uffff\u0002\u0284\u0002\u0285\u0001\uffff\u0004A\u0002\u028a\u0001A\u0001\uffff\u0002\u028c\u0001\uffff\u0001A\u0001\uffff\u0003A\u0001\uffff\u0001A\u0001\uffff\u0003A\u0002\uffff\u0001\u0295\u0001A\u0001\u0297\u0001A\u0001\uffff\u0001A\u0001\uffff\bA\u0001\uffff\u0001\u02a1\u0001\uffff\u0001A\u0001\u02a3\u0001A\u0002\u02a5\u0004A\u0001\uffff\u0001A\u0001\uffff\u0001A\u0001\uffff\u0005A\u0001\u02b1\u0001A\u0001\u02b3\u0003A\u0001\uffff\u0001A\u0001\uffff\u0001\u02b8\u0003A\u0001\uffff\u0001\u02bc\u0002A\u0001\uffff\u0002A\u0001\u02c1\u0001A\u0001\uffff\bA\u0001\u02cb\u0001\uffff");
    static final short DFA21_eof[] = DFA.unpackEncodedString("\u02cc\uffff");
    static final char DFA21_min[] = DFA.unpackEncodedStringToUnsignedChars("\u0001\t\u0001=\u0002\uffff\u0001+\u0001\uffff\u0001-\u0001\uffff\u0001=\u0001A\u0001C\u0003\uffff\u0005-\u0001N\u0003-\u0002A\u0006-\u0001\uffff\u0001|\u0001&\u0002-\u0001<\u0001=\u0001\uffff\u0002-\u0002\uffff\u0001-\b\uffff\u0001S\u0001A\u0001R\u0001A\u0001B\u0001A\u0001L\u0001A\u0001L\u0002I\u0001O\u0001E\u0001\uffff\u0001=\u0003\uffff\u0002-\u0002\uffff\u0001=\u0001\uffff\u0001L\u0001M\u0001T\u0001L\u0001A\u0001O\u0001H\u0001A\u0001T\u0001-\u00010\t-\u0001B\u0001M\u0001U\u0003-\u0001E\u0001L\u0001-\u0001E\u0007-\u0001T\u0001F\u0001O\u0001-\u0001O\u0004-\u0001E\u0001I\u0001O\u0001L\u0002-\u0001J\u00010\u0001-\u0001T\u0003-\u0001D\u0001L\u00010\u0002-\u0001S\u0001E\u0002-\u0001S\u0001C\u0004\uffff\u0001-\u0001T\u0001-\u0001K\u0006\uffff\u0002-\u0001O\u0001T\u0001-\u0001C\u0003\uffff\u0001+\u0002\uffff\u0001b\u0001L\u0001E\u00010\u0001I\u0001R\u0001I\u0001W\u0001E\u00010\u0001-\u0001\uffff\u0001-\u0001E\u0001-\u0001L\u0001E\u0006-\u0001L\u0001-\u0001E\u0001-\u0001E\u0002-\u0001W\u0001-\u0001U\u0001-\u00010\u0006-\u0001A\u0003-\u0001E\u0001C\u0001A\u0001-\u0001P\u0001-\u0001J\u0001-\u0001L\u0001-\u0001E\u0001-\u0001A\u0001-\u0001S\u0001-\u0001E\u0001-\u0001C\u0002-\u0001W\u00010\u0002-\u0001E\u00010\u0001\uffff\u0001-\u0001E\u0001-\u0001A\u0001-\u0001E\u0002-\u0001E\u0001I\u0001-\u0001H\u0001-\u0001E\u0001-\u0001L\u0001-\u0001E\u0003-\u0001O\u0001E\u0001U\u00010\u0001-\u0001e\u00010\u0001S\u0001\uffff\u0002N\u0001T\u00010\u0001M\u0001\uffff\u0002-\u0001R\u0001-\u0001U\u0002-\u00010\u0001G\u0001\uffff\u0004-\u0001E\u0001-\u00010\u0001-\u00010\u0002-\u00010\u0001-\u0001E\u0001\uffff\u0006-\u0001B\u00010\u0001-\u0001T\u0001-\u0001R\u0001-\u0001U\u0001-\u00010\u0001-\u0001E\u0001-\u0001D\u0001-\u0001N\u0001-\u0001T\u0001-\u0001E\u0001-\u0001C\u0001-\u0001H\u0001-\u0001H\u0001-\u0001R\u0001\uffff\u0001-\u0001_\u0001-\u0001T\u0001-\u00010\u0001-\u0001P\u0001-\u0001R\u0001-\u0001I\u0001-\u00010\u0001-\u0001E\u0001-\u0001S\u0001-\u0001R\u0001-\u0001A\u0001-\u0001I\u0001r\u0001\uffff\u0001B\u0001_\u0002G\u0001S\u0001\uffff\u0001A\u0002-\u0001T\u0001-\u0001D\u0001\uffff\u0001-\u0001E\u0004-\u00010\u0001\uffff\u0001-\u0001T\u0003\uffff\u0001-\u0001S\u00010\u0001-\u0001S\u0005-\u0001L\u0001A\u0001E\u0001\uffff\u0001-\u0001I\u0001-\u0001E\u0001-\u0001I\u0001-\u0001L\u0001\uffff\u0001-\u0001C\u0001-\u00010\u0001-\u0001D\u0001-\u00010\u0001-\u00010\u0001-\u0001T\u0001-\u00010\u0001-\u0001E\u0001-\u00010\u0001S\u0001-\u0001E\u0001\uffff\u0001-\u0001T\u0001-\u0001A\u0001-\u0001N\u0001\uffff\u0001-\u0001A\u0001-\u00010\u0001-\u0001D\u0001-\u0001T\u0001-\u0001R\u00010\u0001L\u0001O\u00020\u0001_\u0001S\u0002-\u00010\u0001-\u0001E\u0001-\u0001R\u0002-\u0001\uffff\u0001-\u00010\u0001-\u0001A\u0001\uffff\u0001O\u0001-\u00010\u0004-\u0001S\u0001-\u0001T\u0001O\u0001-\u0001M\u0001-\u00010\u0001-\u0001P\u0001-\u0001T\u0001-\u0001T\u0001\uffff\u0001-\u00010\u0001-\u0001L\u0002\uffff\u0001-\u0001S\u0001\uffff\u0001-\u0001R\u0001\uffff\u0001E\u0001-\u00010\u0001-\u00010\u0001-\u0001T\u0001-\u00010\u0001-\u0001N\u0001\uffff\u0001-\u00010\u0001-\u0001E\u0001-\u0001E\u0001\uffff\u0001E\u0001N\u0002\uffff\u0001W\u00010\u0001-\u0001\uffff\u0001-\u0001_\u0001-\u00010\u0001-\u0002\uffff\u0001-\u0001M\u0001U\u0001\uffff\u0002-\u0001E\u0001-\u00010\u0001C\u0001-\u0001E\u0001\uffff\u0001-\u0001T\u0001-\u0001_\u0001-\u0001S\u0001\uffff\u0001-\u0001Y\u0001-\u00010\u0001-\u0001E\u0001N\u0002\uffff\u0001-\u0001I\u0001\uffff\u0001-\u00010\u0001\uffff\u0001-\u0001D\u0001-\u0001D\u00010\u0001L\u0001I\u0001\uffff\u0001-\u0001P\u0001\uffff\u0002-\u0001P\u0001R\u0001-\u00010\u0001\uffff\u0001-\u00010\u0001A\u0001-\u00010\u0001-\u0001I\u0001T\u0001-\u00010\u0001-\u0001_\u0001\uffff\u0001-\u00010\u0001S\u0001-\u0001O\u0001\uffff\u0001-\u00010\u0001-\u00010\u0001\uffff\u0001Y\u0001T\u0001-\u0001U\u0001-\u00010\u0001C\u0001\uffff\u0001-\u00010\u0001\uffff\u0001T\u0001\uffff\u0001-\u0001O\u0001A\u0001\uffff\u0001N\u0001\uffff\u0001I\u0001-\u0001N\u0002\uffff\u00010\u0001H\u0001-\u0001B\u0001\uffff\u0001E\u0001\uffff\u0001I\u0001-\u0001N\u0001B\u0001A\u0001T\u0001-\u0001_\u0001\uffff\u00010\u0001\uffff\u0001L\u00010\u0001O\u0001-\u00010\u0001L\u0001M\u0001I\u0001T\u0001\uffff\u0001I\u0001\uffff\u0001N\u0001\uffff\u0002E\u0001V\u0001I\u0001C\u00010\u0001_\u00010\u0001E\u0001M\u0001D\u0001\uffff\u0001E\u0001\uffff\u00010\u0001E\u0001A\u0001X\u0001\uffff\u00010\u0001T\u0001P\u0001\uffff\u0001A\u0001I\u00010\u0001R\u0001\uffff\u0001A\u0001T\u0001I\u0001O\u0001N\u0001_\u0001M\u0001S\u00010\u0001\uffff");
    static final char DFA21_max[] = DFA.unpackEncodedStringToUnsignedChars("\u0001~\u0001=\u0002\uffff\u00019\u0001\uffff\u0001z\u0001\uffff\u0001=\u0001u\u0001t\u0003\uffff\u0005z\u0001n\u0003z\u0001r\u0001i\u0006z\u0001\uffff\u0001|\u0001&\u0002z\u0001=\u0001>\u0001\uffff\u0002z\u0002\uffff\u0001z\b\uffff\u0001s\u0004r\u0001a\u0001s\u0001r\u0001x\u0002i\u0001y\u0001e\u0001\uffff\u0001=\u0003\uffff\u0002z\u0002\uffff\u0001=\u0001\uffff\u0002m\u0001t\u0001l\u0001r\u0001o\u0001h\u0001r\u0001t\u000bz\u0001b\u0001m\u0001u\u0003z\u0001e\u0001l\u0001z\u0001e\u0007z\u0001t\u0001s\u0001o\u0001z\u0001o\u0004z\u0001e\u0001i\u0001o\u0001l\u0002z\u0001j\u0002z\u0001t\u0003z\u0001y\u0001t\u0003z\u0001s\u0001e\u0002z\u0001s\u0001p\u0004\uffff\u0001z\u0001t\u0001z\u0001k\u0006\uffff\u0002z\u0001o\u0001t\u0001z\u0001q\u0003\uffff\u00019\u0002\uffff\u0001b\u0001l\u0001e\u0001z\u0001i\u0001r\u0001i\u0001w\u0001e\u0002z\u0001\uffff\u0001z\u0001e\u0001z\u0001l\u0001o\u0006z\u0001l\u0001z\u0001e\u0001z\u0001e\u0002z\u0001w\u0001z\u0001u\bz\u0001e\u0003z\u0001e\u0001c\u0001a\u0001z\u0001p\u0001z\u0001j\u0001z\u0001l\u0001z\u0001e\u0001z\u0001a\u0001z\u0001s\u0001z\u0001e\u0001z\u0001c\u0002z\u0001w\u0003z\u0001e\u0001z\u0001\uffff\u0001z\u0001e\u0001z\u0001a\u0001z\u0001e\u0002z\u0001e\u0001i\u0001z\u0001h\u0001z\u0001e\u0001z\u0001l\u0001z\u0001e\u0003z\u0001o\u0001e\u0001u\u00019\u0001z\u0001e\u0001z\u0001s\u0001\uffff\u0002n\u0001t\u0001z\u0001m\u0001\uffff\u0002z\u0001r\u0001z\u0001u\u0003z\u0001g\u0001\uffff\u0004z\u0001e\bz\u0001e\u0001\uffff\u0006z\u0001s\u0002z\u0001t\u0001z\u0001r\u0001z\u0001u\u0003z\u0001e\u0001z\u0001d\u0001z\u0001n\u0001z\u0001t\u0001z\u0001e\u0001z\u0001c\u0001z\u0001h\u0001z\u0001h\u0001z\u0001r\u0001\uffff\u0001z\u0001_\u0001z\u0001t\u0003z\u0001p\u0001z\u0001r\u0001z\u0001i\u0003z\u0001e\u0001z\u0001s\u0001z\u0001r\u0001z\u0001a\u0001z\u0001i\u0001r\u0001\uffff\u0001b\u0001_\u0002g\u0001s\u0001\uffff\u0001a\u0002z\u0001t\u0001z\u0001d\u0001\uffff\u0001z\u0001e\u0005z\u0001\uffff\u0001z\u0001t\u0003\uffff\u0001z\u0001s\u0002z\u0001s\u0005z\u0001l\u0001a\u0001e\u0001\uffff\u0001z\u0001i\u0001z\u0001e\u0001z\u0001i\u0001z\u0001l\u0001\uffff\u0001z\u0001c\u0003z\u0001d\u0005z\u0001t\u0003z\u0001e\u0002z\u0001s\u0001z\u0001e\u0001\uffff\u0001z\u0001t\u0001z\u0001a\u0001z\u0001n\u0001\uffff\u0001z\u0001a\u0003z\u0001d\u0001z\u0001t\u0001z\u0001r\u0001z\u0001l\u0001o\u0002z\u0001_\u0001s\u0004z\u0001e\u0001z\u0001r\u0002z\u0001\uffff\u0003z\u0001a\u0001\uffff\u0001o\u0006z\u0001s\u0001z\u0001t\u0001o\u0001z\u0001m\u0003z\u0001p\u0001z\u0001t\u0001z\u0001t\u0001\uffff\u0003z\u0001l\u0002\uffff\u0001z\u0001s\u0001\uffff\u0001z\u0001r\u0001\uffff\u0001e\u0005z\u0001t\u0003z\u0001n\u0001\uffff\u0003z\u0001e\u0001z\u0001e\u0001\uffff\u0001e\u0001n\u0002\uffff\u0001w\u0002z\u0001\uffff\u0001z\u0001_\u0003z\u0002\uffff\u0001z\u0001m\u0001u\u0001\uffff\u0002z\u0001e\u0002z\u0001c\u0001z\u0001e\u0001\uffff\u0001z\u0001t\u0001z\u0001_\u0001z\u0001s\u0001\uffff\u0001z\u0001y\u0003z\u0001e\u0001n\u0002\uffff\u0001z\u0001i\u0001\uffff\u0002z\u0001\uffff\u0001z\u0001d\u0001z\u0001d\u0001z\u0001l\u0001i\u0001\uffff\u0001z\u0001p\u0001\uffff\u0002z\u0001p\u0001r\u0002z\u0001\uffff\u0002z\u0001a\u0003z\u0001i\u0001t\u0003z\u0001_\u0001\uffff\u0002z\u0001s\u0001z\u0001o\u0001\uffff\u0004z\u0001\uffff\u0001y\u0001t\u0001z\u0001u\u0002z\u0001c\u0001\uffff\u0002z\u0001\uffff\u0001t\u0001\uffff\u0001z\u0001o\u0001a\u0001\uffff\u0001n\u0001\uffff\u0001i\u0001z\u0001n\u0002\uffff\u0001z\u0001h\u0001z\u0001b\u0001\uffff\u0001e\u0001\uffff\u0001i\u0001z\u0001n\u0001b\u0001a\u0001t\u0001z\u0001_\u0001\uffff\u0001z\u0001\uffff\u0001l\u0001z\u0001o\u0002z\u0001l\u0001m\u0001i\u0001t\u0001\uffff\u0001i\u0001\uffff\u0001n\u0001\uffff\u0002e\u0001v\u0001i\u0001c\u0001z\u0001_\u0001z\u0001e\u0001m\u0001d\u0001\uffff\u0001e\u0001\uffff\u0001z\u0001e\u0001a\u0001x\u0001\uffff\u0001z\u0001t\u0001p\u0001\uffff\u0001a\u0001i\u0001z\u0001r\u0001\uffff\u0001a\u0001t\u0001i\u0001o\u0001n\u0001_\u0001m\u0001s\u0001z\u0001\uffff");
    static final short DFA21_accept[] = DFA.unpackEncodedString("\u0002\uffff\u0001\u0002\u0001\u0003\u0001\uffff\u0001\u0005\u0001\uffff\u0001\u0007\u0003\uffff\u0001\u000b\u0001\f\u0001\r\u0011\uffff\u0001*\u0006\uffff\u0001;\u0002\uffff\u0001Y\u0001Z\u0001\uffff\u0001_\u0001`\u0001a\u0001b\u0001c\u0001f\u0001g\u0001h\r\uffff\u0001^\u0001\uffff\u0001i\u0001\u0004\u0001d\u0002\uffff\u0001e\u0001j\u0001\uffff\u0001)F\uffff\u0001+\u0001.\u0001,\u0001-\u0004\uffff\u00016\u00019\u00015\u00018\u0001:\u00017\u0006\uffff\u0001\u0001\u00010\u0001\u0006\u0001\uffff\u0001\b\u0001/\u000b\uffff\u00011<\uffff\u0001<\u001d\uffff\u00012\u0005\uffff\u0001'\t\uffff\u0001\u000f\u000e\uffff\u0001\u0012\"\uffff\u0001>\u0019\uffff\u0001[\u0005\uffff\u0001\u0014\u0006\uffff\u0001@\u0007\uffff\u0001T\u0002\uffff\u0001]\u0001\u0011\u0001K\r\uffff\u0001S\b\uffff\u0001E\u0015\uffff\u0001(\u0006\uffff\u00014\u001a\uffff\u0001D\u0004\uffff\u0001\u001b\u0015\uffff\u0001&\u0004\uffff\u0001N\u0001\\\u0002\uffff\u0001\u001f\u0002\uffff\u0001%\u000b\uffff\u0001R\u0006\uffff\u0001\t\u0002\uffff\u0001\n\u0001O\u0003\uffff\u0001?\u0005\uffff\u0001\u0010\u0001\u001a\u0003\uffff\u0001A\b\uffff\u0001$\u0006\uffff\u0001\u001c\u0007\uffff\u0001B\u0001=\u0002\uffff\u00013\u0002\uffff\u0001P\u0007\uffff\u0001\u0017\u0002\uffff\u0001L\u0006\uffff\u0001C\f\uffff\u0001\u001e\u0005\uffff\u0001M\u0004\uffff\u0001V\u0007\uffff\u0001\u0019\u0002\uffff\u0001\u0018\u0001\uffff\u0001U\u0003\uffff\u0001\u0016\u0001\uffff\u0001!\u0003\uffff\u0001W\u0001X\u0004\uffff\u0001Q\u0001\uffff\u0001\u0015\b\uffff\u0001\u001d\u0001\uffff\u0001\u000e\t\uffff\u0001 \u0001\uffff\u0001#\u0001\uffff\u0001F\u000b\uffff\u0001I\u0001\uffff\u0001G\u0004\uffff\u0001\"\u0003\uffff\u0001J\u0004\uffff\u0001\u0013\t\uffff\u0001H");
    static final short DFA21_special[] = DFA.unpackEncodedString("\u02cc\uffff}>");
    static final short DFA21_transition[][];

    public final void reportError(RecognitionException e)
    {
        throw new IllegalArgumentException(e);
    }
    public final Lexer[] getDelegates() {
    	return new Lexer[] { };
    }

    public UnqlLexer() {}
    public UnqlLexer(CharStream input) {
        this(input, new RecognizerSharedState());
    }
    public UnqlLexer(CharStream input, RecognizerSharedState state) {
        super(input, state);

    }

    public final String getGrammarFileName() {
        return "grammarunql.g";
    }

    public final void matchStrictNotEquals() throws RecognitionException
    {
        int _type = UnqlLexer.STRICT_NOT_EQUALS;
        int _channel = 0;
        match("!==");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchLeftParen() throws RecognitionException
    {
        int _type = UnqlLexer.LPAREN;
        int _channel = 0;
        match(40);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchRightParen() throws RecognitionException
    {
        int _type = UnqlLexer.RPAREN;
        int _channel = 0;
        match(41);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchIncrement() throws RecognitionException
    {
        int _type = UnqlLexer.INCREMENT;
        int _channel = 0;
        match("++");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchComma() throws RecognitionException
    {
        int _type = UnqlLexer.COMMA;
        int _channel = 0;
        match(44);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDecrement() throws RecognitionException
    {
        int _type = UnqlLexer.DECREMENT;
        int _channel = 0;
        match("--");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchColon() throws RecognitionException
    {
        int _type = UnqlLexer.COLON;
        int _channel = 0;
        match(58);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchStrictEquals() throws RecognitionException
    {
        int _type = UnqlLexer.STRICT_EQUALS;
        int _channel = 0;
        match("===");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchNumberType() throws RecognitionException
    {
        int _type = UnqlLexer.NUMBER_TYPE;
        int _channel = 0;
        match("Number");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchStringType() throws RecognitionException
    {
        int _type = UnqlLexer.STRING_CLASS;
        int _channel = 0;
        match("String");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchLeftBracket() throws RecognitionException
    {
        int _type = UnqlLexer.LBRACKET;
        int _channel = 0;
        match(91);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchRightBracket() throws RecognitionException
    {
        int _type = UnqlLexer.RBRACKET;
        int _channel = 0;
        match(93);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchCaret() throws RecognitionException
    {
        int _type = UnqlLexer.CARET;
        int _channel = 0;
        match(94);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchInstanceof() throws RecognitionException
    {
        int _type = UnqlLexer.INSTANCEOF;
        int _channel = 0;
        match("instanceof");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchNew() throws RecognitionException
    {
        int _type = UnqlLexer.NEW;
        int _channel = 0;
        match("new");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchTypeof() throws RecognitionException
    {
        int _type = UnqlLexer.TYPEOF;
        int _channel = 0;
        match("typeof");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchVoid() throws RecognitionException
    {
        int _type = UnqlLexer.VOID;
        int _channel = 0;
        match("void");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchUse() throws RecognitionException
    {
        int _type = UnqlLexer.USE;
        int _channel = 0;
        matchCharU();
        matchCharS();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchIncludePublicData() throws RecognitionException
    {
        int _type = UnqlLexer.INCLUDE_PUBLIC_DATA;
        int _channel = 0;
        matchCharI();
        matchCharN();
        matchCharC();
        matchCharL();
        matchCharU();
        matchCharD();
        matchCharE();
        match(95);
        matchCharP();
        matchCharU();
        matchCharB();
        matchCharL();
        matchCharI();
        matchCharC();
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharA();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchShow() throws RecognitionException
    {
        int _type = UnqlLexer.SHOW;
        int _channel = 0;
        matchCharS();
        matchCharH();
        matchCharO();
        matchCharW();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDatabases() throws RecognitionException
    {
        int _type = UnqlLexer.DATABASES;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharA();
        matchCharB();
        matchCharA();
        matchCharS();
        matchCharE();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchProjects() throws RecognitionException
    {
        int _type = UnqlLexer.PROJECTS;
        int _channel = 0;
        matchCharP();
        matchCharR();
        matchCharO();
        matchCharJ();
        matchCharE();
        matchCharC();
        matchCharT();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchSchemas() throws RecognitionException
    {
        int _type = UnqlLexer.SCHEMAS;
        int _channel = 0;
        matchCharS();
        matchCharC();
        matchCharH();
        matchCharE();
        matchCharM();
        matchCharA();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDatasets() throws RecognitionException
    {
        int _type = UnqlLexer.DATASETS;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharA();
        matchCharS();
        matchCharE();
        matchCharT();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDatabase() throws RecognitionException
    {
        int _type = UnqlLexer.DATABASE;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharA();
        matchCharB();
        matchCharA();
        matchCharS();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mTABLES() throws RecognitionException
    {
        int _type = UnqlLexer.TABLES;
        int _channel = 0;
        matchCharT();
        matchCharA();
        matchCharB();
        matchCharL();
        matchCharE();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchViewKeyword() throws RecognitionException
    {
        int _type = UnqlLexer.VIEWS;
        int _channel = 0;
        matchCharV();
        matchCharI();
        matchCharE();
        matchCharW();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchFields() throws RecognitionException
    {
        int _type = UnqlLexer.FIELDS;
        int _channel = 0;
        matchCharF();
        matchCharI();
        matchCharE();
        matchCharL();
        matchCharD();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchNamesOnly() throws RecognitionException
    {
        int _type = UnqlLexer.NAMES_ONLY;
        int _channel = 0;
        matchCharN();
        matchCharA();
        matchCharM();
        matchCharE();
        matchCharS();
        match(95);
        matchCharO();
        matchCharN();
        matchCharL();
        mY();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchObjects() throws RecognitionException
    {
        int _type = UnqlLexer.OBJECTS;
        int _channel = 0;
        matchCharO();
        matchCharB();
        matchCharJ();
        matchCharE();
        matchCharC();
        matchCharT();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchMatchKeyword() throws RecognitionException
    {
        int _type = UnqlLexer.MATCH;
        int _channel = 0;
        matchCharM();
        matchCharA();
        matchCharT();
        matchCharC();
        matchCharH();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchStartsWith() throws RecognitionException
    {
        int _type = UnqlLexer.STARTS_WITH;
        int _channel = 0;
        matchCharS();
        matchCharT();
        matchCharA();
        matchCharR();
        matchCharT();
        matchCharS();
        match(95);
        matchCharW();
        matchCharI();
        matchCharT();
        matchCharH();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchAnywhere() throws RecognitionException
    {
        int _type = UnqlLexer.ANYWHERE;
        int _channel = 0;
        matchCharA();
        matchCharN();
        mY();
        matchCharW();
        matchCharH();
        matchCharE();
        matchCharR();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchCaseSensitive() throws RecognitionException
    {
        int _type = UnqlLexer.CASE_SENSITIVE;
        int _channel = 0;
        matchCharC();
        matchCharA();
        matchCharS();
        matchCharE();
        match(95);
        matchCharS();
        matchCharE();
        matchCharN();
        matchCharS();
        matchCharI();
        matchCharT();
        matchCharI();
        matchCharV();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchViewSource() throws RecognitionException
    {
        int _type = UnqlLexer.VIEW_SOURCE;
        int _channel = 0;
        matchCharV();
        matchCharI();
        matchCharE();
        matchCharW();
        match(95);
        matchCharS();
        matchCharO();
        matchCharU();
        matchCharR();
        matchCharC();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDELETE() throws RecognitionException
    {
        int _type = UnqlLexer.DELETE;
        int _channel = 0;
        matchCharD();
        matchCharE();
        matchCharL();
        matchCharE();
        matchCharT();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mALTER() throws RecognitionException
    {
        int _type = UnqlLexer.ALTER;
        int _channel = 0;
        matchCharA();
        matchCharL();
        matchCharT();
        matchCharE();
        matchCharR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchField() throws RecognitionException
    {
        int _type = UnqlLexer.FIELD;
        int _channel = 0;
        matchCharF();
        matchCharI();
        matchCharE();
        matchCharL();
        matchCharD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSET() throws RecognitionException
    {
        int _type = UnqlLexer.SET;
        int _channel = 0;
        matchCharS();
        matchCharE();
        matchCharT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mELSE() throws RecognitionException
    {
        int _type = UnqlLexer.ELSE;
        int _channel = 0;
        matchCharE();
        matchCharL();
        matchCharS();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchEqualSign() throws RecognitionException
    {
        int _type = UnqlLexer.ASSIGN;
        int _channel = 0;
        match(61);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchQuestion() throws RecognitionException
    {
        int _type = UnqlLexer.QUESTION;
        int _channel = 0;
        match(63);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mOR() throws RecognitionException
    {
        int _type = UnqlLexer.OR;
        int _channel = 0;
        int alt2 = 2;
        int LA2_0 = input.LA(1);
        if(LA2_0 == 124)
            alt2 = 1;
        else
        if(LA2_0 == 79 || LA2_0 == 111)
            alt2 = 2;
        else
        {
            NoViableAltException nvae = new NoViableAltException("", 1, 0, input);
            throw nvae;
        }
        switch(alt2)
        {
        case 1:
            match("||");
            break;

        case 2:
            matchCharO();
            matchCharR();
            break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void mAND() throws RecognitionException
    {
        int _type = UnqlLexer.AND;
        int _channel = 0;
        int alt3 = 2;
        int LA3_0 = input.LA(1);
        if(LA3_0 == 38)
            alt3 = 1;
        else
        if(LA3_0 == 65 || LA3_0 == 97)
            alt3 = 2;
        else
        {
            NoViableAltException nvae = new NoViableAltException("", 2, 0, input);
            throw nvae;
        }
        switch(alt3)
        {
        case 1:
            match("&&");
            break;

        case 2:
            matchCharA();
            matchCharN();
            matchCharD();
            break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBitAnd() throws RecognitionException
    {
        int _type = UnqlLexer.BIT_AND;
        int _channel = 0;
        match(38);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBitOr() throws RecognitionException
    {
        int _type = UnqlLexer.BIT_OR;
        int _channel = 0;
        match(124);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDoubleEquals() throws RecognitionException
    {
        int _type = UnqlLexer.EQUALS;
        int _channel = 0;
        match("==");
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchNotEquals() throws RecognitionException
    {
        int _type = UnqlLexer.NOT_EQUALS;
        int _channel = 0;
        match("!=");
        state.type = _type;
        state.channel = _channel;
    }

    public final void mIN() throws RecognitionException
    {
        int _type = UnqlLexer.IN;
        int _channel = 0;
        matchCharI();
        matchCharN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchNotKeyword() throws RecognitionException
    {
        int _type = UnqlLexer.NOT_KEYWORD;
        int _channel = 0;
        matchCharN();
        matchCharO();
        matchCharT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mWITHIN() throws RecognitionException
    {
        int _type = UnqlLexer.WITHIN;
        int _channel = 0;
        matchCharW();
        matchCharI();
        matchCharT();
        matchCharH();
        matchCharI();
        matchCharN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLIKE() throws RecognitionException
    {
        int _type = UnqlLexer.LIKE;
        int _channel = 0;
        matchCharL();
        matchCharI();
        matchCharK();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLT() throws RecognitionException
    {
        int _type = UnqlLexer.LT;
        int _channel = 0;
        match(60);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchLessEquals() throws RecognitionException
    {
        int _type = UnqlLexer.LESS_EQUALS;
        int _channel = 0;
        match(60);
        match(61);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mGT() throws RecognitionException
    {
        int _type = UnqlLexer.GT;
        int _channel = 0;
        match(62);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchGreaterEquals() throws RecognitionException
    {
        int _type = UnqlLexer.GREATER_EQUALS;
        int _channel = 0;
        match(62);
        match(61);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchShiftLeft() throws RecognitionException
    {
        int _type = UnqlLexer.LEFT_SHIFT;
        int _channel = 0;
        match(60);
        match(60);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchShiftRight() throws RecognitionException
    {
        int _type = UnqlLexer.RIGHT_SHIFT;
        int _channel = 0;
        match(62);
        match(62);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBitNot() throws RecognitionException
    {
        int _type = UnqlLexer.BIT_NOT;
        int _channel = 0;
        match(126);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mAS() throws RecognitionException
    {
        int _type = UnqlLexer.AS;
        int _channel = 0;
        matchCharA();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchExceptKeyword() throws RecognitionException
    {
        int _type = UnqlLexer.EXCEPT;
        int _channel = 0;
        matchCharE();
        mX();
        matchCharC();
        matchCharE();
        matchCharP();
        matchCharT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mALL() throws RecognitionException
    {
        int _type = UnqlLexer.ALL;
        int _channel = 0;
        matchCharA();
        matchCharL();
        matchCharL();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchInsertKeyword() throws RecognitionException
    {
        int _type = UnqlLexer.INSERT;
        int _channel = 0;
        matchCharI();
        matchCharN();
        matchCharS();
        matchCharE();
        matchCharR();
        matchCharT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINTO() throws RecognitionException
    {
        int _type = UnqlLexer.INTO;
        int _channel = 0;
        matchCharI();
        matchCharN();
        matchCharT();
        matchCharO();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mVALUES() throws RecognitionException
    {
        int _type = UnqlLexer.VALUES;
        int _channel = 0;
        matchCharV();
        matchCharA();
        matchCharL();
        matchCharU();
        matchCharE();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCREATE() throws RecognitionException
    {
        int _type = UnqlLexer.CREATE;
        int _channel = 0;
        matchCharC();
        matchCharR();
        matchCharE();
        matchCharA();
        matchCharT();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDataset() throws RecognitionException
    {
        int _type = UnqlLexer.DATASET;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharA();
        matchCharS();
        matchCharE();
        matchCharT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mTABLE() throws RecognitionException
    {
        int _type = UnqlLexer.TABLE;
        int _channel = 0;
        matchCharT();
        matchCharA();
        matchCharB();
        matchCharL();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDROP() throws RecognitionException
    {
        int _type = UnqlLexer.DROP;
        int _channel = 0;
        matchCharD();
        matchCharR();
        matchCharO();
        matchCharP();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDescription() throws RecognitionException
    {
        int _type = UnqlLexer.DESCRIPTION;
        int _channel = 0;
        matchCharD();
        matchCharE();
        matchCharS();
        matchCharC();
        matchCharR();
        matchCharI();
        matchCharP();
        matchCharT();
        matchCharI();
        matchCharO();
        matchCharN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchFriendlyName() throws RecognitionException
    {
        int _type = UnqlLexer.FRIENDLY_NAME;
        int _channel = 0;
        matchCharF();
        matchCharR();
        matchCharI();
        matchCharE();
        matchCharN();
        matchCharD();
        matchCharL();
        mY();
        match(95);
        matchCharN();
        matchCharA();
        matchCharM();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDefaultTableExpirationMs() throws RecognitionException
    {
        int _type = UnqlLexer.DEFAULT_TABLE_EXPIRATION_MS;
        int _channel = 0;
        matchCharD();
        matchCharE();
        matchCharF();
        matchCharA();
        matchCharU();
        matchCharL();
        matchCharT();
        match(95);
        matchCharT();
        matchCharA();
        matchCharB();
        matchCharL();
        matchCharE();
        match(95);
        matchCharE();
        mX();
        matchCharP();
        matchCharI();
        matchCharR();
        matchCharA();
        matchCharT();
        matchCharI();
        matchCharO();
        matchCharN();
        match(95);
        matchCharM();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDataLocation() throws RecognitionException
    {
        int _type = UnqlLexer.DATA_LOCATION;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharA();
        match(95);
        matchCharL();
        matchCharO();
        matchCharC();
        matchCharA();
        matchCharT();
        matchCharI();
        matchCharO();
        matchCharN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchExpirationTime() throws RecognitionException
    {
        int _type = UnqlLexer.EXPIRATION_TIME;
        int _channel = 0;
        matchCharE();
        mX();
        matchCharP();
        matchCharI();
        matchCharR();
        matchCharA();
        matchCharT();
        matchCharI();
        matchCharO();
        matchCharN();
        match(95);
        matchCharT();
        matchCharI();
        matchCharM();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mVIEW() throws RecognitionException
    {
        int _type = UnqlLexer.VIEW;
        int _channel = 0;
        matchCharV();
        matchCharI();
        matchCharE();
        matchCharW();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchIntegerType() throws RecognitionException
    {
        int _type = UnqlLexer.INTEGER_TYPE;
        int _channel = 0;
        matchCharI();
        matchCharN();
        matchCharT();
        matchCharE();
        matchCharG();
        matchCharE();
        matchCharR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBoolean() throws RecognitionException
    {
        int _type = UnqlLexer.BOOLEAN;
        int _channel = 0;
        matchCharB();
        matchCharO();
        matchCharO();
        matchCharL();
        matchCharE();
        matchCharA();
        matchCharN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchFloatType() throws RecognitionException
    {
        int _type = UnqlLexer.FLOAT_TYPE;
        int _channel = 0;
        matchCharF();
        matchCharL();
        matchCharO();
        matchCharA();
        matchCharT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchStringLiteralType() throws RecognitionException
    {
        int _type = UnqlLexer.STRING_TYPE;
        int _channel = 0;
        matchCharS();
        matchCharT();
        matchCharR();
        matchCharI();
        matchCharN();
        matchCharG();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchRecord() throws RecognitionException
    {
        int _type = UnqlLexer.RECORD;
        int _channel = 0;
        matchCharR();
        matchCharE();
        matchCharC();
        matchCharO();
        matchCharR();
        matchCharD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchTimestamp() throws RecognitionException
    {
        int _type = UnqlLexer.TIMESTAMP;
        int _channel = 0;
        matchCharT();
        matchCharI();
        matchCharM();
        matchCharE();
        matchCharS();
        matchCharT();
        matchCharA();
        matchCharM();
        matchCharP();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBytes() throws RecognitionException
    {
        int _type = UnqlLexer.BYTES;
        int _channel = 0;
        matchCharB();
        mY();
        matchCharT();
        matchCharE();
        matchCharS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDateType() throws RecognitionException
    {
        int _type = UnqlLexer.DATE_TYPE;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchTime() throws RecognitionException
    {
        int _type = UnqlLexer.TIME;
        int _channel = 0;
        matchCharT();
        matchCharI();
        matchCharM();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchDatetime() throws RecognitionException
    {
        int _type = UnqlLexer.DATETIME;
        int _channel = 0;
        matchCharD();
        matchCharA();
        matchCharT();
        matchCharE();
        matchCharT();
        matchCharI();
        matchCharM();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchNullable() throws RecognitionException
    {
        int _type = UnqlLexer.NULLABLE;
        int _channel = 0;
        matchCharN();
        matchCharU();
        matchCharL();
        matchCharL();
        matchCharA();
        matchCharB();
        matchCharL();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchRepeated() throws RecognitionException
    {
        int _type = UnqlLexer.REPEATED;
        int _channel = 0;
        matchCharR();
        matchCharE();
        matchCharP();
        matchCharE();
        matchCharA();
        matchCharT();
        matchCharE();
        matchCharD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchRequired() throws RecognitionException
    {
        int _type = UnqlLexer.REQUIRED;
        int _channel = 0;
        matchCharR();
        matchCharE();
        matchCharQ();
        matchCharU();
        matchCharI();
        matchCharR();
        matchCharE();
        matchCharD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSTRING() throws RecognitionException
    {
        int _type = UnqlLexer.STRING;
        int _channel = 0;
        int alt7 = 2;
        int LA7_0 = input.LA(1);
        if(LA7_0 == 34)
            alt7 = 1;
        else
        if(LA7_0 == 39)
            alt7 = 2;
        else
        {
            NoViableAltException nvae = new NoViableAltException("", 7, 0, input);
            throw nvae;
        }
        switch(alt7)
        {
        case 1:
            match(34);
doubleQuoted:
            do
            {
                int alt4 = 3;
                int LA4_0 = input.LA(1);
                if(LA4_0 == 34)
                {
                    int LA4_1 = input.LA(2);
                    if(LA4_1 == 34)
                        alt4 = 2;
                } else
                if(LA4_0 >= 0 && LA4_0 <= 33 || LA4_0 >= 35 && LA4_0 <= 65535)
                    alt4 = 1;
                switch(alt4)
                {
                default:
                    break doubleQuoted;

                case 1:
                    {
                        int alt3 = 2;
                        int LA3_0 = input.LA(1);
                        if(LA3_0 == 92)
                            alt3 = 1;
                        else
                        if(LA3_0 >= 0 && LA3_0 <= 33 || LA3_0 >= 35 && LA3_0 <= 91 || LA3_0 >= 93 && LA3_0 <= 65535)
                            alt3 = 2;
                        else
                        {
                            NoViableAltException nvae = new NoViableAltException("", 3, 0, input);
                            throw nvae;
                        }
                        switch(alt3)
                        {
                        case 1:
                            mESC();
                            break;

                        case 2:
                            if(input.LA(1) >= 0 && input.LA(1) <= 33 || input.LA(1) >= 35 && input.LA(1) <= 91 || input.LA(1) >= 93 && input.LA(1) <= 65535)
                                input.consume();
                            else
                            {
                                MismatchedSetException mse = new MismatchedSetException(null, input);
                                recover(mse);
                                throw mse;
                            }
                            break;
                        }
                        break;
                    }

                case 2:
                    match("\"\"");
                    break;
                }
            } while(true);
            match(34);
            break;

        case 2:
            match(39);
singleQuoted:
            do
            {
                int alt6 = 3;
                int LA6_0 = input.LA(1);
                if(LA6_0 == 39)
                {
                    int LA6_1 = input.LA(2);
                    if(LA6_1 == 39)
                        alt6 = 2;
                } else
                if(LA6_0 >= 0 && LA6_0 <= 38 || LA6_0 >= 40 && LA6_0 <= 65535)
                    alt6 = 1;
                switch(alt6)
                {
                default:
                    break singleQuoted;

                case 1:
                    {
                        int alt5 = 2;
                        int LA5_0 = input.LA(1);
                        if(LA5_0 == 92)
                            alt5 = 1;
                        else
                        if(LA5_0 >= 0 && LA5_0 <= 38 || LA5_0 >= 40 && LA5_0 <= 91 || LA5_0 >= 93 && LA5_0 <= 65535)
                            alt5 = 2;
                        else
                        {
                            NoViableAltException nvae = new NoViableAltException("", 5, 0, input);
                            throw nvae;
                        }
                        switch(alt5)
                        {
                        case 1:
                            mESC();
                            break;

                        case 2:
                            if(input.LA(1) >= 0 && input.LA(1) <= 38 || input.LA(1) >= 40 && input.LA(1) <= 91 || input.LA(1) >= 93 && input.LA(1) <= 65535)
                                input.consume();
                            else
                            {
                                MismatchedSetException mse = new MismatchedSetException(null, input);
                                recover(mse);
                                throw mse;
                            }
                            break;
                        }
                        break;
                    }

                case 2:
                    match("''");
                    break;
                }
            } while(true);
            match(39);
            break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBacktickName() throws RecognitionException
    {
        int _type = UnqlLexer.BACKTICK_NAME;
        int _channel = 0;
        match(96);
nameLoop:
        do
        {
            int alt11 = 3;
            int LA11_0 = input.LA(1);
            if(LA11_0 >= 0 && LA11_0 <= 38 || LA11_0 >= 40 && LA11_0 <= 95 || LA11_0 >= 97 && LA11_0 <= 65535)
                alt11 = 1;
            else
            if(LA11_0 == 39)
            {
                int LA11_2 = input.LA(2);
                if(LA11_2 == 96)
                {
                    int LA11_4 = input.LA(3);
                    if(LA11_4 >= 0 && LA11_4 <= 65535)
                        alt11 = 2;
                    else
                        alt11 = 1;
                } else
                if(LA11_2 >= 0 && LA11_2 <= 95 || LA11_2 >= 97 && LA11_2 <= 65535)
                    alt11 = 1;
            }
            switch(alt11)
            {
            default:
                break nameLoop;

            case 1:
                {
                    int alt10 = 2;
                    int LA10_0 = input.LA(1);
                    if(LA10_0 == 92)
                        alt10 = 1;
                    else
                    if(LA10_0 >= 0 && LA10_0 <= 91 || LA10_0 >= 93 && LA10_0 <= 95 || LA10_0 >= 97 && LA10_0 <= 65535)
                        alt10 = 2;
                    else
                    {
                        NoViableAltException nvae = new NoViableAltException("", 8, 0, input);
                        throw nvae;
                    }
                    switch(alt10)
                    {
                    case 1:
                        mESC();
                        break;

                    case 2:
                        if(input.LA(1) >= 0 && input.LA(1) <= 91 || input.LA(1) >= 93 && input.LA(1) <= 95 || input.LA(1) >= 97 && input.LA(1) <= 65535)
                            input.consume();
                        else
                        {
                            MismatchedSetException mse = new MismatchedSetException(null, input);
                            recover(mse);
                            throw mse;
                        }
                        break;
                    }
                    break;
                }

            case 2:
                match("'`");
                break;
            }
        } while(true);
        match(96);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNULL() throws RecognitionException
    {
        int _type = UnqlLexer.NULL;
        int _channel = 0;
        matchCharN();
        matchCharU();
        matchCharL();
        matchCharL();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFALSE() throws RecognitionException
    {
        int _type = UnqlLexer.FALSE;
        int _channel = 0;
        matchCharF();
        matchCharA();
        matchCharL();
        matchCharS();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mTRUE() throws RecognitionException
    {
        int _type = UnqlLexer.TRUE;
        int _channel = 0;
        matchCharT();
        matchCharR();
        matchCharU();
        matchCharE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNAME() throws RecognitionException
    {
        int _type = UnqlLexer.NAME;
        int _channel = 0;
        if(input.LA(1) >= 65 && input.LA(1) <= 90 || input.LA(1) == 95 || input.LA(1) >= 97 && input.LA(1) <= 122)
        {
            input.consume();
            do
            {
                int alt12 = 2;
                int LA12_0 = input.LA(1);
                if(LA12_0 >= 48 && LA12_0 <= 57 || LA12_0 >= 65 && LA12_0 <= 90 || LA12_0 == 95 || LA12_0 >= 97 && LA12_0 <= 122)
                    alt12 = 1;
                switch(alt12)
                {
                default:
                    state.type = _type;
                    state.channel = _channel;
                    return;

                case 1:
                    if(input.LA(1) >= 48 && input.LA(1) <= 57 || input.LA(1) >= 65 && input.LA(1) <= 90 || input.LA(1) == 95 || input.LA(1) >= 97 && input.LA(1) <= 122)
                        input.consume();
                    else
                    {
                        MismatchedSetException mse = new MismatchedSetException(null, input);
                        recover(mse);
                        throw mse;
                    }
                    break;
                }
            } while(true);
        }
        MismatchedSetException mse = new MismatchedSetException(null, input);
        recover(mse);
        throw mse;
    }

    public final void mWS() throws RecognitionException
    {
        int _type = UnqlLexer.WS;
        int _channel = 0;
        int cnt1 = 0;
wsLoop:
        do
        {
            int alt1 = 2;
wsCheck:
            {
                int LA1_0 = input.LA(1);
                if(LA1_0 < 9 || LA1_0 > 10)
                {
                    if(LA1_0 == 13)
                    {
                        alt1 = 1;
                        break wsCheck;
                    }
                    if(LA1_0 == 32)
                    {
                        alt1 = 1;
                        break wsCheck;
                    }
                } else
                {
                    alt1 = 1;
                }
            }
            switch(alt1)
            {
            default:
                break wsLoop;

            case 1:
                if(input.LA(1) >= 9 && input.LA(1) <= 10 || input.LA(1) == 13 || input.LA(1) == 32)
                    input.consume();
                else
                {
                    MismatchedSetException mse = new MismatchedSetException(null, input);
                    recover(mse);
                    throw mse;
                }
                cnt1++;
                break;
            }
        } while(true);
        if(cnt1 >= 1)
        {
            skip();
            state.type = _type;
            state.channel = _channel;
            return;
        } else
        {
            EarlyExitException eee = new EarlyExitException(11, input);
            throw eee;
        }
    }

    public final void matchNumber() throws RecognitionException
    {
        int _type = UnqlLexer.FLOAT;
        int _channel = 0;
        int alt2 = 2;
        int LA2_0 = input.LA(1);
        if(LA2_0 == 43 || LA2_0 == 45)
            alt2 = 1;
        switch(alt2)
        {
        case 1:
            if(input.LA(1) == 43 || input.LA(1) == 45)
                input.consume();
            else
            {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
            break;
        }
        int cnt3 = 0;
intLoop:
        do
        {
            int alt3 = 2;
intCheck:
            {
                int LA3_0 = input.LA(1);
                if(LA3_0 >= 48 && LA3_0 <= 57)
                {
                    alt3 = 1;
                    break intCheck;
                }
            }
            switch(alt3)
            {
            default:
                break intLoop;

            case 1:
                if(input.LA(1) >= 48 && input.LA(1) <= 57)
                    input.consume();
                else
                {
                    MismatchedSetException mse = new MismatchedSetException(null, input);
                    recover(mse);
                    throw mse;
                }
                cnt3++;
                break;
            }
        } while(true);
        if(cnt3 < 1)
        {
            EarlyExitException eee = new EarlyExitException(13, input);
            throw eee;
        }
        int alt1 = 2;
        int LA1_0 = input.LA(1);
        if(LA1_0 == 46)
            alt1 = 1;
        switch(alt1)
        {
        case 1:
            mDOT();
            int cnt5 = 0;
fractionLoop:
            do
            {
                int alt5 = 2;
                int LA5_0 = input.LA(1);
                if(LA5_0 >= 48 && LA5_0 <= 57)
                    alt5 = 1;
                switch(alt5)
                {
                case 1:
                    if(input.LA(1) >= 48 && input.LA(1) <= 57)
                        input.consume();
                    else
                    {
                        MismatchedSetException mse = new MismatchedSetException(null, input);
                        recover(mse);
                        throw mse;
                    }
                    cnt5++;
                    break;

                default:
                    if(cnt5 < 1)
                    {
                        EarlyExitException eee = new EarlyExitException(14, input);
                        throw eee;
                    } else
                    {
                        break fractionLoop;
                    }
                }
            } while(true);
        }
        int alt6 = 2;
        int LA6_0 = input.LA(1);
        if(LA6_0 == 69 || LA6_0 == 101)
            alt6 = 1;
        switch(alt6)
        {
        case 1:
            matchExponent();
            break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchOpenBrace() throws RecognitionException
    {
        int _type = UnqlLexer.OPEN_BRACE;
        int _channel = 0;
        match(123);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchCloseBrace() throws RecognitionException
    {
        int _type = UnqlLexer.CLOSE_BRACE;
        int _channel = 0;
        match(125);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mESC() throws RecognitionException
    {
        match(92);
        int alt8 = 10;
        switch(input.LA(1))
        {
        default:
            alt8 = 1;
            break;

        case 34:
            alt8 = 2;
            break;

        case 92:
            alt8 = 3;
            break;

        case 47:
            alt8 = 4;
            break;

        case 98:
            alt8 = 5;
            break;

        case 102:
            alt8 = 6;
            break;

        case 110:
            alt8 = 7;
            break;

        case 114:
            alt8 = 8;
            break;

        case 116:
            alt8 = 9;
            break;

        case 117:
            alt8 = 10;
            break;
        }
        switch(alt8)
        {
        default:
            return;

        case 2:
            match(34);
            break;

        case 3:
            match(92);
            break;

        case 4:
            match(47);
            break;

        case 5:
            match(98);
            break;

        case 6:
            match(102);
            break;

        case 7:
            match(110);
            break;

        case 8:
            match(114);
            break;

        case 9:
            match(116);
            break;

        case 10:
            match(117);
            matchHexDigit();
            matchHexDigit();
            matchHexDigit();
            matchHexDigit();
            break;
        }
    }

    public final void matchExponent() throws RecognitionException
    {
        matchCharE();
        int alt9 = 2;
        int LA9_0 = input.LA(1);
        if(LA9_0 == 43 || LA9_0 == 45)
            alt9 = 1;
        switch(alt9)
        {
        case 1:
            if(input.LA(1) == 43 || input.LA(1) == 45)
                input.consume();
            else
            {
                MismatchedSetException mse = new MismatchedSetException(null, input);
                recover(mse);
                throw mse;
            }
            break;
        }
        int cnt10 = 0;
digitLoop:
        do
        {
            int alt10 = 2;
digitCheck:
            {
                int LA10_0 = input.LA(1);
                if(LA10_0 >= 48 && LA10_0 <= 57)
                {
                    alt10 = 1;
                    break digitCheck;
                }
            }
            switch(alt10)
            {
            default:
                break digitLoop;

            case 1:
                if(input.LA(1) >= 48 && input.LA(1) <= 57)
                    input.consume();
                else
                {
                    MismatchedSetException mse = new MismatchedSetException(null, input);
                    recover(mse);
                    throw mse;
                }
                cnt10++;
                break;
            }
        } while(true);
        if(cnt10 < 1)
        {
            EarlyExitException eee = new EarlyExitException(19, input);
            throw eee;
        } else
        {
            return;
        }
    }

    public final void mDOT() throws RecognitionException
    {
        int _type = UnqlLexer.DOT;
        int _channel = 0;
        match(46);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mPLUS() throws RecognitionException
    {
        int _type = UnqlLexer.PLUS;
        int _channel = 0;
        match(43);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mMINUS() throws RecognitionException
    {
        int _type = UnqlLexer.MINUS;
        int _channel = 0;
        match(45);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchStar() throws RecognitionException
    {
        int _type = UnqlLexer.MUL;
        int _channel = 0;
        match(42);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDIV() throws RecognitionException
    {
        int _type = UnqlLexer.DIV;
        int _channel = 0;
        match(47);
        state.type = _type;
        state.channel = _channel;
    }

    public final void mMOD() throws RecognitionException
    {
        int _type = UnqlLexer.MOD;
        int _channel = 0;
        match(37);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchBang() throws RecognitionException
    {
        int _type = UnqlLexer.BANG;
        int _channel = 0;
        match(33);
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchProject() throws RecognitionException
    {
        int _type = UnqlLexer.PROJECT;
        int _channel = 0;
        if(input.LA(1) == 45 || input.LA(1) >= 97 && input.LA(1) <= 122)
        {
            input.consume();
            do
            {
                int alt1 = 2;
                int LA1_0 = input.LA(1);
                if(LA1_0 == 45 || LA1_0 >= 48 && LA1_0 <= 57 || LA1_0 >= 97 && LA1_0 <= 122)
                    alt1 = 1;
                switch(alt1)
                {
                default:
                    state.type = _type;
                    state.channel = _channel;
                    return;

                case 1:
                    if(input.LA(1) == 45 || input.LA(1) >= 48 && input.LA(1) <= 57 || input.LA(1) >= 97 && input.LA(1) <= 122)
                        input.consume();
                    else
                    {
                        MismatchedSetException mse = new MismatchedSetException(null, input);
                        recover(mse);
                        throw mse;
                    }
                    break;
                }
            } while(true);
        }
        MismatchedSetException mse = new MismatchedSetException(null, input);
        recover(mse);
        throw mse;
    }

    public final void matchAlphanumeric() throws RecognitionException
    {
        if(input.LA(1) >= 48 && input.LA(1) <= 57 || input.LA(1) >= 65 && input.LA(1) <= 90 || input.LA(1) >= 97 && input.LA(1) <= 122)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void mLETTER() throws RecognitionException
    {
        if(input.LA(1) >= 65 && input.LA(1) <= 90 || input.LA(1) >= 97 && input.LA(1) <= 122)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    // One hex digit: 0-9, A-F or a-f.
    public final void matchHexDigit() throws RecognitionException
    {
        if(input.LA(1) >= 48 && input.LA(1) <= 57 || input.LA(1) >= 65 && input.LA(1) <= 70 || input.LA(1) >= 97 && input.LA(1) <= 102)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void mNUMBER() throws RecognitionException
    {
        if(input.LA(1) >= 48 && input.LA(1) <= 57)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchSpace() throws RecognitionException
    {
        if(input.LA(1) >= 9 && input.LA(1) <= 10 || input.LA(1) == 13 || input.LA(1) == 32)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharA() throws RecognitionException
    {
        if(input.LA(1) == 65 || input.LA(1) == 97)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharB() throws RecognitionException
    {
        if(input.LA(1) == 66 || input.LA(1) == 98)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharC() throws RecognitionException
    {
        if(input.LA(1) == 67 || input.LA(1) == 99)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharD() throws RecognitionException
    {
        if(input.LA(1) == 68 || input.LA(1) == 100)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharE() throws RecognitionException
    {
        if(input.LA(1) == 69 || input.LA(1) == 101)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharF() throws RecognitionException
    {
        if(input.LA(1) == 70 || input.LA(1) == 102)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharG() throws RecognitionException
    {
        if(input.LA(1) == 71 || input.LA(1) == 103)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharH() throws RecognitionException
    {
        if(input.LA(1) == 72 || input.LA(1) == 104)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharI() throws RecognitionException
    {
        if(input.LA(1) == 73 || input.LA(1) == 105)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharJ() throws RecognitionException
    {
        if(input.LA(1) == 74 || input.LA(1) == 106)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharK() throws RecognitionException
    {
        if(input.LA(1) == 75 || input.LA(1) == 107)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharL() throws RecognitionException
    {
        if(input.LA(1) == 76 || input.LA(1) == 108)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharM() throws RecognitionException
    {
        if(input.LA(1) == 77 || input.LA(1) == 109)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharN() throws RecognitionException
    {
        if(input.LA(1) == 78 || input.LA(1) == 110)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharO() throws RecognitionException
    {
        if(input.LA(1) == 79 || input.LA(1) == 111)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharP() throws RecognitionException
    {
        if(input.LA(1) == 80 || input.LA(1) == 112)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharQ() throws RecognitionException
    {
        if(input.LA(1) == 81 || input.LA(1) == 113)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharR() throws RecognitionException
    {
        if(input.LA(1) == 82 || input.LA(1) == 114)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharS() throws RecognitionException
    {
        if(input.LA(1) == 83 || input.LA(1) == 115)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharT() throws RecognitionException
    {
        if(input.LA(1) == 84 || input.LA(1) == 116)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharU() throws RecognitionException
    {
        if(input.LA(1) == 85 || input.LA(1) == 117)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharV() throws RecognitionException
    {
        if(input.LA(1) == 86 || input.LA(1) == 118)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharW() throws RecognitionException
    {
        if(input.LA(1) == 87 || input.LA(1) == 119)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void mX() throws RecognitionException
    {
        if(input.LA(1) == 88 || input.LA(1) == 120)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void mY() throws RecognitionException
    {
        if(input.LA(1) == 89 || input.LA(1) == 121)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchCharZ() throws RecognitionException
    {
        if(input.LA(1) == 90 || input.LA(1) == 122)
            input.consume();
        else
        {
            MismatchedSetException mse = new MismatchedSetException(null, input);
            recover(mse);
            throw mse;
        }
    }

    // Runs the lexer rule that the token DFA predicts for the next input.
    public final void mTokens() throws RecognitionException
    {
        int _type = UnqlLexer.PLUS;
        switch(tokenDfa.predict(input))
        {
        default:
            break;

        case 1:
            matchStrictNotEquals();
            break;

        case 2:
            matchLeftParen();
            break;

        case 3:
            matchRightParen();
            break;

        case 4:
            matchIncrement();
            break;

        case 5:
            matchComma();
            break;

        case 6:
            matchDecrement();
            break;

        case 7:
            matchColon();
            break;

        case 8:
            matchStrictEquals();
            break;

        case 9:
            matchNumberType();
            break;

        case 10:
            matchStringType();
            break;

        case 11:
            matchLeftBracket();
            break;

        case 12:
            matchRightBracket();
            break;

        case 13:
            matchCaret();
            break;

        case 14:
            matchInstanceof();
            break;

        case 15:
            matchNew();
            break;

        case 16:
            matchTypeof();
            break;

        case 17:
            matchVoid();
            break;

        case 18:
            matchUse();
            break;

        case 19:
            matchIncludePublicData();
            break;

        case 20:
            matchShow();
            break;

        case 21:
            matchDatabases();
            break;

        case 22:
            matchProjects();
            break;

        case 23:
            matchSchemas();
            break;

        case 24:
            matchDatasets();
            break;

        case 25:
            matchDatabase();
            break;

        case 26:
            mTABLES();
            break;

        case 27:
            matchViewKeyword();
            break;

        case 28:
            matchFields();
            break;

        case 29:
            matchNamesOnly();
            break;

        case 30:
            matchObjects();
            break;

        case 31:
            matchMatchKeyword();
            break;

        case 32:
            matchStartsWith();
            break;

        case 33:
            matchAnywhere();
            break;

        case 34:
            matchCaseSensitive();
            break;

        case 35:
            matchViewSource();
            break;

        case 36:
            mDELETE();
            break;

        case 37:
            mALTER();
            break;

        case 38:
            matchField();
            break;

        case 39:
            mSET();
            break;

        case 40:
            mELSE();
            break;

        case 41:
            matchEqualSign();
            break;

        case 42:
            matchQuestion();
            break;

        case 43:
            mOR();
            break;

        case 44:
            mAND();
            break;

        case 45:
            matchBitAnd();
            break;

        case 46:
            matchBitOr();
            break;

        case 47:
            matchDoubleEquals();
            break;

        case 48:
            matchNotEquals();
            break;

        case 49:
            mIN();
            break;

        case 50:
            matchNotKeyword();
            break;

        case 51:
            mWITHIN();
            break;

        case 52:
            mLIKE();
            break;

        case 53:
            mLT();
            break;

        case 54:
            matchLessEquals();
            break;

        case 55:
            mGT();
            break;

        case 56:
            matchGreaterEquals();
            break;

        case 57:
            matchShiftLeft();
            break;

        case 58:
            matchShiftRight();
            break;

        case 59:
            matchBitNot();
            break;

        case 60:
            mAS();
            break;

        case 61:
            matchExceptKeyword();
            break;

        case 62:
            mALL();
            break;

        case 63:
            matchInsertKeyword();
            break;

        case 64:
            mINTO();
            break;

        case 65:
            mVALUES();
            break;

        case 66:
            mCREATE();
            break;

        case 67:
            matchDataset();
            break;

        case 68:
            mTABLE();
            break;

        case 69:
            mDROP();
            break;

        case 70:
            matchDescription();
            break;

        case 71:
            matchFriendlyName();
            break;

        case 72:
            matchDefaultTableExpirationMs();
            break;

        case 73:
            matchDataLocation();
            break;

        case 74:
            matchExpirationTime();
            break;

        case 75:
            mVIEW();
            break;

        case 76:
            matchIntegerType();
            break;

        case 77:
            matchBoolean();
            break;

        case 78:
            matchFloatType();
            break;

        case 79:
            matchStringLiteralType();
            break;

        case 80:
            matchRecord();
            break;

        case 81:
            matchTimestamp();
            break;

        case 82:
            matchBytes();
            break;

        case 83:
            matchDateType();
            break;

        case 84:
            matchTime();
            break;

        case 85:
            matchDatetime();
            break;

        case 86:
            matchNullable();
            break;

        case 87:
            matchRepeated();
            break;

        case 88:
            matchRequired();
            break;

        case 89:
            mSTRING();
            break;

        case 90:
            matchBacktickName();
            break;

        case 91:
            mNULL();
            break;

        case 92:
            mFALSE();
            break;

        case 93:
            mTRUE();
            break;

        case 94:
            mNAME();
            break;

        case 95:
            mWS();
            break;

        case 96:
            matchNumber();
            break;

        case 97:
            matchOpenBrace();
            break;

        case 98:
            matchCloseBrace();
            break;

        case 99:
            mDOT();
            break;

        case 100:
            mPLUS();
            break;

        case 101:
            mMINUS();
            break;

        case 102:
            matchStar();
            break;

        case 103:
            mDIV();
            break;

        case 104:
            mMOD();
            break;

        case 105:
            matchBang();
            break;

        case 106:
            matchProject();
            break;
        }
    }

    static 
    {
        int numStates = DFA21_transitionS.length;
        DFA21_transition = new short[numStates][];
        for(int i = 0; i < numStates; i++)
            DFA21_transition[i] = DFA.unpackEncodedString(DFA21_transitionS[i]);

    }
}
