package com.torsalor.datastudio.tools.diff;

import fuck.SelectableObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The objects of one side of a compare and which of them are picked.
 */
public class ObjectSelection
{
    private final SelectionOwner owner;
    private final List<SelectableObject> objects = new ArrayList<SelectableObject>();

    public ObjectSelection(SelectionOwner owner)
    {
        this.owner = owner;
    }

    public final SelectionOwner getOwner()
    {
        return owner;
    }

    public final List<SelectableObject> getObjects()
    {
        return objects;
    }

    public final void setObjects(List<SelectableObject> list)
    {
        ListUtils.replaceContents(objects, list);
    }

    /**
     * Whether the side lists an object of the name, picked or not.
     */
    public final boolean isListed(String name)
    {
        for (SelectableObject object : objects)
        {
            if (object.getName().equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    }

    public final boolean isSelected(String name)
    {
        for (SelectableObject object : objects)
        {
            if (object.isSelected() && object.getName().equalsIgnoreCase(name))
            {
                return true;
            }
        }
        return false;
    }

    private static String keyOf(SelectableObject object, boolean namesOnly)
    {
        String key = namesOnly || object.getSchemaName() == null ? object.getName() : object.getSchemaName() + "." + object.getName();
        return key.toUpperCase();
    }

    /**
     * The other side's objects that match an object picked here but are not picked there, by
     * name (or schema and name).
     */
    public final Map<String, SelectableObject> findUnmatched(ObjectSelection other, boolean namesOnly)
    {
        Map<String, SelectableObject> result = new LinkedHashMap<String, SelectableObject>();
        for (SelectableObject object : objects)
        {
            if (object.isSelected())
            {
                for (SelectableObject candidate : other.objects)
                {
                    if (!candidate.isSelected() && keyOf(candidate, namesOnly).equals(keyOf(object, namesOnly)))
                    {
                        result.put(keyOf(candidate, namesOnly), candidate);
                    }
                }
            }
        }
        return result;
    }
}
