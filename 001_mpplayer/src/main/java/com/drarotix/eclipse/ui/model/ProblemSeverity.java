/*
 * Type-safe enumeration of the three problem levels none, error and warning, each a single
 * instance of its own nested subclass. Constructors are protected and clone always throws, so the
 * constants cannot be copied. The is methods compare them by identity through Object.equals.
 * valueOf looks names up in a map built lazily from getAll. ModelWizardPage uses canContinue to
 * decide whether a problem blocks page completion.
 */
package com.drarotix.eclipse.ui.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ProblemSeverity
{
    public static class None extends ProblemSeverity
    {
        protected None()
        {
            super();
        }

        public String getName()
        {
            return "none";
        }
    }
    public static final None none = new None();
    public static class Error extends ProblemSeverity
    {
        protected Error()
        {
            super();
        }

        public String getName()
        {
            return "error";
        }
    }
    public static final Error error = new Error();
    public static class Warning extends ProblemSeverity
    {
        protected Warning()
        {
            super();
        }

        public String getName()
        {
            return "warning";
        }
    }
    public static final Warning warning = new Warning();

    // support for enumeration pattern
    private static Map _name2ItemMap;

    private static List _all;

    protected ProblemSeverity()
    {
    }

    public String toString()
    {
        return getName();
    }

    public abstract String getName();

    public static ProblemSeverity valueOf(String name, ProblemSeverity defaultValue)
    {
        ProblemSeverity item;
        Map map = getName2ItemMap();
        if(map.containsKey(name))
            item = (ProblemSeverity)map.get(name);
        else
            item = defaultValue;

        return item;
    }

    public static ProblemSeverity valueOf(String name)
    {
        // A null default means a null result can only come from an unknown name, which is then
        // turned into an IllegalArgumentException.
        ProblemSeverity item = valueOf(name, null);
        if(item == null)
            throw new IllegalArgumentException("name not in enumeration: " + name);

        return item;
    }

    /**
     * Throwing here keeps each constant unique, so identity comparison in isError and the other is
     * methods stays correct.
     */
    protected final Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }

    protected static Map getName2ItemMap()
    {
        // Built on first use from getAll and keyed by getName, so a new constant must also be
        // added to getAll to be found by name.
        if(_name2ItemMap == null)
        {
            Map map = new HashMap();
            for(Iterator iterator = getAll().iterator();iterator.hasNext();)
            {
                ProblemSeverity item = (ProblemSeverity)iterator.next();
                map.put(item.getName(), item);
            }
            _name2ItemMap = map;
        }
        return _name2ItemMap;
    }

    public boolean isNone()
    {
        return equals(none);
    }

    public boolean isError()
    {
        return equals(error);
    }

    public boolean isWarning()
    {
        return equals(warning);
    }

    public static List getAll()
    {
        // Built on first call, when the three static constants already exist.
        if(_all == null)
            _all = Arrays.asList(new ProblemSeverity[] {none, error, warning});
        return _all;
    }

    public boolean canContinue()
    {
        // Only error blocks; none and warning both allow continuing.
        return !isError();
    }
}
