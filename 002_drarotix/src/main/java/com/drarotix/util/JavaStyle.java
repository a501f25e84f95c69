/*
 * Builds Java source text through chained calls, each of which appends a fragment to one
 * StringBuffer and returns the same instance, so a declaration reads as a call chain. Indentation
 * is lazy: nl() arms a flag, and the next add() writes two spaces per indent level before its
 * text, so beginBlock and endBlock only change the level used by later lines. Comment mode, set by
 * beginComment, makes each nl() start the next line with " *" until endComment closes it with "/".
 * The static helpers derive names, package parts, default literals and boxing expressions from
 * type strings without touching the buffer.
 */
package com.drarotix.util;

import com.drarotix.lang.Objects;
import com.drarotix.lang.Tuple;
import com.drarotix.lang.XString;

/**
 * Utility class for the correct indentation of java sourcecode
 *
 * @see     NL
 * @see     TAB
 * @see     TAB2
 */
public class JavaStyle
{
    public static final String NL = "\n";
    /**
     * TAB is a single space and serves as the separator written by blank(); two of them, TAB2,
     * form one indent level.
     */
    public static final String TAB = " ";
    public static final String TAB2 = TAB + TAB;

    /**
     * Created lazily by getValue and dropped by reset; every fragment is appended here.
     */
    private StringBuffer _value;
    /**
     * Current nesting level; each level writes TAB2 at the start of a line, and a level below zero
     * writes nothing because the loop in add doesn't run.
     */
    private int _indent;
    /**
     * True when the next add() begins a new line and must write the indent first; nl() and the
     * constructor set it, and the first add on the line clears it.
     */
    private boolean _doIndent;
    private boolean _inComment;

    /**
     * Creates a new JavaStyle instance initializing the buffer with the specified {@link java.lang.String}
     *
     * @param value     The initial value of this buffer.
     */
    public JavaStyle( String value )
    {
        // The no-argument constructor runs first so that indent, doIndent and comment state are
        // set before the buffer is replaced.
        this();

        setValue( new java.lang.StringBuffer( value ) );
    }

    public JavaStyle()
    {
        setIndent( 0 );
        setDoIndent();
        setInComment( false );
    }

    public JavaStyle beginComment( boolean nonJavadoc )
    {
        setInComment();
        return add( ( nonJavadoc ? "/* (non-Javadoc)" : "/**" ) ).nl();
    }

    public JavaStyle beginComment()
    {
        return beginComment( false );
    }

    public JavaStyle comment( String _comment )
    {
        // The leading space puts the text after the " *" left by nl(), giving " * text".
        return add( " " ).add( _comment );
    }

    public JavaStyle commentParam( String _paramName, String _comment )
    {
        // For example, commentParam("x", "the value") writes " @param x the value".
        return comment( "@param " ).add( _paramName ).blank().add( _comment );
    }

    public JavaStyle commentReturn( String _comment )
    {
        return comment( "@return" ).blank().add( _comment );
    }

    public JavaStyle ppublic()
    {
        return add( "public" ).blank();
    }

    public JavaStyle pprivate()
    {
        return add( "private" ).blank();
    }

    public JavaStyle pprotected()
    {
        return add( "protected" ).blank();
    }

    public JavaStyle sstatic()
    {
        return add( "static" ).blank();
    }

    public JavaStyle vvoid()
    {
        return add( "void" ).blank();
    }

    public JavaStyle ffinal()
    {
        return add( "final" ).blank();
    }

    public JavaStyle withParam( String param )
    {
        // The single argument is wrapped in a Tuple and rendered through withParams.
        return withParams( new Tuple( param ) );
    }

    public JavaStyle withNoParams()
    {
        // A null tuple makes withParams write just "()".
        return withParams( null );
    }

    public JavaStyle withParams( Tuple params )
    {
        add( "(" );
        if ( params != null )
        {
            // The tuple renders itself with ", " between its elements; unlike params(), no element
            // is cast or converted here.
            add( params.toString( ", " ) );
        }
        add( ")" );
        return this;
    }

    /** Writes a commented "public static final type name" declaration */
    public JavaStyle memberConstant( String type, String membername, String comment )
    {
        beginComment();
        comment( comment ).nl();
        endComment();
        return ppublic().sstatic().ffinal().add( type ).blank().add( membername );
    }

    public JavaStyle assign()
    {
        return blank().add( "=" ).blank();
    }

    public JavaStyle memberAssign( String member, String value )
    {
        // Builds "set" plus the member name passed through XString.capitalize, passes value as the
        // only argument, and ends the statement with ";" and a newline.
        return call( "set" + XString.capitalize( member ) ).withParam( value ).eos();
    }

    public JavaStyle memberGet( String member )
    {
        // Unlike memberAssign, no ";" is added, so the getter call can sit inside a larger
        // expression.
        return call( "get" + XString.capitalize( member ) ).withNoParams();
    }

    public JavaStyle assign( String value )
    {
        return assign().add( value );
    }

    public JavaStyle nnew( String value )
    {
        return add( "new" ).blank().add( value );
    }

    public JavaStyle rreturn()
    {
        return add( "return" ).blank();
    }

    public JavaStyle rreturn( String value )
    {
        return rreturn().add( value );
    }

    public JavaStyle ppackage( String _package )
    {
        return add( "package" ).blank().add( _package ).eos();
    }

    public JavaStyle iimport( String _package )
    {
        return add( "import" ).blank().add( _package ).eos();
    }

    public JavaStyle cclass( String _class )
    {
        return add( "class" ).blank().add( _class );
    }

    public JavaStyle access( String access, String dfltAccess )
    {
        // A null access falls back to dfltAccess, which must then be non-null because length() is
        // called on it; an empty string writes nothing, so no stray blank is left for
        // package-private access.
        if ( access == null )
        {
            access = dfltAccess;
        }
        if ( access.length() > 0 )
        {
            add( access ).blank();
        }
        return this;
    }

    public JavaStyle constructor( String name )
    {
        // A null return type makes method() write only the name, which is what sets a constructor
        // apart from a method.
        return method( null, name );
    }

    public JavaStyle method( String returnType, String name )
    {
        if ( returnType != null )
        {
            add( returnType ).blank();
        }
        return add( name );
    }

    public JavaStyle noParams()
    {
        return params( null );
    }

    public JavaStyle param( Tuple _type )
    {
        // The argument is wrapped twice so that params() iterates over one element that is itself
        // a Tuple, since params() casts every element to Tuple.
        return params( new Tuple( new Tuple( _type ) ) );
    }

    public JavaStyle params( Tuple params )
    {
        add( "(" );
        if ( ( params != null ) )
        {
            Tuple tuple = new Tuple();

            // Each element must be a Tuple, or the cast fails; its toString() becomes one
            // parameter declaration, and the collected strings are joined with ", ".
            Objects.Iterator aParams = params.iterator();
            while ( aParams.hasNext() )
            {
                Tuple param = ( Tuple ) aParams.next();

                tuple.add( param.toString() );
            }
            add( tuple.toString( ", " ) );
        }
        // A null params still writes "()".
        return add( ")" );
    }

    public JavaStyle endComment()
    {
        setInComment( false );
        return add( "/" ).nl();
    }

    public JavaStyle endBlock()
    {
        return endBlock( true );
    }

    public JavaStyle endBlock( boolean withnl )
    {
        // The level drops before "}" is added so the brace lines up with the line that opened the
        // block, provided a nl() came first and doIndent is set.
        unindent();
        JavaStyle aThis = add( "}" );
        if ( withnl )
        {
            aThis = aThis.nl();
        }
        return aThis;
    }

    public JavaStyle beginBlock()
    {
        JavaStyle aThis = add( " {" ).nl();

        // The level rises only after the newline, so the opening line keeps its level and only the
        // following lines go one level deeper.
        aThis.indent();
        return aThis;
    }

    public JavaStyle add( String value )
    {
        StringBuffer out = getValue();

        // Only the first add on a line writes the indent: at level 2 the first fragment gets four
        // spaces, and later fragments on that line get none.
        if ( getDoIndent() )
        {
            setDoIndent( false );
            int nIndent = getIndent();
            for ( int i = 0; i < nIndent; i++ )
            {
                out.append( TAB2 );
            }
        }
        out.append( value );
        return this;
    }

    public JavaStyle nl()
    {
        // The newline goes through add, so a nl() on an otherwise empty line still writes that
        // line's indent before the line break.
        JavaStyle o = add( NL );

        // Arming doIndent after the newline makes the next fragment, including the " *" below,
        // start with the indent.
        setDoIndent();
        if ( getInComment() )
        {
            o = o.add( " *" );
        }
        return o;
    }

    public JavaStyle blank()
    {
        return add( TAB );
    }

    public JavaStyle eos()
    {
        return add( ";" ).nl();
    }


    /*
     * Returns the indent.
     *
     * @return int
     */
    public int getIndent()
    {
        return _indent;
    }

    /*
     * Returns the generated text.
     *
     * @return  the content of the buffer.
     */
    public String toString()
    {
        return getValue().toString();
    }

    public int indent()
    {
        int newIndent = getIndent() + 1;
        setIndent( newIndent );
        return newIndent;
    }

    public int unindent()
    {
        // The level isn't bounded at zero; at negative levels add simply writes no indent.
        int newIndent = getIndent() - 1;
        setIndent( newIndent );

        return newIndent;
    }

    /*
     * Returns the value.
     *
     * @return StringBuffer
     */
    public StringBuffer getValue()
    {
        // The buffer is created on first use, so an instance built without a value and one cleared
        // by reset both start empty.
        if ( _value == null )
        {
            _value = new StringBuffer();
        }
        return _value;
    }

    /**
     * Sets the indent.
     *
     * @param indent The indent to set
     */
    protected void setIndent( int indent )
    {
        _indent = indent;
    }

    /**
     * Sets the value.
     *
     * @param value The value to set
     */
    protected void setValue( StringBuffer value )
    {
        _value = value;
    }

    protected void unsetValue()
    {
        setValue( null );
    }

    /**
     * Returns the doIndent.
     *
     * @return boolean
     */
    public boolean getDoIndent()
    {
        return _doIndent;
    }

    /**
     * Sets the doIndent.
     *
     * @param doIndent The doIndent to set
     */
    protected void setDoIndent( boolean doIndent )
    {
        _doIndent = doIndent;
    }

    public void setDoIndent()
    {
        setDoIndent( true );
    }

    /**
     * Returns the inComment.
     *
     * @return boolean
     */
    public boolean getInComment()
    {
        return _inComment;
    }

    /**
     * Sets the inComment.
     *
     * @param inComment The inComment to set
     */
    protected void setInComment( boolean inComment )
    {
        _inComment = inComment;
    }

    public void setInComment()
    {
        setInComment( true );
    }

    /** &quot; */
    public JavaStyle doubleQuote()
    {
        return add( "\"" );
    }

    /** &#39; */
    public JavaStyle quote()
    {
        return add( "'" );
    }

    public void reset()
    {
        // Only the text is dropped; indent, doIndent and comment mode keep their values, so a
        // reset inside a block keeps the current nesting.
        unsetValue();
    }

    public int length()
    {
        // Also creates the buffer if it is absent, in which case it returns 0.
        return getValue().length();
    }

    public JavaStyle commentSee( String _member )
    {
        return comment( "@see" ).blank().add( _member );
    }

    /** Creates method call */
    public JavaStyle call( String method )
    {
        return call( null, method );
    }

    /**
     * Creates a method call
     *
     * @param object    Name of the object to call the method on (if object is null, method will be called for <em>this</em>
     * @param method    Name of the method
     */
    public JavaStyle call( String object, String method )
    {
        // A null object writes the bare method name, so the call goes to the implicit receiver.
        if ( object != null )
        {
            add( object ).add( "." );
        }
        return add( method );
    }

    public JavaStyle commentAuthor( String author, String tag )
    {
        // The tag is appended right after the author with no separator, so any spacing must be
        // part of the tag.
        comment( "@author " ).add( author );
        if ( tag != null )
        {
            add( tag );
        }
        return this;
    }

    public JavaStyle commentAuthor( String author )
    {
        return commentAuthor( author, null );
    }

    public JavaStyle opAdd()
    {
        return add( " + " );
    }

    public JavaStyle opEquals()
    {
        return add( " == " );
    }

    public JavaStyle opNotEquals()
    {
        return add( " != " );
    }

    public JavaStyle opNotEquals( String value )
    {
        return opNotEquals().add( value );
    }

    public JavaStyle opEquals( String value )
    {
        return opEquals().add( value );
    }

    public JavaStyle eequals( String arg )
    {
        return call( "equals" ).withParam( arg );
    }

    public JavaStyle eequals( String arg, boolean nnative )
    {
        // With nnative true the comparison is written as " == arg"; otherwise it is written as an
        // equals(arg) call on whatever precedes it in the buffer.
        return nnative ? opEquals().add( arg ) : call( "equals" ).withParam( arg );
    }

    public JavaStyle opAdd( String value )
    {
        return add( " + " ).add( value );
    }

    public JavaStyle opAnd( String value )
    {
        return add( " && " ).add( value );
    }

    public JavaStyle beginCondition()
    {
        return add( "(" );
    }

    public JavaStyle endCondition()
    {
        return add( ")" );
    }

    public JavaStyle iif()
    {
        return add( "if " );
    }

    public JavaStyle eelseif()
    {
        return add( " else if " );
    }

    public JavaStyle eelse()
    {
        return add( " else " );
    }

    public JavaStyle doubleQuote( String content )
    {
        return doubleQuote().add( content ).doubleQuote();
    }

    public JavaStyle variable( String type, String name )
    {
        // When name is null, a name is derived from the type by makeVariableName.
        return add( type ).blank().add( makeVariableName( type, name ) );
    }

    public static String makeVariableName( String type, String name )
    {
        // A given name always wins; for a primitive type the first letter is used ("int" gives
        // "i"), and for any other type the simple class name, such as "List" from
        // "java.util.List", is passed to XString.uncapitalize.
        if ( name == null )
        {
            if ( isPrimitive( type ) )
            {
                name = type.substring( 0, 1 );
            }
            else
            {
                name = XString.uncapitalize( className( type ) );
            }
        }
        return name;
    }

    public JavaStyle variable( String type )
    {
        return variable( type, null );
    }

    public JavaStyle tthrow( String exceptionInst )
    {
        // tthrow("Error()") writes "throw new Error()"; the argument must carry its own
        // constructor arguments.
        return add( "throw " ).nnew( exceptionInst );
    }

    public static String className( String type )
    {
        String result = null;

        // Everything after the last dot is kept: "java.util.List" gives "List", and a name without
        // a dot is returned as is.
        int last = type.lastIndexOf( '.' );

        if ( last != -1 )
        {
            result = type.substring( last + 1 );
        }
        else
        {
            result = type;
        }
        return result;
    }

    public static String packageName( String qualifiedName )
    {
        String result = null;

        // Everything before the last dot is kept; a name without a dot yields null rather than an
        // empty string.
        int last = qualifiedName.lastIndexOf( '.' );

        if ( last != -1 )
        {
            result = qualifiedName.substring( 0, last );
        }
        else
        {
            result = null;
        }
        return result;
    }

    public static String packageDeclaration( String packagePath )
    {
        // Unlike ppackage, this returns the statement as a string with no newline: "a.b" gives
        // "package a.b;".
        return XString.isSet( packagePath )
            ? new StringBuffer( "package " ).append( packagePath ).append( ";" ).toString()
            : "";
    }

    public JavaStyle fileComment( String fullcnam, String file_description )
    {
        beginComment();
        // The file name is built from the simple class name, so "a.b.Foo" gives "Foo.java".
        comment( "File Name: " ).add( compilationUnitName( className( fullcnam ) ) ).nl();
        // A second nl() right after another writes a comment line holding only " *", which
        // separates the sections.
        nl();
        comment( file_description ).nl();
        nl();
        comment( "Version: $Id: $" ).nl();
        endComment();
        return this;
    }

    public JavaStyle beginCompilationUnit( String fullcnam, String file_description )
    {
        // The file comment comes first, followed by the package statement and a blank line when a
        // package part is set.
        fileComment( fullcnam, file_description );

        String pack = packageName( fullcnam );
        if ( XString.isSet( pack ) )
        {
            ppackage( pack );
            nl();
        }
        return this;
    }

    public static String compilationUnitName( String classname )
    {
        return classname + ".java";
    }

    public JavaStyle typeParam( String lt )
    {
        // The argument is wrapped in spaced angle brackets, as in " < T > ".
        return add( " < " ).add( lt ).add( " > " );
    }

    public JavaStyle eextends( String _super )
    {
        return add( " extends " ).add( _super ).blank();
    }

    public JavaStyle iimplements( String _interface )
    {
        return add( " implements " ).add( _interface ).blank();
    }

    public JavaStyle cast( String typecast )
    {
        return add( "(" ).add( typecast ).add( ")" );
    }


    public static String decorateName( String name )
    {
        // The first character is repeated in front of the name, so "name" gives "nname"; an empty
        // name makes charAt(0) throw StringIndexOutOfBoundsException.
        return name.charAt( 0 ) + name;
    }

    public JavaStyle aabstract()
    {
        return add( "abstract " );
    }

    public JavaStyle ssuper()
    {
        return add( "super" );
    }

    public JavaStyle commentThrows( String exceptionInst )
    {
        // Written directly rather than through comment(), but with the same leading space so that
        // it follows " *".
        return add( " @throws " ).add( exceptionInst );
    }

    public static String toRefType( String value )
    {
        String result = null;

        // Only the types isPrimitive accepts are mapped: "int" and "char" get their irregular
        // wrapper names, the others go through XString.capitalize, and every other name comes back
        // unchanged.
        if ( isPrimitive( value ) )
        {
            if ( value.equals( "int" ) )
            {
                result = "Integer";
            }
            else if ( value.equals( "char" ) )
            {
                result = "Character";
            }
            else
            {
                result = XString.capitalize( value );
            }
        }
        else
        {
            result = value;
        }

        return result;
    }


    public static boolean isPrimitive( String value )
    {
        // Exactly six names count as primitive here; byte, short and void return false, so the
        // other helpers treat them like reference types.
        return "int".equals( value ) || "boolean".equals( value ) || "char".equals( value )
            || "float".equals( value ) || "double".equals( value ) || "long".equals( value );
    }

    /**
     * Performs a box operation (boxing)
     *
     * @param type  The type of the value
     * @param value The value to box
     */
    public static String box( String type, String value )
    {
        String result = null;

        if ( isPrimitive( type ) )
        {
            String refType = toRefType( type );
            // For example, box("int", "x") gives "new Integer(x)".
            result = "new " + refType + "(" + value + ")";
        }
        else
        {
            result = value;
        }

        return result;
    }

    /**
     * Performs an unbox operation (un-boxing)
     *
     * @param type  The type of the value
     * @param value The value to un-box
     */
    public static String unbox( String type, String value )
    {
        String result = null;

        if ( isPrimitive( type ) )
        {
            String refType = toRefType( type );
            // For example, unbox("int", "o") gives "((Integer)o).intValue()"; the cast comes first
            // so that the value may be typed as Object.
            result = "((" + refType + ")" + value + ")." + type + "Value()";
        }
        else
        {
            result = value;
        }

        return result;
    }

    public static String toPlural( String singular )
    {
        // A trailing "y" becomes "ie", and a trailing "s" gets an "e" before the final "s" is
        // added: "entry" gives "entries", "class" gives "classes", "item" gives "items", and ""
        // gives "s".
        if ( singular.endsWith( "y" ) )
        {
            singular = singular.substring( 0, singular.length() - 1 ) + "ie";
        }
        else if ( singular.endsWith( "s" ) )
        {
            singular += "e";
        }
        singular += "s";

        return singular;
    }


    public static String nullFor( String type )
    {
        String result = "null";

        if ( isPrimitive( type ) )
        {
            // Gives the default literal for the type: "false" for boolean, "0" for the other
            // primitives, and "null" otherwise.
            result = type.equals( "boolean" ) ? "false" : "0";
        }
        return result;
    }

    public static String accessor( String accessor, String fieldName )
    {
        // Joins a prefix such as "get" with the field name passed through XString.capitalize.
        return accessor + XString.capitalize( fieldName );
    }
}
