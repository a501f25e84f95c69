package com.drarotix.util;

import com.drarotix.lang.Strings;
import com.drarotix.lang.XString;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;

/**
 * Compiler class.
 */
public class Javac
{
  /**
   * Calls the compiler with the specified set of arguments, either as a child process or in process.
   */
  public static void compile( String compiler, Strings args, File javaFile )
  {
    // Build args array
    Strings newArgs = new Strings();

    // A compiler name runs it as a child process with that name as the first argument; null
    // compiles in-process.
    boolean doChildProcess = compiler != null;
    if( doChildProcess ) newArgs.add( compiler );
    newArgs.addAll( args );
    newArgs.add( javaFile.getAbsolutePath() );

    // Capture the errors from the System compiler
    ByteArrayOutputStream newErr = new ByteArrayOutputStream( 1024 );

    // Change the system error stream
    PrintStream oldErr = System.err;
    // Compiler diagnostics are collected from System.err, which is restored in the finally block
    // even when compilation throws.
    System.setErr( new PrintStream( newErr ) );
    try
    {
      // If the in-process compiler cannot be loaded or invoked, the catch retries as a child
      // process "javac"; that call captures and throws on its own.
      if( doChildProcess )
        new ChildProcess( newArgs.toArray() ).run();
      else try
      {
        // Find the sun compiler in some class loader
        Class c = Class.forName("com.sun.tools.javac.Main");

        // Find the compile method with a string array arg
        Class[] paramTypes = new Class[1];
        paramTypes[0] = String[].class;
        Method m = c.getMethod( "compile", paramTypes );

        // Run the compiler
        m.invoke( null, new Object[] { newArgs.toArray() } );
      }
      catch( Exception e ) { compile( "javac", args, javaFile ); }
    }
    finally { System.setErr( oldErr ); }

    // Throw a compile exception if we have errors
    String err = newErr.toString();
    // Any output on the error stream, even a warning, is treated as a failed compile.
    if( XString.isSet( err ) )
    {
      // Get the file name and line number

      int p = err.indexOf( '\n' ); // first line is enough
      String firstLine = p != -1 ? err.substring( 0, p ) : err;
      String fileAndLine, aFile = null, aLine = null;

      // For a first line like "Foo.java:12: error: cannot find symbol", the first ": " splits off
      // "Foo.java:12", and the next split gives file "Foo.java" and line "12".
      p = firstLine.indexOf( ": " );
      if( p != -1 )
      {
        fileAndLine = firstLine.substring( 0, p );

        p = fileAndLine.lastIndexOf( ':' );
        if( p != -1 )
        {
          aFile = fileAndLine.substring( 0, p );
          aLine = fileAndLine.substring( p+1 );
        }
      }
      if( aFile == null ) aFile = javaFile.toString();
      // Stays -1 when no line could be parsed.
      int line = -1;
      if( aLine != null ) try
      {
        line = Integer.parseInt( aLine );
      }
      catch( Exception e ) { }

      // Throw compile exception
      throw new CompileException( err, aFile, line );
    }
  }

}
