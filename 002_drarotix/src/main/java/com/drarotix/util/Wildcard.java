package com.drarotix.util;

/**
 * Class for handling wildcard patterns.<br>
 * Example of a pattern:<br>
 * '-abc?*cba-'<br>
 * This pattern matches every string in that '?' stands exactly for one Character and '*' for many or no
 * character.<br>
 * Thus the pattern shown above matches the following strings among others:<br>
 * '-abcAcba-'<br>
 * '-abc-cba-'<br>
 * '-abcAsdflkjdsslkfjsbcba-'<br>
 */
 public class Wildcard {

    private String _pattern;

	public Wildcard(String pattern) {
		setPattern(pattern);
	}

    /**
     * Both arrays end with a '\0' sentinel; a '\0' inside the input also ends it.
     */
    protected boolean _match(char[] s, int i, char[] p, int j) {
        // An empty pattern matches any string.
        if(p[0] == '\0')
            return true;
        for(; s[i] != '\0' || p[j] != '\0';i++ , j++) {
            if(p[j] == '\0')
                return false;
            else
            if('*' == p[j])
            {
                int k = i;
                // A trailing '*' matches the rest. Otherwise the remaining pattern is tried from
                // each later position of s, including its end.
                if(p[j + 1] != '\0') {
                    for(;;) {
                        if(_match(s, k, p, j + 1))
                            return true;
                        if(s[k] == '\0')
                            return false;
                        k++;
                    }

                } else {
                    return true;
                }
            }
            // Letters compare case-insensitively. '?' matches any single character but not the end
            // of the string.
            if(('?' != p[j] || s[i] == '\0') && Character.toUpperCase(p[j]) != Character.toUpperCase(s[i]))
                return false;
        }

        return true;
    }

    /**
     * Checks if the given string matches the wildcard pattern of this instance
     * @param s the string to match
     * @return true if s matches the pattern and false otherwise
     */
    public boolean matches(String s)
    {
    	String p = getPattern();
        int sLen = s.length();
        int pLen = p.length();
        // The extra element stays '\0' and serves as the terminator _match relies on.
        char[] aString = new char[sLen + 1];
        char[] aPattern = new char[pLen + 1];
        System.arraycopy(s.toCharArray(), 0, aString, 0,  sLen);
        System.arraycopy(p.toCharArray(), 0, aPattern, 0, pLen);
        return _match(aString, 0, aPattern, 0);
    }

	public String getPattern() {
		return _pattern;
	}

	public void setPattern(String pattern) {
		_pattern = pattern;
	}
}
