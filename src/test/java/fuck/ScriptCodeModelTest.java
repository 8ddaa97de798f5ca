/*
 * Tests adapters over a parsed JavaScript syntax tree and the type lookups that completion uses.
 * Each script is parsed with the Nashorn parser into its top-level statements. Small helpers then
 * pull out the try nodes, or the binary expression of a statement, for the wrappers and adapters
 * to be checked against. A type resolver is checked over a registry of hand-built class types. A
 * resolver over a Rhino scope object is checked for how it lists and groups names loaded by a
 * subclass, and for how it reloads them after invalidation.
 */
package fuck;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.collect.Lists;

import org.junit.jupiter.api.Test;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;
import org.openjdk.nashorn.internal.ir.AccessNode;
import org.openjdk.nashorn.internal.ir.BinaryNode;
import org.openjdk.nashorn.internal.ir.ExpressionStatement;
import org.openjdk.nashorn.internal.ir.FunctionNode;
import org.openjdk.nashorn.internal.ir.LiteralNode;
import org.openjdk.nashorn.internal.ir.Statement;
import org.openjdk.nashorn.internal.ir.TryNode;
import org.openjdk.nashorn.internal.ir.visitor.SimpleNodeVisitor;
import org.openjdk.nashorn.internal.parser.Parser;
import org.openjdk.nashorn.internal.runtime.ErrorManager;
import org.openjdk.nashorn.internal.runtime.ScriptEnvironment;
import org.openjdk.nashorn.internal.runtime.Source;
import org.openjdk.nashorn.internal.runtime.options.Options;

import static org.junit.jupiter.api.Assertions.*;

/** The JavaScript code model of the MongoDB shell's completion, on Nashorn's syntax tree and the shell's objects. */
class ScriptCodeModelTest {

    /**
     * Returns the statements of the program's top-level body; parser messages go to a writer over
     * an in-memory buffer that nothing reads.
     */
    static List<Statement> parse(String script) {
        PrintWriter err = new PrintWriter(new StringWriter());
        ScriptEnvironment env = new ScriptEnvironment(new Options("nashorn"), err, err);
        FunctionNode program = new Parser(env, Source.sourceFor("shell", script), new ErrorManager(err)).parse();
        return program.getBody().getStatements();
    }

    /**
     * Collects the try nodes under the given statements in the order the visitor enters them;
     * returning true keeps descending, so nested try statements are found too.
     */
    static List<TryNode> tryNodes(List<Statement> statements) {
        List<TryNode> found = new ArrayList<>();
        for (Statement statement : statements)
            statement.accept(new SimpleNodeVisitor() {
                @Override
                public boolean enterTryNode(TryNode tryNode) {
                    found.add(tryNode);
                    return true;
                }
            });
        return found;
    }

    /**
     * The statement must be an expression statement whose expression is a binary node, or a
     * ClassCastException is thrown.
     */
    static BinaryNode expression(Statement statement) {
        return (BinaryNode) ((ExpressionStatement) statement).getExpression();
    }

    @Test
    void assignmentsLiteralsAndTryStatementsWrapTheSyntaxTree() {
        // The five statements are a property assignment, a compound property assignment, a plain
        // assignment of null, a try with a catch, and a try with only a finally.
        List<Statement> statements = parse("db.x = 'a'; db.n += 1; v = null; try { f() } catch (e) { g() }; try { f() } finally { g() }");
        BinaryNode assignment = expression(statements.get(0));
        // Only the first statement, a plain = onto a property access, counts as an access
        // assignment; the += at index 1 and the assignment to the bare name v at index 2 are
        // refused below.
        assertTrue(AccessAssignmentWrapper.isAccessAssignment(assignment));
        AccessAssignmentWrapper wrapper = new AccessAssignmentWrapper(assignment);
        assertEquals(ScriptNodeKind.ASSIGNMENT, wrapper.getKind());
        assertEquals("x", ((AccessNode) ((AccessNodeWrapper) wrapper.getVariable()).node).getProperty());
        LiteralNode<?> value = (LiteralNode<?>) ((ExpressionWrapper) wrapper.getExpression()).node;
        assertEquals(NodeKind.STRING_LITERAL, new LiteralNodeAdapter(value).getLiteralType());
        // The visitor gets the literal and the data, so the prefix > joined to the value a gives
        // >a.
        assertEquals(">a", new LiteralNodeAdapter(value).accept((literal, data) -> data + literal.getValue(), ">"));
        assertFalse(AccessAssignmentWrapper.isAccessAssignment(expression(statements.get(1))));
        BinaryNode plain = expression(statements.get(2));
        assertFalse(AccessAssignmentWrapper.isAccessAssignment(plain));
        // A wrapper can be built over a non-access assignment, but asking it for its variable
        // throws.
        assertThrows(IllegalStateException.class, () -> new AccessAssignmentWrapper(plain).getVariable());
        assertEquals(NodeKind.NULL_LITERAL, new LiteralNodeAdapter((LiteralNode<?>) plain.rhs()).getLiteralType());
        TryStatementAdapter tryCatch = new TryStatementAdapter(tryNodes(statements).get(0));
        assertEquals(1, tryCatch.getCatches().size());
        assertNotNull(tryCatch.getBody());
        assertNull(tryCatch.getFinallyBody());
        TryStatementAdapter tryFinally = new TryStatementAdapter(tryNodes(statements).get(1));
        assertTrue(tryFinally.getCatches().isEmpty());
        assertNotNull(tryFinally.getFinallyBody());
    }

    @Test
    void typeNamesResolveThroughTheRegistryMembersAndArguments() {
        // The registry starts empty, while the inner type is wrapped through the shared instance
        // from getInstance.
        TypeRegistry registry = new TypeRegistry();
        ClassType list = new ClassType("List"), outer = new ClassType("Outer"), inner = new ClassType("Inner");
        outer.addMember("Inner", TypeRegistry.getInstance().wrap(inner));
        registry.register("List", list);
        registry.register("Outer", outer);
        // Registering int maps that name to List, so resolving int below gives List rather than a
        // primitive type.
        registry.register("int", list);
        TypeNameResolver resolver = new TypeNameResolver(registry, java.util.logging.Logger.getAnonymousLogger());
        // The base is the registered List, and the argument for the type parameter is the shared
        // type that lookupOrCreate gives for long, so Long comes back as long.
        ParameterizedType listOfLong = (ParameterizedType) resolver.apply("List<Long>");
        assertSame(list, listOfLong.getBaseType());
        assertSame(TypeRegistry.lookupOrCreate("long"), listOfLong.getArgument(ClassType.TYPE_PARAMETER));
        // Dotted names walk members: Outer.Inner gives the wrapper stored as Outer's member, and
        // unwrapping it gives inner; the extra segment X is not a member of Inner, so that lookup
        // is null.
        assertSame(inner, ((TypeWrapper) resolver.resolve("Outer.Inner")).unwrap());
        assertNull(resolver.resolve("Outer.Inner.X"));
        assertSame(list, resolver.resolve("int"));
        // Double gives the shared primitive type, whereas int gives List because of its registry
        // entry.
        assertSame(TypeRegistry.PRIMITIVE_TYPE, resolver.resolve("Double"));
        assertSame(TypeRegistry.VOID_TYPE, resolver.resolve("void"));
        assertSame(TypeRegistry.NULL_TYPE, resolver.resolve("null"));
        assertNull(resolver.resolve("Unknown"));
        // An unknown base makes the whole generic name null, not a partial parameterized type.
        assertNull(resolver.resolve("Unknown<int>"));
    }

    /** The shell's db object: its collection names, dotted ones grouped under their first part. */
    static class Database extends DottedNameResolver {
        /**
         * These are the full names that loadFullNames hands back; the test appends to this list
         * and then invalidates, so that a new name shows up.
         */
        final List<String> collections = new ArrayList<>(Arrays.asList("users", "logs.jan", "logs.feb", "_hidden"));
        /**
         * Counts calls to loadFullNames, which lets the test tell a cached listing from a reload.
         */
        int loads;

        Database(ScriptableObject db) {
            // The function turns a plain property value into a class type named after its string
            // form.
            super(db, value -> new ClassType(String.valueOf(value)));
        }

        @Override
        protected ClassType createNamedType(String name) {
            return new ClassType(name);
        }

        @Override
        protected ClassType createFromMembers(List<String> members) {
            ClassType type = new ClassType("members");
            for (String member : members)
                type.addMember(member, createNamedType("DBCollection"));
            return type;
        }

        @Override
        protected List<String> loadFullNames() {
            loads++;
            return collections;
        }
    }

    @Test
    void theDbObjectOffersItsCollectionsAndTheirDottedGroups() {
        // Rhino needs a context entered on this thread to create the scope; the finally block
        // exits it even when an assertion fails.
        Context cx = Context.enter();
        try {
            ScriptableObject db = cx.initStandardObjects();
            // A plain scope property, which must be listed next to the loaded collection names.
            ScriptableObject.putProperty(db, "version", "4.4");
            Database resolver = new Database(db);
            List<String> names = Lists.newArrayList(resolver.getPropertyNames());
            assertTrue(names.containsAll(List.of("version", "users", "logs")));
            // The name starting with an underscore is hidden, and logs.jan and logs.feb show only
            // as their first part, logs.
            assertFalse(names.contains("_hidden") || names.contains("logs.jan"));
            ClassType logs = (ClassType) ((TypeWrapper) resolver.resolveProperty("logs")).unwrap();
            assertNotNull(logs.getMember("jan"));
            // Resolving logs a second time gives the same type object, so the group type is kept
            // rather than rebuilt on each lookup.
            assertSame(logs, ((TypeWrapper) resolver.resolveProperty("logs")).unwrap());
            assertTrue(((TypeWrapper) resolver.resolveProperty("users")).unwrap() instanceof ClassType);
            // version is a scope property, so it comes back directly as a ClassType made by the
            // value function, not as a wrapper.
            assertTrue(resolver.resolveProperty("version") instanceof ClassType);
            assertNull(resolver.resolveProperty("nothing"));
            resolver.collections.add("audit");
            // invalidate drops the cached names, so the next listing calls loadFullNames again; a
            // count of two shows that all the earlier lookups shared one load.
            resolver.invalidate();
            assertTrue(Lists.newArrayList(resolver.getPropertyNames()).contains("audit"));
            assertEquals(2, resolver.loads);
        } finally {
            Context.exit();
        }
    }
}
