/*
 * Orders strings by the integers embedded in them, compared position by position, while all
 * non-digit text is ignored.
 */
package com.drarotix.util;

import com.drarotix.lang.Ints;

import java.util.Comparator;

public class StringNumberComparator implements Comparator
{
    public static Ints parseNumbers( String s )
    {
        Ints result = new Ints();
        char[] chars = s.toCharArray();
        String currentNumber = "";
        // Each maximal run of digits becomes one number, so "v1.10b2" gives 1, 10, 2; a run too
        // long for an int makes parseInt throw.
        for ( int i = 0, n = chars.length; i < n; i++ )
        {
            char c = chars[ i ];

            if ( Character.isDigit( c ) )
            {
                currentNumber += c;
            }
            else if ( currentNumber.length() > 0 )
            {
                result.add( Integer.parseInt( currentNumber ) );
                currentNumber = "";
            }
        }

        // Flushes a number that runs to the end of the string.
        if ( currentNumber.length() > 0 )
        {
            result.add( Integer.parseInt( currentNumber ) );
        }

        return result;
    }

    public int compare( Object oa, Object ob )
    {
        String a = ( String ) oa;
        String b = ( String ) ob;

        int c = 0;

        if ( a.equals( b ) )
        {
            c = 0;
        }
        else
        {

            Ints numbersOfA = parseNumbers( a );
            Ints numbersOfB = parseNumbers( b );

            int numbersOfASize = numbersOfA.size();
            int numbersOfBSize = numbersOfB.size();

            // "a1.2" against "a1.10" stops at the second pair, where 2 - 10 = -8; strings with the
            // same numbers but different letters, such as "a1" and "b1", compare as 0.
            int maxNumbers = Math.max( numbersOfASize, numbersOfBSize );

            // compare the numbers pairwise, missing numbers count as 0
            for ( int i = 0; i < maxNumbers && c == 0; c = ( ( ( i < numbersOfASize ) ? numbersOfA.get( i ) : 0 ) - ( ( i < numbersOfBSize ) ? numbersOfB.get( i ) : 0 ) ), i++ )
            {
                ;
            }
        }

        return c;
    }
}
