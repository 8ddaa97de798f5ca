/*
 * Tests a comparator that orders user rows by their key, and a field visitor's handling of a
 * compound node. The compound test stubs the visit context so that each evaluate call records its
 * node and type and echoes the type back, which lets the assertions check both the call order and
 * the final result.
 */
package fuck;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The sweep's user ordering and the compound node's type rule. */
class SweepRulesTest {

    static UserInfo user(String key) {
        UserInfo user = new UserInfo();
        user.key = key;
        return user;
    }

    @Test
    @SuppressWarnings("unchecked")
    void usersAreOrderedByKeyAndOtherRowsAreRefused() {
        ResultKeyComparator comparator = new ResultKeyComparator(new UserBrowser());
        List<UserInfo> users = new ArrayList<>(Arrays.asList(user("sys"), user("admin"), user("backend")));
        // Users sort by key in plain ascending order: admin, backend, sys.
        users.sort(comparator);
        assertEquals(Arrays.asList("admin", "backend", "sys"), Arrays.asList(users.get(0).key, users.get(1).key, users.get(2).key));
        // A non-user first argument is cast and fails with ClassCastException.
        assertThrows(ClassCastException.class, () -> comparator.compare("admin", user("sys")));
    }

    @Test
    void aCompoundNodeChecksLeftThenRightAgainstTheCurrentTypeAndYieldsNone() {
        TypeInfo current = new TypeInfo();
        SourceNode left = new SourceNode() {
        };
        SourceNode right = new SourceNode() {
        };
        List<Object> evaluated = new ArrayList<>();
        VisitContext context = new VisitContext() {
            public TypeInfo currentType() {
                return current;
            }

            public RuleResult evaluate(SourceNode node, TypeInfo type) {
                evaluated.add(node);
                evaluated.add(type);
                // Since evaluate echoes the type, a NONE result has to come from the visitor
                // itself.
                return new RuleResult(type);
            }
        };
        RuleResult result = new FieldVisitor().visit(new CompoundNode(left, right), context);
        assertSame(TypeInfo.NONE, result.getType());
        // Left, then right, each checked against the context's current type and not against the
        // left side's result.
        assertEquals(Arrays.asList(left, current, right, current), evaluated);
    }
}
