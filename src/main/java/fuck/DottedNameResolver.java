/*
 * Script-scope wrapper that adds to the wrapped object's properties the first segments of the
 * dotted names a subclass returns from loadFullNames. The name list, the set of segments that have
 * children, and a cache of resolved types are built together on first access and cleared together
 * by invalidate. resolveProperty gives a segment with children a class type built from its child
 * names and any other listed name a DBCollection type. It falls back to the superclass for names
 * not in the list.
 */
package fuck;

import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mozilla.javascript.ScriptableObject;

abstract class DottedNameResolver extends ScriptableWrapper
{
    /**
     * Distinct first segments in first-seen order. Null means not loaded yet, and the three fields
     * below are rebuilt whenever this one is.
     */
    private List<String> names = null;
    private List<String> fullNames = null;
    private Set<String> objectNames = null;
    private Map<String, ClassType> resolvedCache = null;

    public DottedNameResolver(ScriptableObject wrapped, ScriptTypeContext r)
    {
        super(wrapped, r);
    }

    private List<String> getTopLevelNames()
    {
        if (this.names == null)
        {
            this.fullNames = this.loadFullNames();
            this.names = new ArrayList<String>();
            this.objectNames = new HashSet<String>();

            for (String name : this.fullNames)
            {
                // For "a.b.c" the top-level name is "a", and "a" is also marked as having
                // children; a name without a dot is kept whole.
                int i = name.indexOf(".");

                if (i != -1)
                {
                    name = name.substring(0, i);
                    this.objectNames.add(name);
                }
                // The contains check keeps first-seen order while dropping repeats, such as "a"
                // from both "a.b" and "a.c".
                if (!this.names.contains(name))
                {
                    this.names.add(name);
                }
            }
            this.resolvedCache = new HashMap<String, ClassType>();
        }
        return this.names;
    }

    @Override
    protected final void invalidate()
    {
        super.invalidate();

        this.names = null;
        this.fullNames = null;
        this.objectNames = null;
        this.resolvedCache = null;
    }

    @Override
    public Iterable<String> getPropertyNames()
    {
        return Iterables.filter(Iterables.concat(super.getPropertyNames(), this.getTopLevelNames()), NameFilters.visibleNames());
    }

    @Override
    public ResolvedType resolveProperty(String name)
    {
        // Calling getTopLevelNames first ensures objectNames, fullNames and resolvedCache are
        // loaded before they are read below.
        if (this.getTopLevelNames().contains(name))
        {
            if (this.objectNames.contains(name))
            {
                ClassType ct ;

                // Types built from child names are kept per top-level name until invalidate drops
                // the cache.
                if (this.resolvedCache.containsKey(name))
                {
                    ct = this.resolvedCache.get(name);
                }
                else
                {
                    ct = this.createFromMembers(collectChildNames(name, this.fullNames));
                    this.resolvedCache.put(name, ct);
                }
                return TypeRegistry.getInstance().wrap(ct);
            }
            // A listed name with no dotted children resolves to the named type DBCollection.
            return TypeRegistry.getInstance().wrap(this.createNamedType("DBCollection"));
        }
        return super.resolveProperty(name);
    }

    /**
     * Keeps the full names that pass a PrefixFilter for rootName plus a dot, maps each through a
     * PrefixStripper for the same prefix, and copies the result into a new list.
     */
    private static List<String> collectChildNames(String rootName, List<String> fullNames)
    {
        final String prefix = rootName + ".";
        return Lists.newArrayList(Collections2.transform(Collections2.filter(fullNames, new PrefixFilter(prefix)), new PrefixStripper(prefix)));
    }

    protected abstract ClassType createNamedType(String name);
    protected abstract ClassType createFromMembers(List<String> members);
    protected abstract List<String> loadFullNames();
}
