package fuck;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

public final class UnqlLexer2 extends Lexer {

    public static final int EOF = -1;
    public static final int DOLLAR = 183;
    public static final int LPAREN = 184;
    public static final int RPAREN = 185;
    public static final int COMMA = 186;
    public static final int COLON = 187;
    public static final int NUMBER_TYPE = 188;
    public static final int STRING_TYPE = 189;
    public static final int LBRACKET = 190;
    public static final int RBRACKET = 191;
    public static final int CARET = 192;
    public static final int NEW = 193;
    public static final int A = 4;
    public static final int ACTIONS = 5;
    public static final int ALL = 6;
    public static final int RESERVED_7 = 7;
    public static final int ALTER = 8;
    public static final int AND = 9;
    public static final int ARRAY = 10;
    public static final int AS = 11;
    public static final int ASC = 12;
    public static final int ASSIGN = 13;
    public static final int ATSIGN = 14;
    public static final int B = 15;
    public static final int BACKGROUND = 16;
    public static final int BETWEEN = 17;
    public static final int BIT_AND = 18;
    public static final int TILDE = 19;
    public static final int BIT_OR = 20;
    public static final int BY = 21;
    public static final int C = 22;
    public static final int CALL = 23;
    public static final int CAPPED = 24;
    public static final int CLUSTER = 25;
    public static final int COLLECTION = 26;
    public static final int COLLECTIONS = 27;
    public static final int COLLECTIONS_STATS = 28;
    public static final int RESERVED_29 = 29;
    public static final int QUESTION = 30;
    public static final int CONTAINS_ALL = 31;
    public static final int CREATE = 32;
    public static final int D = 33;
    public static final int DATABASE = 34;
    public static final int DATABASES = 35;
    public static final int DATABASE_STATS = 36;
    public static final int RESERVED_37 = 37;
    public static final int DB = 38;
    public static final int DELETE = 39;
    public static final int DESC = 40;
    public static final int DESCRIPTION = 41;
    public static final int DISTINCT = 42;
    public static final int DIV = 43;
    public static final int DOT = 44;
    public static final int DROP = 45;
    public static final int DROP_DUPS = 46;
    public static final int DROP_TARGET = 47;
    public static final int RESERVED_48 = 48;
    public static final int E = 49;
    public static final int ELSE = 50;
    public static final int EQUALS = 51;
    public static final int ESC = 52;
    public static final int ESCAPE = 53;
    public static final int EXCEPT = 54;
    public static final int EXPLAIN = 55;
    public static final int EXPONENT = 56;
    public static final int F = 57;
    public static final int FALSE = 58;
    public static final int FIELD = 59;
    public static final int FIELDS = 60;
    public static final int RESERVED_61 = 61;
    public static final int RESERVED_62 = 62;
    public static final int FLATTEN = 63;
    public static final int RESERVED_64 = 64;
    public static final int FLATTEN_ARRAY = 65;
    public static final int FLOAT = 66;
    public static final int FOR = 67;
    public static final int FROM = 68;
    public static final int G = 69;
    public static final int RESERVED_70 = 70;
    public static final int GRANT = 71;
    public static final int GROUP = 72;
    public static final int RESERVED_73 = 73;
    public static final int GT = 74;
    public static final int GT_EQ = 75;
    public static final int H = 76;
    public static final int HAVING = 77;
    public static final int RESERVED_78 = 78;
    public static final int HEX_STRING = 79;
    public static final int I = 80;
    public static final int IDENTIFIED = 81;
    public static final int RESERVED_82 = 82;
    public static final int IN = 83;
    public static final int INDEX = 84;
    public static final int RESERVED_85 = 85;
    public static final int INDEXES = 86;
    public static final int INDEXFIELDS = 87;
    public static final int RESERVED_88 = 88;
    public static final int INDEX_STATS = 89;
    public static final int INSERT = 90;
    public static final int INTERSECT = 91;
    public static final int INTO = 92;
    public static final int IS = 93;
    public static final int RESERVED_94 = 94;
    public static final int J = 95;
    public static final int LOWERCASE_DELETE = 96;
    public static final int JSON = 97;
    public static final int K = 98;
    public static final int KILL = 99;
    public static final int L = 100;
    public static final int LETTER = 101;
    public static final int LIKE = 102;
    public static final int LIMIT = 103;
    public static final int LT = 104;
    public static final int LT_EQ = 105;
    public static final int M = 106;
    public static final int MAX_CAP = 107;
    public static final int MEMBER = 108;
    public static final int MINUS = 109;
    public static final int MOD = 110;
    public static final int MUL = 111;
    public static final int N = 112;
    public static final int NAME = 113;
    public static final int NAMES_ONLY = 114;
    public static final int NOT = 115;
    public static final int NOT_EQUALS = 116;
    public static final int RESERVED_117 = 117;
    public static final int RESERVED_118 = 118;
    public static final int NULL = 119;
    public static final int NUMBER = 120;
    public static final int O = 121;
    public static final int OBJECT = 122;
    public static final int RBRACE = 123;
    public static final int LBRACE = 124;
    public static final int OFFSET = 125;
    public static final int ON = 126;
    public static final int ONE = 127;
    public static final int OR = 128;
    public static final int ORDER = 129;
    public static final int ORDERBY = 130;
    public static final int STAR = 131;
    public static final int P = 132;
    public static final int PLUS = 133;
    public static final int PRIVILEGE = 134;
    public static final int Q = 135;
    public static final int R = 136;
    public static final int RENAME = 137;
    public static final int REPLACE = 138;
    public static final int REVOKE = 139;
    public static final int ROLE = 140;
    public static final int ROLES = 141;
    public static final int RS_STATUS = 142;
    public static final int S = 143;
    public static final int SELECT = 144;
    public static final int RESERVED_145 = 145;
    public static final int SESSION = 146;
    public static final int SESSIONS = 147;
    public static final int SET = 148;
    public static final int SHIFT_LEFT = 149;
    public static final int SHIFT_RIGHT = 150;
    public static final int SHOW = 151;
    public static final int SHOW_STATUS = 152;
    public static final int SIZE = 153;
    public static final int SPACE = 154;
    public static final int SPARSE = 155;
    public static final int STATUS = 156;
    public static final int STRING = 157;
    public static final int T = 158;
    public static final int TO = 159;
    public static final int TRUE = 160;
    public static final int U = 161;
    public static final int UNION = 162;
    public static final int UNION_ALL = 163;
    public static final int UNIQUE = 164;
    public static final int UPDATE = 165;
    public static final int USE = 166;
    public static final int USER = 167;
    public static final int USERS = 168;
    public static final int V = 169;
    public static final int VALUE = 170;
    public static final int VALUES = 171;
    public static final int NOT_KW = 172;
    public static final int VIEW = 173;
    public static final int VIEWS = 174;
    public static final int W = 175;
    public static final int OTHER_WORD = 176;
    public static final int WHERE = 177;
    public static final int WITHIN = 178;
    public static final int WS = 179;
    public static final int X = 180;
    public static final int Y = 181;
    public static final int Z = 182;

    public final void reportError(RecognitionException rre) {
        throw new IllegalArgumentException(rre);
    }

    protected LexerDFA19 predictor = new LexerDFA19(this, this);

    static final String[] DFA19_transitionS = {"\u0002.\u0002\uffff\u0001.\u0012\uffff\u0001.\u0001$\u0001+\u0001\uffff\u0001\u0001\u00017\u0001#\u0001+\u0001\u0002\u0001\u0003\u00015\u00013\u0001\u0004\u00014\u00012\u00016\n/\u0001\u0005\u0001\uffff\u0001%\u0001 \u0001(\u0001!\u0001\f\u0001\u0018\u0001\u001b\u0001\u0014\u0001\u001d\u0001\u001e\u0001\u0013\u0001\u001c\u0001*\u0001\u0015\u0001\u001f\u0001\u0011\u0001'\u0001\u0019\u0001\u0006\u0001\u001a\u0001\u0017\u0001-\u0001\r\u0001\u0007\u0001\u000e\u0001\u0010\u0001\u0016\u0001&\u0001,\u0002-\u0001\b\u0001\uffff\u0001\t\u0001\n\u0001-\u0001\uffff\u0001\u0018\u0001\u001b\u0001\u0014\u0001\u000f\u0001\u001e\u0001\u0013\u0001\u001c\u0001*\u0001\u0015\u0001\u001f\u0001\u0011\u0001'\u0001\u0019\u0001\u000b\u0001\u001a\u0001\u0017\u0001-\u0001\r\u0001\u0012\u0001\u000e\u0001\u0010\u0001\u0016\u0001&\u0001,\u0002-\u00010\u0001\"\u00011\u0001)",
            "", "", "", "", "",
            "\u00019\r\uffff\u0001:\u0005\uffff\u0001;\u000b\uffff\u00019\r\uffff\u0001:\u0005\uffff\u00018",
            "\u0001=\u0002\uffff\u0001>\u0001@\u0006\uffff\u0001A\u0003\uffff\u0001?\u0010\uffff\u0001=\u0002\uffff\u0001>\u0001@\u0006\uffff\u0001A\u0003\uffff\u0001<",
            "", "", "",
            "\u00019\r\uffff\u0001:\u0005\uffff\u0001;\u000b\uffff\u00019\u0003\uffff\u0001B\t\uffff\u0001:\u0005\uffff\u0001;",
            "", "\u0001C\t\uffff\u0001E\u0003\uffff\u0001D\u0011\uffff\u0001C\t\uffff\u0001E\u0003\uffff\u0001D",
            "\u0001F\u0002\uffff\u0001G\u001c\uffff\u0001F\u0002\uffff\u0001G",
            "\u0001J\u0001K\u0002\uffff\u0001L\u0003\uffff\u0001M\b\uffff\u0001I\u000e\uffff\u0001J\u0001K\u0002\uffff\u0001H\u0003\uffff\u0001M\b\uffff\u0001I",
            "\u0001O\u0001\uffff\u0001P\u0002\uffff\u0001N\u001a\uffff\u0001O\u0001\uffff\u0001P\u0002\uffff\u0001N",
            "\u0001Q\u001f\uffff\u0001Q",
            "\u0001=\u0002\uffff\u0001>\u0001@\u0006\uffff\u0001A\u0003\uffff\u0001?\u0010\uffff\u0001=\u0002\uffff\u0001>\u0001@\u0006\uffff\u0001A\u0003\uffff\u0001?",
            "\u0001V\u0007\uffff\u0001S\u0002\uffff\u0001T\u0002\uffff\u0001R\u0002\uffff\u0001U\u000e\uffff\u0001V\u0007\uffff\u0001S\u0002\uffff\u0001T\u0002\uffff\u0001R\u0002\uffff\u0001U",
            "\u0001Y\n\uffff\u0001X\u0002\uffff\u0001W\u0002\uffff\u0001Z\u000e\uffff\u0001Y\n\uffff\u0001X\u0002\uffff\u0001W\u0002\uffff\u0001Z",
            "\u0001\\\t\uffff\u0001[\u0004\uffff\u0001]\u0010\uffff\u0001\\\t\uffff\u0001[\u0004\uffff\u0001]",
            "\u0001_\u0007\uffff\u0001^\u0017\uffff\u0001_\u0007\uffff\u0001^", "\u0001`\u001f\uffff\u0001`",
            "\u0001a\b\uffff\u0001b\u0001\uffff\u0001d\u0004\uffff\u0001c\u000f\uffff\u0001a\b\uffff\u0001b\u0001\uffff\u0001d\u0004\uffff\u0001c",
            "\u0001e\u001f\uffff\u0001e",
            "\u0001h\u0007\uffff\u0001f\u0003\uffff\u0001g\u0013\uffff\u0001h\u0007\uffff\u0001f\u0003\uffff\u0001g",
            "\u0001i\u0003\uffff\u0001j\u0013\uffff\u0001k\u0007\uffff\u0001i\u0003\uffff\u0001j\u0013\uffff\u0001k",
            "\u0001l\u001f\uffff\u0001l",
            "\u0001J\u0001K\u0002\uffff\u0001L\u0003\uffff\u0001M\b\uffff\u0001I\u000e\uffff\u0001J\u0001K\u0002\uffff\u0001L\u0003\uffff\u0001M\b\uffff\u0001I",
            "\u0001m\u0006\uffff\u0001o\u0004\uffff\u0001n\u0013\uffff\u0001m\u0006\uffff\u0001o\u0004\uffff\u0001n",
            "\u0001p\u001f\uffff\u0001p", "\u0001q", "", "\u0001s", "\u0001u", "", "\u0001x\u0001w\u0001$",
            "\u0001{\u0001z\u001e\uffff\u0001{\u0001z", "\u0001|\u001f\uffff\u0001|", "\u0001}\u0001~", "",
            "\u0001\u0080\u001f\uffff\u0001\u0080", "", "\u0001\u0081", "", "", "", "", "", "", "", "", "", "", "",
            "\u0001\u0083\u001f\uffff\u0001\u0083\u0001\u0082", "\u0001\u0084\u001f\uffff\u0001\u0084",
            "\u0001\u0085\u001f\uffff\u0001\u0085", "\u0001\u0083\u001f\uffff\u0001\u0083",
            "\u0001\u0087\u001f\uffff\u0001\u0087\u0010\uffff\u0001\u0086",
            "\u0001\u008a\u0006\uffff\u0001\u0088\u0001\u0089\u0017\uffff\u0001\u008a\u0006\uffff\u0001\u0088\u0001\u0089",
            "\u0001\u008b\u000f\uffff\u0001\u008c\u000f\uffff\u0001\u008b", "\u0001\u0087\u001f\uffff\u0001\u0087",
            "\u0001\u008d\u001f\uffff\u0001\u008d", "\u0001\u008e\u001f\uffff\u0001\u008e", "\u0001\u008f",
            "\u0001\u0090\u0001\uffff\u0001\u0092\u0005\uffff\u0001\u0091\u0017\uffff\u0001\u0090\u0001\uffff\u0001\u0092\u0005\uffff\u0001\u0091",
            "\u0001\u0093", "\u0001\u0094\u001f\uffff\u0001\u0094",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0096\u001f\uffff\u0001\u0096",
            "\u0001\u0099\u0006\uffff\u0001\u0098\u0018\uffff\u0001\u0097\u0006\uffff\u0001\u0098",
            "\u0001\u009a\u001f\uffff\u0001\u009a", "\u0001\u009b\u001f\uffff\u0001\u009b",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0099\u0006\uffff\u0001\u0098\u0018\uffff\u0001\u0099\u0006\uffff\u0001\u0098",
            "\u0001\u009d\u001f\uffff\u0001\u009d", "\u0001\u009e\u001f\uffff\u0001\u009e",
            "\u0001\u009f\u001f\uffff\u0001\u009f", "\u0001\u00a0\u001f\uffff\u0001\u00a0",
            "\u0001\u00a1\u001f\uffff\u0001\u00a1", "\u0001\u00a2\u001f\uffff\u0001\u00a2",
            "\u0001\u00a3\u001f\uffff\u0001\u00a3", "\u0001\u00a4\u001f\uffff\u0001\u00a4",
            "\u0001\u00a5\u001f\uffff\u0001\u00a5", "\u0001\u00a6\u001f\uffff\u0001\u00a6",
            "\u0001\u00a7\u0001\uffff\u0001\u00a8\u001d\uffff\u0001\u00a7\u0001\uffff\u0001\u00a8",
            "\u0001\u00a9\u001f\uffff\u0001\u00a9", "\u0001\u00aa\u001f\uffff\u0001\u00aa",
            "\u0001\u00ab\u001f\uffff\u0001\u00ab",
            "\n-\u0007\uffff\u0003-\u0001\u00ad\u000e-\u0001\u00af\u0001\u00ae\u0006-\u0004\uffff\u0001-\u0001\uffff\u0003-\u0001\u00ad\u000e-\u0001\u00af\u0001\u00ae\u0006-",
            "\u0001\u00b0\u001f\uffff\u0001\u00b0", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u00b2\u001f\uffff\u0001\u00b2", "\u0001\u00b3\u001f\uffff\u0001\u00b3",
            "\u0001\u00b4\u001f\uffff\u0001\u00b4", "\u0001\u00b5\u001f\uffff\u0001\u00b5",
            "\u0001\u00b7\u0007\uffff\u0001\u00b6\u0017\uffff\u0001\u00b7\u0007\uffff\u0001\u00b6",
            "\n-\u0007\uffff\u0002-\u0001\u00b9\u0017-\u0004\uffff\u0001-\u0001\uffff\u0002-\u0001\u00b9\u0017-",
            "\u0001\u00ba\u001f\uffff\u0001\u00ba", "\u0001\u00bb\u001f\uffff\u0001\u00bb",
            "\n-\u0007\uffff\u0004-\u0001\u00bd\u0015-\u0004\uffff\u0001-\u0001\uffff\u0004-\u0001\u00bd\u0015-",
            "\n-\u0007\uffff\u0003-\u0001\u00be\u0016-\u0004\uffff\u0001-\u0001\uffff\u0003-\u0001\u00be\u0016-",
            "\u0001\u00bf\u001f\uffff\u0001\u00bf", "\u0001\u00c0\u001f\uffff\u0001\u00c0",
            "\u0001\u00c1\u001f\uffff\u0001\u00c1", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u00c3\r\uffff\u0001\u00c4\u0011\uffff\u0001\u00c3\r\uffff\u0001\u00c4",
            "\u0001\u00c5\u001f\uffff\u0001\u00c5",
            "\u0001\u00c7\f\uffff\u0001\u00c6\u0012\uffff\u0001\u00c7\f\uffff\u0001\u00c6",
            "\u0001\u00c8\u001f\uffff\u0001\u00c8", "\u0001\u00c9\u001f\uffff\u0001\u00c9", "", "", "", "", "", "", "",
            "", "", "\u0001\u00ca\u001f\uffff\u0001\u00ca", "\u0001\u00cb\u001f\uffff\u0001\u00cb",
            "\u0001\u00cc\u0001\uffff\u0001\u00cd\u001d\uffff\u0001\u00cc\u0001\uffff\u0001\u00cd", "", "", "",
            "\u0001\u00ce\u001f\uffff\u0001\u00ce", "", "\u0001\u00cf", "\u0001\u00d0\u001f\uffff\u0001\u00d0",
            "\u0001\u00d1\u001f\uffff\u0001\u00d1", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u00d3", "\u0001\u00d4\u001f\uffff\u0001\u00d4", "\u0001\u00d5\u001f\uffff\u0001\u00d5",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u00d7\u001f\uffff\u0001\u00d7",
            "\u0001\u00d8\u001f\uffff\u0001\u00d8", "\u0001\u00d9\u001f\uffff\u0001\u00d9",
            "\u0001\u00da\u001f\uffff\u0001\u00da", "\u0001\u00db\u001f\uffff\u0001\u00db",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u00dd\u001f\uffff\u0001\u00dd",
            "\u0001\u00de\u001f\uffff\u0001\u00de", "\u0001\u00df\u001f\uffff\u0001\u00df",
            "\u0001\u00e0\u001f\uffff\u0001\u00e0", "\u0001\u00e1\u001f\uffff\u0001\u00e1", "",
            "\u0001\u00e2\u001f\uffff\u0001\u00e2", "\u0001\u00e4\u001f\uffff\u0001\u00e3",
            "\u0001\u00e5\u001f\uffff\u0001\u00e5", "\u0001\u00e4\u001f\uffff\u0001\u00e4",
            "\u0001\u00e6\u001f\uffff\u0001\u00e6", "\u0001\u00e7\u001f\uffff\u0001\u00e7", "",
            "\u0001\u00e8\u001f\uffff\u0001\u00e8",
            "\n-\u0007\uffff\u0011-\u0001\u00ea\b-\u0004\uffff\u0001-\u0001\uffff\u0011-\u0001\u00ea\b-",
            "\u0001\u00ec\u0001\uffff\u0001\u00eb\u001d\uffff\u0001\u00ec\u0001\uffff\u0001\u00eb",
            "\u0001\u00ed\u001f\uffff\u0001\u00ed", "\u0001\u00ee\u001f\uffff\u0001\u00ee",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u00f0\u001f\uffff\u0001\u00f0",
            "\u0001\u00f1\u001f\uffff\u0001\u00f1", "\u0001\u00f2\u001f\uffff\u0001\u00f2",
            "\u0001\u00f3\u001f\uffff\u0001\u00f3", "\u0001\u00f4\u001f\uffff\u0001\u00f4",
            "\u0001\u00f5\u001f\uffff\u0001\u00f5", "\u0001\u00f6\u001f\uffff\u0001\u00f6",
            "\u0001\u00f7\u001f\uffff\u0001\u00f7", "\u0001\u00f8\u001f\uffff\u0001\u00f8", "",
            "\u0001\u00f9\u001f\uffff\u0001\u00f9",
            "\u0001\u00fa\t\uffff\u0001\u00fb\u0015\uffff\u0001\u00fa\t\uffff\u0001\u00fb",
            "\u0001\u00fc\u001f\uffff\u0001\u00fc", "\u0001\u00fd\u001f\uffff\u0001\u00fd", "",
            "\u0001\u00fe\u001f\uffff\u0001\u00fe", "\u0001\u00ff\u001f\uffff\u0001\u00ff",
            "\u0001\u0100\u001f\uffff\u0001\u0100", "\u0001\u0101\u001f\uffff\u0001\u0101",
            "\u0001\u0102\u001f\uffff\u0001\u0102", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0105", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0107\u001f\uffff\u0001\u0107",
            "\u0001\u0108\u001f\uffff\u0001\u0108", "\u0001\u0109\u001f\uffff\u0001\u0109",
            "\u0001\u010a\u001f\uffff\u0001\u010a", "", "\u0001\u010b\u001f\uffff\u0001\u010b",
            "\u0001\u010c\u001f\uffff\u0001\u010c", "\u0001\u010d\u001f\uffff\u0001\u010d",
            "\u0001\u010e\u001f\uffff\u0001\u010e", "\u0001\u010f\u001f\uffff\u0001\u010f",
            "\u0001\u0110\u001f\uffff\u0001\u0110", "\u0001\u0111\u001f\uffff\u0001\u0111",
            "\u0001\u0112\u001f\uffff\u0001\u0112", "\u0001\u0113\u001f\uffff\u0001\u0113",
            "\u0001\u0114\u001f\uffff\u0001\u0114", "\u0001\u0115\u001f\uffff\u0001\u0115",
            "\u0001\u0116\u001f\uffff\u0001\u0116", "\u0001\u0117",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0119\u001f\uffff\u0001\u0119", "",
            "\u0001\u011a", "\u0001\u011b\u001f\uffff\u0001\u011b", "\u0001\u011c\u001f\uffff\u0001\u011c", "",
            "\u0001\u011d\u001f\uffff\u0001\u011d", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u011f\u001f\uffff\u0001\u011f", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0121\u001f\uffff\u0001\u0121", "", "\u0001\u0122\u001f\uffff\u0001\u0122",
            "\u0001\u0123\u001f\uffff\u0001\u0123", "\u0001\u0124\u001f\uffff\u0001\u0124",
            "\u0001\u0125\u001f\uffff\u0001\u0125",
            "\n-\u0007\uffff\u0012-\u0001\u0127\u0007-\u0004\uffff\u0001-\u0001\uffff\u0012-\u0001\u0127\u0007-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u012a\u001f\uffff\u0001\u0129",
            "\u0001\u012a\u001f\uffff\u0001\u012a",
            "\n-\u0007\uffff\u0011-\u0001\u012c\b-\u0004\uffff\u0001-\u0001\uffff\u0011-\u0001\u012c\b-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001\u012e\u0001\uffff\u001a-", "\u0001\u012f\u001f\uffff\u0001\u012f",
            "\u0001\u0130\u001f\uffff\u0001\u0130", "",
            "\n-\u0007\uffff\u0012-\u0001\u0132\u0007-\u0004\uffff\u0001-\u0001\uffff\u0012-\u0001\u0132\u0007-",
            "\u0001\u0133\u001f\uffff\u0001\u0133", "\u0001\u0134\u001f\uffff\u0001\u0134",
            "\u0001\u0135\u001f\uffff\u0001\u0135", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\u0001\u0137\u001f\uffff\u0001\u0137", "\u0001\u0138\u001f\uffff\u0001\u0138",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u013a\u001f\uffff\u0001\u013a",
            "\u0001\u013b\u001f\uffff\u0001\u013b", "\u0001\u013c\u001f\uffff\u0001\u013c",
            "\u0001\u013d\u001f\uffff\u0001\u013d", "\u0001\u013e\u001f\uffff\u0001\u013e",
            "\u0001\u013f\u001f\uffff\u0001\u013f", "\u0001\u0140\u001f\uffff\u0001\u0140",
            "\u0001\u0141\u001f\uffff\u0001\u0141", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0143\u001f\uffff\u0001\u0143", "\u0001\u0144\u001f\uffff\u0001\u0144",
            "\n-\u0007\uffff\u0012-\u0001\u0146\u0007-\u0004\uffff\u0001-\u0001\uffff\u0012-\u0001\u0146\u0007-",
            "\u0001\u0147\u001f\uffff\u0001\u0147", "\u0001\u0148\u001f\uffff\u0001\u0148",
            "\u0001\u0149\u001f\uffff\u0001\u0149", "\u0001\u014a\u001f\uffff\u0001\u014a", "", "",
            "\u0001\u014b\u001f\uffff\u0001\u014b", "", "\u0001\u014c\u001f\uffff\u0001\u014c",
            "\u0001\u014d\u001f\uffff\u0001\u014d", "\u0001\u014e\u001f\uffff\u0001\u014e",
            "\u0001\u014f\u001f\uffff\u0001\u014f", "\u0001\u0150\u001f\uffff\u0001\u0150",
            "\u0001\u0151\u001f\uffff\u0001\u0151", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0153\u001f\uffff\u0001\u0153", "\u0001\u0154\u001f\uffff\u0001\u0154",
            "\u0001\u0155\u001f\uffff\u0001\u0155", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0157\u001f\uffff\u0001\u0157", "\u0001\u0158\u001f\uffff\u0001\u0158",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u015a\u001f\uffff\u0001\u015a",
            "\u0001\u015b\u001f\uffff\u0001\u015b", "\u0001\u015c", "", "\u0001\u015d", "\u0001\u015e",
            "\u0001\u015f\u001f\uffff\u0001\u015f", "\u0001\u0160\u001f\uffff\u0001\u0160",
            "\u0001\u0161\u001f\uffff\u0001\u0161", "", "\u0001\u0162\u001f\uffff\u0001\u0162", "",
            "\u0001\u0163\u001f\uffff\u0001\u0163", "\u0001\u0164\u001f\uffff\u0001\u0164",
            "\u0001\u0165\u001f\uffff\u0001\u0165", "\u0001\u0166\u001f\uffff\u0001\u0166",
            "\u0001\u0167\u001f\uffff\u0001\u0167", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "", "\u0001\u016a\u001f\uffff\u0001\u0169", "\u0001\u016a\u001f\uffff\u0001\u016a", "",
            "\u0001\u016b\u001f\uffff\u0001\u016b", "",
            "\u0001\u016d\u000f\uffff\u0001\u016c\u000f\uffff\u0001\u016d\u000f\uffff\u0001\u016c",
            "\u0001\u016e\u001f\uffff\u0001\u016e", "\u0001\u016f\u001f\uffff\u0001\u016f", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0171\u001f\uffff\u0001\u0171",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0173\u001f\uffff\u0001\u0173", "",
            "\n-\u0007\uffff\u0012-\u0001\u0175\u0007-\u0004\uffff\u0001-\u0001\uffff\u0012-\u0001\u0175\u0007-",
            "\u0001\u0176\u001f\uffff\u0001\u0176", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0178\u001f\uffff\u0001\u0178", "\u0001\u0179\u001f\uffff\u0001\u0179",
            "\u0001\u017a\u001f\uffff\u0001\u017a", "\u0001\u017b\u001f\uffff\u0001\u017b",
            "\u0001\u017c\u001f\uffff\u0001\u017c",
            "\n-\u0007\uffff\u0004-\u0001\u017e\u0001\u0180\u0014-\u0004\uffff\u0001\u017f\u0001\uffff\u0004-\u0001\u017e\u0001\u0180\u0014-",
            "\u0001\u0181\u001f\uffff\u0001\u0181", "", "\u0001\u0182\u001f\uffff\u0001\u0182",
            "\u0001\u0183\u001f\uffff\u0001\u0183", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u0012-\u0001\u0186\u0007-\u0004\uffff\u0001-\u0001\uffff\u0012-\u0001\u0186\u0007-",
            "\u0001\u0187\u001f\uffff\u0001\u0187", "\u0001\u0188\u001f\uffff\u0001\u0188",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u018a\u001f\uffff\u0001\u018a",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u018c\u001f\uffff\u0001\u018c",
            "\u0001\u018d\u001f\uffff\u0001\u018d", "\u0001\u018e\u001f\uffff\u0001\u018e",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "\u0001\u0191\u001f\uffff\u0001\u0191",
            "\u0001\u0192\u001f\uffff\u0001\u0192", "\u0001\u0193\u001f\uffff\u0001\u0193", "",
            "\u0001\u0194\u001f\uffff\u0001\u0194", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0197\u001f\uffff\u0001\u0197",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0199\u001f\uffff\u0001\u0199",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u019c\u001f\uffff\u0001\u019c",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u019e\u001f\uffff\u0001\u019e",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01a2\u001f\uffff\u0001\u01a2",
            "\u0001\u01a3\u001f\uffff\u0001\u01a3", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01a6\u001f\uffff\u0001\u01a6",
            "\u0001\u01a7\u001f\uffff\u0001\u01a7", "\u0001\u01a8\u001f\uffff\u0001\u01a8",
            "\u0001\u01a9\u001f\uffff\u0001\u01a9", "\u0001\u01aa\u001f\uffff\u0001\u01aa", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01ae\u001f\uffff\u0001\u01ae", "",
            "\u0001\u01af\u001f\uffff\u0001\u01af", "\u0001\u01b0\u001f\uffff\u0001\u01b0",
            "\u0001\u01b1\u001f\uffff\u0001\u01b1", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "\u0001\u01b4\u001f\uffff\u0001\u01b4",
            "\u0001\u01b5\u001f\uffff\u0001\u01b5", "\u0001\u01b6\u001f\uffff\u0001\u01b6",
            "\u0001\u01b7\u001f\uffff\u0001\u01b7", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u01b9\u001f\uffff\u0001\u01b9", "", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01bb\u001f\uffff\u0001\u01bb",
            "\u0001\u01bc\u001f\uffff\u0001\u01bc", "", "\u0001\u01bd\u001f\uffff\u0001\u01bd", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01bf\u001f\uffff\u0001\u01bf",
            "\u0001\u01c0\u001f\uffff\u0001\u01c0", "", "", "\u0001\u01c1\u001f\uffff\u0001\u01c1",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "\u0001\u01c6\u001f\uffff\u0001\u01c6",
            "", "",
            "\n-\u0007\uffff\u0012-\u0001\u01c8\u0007-\u0004\uffff\u0001-\u0001\uffff\u0012-\u0001\u01c8\u0007-", "",
            "\u0001\u01c9\u001f\uffff\u0001\u01c9", "", "", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01cb\u001f\uffff\u0001\u01cb", "",
            "", "\u0001\u01cc\u001f\uffff\u0001\u01cc", "\u0001\u01cd\u001f\uffff\u0001\u01cd",
            "\u0001\u01ce\u001f\uffff\u0001\u01ce", "\u0001\u01cf\u001f\uffff\u0001\u01cf",
            "\u0001\u01d0\u001f\uffff\u0001\u01d0", "", "", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001\u01d2\u0001\uffff\u001a-", "\u0001\u01d3\u001f\uffff\u0001\u01d3",
            "\u0001\u01d4\u001f\uffff\u0001\u01d4", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01d7\u001f\uffff\u0001\u01d7",
            "\u0001\u01d8\u001f\uffff\u0001\u01d8", "\u0001\u01d9\u001f\uffff\u0001\u01d9", "",
            "\u0001\u01da\u001f\uffff\u0001\u01da", "", "\u0001\u01db\u001f\uffff\u0001\u01db",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "\u0001\u01de\u001f\uffff\u0001\u01de",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "", "", "",
            "\u0001\u01e1\u001f\uffff\u0001\u01e1", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u01e3\u001f\uffff\u0001\u01e3", "", "\u0001\u01e4\u001f\uffff\u0001\u01e4",
            "\u0001\u01e5\u001f\uffff\u0001\u01e5", "\u0001\u01e6\u001f\uffff\u0001\u01e6",
            "\u0001\u01e7\u001f\uffff\u0001\u01e7",
            "\n-\u0007\uffff\u0012-\u0001\u01e9\u0007-\u0004\uffff\u0001\u01ea\u0001\uffff\u0012-\u0001\u01e9\u0007-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "\u0001\u01ec\u001f\uffff\u0001\u01ec",
            "\u0001\u01ed\u001f\uffff\u0001\u01ed", "\u0001\u01ee", "", "", "\u0001\u01ef\u001f\uffff\u0001\u01ef",
            "\u0001\u01f0\u001f\uffff\u0001\u01f0", "\u0001\u01f1\u001f\uffff\u0001\u01f1",
            "\u0001\u01f2\u001f\uffff\u0001\u01f2", "\u0001\u01f3\u001f\uffff\u0001\u01f3", "", "",
            "\u0001\u01f4\u001f\uffff\u0001\u01f4", "", "", "\u0001\u01f5\u001f\uffff\u0001\u01f5", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01f8\u001f\uffff\u0001\u01f8",
            "\u0001\u01f9\u001f\uffff\u0001\u01f9", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u01fc\u001f\uffff\u0001\u01fc", "",
            "\u0001\u01fd\u001f\uffff\u0001\u01fd", "\u0001\u01fe\u001f\uffff\u0001\u01fe",
            "\u0001\u01ff\u001f\uffff\u0001\u01ff", "\u0001\u0200\u001f\uffff\u0001\u0200",
            "\u0001\u0201\u001f\uffff\u0001\u0201", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0203\u001f\uffff\u0001\u0203", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0205\u001f\uffff\u0001\u0205", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "", "\u0001\u0207\u001f\uffff\u0001\u0207", "\u0001\u0208\u001f\uffff\u0001\u0208", "", "",
            "\u0001\u0209\u001f\uffff\u0001\u0209", "\u0001\u020a\u001f\uffff\u0001\u020a",
            "\n-\u0007\uffff\u0012-\u0001\u020c\u0007-\u0004\uffff\u0001\u020d\u0001\uffff\u0012-\u0001\u020c\u0007-",
            "\u0001\u020e\u001f\uffff\u0001\u020e", "\u0001\u020f\u001f\uffff\u0001\u020f",
            "\u0001\u0210\u001f\uffff\u0001\u0210", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "\u0001\u0215\u001f\uffff\u0001\u0215",
            "\u0001\u0216\u001f\uffff\u0001\u0216", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0218\u001f\uffff\u0001\u0218", "\u0001\u0219\u001f\uffff\u0001\u0219",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "", "", "", "",
            "\u0001\u021c\u001f\uffff\u0001\u021c", "\u0001\u021d\u001f\uffff\u0001\u021d", "",
            "\u0001\u021e\u001f\uffff\u0001\u021e", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", "",
            "", "\u0001\u0220\u001f\uffff\u0001\u0220", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "\u0001\u0222\u001f\uffff\u0001\u0222", "", "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-",
            "", "\u0001\u0224\u001f\uffff\u0001\u0224", "", "\u0001\u0225\u001f\uffff\u0001\u0225",
            "\n-\u0007\uffff\u001a-\u0004\uffff\u0001-\u0001\uffff\u001a-", ""};

    static final short[] DFA19_eot = DFA.unpackEncodedString("\u0006\uffff\u0002-\u0003\uffff\u0001-\u0001\uffff\u0013-\u0001r\u0001\uffff\u0001t\u0001v\u0001\uffff\u0001y\u0002-\u0001\u007f\u0001\uffff\u0001-\u0001\uffff\u0001-\u000b\uffff\u000e-\u0001\u0095\u0004-\u0001\u009c\u000f-\u0001\u00ac\u0001-\u0001\u00b1\u0005-\u0001\u00b8\u0002-\u0001\u00bc\u0001s\u0003-\u0001\u00c2\u0005-\t\uffff\u0003-\u0003\uffff\u0001-\u0001\uffff\u0003-\u0001\u00d2\u0003-\u0001\u00d6\u0005-\u0001\u00dc\u0005-\u0001\uffff\u0006-\u0001\uffff\u0001-\u0001\u00e9\u0003-\u0001\u00ef\t-\u0001\uffff\u0004-\u0001\uffff\u0005-\u0001\u0103\u0001\uffff\u0001\u0104\u0001u\u0001-\u0001\uffff\u0001\u0106\u0004-\u0001\uffff\r-\u0001\u0118\u0001-\u0001\uffff\u0003-\u0001\uffff\u0001-\u0001\u011e\u0001-\u0001\u0120\u0001-\u0001\uffff\u0004-\u0001\u0126\u0001\u0128\u0002-\u0001\u012b\u0001\u012d\u0002-\u0001\uffff\u0001\u0131\u0003-\u0001\u0136\u0001\uffff\u0002-\u0001\u0139\b-\u0001\u0142\u0002-\u0001\u0145\u0004-\u0002\uffff\u0001-\u0001\uffff\u0006-\u0001\u0152\u0003-\u0001\u0156\u0002-\u0001\u0159\u0003-\u0001\uffff\u0005-\u0001\uffff\u0001-\u0001\uffff\u0005-\u0001\uffff\u0001\u0168\u0001\uffff\u0002-\u0001\uffff\u0001-\u0001\uffff\u0003-\u0001\uffff\u0001\u0170\u0001-\u0001\u0172\u0001-\u0001\uffff\u0001\u0174\u0001-\u0001\uffff\u0001\u0177\u0005-\u0001\u017d\u0001-\u0001\uffff\u0002-\u0001\uffff\u0001\u0184\u0001\u0185\u0002-\u0001\u0189\u0001-\u0001\u018b\u0003-\u0001\u018f\u0001\u0190\u0001\uffff\u0003-\u0001\uffff\u0001-\u0001\u0195\u0001\uffff\u0001\u0196\u0001-\u0001\u0198\u0001-\u0001\u019a\u0001\u019b\u0001-\u0001\u019d\u0001-\u0001\u019f\u0001\u01a0\u0001\u01a1\u0002-\u0001\uffff\u0001\u01a4\u0001\u01a5\u0005-\u0001\uffff\u0001\u01ab\u0001\uffff\u0001\u01ac\u0001\uffff\u0001\u01ad\u0001-\u0001\uffff\u0003-\u0001\u01b2\u0001\u01b3\u0001\uffff\u0004-\u0001\u01b8\u0001-\u0002\uffff\u0001\u01ba\u0002-\u0001\uffff\u0001-\u0001\uffff\u0001\u01be\u0002-\u0002\uffff\u0001-\u0001\u01c2\u0001\u01c3\u0001\u01c4\u0002\uffff\u0001\u01c5\u0001\uffff\u0001-\u0002\uffff\u0001\u01c7\u0001\uffff\u0001-\u0003\uffff\u0001\u01ca\u0001-\u0002\uffff\u0005-\u0003\uffff\u0001\u01d1\u0002-\u0001\u01d5\u0002\uffff\u0001\u01d6\u0003-\u0001\uffff\u0001-\u0001\uffff\u0001-\u0001\u01dc\u0001\u01dd\u0001\uffff\u0001-\u0001\u01df\u0001\u01e0\u0004\uffff\u0001-\u0001\uffff\u0001\u01e2\u0001-\u0001\uffff\u0004-\u0001\u01e8\u0001\u01eb\u0001\uffff\u0003-\u0002\uffff\u0005-\u0002\uffff\u0001-\u0002\uffff\u0001-\u0001\uffff\u0001\u01f6\u0001\u01f7\u0002-\u0001\u01fa\u0001\uffff\u0001\u01fb\u0001-\u0001\uffff\u0005-\u0001\u0202\u0001-\u0001\u0204\u0001-\u0001\u0206\u0002\uffff\u0002-\u0002\uffff\u0002-\u0001\u020b\u0003-\u0001\uffff\u0001\u0211\u0001\uffff\u0001\u0212\u0001\uffff\u0001\u0213\u0001\u0214\u0002-\u0001\uffff\u0001\u0217\u0002-\u0001\u021a\u0001\u021b\u0004\uffff\u0002-\u0001\uffff\u0001-\u0001\u021f\u0002\uffff\u0001-\u0001\u0221\u0001-\u0001\uffff\u0001\u0223\u0001\uffff\u0001-\u0001\uffff\u0001-\u0001\u0226\u0001\uffff");
    static final short[] DFA19_eof = DFA.unpackEncodedString("\u0227\uffff");
    static final char[] DFA19_min = DFA.unpackEncodedStringToUnsignedChars("\u0001\t\u0005\uffff\u0001A\u0001E\u0003\uffff\u0001A\u0001\uffff\u0001E\u0001O\u0001A\u0001N\u0001I\u0001E\u0002A\u0001D\u0001A\u0001R\u0001C\u0001A\u0001F\u0001A\u0001R\u0001A\u0001L\u0001S\u0001=\u0001\uffff\u0001|\u0001&\u0001\uffff\u0001<\u0001H\u0001I\u0001=\u0001\uffff\u0001A\u0001\uffff\u0001'\u000b\uffff\u0001L\u0001M\u0001T\u0001L\u0001A\u0001L\u0001O\u0001A\u0001Z\u0001A\u0001w\u0001N\u0001_\u0001L\u00010\u0001U\u0001L\u0001O\u0001T\u00010\u0001L\u0001S\u0001E\u0001I\u0001D\u0001L\u0001R\u0001E\u0001A\u0001O\u0002L\u0001U\u0001P\u0001E\u00010\u0001E\u00010\u0001E\u0001L\u0001I\u0001T\u0001L\u00010\u0001D\u0001X\u00020\u0001F\u0001C\u0001T\u00010\u0001A\u0001S\u0002C\u0001O\t\uffff\u0001T\u0001E\u0001K\u0003\uffff\u0001V\u0001\uffff\u0001b\u0001L\u0001E\u00010\u0001i\u0001T\u0001S\u00010\u0001E\u0001W\u0001S\u0001E\u0001R\u00010\u0001A\u0001O\u0001L\u0001S\u0001E\u0001\uffff\u0002E\u0001C\u0001E\u0001P\u0001A\u0001\uffff\u0001T\u00010\u0001O\u0001A\u0001L\u00010\u0001L\u0001T\u0001M\u0001S\u0001L\u0001T\u0001S\u0001P\u0001A\u0001\uffff\u0003E\u0001N\u0001\uffff\u0001W\u0001U\u0001V\u0001I\u0001E\u00010\u0001\uffff\u00020\u0001_\u0001\uffff\u00010\u0001E\u0001S\u0001K\u0001W\u0001\uffff\u0001N\u0001U\u0001E\u0001L\u0001E\u0001A\u0001N\u0001H\u0001R\u0001E\u0002I\u0001e\u00010\u0001S\u0001\uffff\u0001n\u0001U\u0001I\u0001\uffff\u0001C\u00010\u0001T\u00010\u0001S\u0001\uffff\u0001M\u0001K\u0001A\u0001T\u00020\u0002T\u00020\u0001B\u0001I\u0001\uffff\u00010\u0001U\u0001N\u0001T\u00010\u0001\uffff\u0001D\u0001T\u00010\u0002E\u0001A\u0001T\u0001E\u0001T\u0001X\u0001R\u00010\u0001R\u0001T\u00010\u0001E\u0001I\u0001O\u0001R\u0002\uffff\u0001C\u0001\uffff\u0001R\u0001E\u0001G\u0001E\u0001T\u0001P\u00010\u0001A\u0002P\u00010\u0001I\u0001E\u00010\u0001T\u0001N\u0001r\u0001\uffff\u0001_\u0001g\u0001S\u0001O\u0001T\u0001\uffff\u0001A\u0001\uffff\u0003E\u0001C\u0001A\u0001\uffff\u00010\u0001\uffff\u0002E\u0001\uffff\u0001I\u0001\uffff\u0001D\u0001A\u0001N\u0001\uffff\u00010\u0001E\u00010\u0001E\u0001\uffff\u00010\u0001E\u0001\uffff\u00010\u0001C\u0001I\u0001E\u0001D\u0001E\u00010\u0001S\u0001\uffff\u0001T\u0001I\u0001\uffff\u00020\u0001L\u0001N\u00010\u0001A\u00010\u0001T\u0001R\u0001E\u00020\u0001\uffff\u0001I\u0001T\u0001E\u0001\uffff\u0001N\u00010\u0001\uffff\u00010\u0001G\u00010\u0001O\u00020\u0001N\u00010\u0001T\u00030\u0001E\u0001T\u0001\uffff\u00020\u0001P\u0001A\u0001U\u0001S\u0001C\u0001\uffff\u00010\u0001\uffff\u00010\u0001\uffff\u00010\u0001N\u0001\uffff\u0001T\u0001N\u0001R\u00020\u0001\uffff\u0002S\u0001I\u0001E\u00010\u0001F\u0002\uffff\u00010\u0001E\u0001S\u0001\uffff\u0001P\u0001\uffff\u00010\u0001O\u0001N\u0002\uffff\u0001N\u00030\u0002\uffff\u00010\u0001\uffff\u0001N\u0002\uffff\u00010\u0001\uffff\u0001U\u0003\uffff\u00010\u0001U\u0002\uffff\u0001T\u0001R\u0001P\u0001E\u0001T\u0003\uffff\u00010\u0001I\u0001S\u00010\u0002\uffff\u00010\u0001T\u0001E\u0001C\u0001\uffff\u0001I\u0001\uffff\u0001G\u00020\u0001\uffff\u0001U\u00020\u0004\uffff\u0001L\u0001\uffff\u00010\u0001S\u0001\uffff\u0001S\u0001I\u0001G\u0001S\u00020\u0001\uffff\u0001A\u0001O\u0001_\u0002\uffff\u0001A\u0001L\u0001T\u0002E\u0002\uffff\u0001N\u0002\uffff\u0001Y\u0001\uffff\u00020\u0001O\u0001E\u00010\u0001\uffff\u00010\u0001S\u0001\uffff\u0001R\u0001N\u0001A\u0001T\u0001D\u00010\u0001D\u00010\u0001D\u00010\u0002\uffff\u0001N\u0001T\u0002\uffff\u0001T\u0001R\u00010\u0001L\u0002S\u0001\uffff\u00010\u0001\uffff\u00010\u0001\uffff\u00020\u0002A\u0001\uffff\u00010\u0001S\u0001L\u00020\u0004\uffff\u0001T\u0001Y\u0001\uffff\u0001T\u00010\u0002\uffff\u0001S\u00010\u0001A\u0001\uffff\u00010\u0001\uffff\u0001T\u0001\uffff\u0001S\u00010\u0001\uffff");
    static final char[] DFA19_max = DFA.unpackEncodedStringToUnsignedChars("\u0001~\u0005\uffff\u0001u\u0001t\u0003\uffff\u0001u\u0001\uffff\u0001s\u0002r\u0001s\u0001i\u0001t\u0002r\u0001s\u0001i\u0001r\u0001s\u0001a\u0001r\u0001y\u0002r\u0001x\u0001s\u0001=\u0001\uffff\u0001|\u0001&\u0001\uffff\u0001>\u0002i\u0001>\u0001\uffff\u0001a\u0001\uffff\u0001'\u000b\uffff\u0002m\u0001t\u0001l\u0001r\u0001t\u0001o\u0001a\u0001z\u0001a\u0001w\u0001v\u0001_\u0001l\u0001z\u0001u\u0001s\u0001o\u0001t\u0001z\u0002s\u0001e\u0001i\u0001d\u0001l\u0001r\u0001e\u0001a\u0001o\u0001l\u0001n\u0001u\u0001p\u0001e\u0001z\u0001e\u0001z\u0001e\u0001l\u0001i\u0002t\u0001z\u0001d\u0001x\u0002z\u0001f\u0001c\u0001t\u0001z\u0001o\u0001s\u0001p\u0001c\u0001o\t\uffff\u0001t\u0001e\u0001m\u0003\uffff\u0001v\u0001\uffff\u0001b\u0001l\u0001e\u0001z\u0001i\u0001t\u0001s\u0001z\u0001e\u0001w\u0001s\u0001e\u0001r\u0001z\u0001a\u0001o\u0001l\u0001s\u0001e\u0001\uffff\u0002e\u0001c\u0001e\u0001p\u0001a\u0001\uffff\u0001t\u0001z\u0001q\u0001a\u0001l\u0001z\u0001l\u0001t\u0001m\u0001s\u0001l\u0001t\u0001s\u0001p\u0001a\u0001\uffff\u0001e\u0001o\u0001e\u0001n\u0001\uffff\u0001w\u0001u\u0001v\u0001i\u0001e\u0001z\u0001\uffff\u0002z\u0001_\u0001\uffff\u0001z\u0001e\u0001s\u0001k\u0001w\u0001\uffff\u0001n\u0001u\u0001e\u0001l\u0001e\u0001a\u0001n\u0001h\u0001r\u0001e\u0002i\u0001e\u0001z\u0001s\u0001\uffff\u0001n\u0001u\u0001i\u0001\uffff\u0001c\u0001z\u0001t\u0001z\u0001s\u0001\uffff\u0001m\u0001k\u0001a\u0001t\u0002z\u0002t\u0002z\u0001b\u0001i\u0001\uffff\u0001z\u0001u\u0001n\u0001t\u0001z\u0001\uffff\u0001d\u0001t\u0001z\u0002e\u0001a\u0001t\u0001e\u0001t\u0001x\u0001r\u0001z\u0001r\u0001t\u0001z\u0001e\u0001i\u0001o\u0001r\u0002\uffff\u0001c\u0001\uffff\u0001r\u0001e\u0001g\u0001e\u0001t\u0001p\u0001z\u0001a\u0002p\u0001z\u0001i\u0001e\u0001z\u0001t\u0001n\u0001r\u0001\uffff\u0001_\u0001g\u0001s\u0001o\u0001t\u0001\uffff\u0001a\u0001\uffff\u0003e\u0001c\u0001a\u0001\uffff\u0001z\u0001\uffff\u0002e\u0001\uffff\u0001i\u0001\uffff\u0001t\u0001a\u0001n\u0001\uffff\u0001z\u0001e\u0001z\u0001e\u0001\uffff\u0001z\u0001e\u0001\uffff\u0001z\u0001c\u0001i\u0001e\u0001d\u0001e\u0001z\u0001s\u0001\uffff\u0001t\u0001i\u0001\uffff\u0002z\u0001l\u0001n\u0001z\u0001a\u0001z\u0001t\u0001r\u0001e\u0002z\u0001\uffff\u0001i\u0001t\u0001e\u0001\uffff\u0001n\u0001z\u0001\uffff\u0001z\u0001g\u0001z\u0001o\u0002z\u0001n\u0001z\u0001t\u0003z\u0001e\u0001t\u0001\uffff\u0002z\u0001p\u0001a\u0001u\u0001s\u0001c\u0001\uffff\u0001z\u0001\uffff\u0001z\u0001\uffff\u0001z\u0001n\u0001\uffff\u0001t\u0001n\u0001r\u0002z\u0001\uffff\u0002s\u0001i\u0001e\u0001z\u0001f\u0002\uffff\u0001z\u0001e\u0001s\u0001\uffff\u0001p\u0001\uffff\u0001z\u0001o\u0001n\u0002\uffff\u0001n\u0003z\u0002\uffff\u0001z\u0001\uffff\u0001n\u0002\uffff\u0001z\u0001\uffff\u0001u\u0003\uffff\u0001z\u0001u\u0002\uffff\u0001t\u0001r\u0001p\u0001e\u0001t\u0003\uffff\u0001z\u0001i\u0001s\u0001z\u0002\uffff\u0001z\u0001t\u0001e\u0001c\u0001\uffff\u0001i\u0001\uffff\u0001g\u0002z\u0001\uffff\u0001u\u0002z\u0004\uffff\u0001l\u0001\uffff\u0001z\u0001s\u0001\uffff\u0001s\u0001i\u0001g\u0001s\u0002z\u0001\uffff\u0001a\u0001o\u0001_\u0002\uffff\u0001a\u0001l\u0001t\u0002e\u0002\uffff\u0001n\u0002\uffff\u0001y\u0001\uffff\u0002z\u0001o\u0001e\u0001z\u0001\uffff\u0001z\u0001s\u0001\uffff\u0001r\u0001n\u0001a\u0001t\u0001d\u0001z\u0001d\u0001z\u0001d\u0001z\u0002\uffff\u0001n\u0001t\u0002\uffff\u0001t\u0001r\u0001z\u0001l\u0002s\u0001\uffff\u0001z\u0001\uffff\u0001z\u0001\uffff\u0002z\u0002a\u0001\uffff\u0001z\u0001s\u0001l\u0002z\u0004\uffff\u0001t\u0001y\u0001\uffff\u0001t\u0001z\u0002\uffff\u0001s\u0001z\u0001a\u0001\uffff\u0001z\u0001\uffff\u0001t\u0001\uffff\u0001s\u0001z\u0001\uffff");
    static final short[] DFA19_accept = DFA.unpackEncodedString("\u0001\uffff\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0002\uffff\u0001\b\u0001\t\u0001\n\u0001\uffff\u0001\f\u0014\uffff\u0001I\u0002\uffff\u0001Q\u0004\uffff\u0001^\u0001\uffff\u0001v\u0001\uffff\u0001{\u0001|\u0001}\u0001~\u0001\u007f\u0001\u0080\u0001\u0081\u0001\u0082\u0001\u0083\u0001\u0084\u0001\u00859\uffff\u0001P\u0001H\u0001J\u0001M\u0001K\u0001L\u0001Y\u0001\\\u0001X\u0003\uffff\u0001[\u0001]\u0001Z\u0001\uffff\u0001w\u0013\uffff\u0001\u000e\u0006\uffff\u0001)\u000f\uffff\u0001S\u0004\uffff\u0001R\u0006\uffff\u0001G\u0003\uffff\u0001/\u0005\uffff\u0001p\u000f\uffff\u0001T\u0003\uffff\u0001@\u0005\uffff\u0001\u000b\f\uffff\u0001\u0010\u0005\uffff\u0001\u0018\u0013\uffff\u0001b\u0001r\u0001\uffff\u00019\u0011\uffff\u0001x\u0005\uffff\u0001\u0014\u0001\uffff\u0001,\u0005\uffff\u0001&\u0001\uffff\u0001z\u0002\uffff\u0001q\u0001\uffff\u0001j\u0003\uffff\u00016\u0004\uffff\u0001\u0011\u0002\uffff\u0001m\b\uffff\u0001d\u0002\uffff\u0001i\f\uffff\u0001A\u0003\uffff\u0001E\u0002\uffff\u0001W\u000e\uffff\u0001%\u0007\uffff\u0001#\u0001\uffff\u0001a\u0001\uffff\u0001>\u0002\uffff\u0001y\u0005\uffff\u0001.\u0006\uffff\u0001\"\u0001e\u0003\uffff\u0001=\u0001\uffff\u0001o\u0003\uffff\u00014\u0001n\u0004\uffff\u0001l\u0001t\u0001\uffff\u0001\u0006\u0001\uffff\u0001\u0007\u0001\u0015\u0001\uffff\u0001k\u0001\uffff\u00011\u0001\r\u00015\u0002\uffff\u0001:\u0001;\u0005\uffff\u00010\u0001?\u0001\u001d\u0004\uffff\u0001+\u0001g\u0004\uffff\u0001c\u0001\uffff\u0001f\u0003\uffff\u0001u\u0003\uffff\u0001`\u0001N\u0001U\u0001s\u0001\uffff\u0001\u0013\u0002\uffff\u0001<\u0006\uffff\u0001C\u0003\uffff\u0001*\u0001\u001e\u0005\uffff\u0001(\u0001-\u0001\uffff\u0001O\u0001F\u0001\uffff\u0001\u0012\u0005\uffff\u0001$\u0002\uffff\u0001B\n\uffff\u0001\u0016\u0001\u0017\u0002\uffff\u00013\u0001\u0019\u0006\uffff\u0001_\u0001\uffff\u0001'\u0001\uffff\u0001!\u0004\uffff\u0001h\u0005\uffff\u00017\u00012\u00018\u0001\u000f\u0002\uffff\u0001\u001b\u0002\uffff\u0001\u001f\u0001 \u0003\uffff\u0001V\u0001\uffff\u0001D\u0001\uffff\u0001\u001a\u0002\uffff\u0001\u001c");
    static final short[] DFA19_special = DFA.unpackEncodedString("\u0227\uffff}>");
    static final short[][] DFA19_transition;

    static {
        int numStates = DFA19_transitionS.length;
        DFA19_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA19_transition[i] = DFA.unpackEncodedString(DFA19_transitionS[i]);
        }
    }

    public UnqlLexer2() {}
    public UnqlLexer2(CharStream input) {
        this(input, new RecognizerSharedState());
    }

    public UnqlLexer2(CharStream input, RecognizerSharedState state) {
        super(input,state);
    }

    public final Lexer[] getDelegates() {
        return new Lexer[] {};
    }

    public final String getGrammarFileName() { return "grammarunql.g"; }

    public final void mDOLLAR() throws RecognitionException {
        int _type = DOLLAR;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('$');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLPAREN() throws RecognitionException {
        int _type = LPAREN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('(');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mRPAREN() throws RecognitionException {
        int _type = RPAREN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match(')');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCOMMA() throws RecognitionException {
        int _type = COMMA;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match(',');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCOLON() throws RecognitionException {
        int _type = COLON;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match(':');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNUMBER_TYPE() throws RecognitionException {
        int _type = NUMBER_TYPE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match("Number");
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSTRING_TYPE() throws RecognitionException {
        int _type = STRING_TYPE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match("String");
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLBRACKET() throws RecognitionException {
        int _type = LBRACKET;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('[');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mRBRACKET() throws RecognitionException {
        int _type = RBRACKET;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match(']');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCARET() throws RecognitionException {
        int _type = CARET;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('^');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNEW() throws RecognitionException {
        int _type = NEW;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match("new");
        state.type = _type;
        state.channel = _channel;
    }

    public final void mATSIGN() throws RecognitionException {
        int _type = ATSIGN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('@');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mRENAME() throws RecognitionException {
        int _type = RENAME;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mR();
        mE();
        mN();
        mA();
        mM();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mTO() throws RecognitionException {
        int _type = TO;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mT();
        mO();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDROP_TARGET() throws RecognitionException {
        int _type = DROP_TARGET;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mR();
        mO();
        mP();
        match('_');
        mT();
        mA();
        mR();
        mG();
        mE();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mUSE() throws RecognitionException {
        int _type = USE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mU();
        mS();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mKILL() throws RecognitionException {
        int _type = KILL;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mK();
        mI();
        mL();
        mL();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSESSIONS() throws RecognitionException {
        int _type = SESSIONS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mE();
        mS();
        mS();
        mI();
        mO();
        mN();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSESSION() throws RecognitionException {
        int _type = SESSION;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mE();
        mS();
        mS();
        mI();
        mO();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSHOW() throws RecognitionException {
        int _type = SHOW;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mH();
        mO();
        mW();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSTATUS() throws RecognitionException {
        int _type = STATUS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mT();
        mA();
        mT();
        mU();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSHOW_STATUS() throws RecognitionException {
        int _type = SHOW_STATUS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mH();
        match('_');
        mS();
        mT();
        mA();
        mT();
        mU();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mRS_STATUS() throws RecognitionException {
        int _type = RS_STATUS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mR();
        mS();
        match('_');
        mS();
        mT();
        mA();
        mT();
        mU();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFOR() throws RecognitionException {
        int _type = FOR;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mO();
        mR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDATABASES() throws RecognitionException {
        int _type = DATABASES;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mA();
        mT();
        mA();
        mB();
        mA();
        mS();
        mE();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDATABASE_STATS() throws RecognitionException {
        int _type = DATABASE_STATS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mA();
        mT();
        mA();
        mB();
        mA();
        mS();
        mE();
        match('_');
        mS();
        mT();
        mA();
        mT();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCOLLECTIONS() throws RecognitionException {
        int _type = COLLECTIONS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mO();
        mL();
        mL();
        mE();
        mC();
        mT();
        mI();
        mO();
        mN();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCOLLECTIONS_STATS() throws RecognitionException {
        int _type = COLLECTIONS_STATS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mO();
        mL();
        mL();
        mE();
        mC();
        mT();
        mI();
        mO();
        mN();
        mS();
        match('_');
        mS();
        mT();
        mA();
        mT();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFIELDS() throws RecognitionException {
        int _type = FIELDS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mI();
        mE();
        mL();
        mD();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINDEXES() throws RecognitionException {
        int _type = INDEXES;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mD();
        mE();
        mX();
        mE();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINDEX_STATS() throws RecognitionException {
        int _type = INDEX_STATS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mD();
        mE();
        mX();
        match('_');
        mS();
        mT();
        mA();
        mT();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINDEXFIELDS() throws RecognitionException {
        int _type = INDEXFIELDS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mD();
        mE();
        mX();
        mF();
        mI();
        mE();
        mL();
        mD();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNAMES_ONLY() throws RecognitionException {
        int _type = NAMES_ONLY;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mN();
        mA();
        mM();
        mE();
        mS();
        match('_');
        mO();
        mN();
        mL();
        mY();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mVIEWS() throws RecognitionException {
        int _type = VIEWS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mV();
        mI();
        mE();
        mW();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mUSERS() throws RecognitionException {
        int _type = USERS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mU();
        mS();
        mE();
        mR();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDATABASE() throws RecognitionException {
        int _type = DATABASE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mA();
        mT();
        mA();
        mB();
        mA();
        mS();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mROLES() throws RecognitionException {
        int _type = ROLES;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mR();
        mO();
        mL();
        mE();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mROLE() throws RecognitionException {
        int _type = ROLE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mR();
        mO();
        mL();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mPRIVILEGE() throws RecognitionException {
        int _type = PRIVILEGE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mP();
        mR();
        mI();
        mV();
        mI();
        mL();
        mE();
        mG();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mACTIONS() throws RecognitionException {
        int _type = ACTIONS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mA();
        mC();
        mT();
        mI();
        mO();
        mN();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDB() throws RecognitionException {
        int _type = DB;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mB();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCLUSTER() throws RecognitionException {
        int _type = CLUSTER;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mL();
        mU();
        mS();
        mT();
        mE();
        mR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCAPPED() throws RecognitionException {
        int _type = CAPPED;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mA();
        mP();
        mP();
        mE();
        mD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSIZE() throws RecognitionException {
        int _type = SIZE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mI();
        mZ();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mMAX_CAP() throws RecognitionException {
        int _type = MAX_CAP;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mM();
        mA();
        mX();
        match('_');
        mC();
        mA();
        mP();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINDEX() throws RecognitionException {
        int _type = INDEX;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mD();
        mE();
        mX();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mON() throws RecognitionException {
        int _type = ON;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mO();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mUNIQUE() throws RecognitionException {
        int _type = UNIQUE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mU();
        mN();
        mI();
        mQ();
        mU();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSPARSE() throws RecognitionException {
        int _type = SPARSE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mP();
        mA();
        mR();
        mS();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mBACKGROUND() throws RecognitionException {
        int _type = BACKGROUND;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mB();
        mA();
        mC();
        mK();
        mG();
        mR();
        mO();
        mU();
        mN();
        mD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDROP_DUPS() throws RecognitionException {
        int _type = DROP_DUPS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mR();
        mO();
        mP();
        match('_');
        mD();
        mU();
        mP();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mGRANT() throws RecognitionException {
        int _type = GRANT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mG();
        mR();
        mA();
        mN();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mREVOKE() throws RecognitionException {
        int _type = REVOKE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mR();
        mE();
        mV();
        mO();
        mK();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mUSER() throws RecognitionException {
        int _type = USER;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mU();
        mS();
        mE();
        mR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mIDENTIFIED() throws RecognitionException {
        int _type = IDENTIFIED;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mD();
        mE();
        mN();
        mT();
        mI();
        mF();
        mI();
        mE();
        mD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDESCRIPTION() throws RecognitionException {
        int _type = DESCRIPTION;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mE();
        mS();
        mC();
        mR();
        mI();
        mP();
        mT();
        mI();
        mO();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mONE() throws RecognitionException {
        int _type = ONE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mO();
        mN();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLOWERCASE_DELETE() throws RecognitionException {
        int _type = LOWERCASE_DELETE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match("delete");
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDELETE() throws RecognitionException {
        int _type = DELETE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mE();
        mL();
        mE();
        mT();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mREPLACE() throws RecognitionException {
        int _type = REPLACE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mR();
        mE();
        mP();
        mL();
        mA();
        mC();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mALTER() throws RecognitionException {
        int _type = ALTER;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mA();
        mL();
        mT();
        mE();
        mR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFIELD() throws RecognitionException {
        int _type = FIELD;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mI();
        mE();
        mL();
        mD();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mUPDATE() throws RecognitionException {
        int _type = UPDATE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mU();
        mP();
        mD();
        mA();
        mT();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSET() throws RecognitionException {
        int _type = SET;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mE();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mELSE() throws RecognitionException {
        int _type = ELSE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mE();
        mL();
        mS();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDISTINCT() throws RecognitionException {
        int _type = DISTINCT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mI();
        mS();
        mT();
        mI();
        mN();
        mC();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFLATTEN() throws RecognitionException {
        int _type = FLATTEN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mL();
        mA();
        mT();
        mT();
        mE();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFLATTEN_ARRAY() throws RecognitionException {
        int _type = FLATTEN_ARRAY;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mL();
        mA();
        mT();
        mT();
        mE();
        mN();
        match('_');
        mA();
        mR();
        mR();
        mA();
        mY();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mJSON() throws RecognitionException {
        int _type = JSON;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mJ();
        mS();
        mO();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mEXPLAIN() throws RecognitionException {
        int _type = EXPLAIN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mE();
        mX();
        mP();
        mL();
        mA();
        mI();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mAS() throws RecognitionException {
        int _type = AS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mA();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mASSIGN() throws RecognitionException {
        int _type = ASSIGN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('=');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mQUESTION() throws RecognitionException {
        int _type = QUESTION;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('?');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mOR() throws RecognitionException {
        int _type = OR;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int alt1=2;
        int LA1_0 = input.LA(1);

        if ( (LA1_0=='|') ) {
            alt1=1;
        }
        else if ( (LA1_0=='O'||LA1_0=='o') ) {
            alt1=2;
        }
        else {
            NoViableAltException nvae =
                    new NoViableAltException("", 1, 0, input);

            throw nvae;
        }
        switch (alt1) {
            case 1 :
                match("||");
                break;
            case 2 :
                mO();
                mR();
                break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void mAND() throws RecognitionException {
        int _type = AND;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int alt2=2;
        int LA2_0 = input.LA(1);

        if ( (LA2_0=='&') ) {
            alt2=1;
        }
        else if ( (LA2_0=='A'||LA2_0=='a') ) {
            alt2=2;
        }
        else {
            NoViableAltException nvae =
                    new NoViableAltException("", 2, 0, input);

            throw nvae;
        }
        switch (alt2) {
            case 1 :
                match("&&");
                break;
            case 2 :
                mA();
                mN();
                mD();
                break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void mBIT_AND() throws RecognitionException {
        int _type = BIT_AND;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('&');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mBIT_OR() throws RecognitionException {
        int _type = BIT_OR;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('|');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mESCAPE() throws RecognitionException {
        int _type = ESCAPE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mE();
        mS();
        mC();
        mA();
        mP();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mBETWEEN() throws RecognitionException {
        int _type = BETWEEN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mB();
        mE();
        mT();
        mW();
        mE();
        mE();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDOUBLE_EQUALS() throws RecognitionException {
        int _type = EQUALS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match("==");
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNOT_EQUALS() throws RecognitionException {
        int _type = NOT_EQUALS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int alt3=2;
        int LA3_0 = input.LA(1);

        if ( (LA3_0=='!') ) {
            alt3=1;
        }
        else if ( (LA3_0=='<') ) {
            alt3=2;
        }
        else {
            NoViableAltException nvae =
                    new NoViableAltException("", 3, 0, input);

            throw nvae;
        }
        switch (alt3) {
            case 1 :
                match("!=");
                break;
            case 2 :
                match("<>");
                break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void mIS() throws RecognitionException {
        int _type = IS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mIN() throws RecognitionException {
        int _type = IN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNOT_KW() throws RecognitionException {
        int _type = NOT_KW;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mN();
        mO();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mWITHIN() throws RecognitionException {
        int _type = WITHIN;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mW();
        mI();
        mT();
        mH();
        mI();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCONTAINS_ALL() throws RecognitionException {
        int _type = CONTAINS_ALL;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mO();
        mN();
        mT();
        mA();
        mI();
        mN();
        mS();
        match('_');
        mA();
        mL();
        mL();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLIKE() throws RecognitionException {
        int _type = LIKE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mL();
        mI();
        mK();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLT() throws RecognitionException {
        int _type = LT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('<');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLT_EQ() throws RecognitionException {
        int _type = LT_EQ;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('<');
        match('=');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mGT() throws RecognitionException {
        int _type = GT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('>');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mGT_EQ() throws RecognitionException {
        int _type = GT_EQ;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('>');
        match('=');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSHIFT_LEFT() throws RecognitionException {
        int _type = SHIFT_LEFT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('<');
        match('<');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSHIFT_RIGHT() throws RecognitionException {
        int _type = SHIFT_RIGHT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('>');
        match('>');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mBIT_NOT() throws RecognitionException {
        int _type = TILDE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('~');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINTERSECT() throws RecognitionException {
        int _type = INTERSECT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mT();
        mE();
        mR();
        mS();
        mE();
        mC();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mEXCEPT() throws RecognitionException {
        int _type = EXCEPT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mE();
        mX();
        mC();
        mE();
        mP();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mUNION() throws RecognitionException {
        int _type = UNION;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mU();
        mN();
        mI();
        mO();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mALL() throws RecognitionException {
        int _type = ALL;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mA();
        mL();
        mL();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINSERT() throws RecognitionException {
        int _type = INSERT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mS();
        mE();
        mR();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mINTO() throws RecognitionException {
        int _type = INTO;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mI();
        mN();
        mT();
        mO();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mVALUE() throws RecognitionException {
        int _type = VALUE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mV();
        mA();
        mL();
        mU();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mVALUES() throws RecognitionException {
        int _type = VALUES;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mV();
        mA();
        mL();
        mU();
        mE();
        mS();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCREATE() throws RecognitionException {
        int _type = CREATE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mR();
        mE();
        mA();
        mT();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mCOLLECTION() throws RecognitionException {
        int _type = COLLECTION;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mC();
        mO();
        mL();
        mL();
        mE();
        mC();
        mT();
        mI();
        mO();
        mN();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mVIEW() throws RecognitionException {
        int _type = VIEW;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mV();
        mI();
        mE();
        mW();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDROP() throws RecognitionException {
        int _type = DROP;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mR();
        mO();
        mP();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSELECT() throws RecognitionException {
        int _type = SELECT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mS();
        mE();
        mL();
        mE();
        mC();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mWHERE() throws RecognitionException {
        int _type = WHERE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mW();
        mH();
        mE();
        mR();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFROM() throws RecognitionException {
        int _type = FROM;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mR();
        mO();
        mM();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mGROUP() throws RecognitionException {
        int _type = GROUP;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mG();
        mR();
        mO();
        mU();
        mP();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mORDER() throws RecognitionException {
        int _type = ORDER;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mO();
        mR();
        mD();
        mE();
        mR();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mBY() throws RecognitionException {
        int _type = BY;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mB();
        mY();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDESC() throws RecognitionException {
        int _type = DESC;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mD();
        mE();
        mS();
        mC();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mASC() throws RecognitionException {
        int _type = ASC;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mA();
        mS();
        mC();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mHAVING() throws RecognitionException {
        int _type = HAVING;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mH();
        mA();
        mV();
        mI();
        mN();
        mG();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mLIMIT() throws RecognitionException {
        int _type = LIMIT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mL();
        mI();
        mM();
        mI();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mOFFSET() throws RecognitionException {
        int _type = OFFSET;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mO();
        mF();
        mF();
        mS();
        mE();
        mT();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mSTRING() throws RecognitionException {
        int _type = STRING;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int alt6=2;
        int LA6_0 = input.LA(1);

        if ( (LA6_0=='\"') ) {
            alt6=1;
        }
        else if ( (LA6_0=='\'') ) {
            alt6=2;
        }
        else {
            NoViableAltException nvae =
                    new NoViableAltException("", 8, 0, input);

            throw nvae;
        }
        switch (alt6) {
            case 1 :
                match('\"');
                // body: escape sequence, doubled quote, or any other character up to the closing quote
                loop4:
                while (true) {
                    int alt4=3;
                    int LA4_0 = input.LA(1);
                    if ( LA4_0=='\"' ) {
                        if ( input.LA(2)=='\"' ) {
                            alt4=2;
                        }
                    }
                    else if ( (LA4_0>='\u0000' && LA4_0<='!')||(LA4_0>='#' && LA4_0<='\uFFFF') ) {
                        alt4=1;
                    }

                    switch (alt4) {
                        case 1 :
                            if ( input.LA(1)=='\\' ) {
                                mESC();
                            }
                            else if ( (input.LA(1)>='\u0000' && input.LA(1)<='!')||(input.LA(1)>='#' && input.LA(1)<='[')||(input.LA(1)>=']' && input.LA(1)<='\uFFFF') ) {
                                input.consume();
                            }
                            else {
                                NoViableAltException nvae =
                                        new NoViableAltException("", 4, 0, input);
                                throw nvae;
                            }
                            break;
                        case 2 :
                            match("\"\"");
                            break;
                        default :
                            break loop4;
                    }
                }

                match('\"');
                break;
            case 2 :
                match('\'');
                loop5:
                while (true) {
                    int alt5=3;
                    int LA5_0 = input.LA(1);
                    if ( LA5_0=='\'' ) {
                        if ( input.LA(2)=='\'' ) {
                            alt5=2;
                        }
                    }
                    else if ( (LA5_0>='\u0000' && LA5_0<='&')||(LA5_0>='(' && LA5_0<='\uFFFF') ) {
                        alt5=1;
                    }

                    switch (alt5) {
                        case 1 :
                            if ( input.LA(1)=='\\' ) {
                                mESC();
                            }
                            else if ( (input.LA(1)>='\u0000' && input.LA(1)<='&')||(input.LA(1)>='(' && input.LA(1)<='[')||(input.LA(1)>=']' && input.LA(1)<='\uFFFF') ) {
                                input.consume();
                            }
                            else {
                                NoViableAltException nvae =
                                        new NoViableAltException("", 6, 0, input);
                                throw nvae;
                            }
                            break;
                        case 2 :
                            match("\'\'");
                            break;
                        default :
                            break loop5;
                    }
                }

                match('\'');
                break;
        }
        state.type = _type;
        state.channel = _channel;
    }

    public final void mHEX_STRING() throws RecognitionException {
        int _type = HEX_STRING;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int cnt7=0;
        mX();
        match('\'');
        loop7:
        while (true) {
            int alt7=2;
            int LA7_0 = input.LA(1);

            if ( ((LA7_0>='0' && LA7_0<='9')||(LA7_0>='A' && LA7_0<='F')||(LA7_0>='a' && LA7_0<='f')) ) {
                alt7=1;
            }

            switch (alt7) {
                case 1 :
                    if ( (input.LA(1)>='0' && input.LA(1)<='9')||(input.LA(1)>='A' && input.LA(1)<='F')||(input.LA(1)>='a' && input.LA(1)<='f') ) {
                        input.consume();
                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }
                    break;

                default :
                    if ( cnt7 >= 1 ) break loop7;
                    EarlyExitException eee =
                            new EarlyExitException(9, input);
                    throw eee;
            }
            cnt7++;
        }

        match('\'');

        state.type = _type;
        state.channel = _channel;
    }

    public final void mNULL() throws RecognitionException {
        int _type = NULL;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mN();
        mU();
        mL();
        mL();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mFALSE() throws RecognitionException {
        int _type = FALSE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mF();
        mA();
        mL();
        mS();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mTRUE() throws RecognitionException {
        int _type = TRUE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        mT();
        mR();
        mU();
        mE();
        state.type = _type;
        state.channel = _channel;
    }

    public final void mNAME() throws RecognitionException {
        int _type = NAME;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        if ( (input.LA(1)>='A' && input.LA(1)<='Z')||input.LA(1)=='_'||(input.LA(1)>='a' && input.LA(1)<='z') ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }

        loop8:
        while (true) {
            int alt8=2;
            int LA8_0 = input.LA(1);

            if ( ((LA8_0>='0' && LA8_0<='9')||(LA8_0>='A' && LA8_0<='Z')||LA8_0=='_'||(LA8_0>='a' && LA8_0<='z')) ) {
                alt8=1;
            }

            switch (alt8) {
                case 1 :
                    if ( (input.LA(1)>='0' && input.LA(1)<='9')||(input.LA(1)>='A' && input.LA(1)<='Z')||input.LA(1)=='_'||(input.LA(1)>='a' && input.LA(1)<='z') ) {
                        input.consume();
                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }
                    break;

                default :
                    break loop8;
            }
        }

        state.type = _type;
        state.channel = _channel;
    }

    public final void mWS() throws RecognitionException {
        int _type = WS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int cnt9=0;
        loop9:
        while (true) {
            int alt9=2;
            int LA9_0 = input.LA(1);

            if ( ((LA9_0>='\t' && LA9_0<='\n')||LA9_0=='\r'||LA9_0==' ') ) {
                alt9=1;
            }

            switch (alt9) {
                case 1 :
                    if ( (input.LA(1)>='\t' && input.LA(1)<='\n')||input.LA(1)=='\r'||input.LA(1)==' ' ) {
                        input.consume();
                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }
                    break;

                default :
                    if ( cnt9 >= 1 ) break loop9;
                    EarlyExitException eee =
                            new EarlyExitException(11, input);
                    throw eee;
            }
            cnt9++;
        }

        skip();

        state.type = _type;
        state.channel = _channel;
    }

    public final void mFLOAT() throws RecognitionException {
        int _type = FLOAT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        int cnt10=0;
        int cnt11=0;
        loop10:
        while (true) {
            int alt10=2;
            int LA10_0 = input.LA(1);

            if ( ((LA10_0>='0' && LA10_0<='9')) ) {
                alt10=1;
            }

            switch (alt10) {
                case 1 :
                    if ( (input.LA(1)>='0' && input.LA(1)<='9') ) {
                        input.consume();
                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }
                    break;

                default :
                    if ( cnt10 >= 1 ) break loop10;
                    EarlyExitException eee =
                            new EarlyExitException(12, input);
                    throw eee;
            }
            cnt10++;
        }

        // optional fraction part
        int alt12=2;
        int LA12_0 = input.LA(1);

        if ( (LA12_0=='.') ) {
            alt12=1;
        }
        switch (alt12) {
            case 1 :
                mDOT();
                loop11:
                while (true) {
                    int alt11=2;
                    int LA11_0 = input.LA(1);

                    if ( ((LA11_0>='0' && LA11_0<='9')) ) {
                        alt11=1;
                    }

                    switch (alt11) {
                        case 1 :
                            if ( (input.LA(1)>='0' && input.LA(1)<='9') ) {
                                input.consume();
                            }
                            else {
                                MismatchedSetException mse = new MismatchedSetException(null,input);
                                recover(mse);
                                throw mse;
                            }
                            break;

                        default :
                            if ( cnt11 >= 1 ) break loop11;
                            EarlyExitException eee =
                                    new EarlyExitException(13, input);
                            throw eee;
                    }
                    cnt11++;
                }
                break;
        }

        // optional exponent part
        int alt13=2;
        int LA13_0 = input.LA(1);

        if ( (LA13_0=='E'||LA13_0=='e') ) {
            alt13=1;
        }
        switch (alt13) {
            case 1 :
                matchExponent();
                break;
        }

        state.type = _type;
        state.channel = _channel;
    }

    public final void mLBRACE() throws RecognitionException {
        int _type = LBRACE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('{');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mRBRACE() throws RecognitionException {
        int _type = RBRACE;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('}');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mESC() throws RecognitionException {
        match('\\');
        // the escaped character is optional; anything else leaves the backslash alone
        int alt14=10;
        switch ( input.LA(1) ) {
            case '\"':
                alt14=1;
                break;
            case '\\':
                alt14=2;
                break;
            case '/':
                alt14=3;
                break;
            case 'b':
                alt14=4;
                break;
            case 'f':
                alt14=5;
                break;
            case 'n':
                alt14=6;
                break;
            case 'r':
                alt14=7;
                break;
            case 't':
                alt14=8;
                break;
            case 'u':
                alt14=9;
                break;
            default:
                alt14=10;
        }

        switch (alt14) {
            case 1 :
                match('\"');
                break;
            case 2 :
                match('\\');
                break;
            case 3 :
                match('/');
                break;
            case 4 :
                match('b');
                break;
            case 5 :
                match('f');
                break;
            case 6 :
                match('n');
                break;
            case 7 :
                match('r');
                break;
            case 8 :
                match('t');
                break;
            case 9 :
                match('u');
                matchHexDigit();
                matchHexDigit();
                matchHexDigit();
                matchHexDigit();
                break;
            case 10 :
                break;
        }
    }

    public final void matchExponent() throws RecognitionException {
        mE();
        int alt15=2;
        int LA15_0 = input.LA(1);

        if ( (LA15_0=='+'||LA15_0=='-') ) {
            alt15=1;
        }
        switch (alt15) {
            case 1 :
                if ( input.LA(1)=='+'||input.LA(1)=='-' ) {
                    input.consume();
                }
                else {
                    MismatchedSetException mse = new MismatchedSetException(null,input);
                    recover(mse);
                    throw mse;
                }
                break;
        }

        int cnt16=0;
        loop16:
        while (true) {
            int alt16=2;
            int LA16_0 = input.LA(1);

            if ( ((LA16_0>='0' && LA16_0<='9')) ) {
                alt16=1;
            }

            switch (alt16) {
                case 1 :
                    if ( (input.LA(1)>='0' && input.LA(1)<='9') ) {
                        input.consume();
                    }
                    else {
                        MismatchedSetException mse = new MismatchedSetException(null,input);
                        recover(mse);
                        throw mse;
                    }
                    break;

                default :
                    if ( cnt16 >= 1 ) break loop16;
                    EarlyExitException eee =
                            new EarlyExitException(18, input);
                    throw eee;
            }
            cnt16++;
        }
    }

    public final void mDOT() throws RecognitionException {
        int _type = DOT;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('.');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mPLUS() throws RecognitionException {
        int _type = PLUS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('+');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mMINUS() throws RecognitionException {
        int _type = MINUS;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('-');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mMUL() throws RecognitionException {
        int _type = MUL;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('*');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mDIV() throws RecognitionException {
        int _type = DIV;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('/');
        state.type = _type;
        state.channel = _channel;
    }

    public final void mMOD() throws RecognitionException {
        int _type = MOD;
        int _channel = DEFAULT_TOKEN_CHANNEL;
        match('%');
        state.type = _type;
        state.channel = _channel;
    }

    public final void matchAlnum() throws RecognitionException {
        if ( (input.LA(1)>='0' && input.LA(1)<='9')||(input.LA(1)>='A' && input.LA(1)<='Z')||(input.LA(1)>='a' && input.LA(1)<='z') ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mLETTER() throws RecognitionException {
        if ( (input.LA(1)>='A' && input.LA(1)<='Z')||(input.LA(1)>='a' && input.LA(1)<='z') ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchHexDigit() throws RecognitionException {
        if ( (input.LA(1)>='0' && input.LA(1)<='9')||(input.LA(1)>='A' && input.LA(1)<='F')||(input.LA(1)>='a' && input.LA(1)<='f') ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mNUMBER() throws RecognitionException {
        if ( (input.LA(1)>='0' && input.LA(1)<='9') ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void matchWhitespace() throws RecognitionException {
        if ( (input.LA(1)>='\t' && input.LA(1)<='\n')||input.LA(1)=='\r'||input.LA(1)==' ' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    // Case-insensitive single letter matchers used by the keyword rules.

    public final void mA() throws RecognitionException {
        if ( input.LA(1)=='A'||input.LA(1)=='a' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mB() throws RecognitionException {
        if ( input.LA(1)=='B'||input.LA(1)=='b' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mC() throws RecognitionException {
        if ( input.LA(1)=='C'||input.LA(1)=='c' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mD() throws RecognitionException {
        if ( input.LA(1)=='D'||input.LA(1)=='d' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mE() throws RecognitionException {
        if ( input.LA(1)=='E'||input.LA(1)=='e' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mF() throws RecognitionException {
        if ( input.LA(1)=='F'||input.LA(1)=='f' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mG() throws RecognitionException {
        if ( input.LA(1)=='G'||input.LA(1)=='g' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mH() throws RecognitionException {
        if ( input.LA(1)=='H'||input.LA(1)=='h' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mI() throws RecognitionException {
        if ( input.LA(1)=='I'||input.LA(1)=='i' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mJ() throws RecognitionException {
        if ( input.LA(1)=='J'||input.LA(1)=='j' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mK() throws RecognitionException {
        if ( input.LA(1)=='K'||input.LA(1)=='k' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mL() throws RecognitionException {
        if ( input.LA(1)=='L'||input.LA(1)=='l' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mM() throws RecognitionException {
        if ( input.LA(1)=='M'||input.LA(1)=='m' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mN() throws RecognitionException {
        if ( input.LA(1)=='N'||input.LA(1)=='n' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mO() throws RecognitionException {
        if ( input.LA(1)=='O'||input.LA(1)=='o' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mP() throws RecognitionException {
        if ( input.LA(1)=='P'||input.LA(1)=='p' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mQ() throws RecognitionException {
        if ( input.LA(1)=='Q'||input.LA(1)=='q' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mR() throws RecognitionException {
        if ( input.LA(1)=='R'||input.LA(1)=='r' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mS() throws RecognitionException {
        if ( input.LA(1)=='S'||input.LA(1)=='s' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mT() throws RecognitionException {
        if ( input.LA(1)=='T'||input.LA(1)=='t' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mU() throws RecognitionException {
        if ( input.LA(1)=='U'||input.LA(1)=='u' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mV() throws RecognitionException {
        if ( input.LA(1)=='V'||input.LA(1)=='v' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mW() throws RecognitionException {
        if ( input.LA(1)=='W'||input.LA(1)=='w' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mX() throws RecognitionException {
        if ( input.LA(1)=='X'||input.LA(1)=='x' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mY() throws RecognitionException {
        if ( input.LA(1)=='Y'||input.LA(1)=='y' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    public final void mZ() throws RecognitionException {
        if ( input.LA(1)=='Z'||input.LA(1)=='z' ) {
            input.consume();
        }
        else {
            MismatchedSetException mse = new MismatchedSetException(null,input);
            recover(mse);
            throw mse;
        }
    }

    // Predicts the next token rule with the DFA and runs it.
    public final void mTokens() throws RecognitionException {
        int alt17=133;
        alt17 = predictor.predict(input);
        switch (alt17) {
            case 1 :
                mDOLLAR();
                break;
            case 2 :
                mLPAREN();
                break;
            case 3 :
                mRPAREN();
                break;
            case 4 :
                mCOMMA();
                break;
            case 5 :
                mCOLON();
                break;
            case 6 :
                mNUMBER_TYPE();
                break;
            case 7 :
                mSTRING_TYPE();
                break;
            case 8 :
                mLBRACKET();
                break;
            case 9 :
                mRBRACKET();
                break;
            case 10 :
                mCARET();
                break;
            case 11 :
                mNEW();
                break;
            case 12 :
                mATSIGN();
                break;
            case 13 :
                mRENAME();
                break;
            case 14 :
                mTO();
                break;
            case 15 :
                mDROP_TARGET();
                break;
            case 16 :
                mUSE();
                break;
            case 17 :
                mKILL();
                break;
            case 18 :
                mSESSIONS();
                break;
            case 19 :
                mSESSION();
                break;
            case 20 :
                mSHOW();
                break;
            case 21 :
                mSTATUS();
                break;
            case 22 :
                mSHOW_STATUS();
                break;
            case 23 :
                mRS_STATUS();
                break;
            case 24 :
                mFOR();
                break;
            case 25 :
                mDATABASES();
                break;
            case 26 :
                mDATABASE_STATS();
                break;
            case 27 :
                mCOLLECTIONS();
                break;
            case 28 :
                mCOLLECTIONS_STATS();
                break;
            case 29 :
                mFIELDS();
                break;
            case 30 :
                mINDEXES();
                break;
            case 31 :
                mINDEX_STATS();
                break;
            case 32 :
                mINDEXFIELDS();
                break;
            case 33 :
                mNAMES_ONLY();
                break;
            case 34 :
                mVIEWS();
                break;
            case 35 :
                mUSERS();
                break;
            case 36 :
                mDATABASE();
                break;
            case 37 :
                mROLES();
                break;
            case 38 :
                mROLE();
                break;
            case 39 :
                mPRIVILEGE();
                break;
            case 40 :
                mACTIONS();
                break;
            case 41 :
                mDB();
                break;
            case 42 :
                mCLUSTER();
                break;
            case 43 :
                mCAPPED();
                break;
            case 44 :
                mSIZE();
                break;
            case 45 :
                mMAX_CAP();
                break;
            case 46 :
                mINDEX();
                break;
            case 47 :
                mON();
                break;
            case 48 :
                mUNIQUE();
                break;
            case 49 :
                mSPARSE();
                break;
            case 50 :
                mBACKGROUND();
                break;
            case 51 :
                mDROP_DUPS();
                break;
            case 52 :
                mGRANT();
                break;
            case 53 :
                mREVOKE();
                break;
            case 54 :
                mUSER();
                break;
            case 55 :
                mIDENTIFIED();
                break;
            case 56 :
                mDESCRIPTION();
                break;
            case 57 :
                mONE();
                break;
            case 58 :
                mLOWERCASE_DELETE();
                break;
            case 59 :
                mDELETE();
                break;
            case 60 :
                mREPLACE();
                break;
            case 61 :
                mALTER();
                break;
            case 62 :
                mFIELD();
                break;
            case 63 :
                mUPDATE();
                break;
            case 64 :
                mSET();
                break;
            case 65 :
                mELSE();
                break;
            case 66 :
                mDISTINCT();
                break;
            case 67 :
                mFLATTEN();
                break;
            case 68 :
                mFLATTEN_ARRAY();
                break;
            case 69 :
                mJSON();
                break;
            case 70 :
                mEXPLAIN();
                break;
            case 71 :
                mAS();
                break;
            case 72 :
                mASSIGN();
                break;
            case 73 :
                mQUESTION();
                break;
            case 74 :
                mOR();
                break;
            case 75 :
                mAND();
                break;
            case 76 :
                mBIT_AND();
                break;
            case 77 :
                mBIT_OR();
                break;
            case 78 :
                mESCAPE();
                break;
            case 79 :
                mBETWEEN();
                break;
            case 80 :
                mDOUBLE_EQUALS();
                break;
            case 81 :
                mNOT_EQUALS();
                break;
            case 82 :
                mIS();
                break;
            case 83 :
                mIN();
                break;
            case 84 :
                mNOT_KW();
                break;
            case 85 :
                mWITHIN();
                break;
            case 86 :
                mCONTAINS_ALL();
                break;
            case 87 :
                mLIKE();
                break;
            case 88 :
                mLT();
                break;
            case 89 :
                mLT_EQ();
                break;
            case 90 :
                mGT();
                break;
            case 91 :
                mGT_EQ();
                break;
            case 92 :
                mSHIFT_LEFT();
                break;
            case 93 :
                mSHIFT_RIGHT();
                break;
            case 94 :
                mBIT_NOT();
                break;
            case 95 :
                mINTERSECT();
                break;
            case 96 :
                mEXCEPT();
                break;
            case 97 :
                mUNION();
                break;
            case 98 :
                mALL();
                break;
            case 99 :
                mINSERT();
                break;
            case 100 :
                mINTO();
                break;
            case 101 :
                mVALUE();
                break;
            case 102 :
                mVALUES();
                break;
            case 103 :
                mCREATE();
                break;
            case 104 :
                mCOLLECTION();
                break;
            case 105 :
                mVIEW();
                break;
            case 106 :
                mDROP();
                break;
            case 107 :
                mSELECT();
                break;
            case 108 :
                mWHERE();
                break;
            case 109 :
                mFROM();
                break;
            case 110 :
                mGROUP();
                break;
            case 111 :
                mORDER();
                break;
            case 112 :
                mBY();
                break;
            case 113 :
                mDESC();
                break;
            case 114 :
                mASC();
                break;
            case 115 :
                mHAVING();
                break;
            case 116 :
                mLIMIT();
                break;
            case 117 :
                mOFFSET();
                break;
            case 118 :
                mSTRING();
                break;
            case 119 :
                mHEX_STRING();
                break;
            case 120 :
                mNULL();
                break;
            case 121 :
                mFALSE();
                break;
            case 122 :
                mTRUE();
                break;
            case 123 :
                mNAME();
                break;
            case 124 :
                mWS();
                break;
            case 125 :
                mFLOAT();
                break;
            case 126 :
                mLBRACE();
                break;
            case 127 :
                mRBRACE();
                break;
            case 128 :
                mDOT();
                break;
            case 129 :
                mPLUS();
                break;
            case 130 :
                mMINUS();
                break;
            case 131 :
                mMUL();
                break;
            case 132 :
                mDIV();
                break;
            case 133 :
                mMOD();
                break;
        }
    }
}
