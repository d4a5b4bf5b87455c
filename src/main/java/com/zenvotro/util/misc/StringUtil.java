/*
 * Static helpers that work on a single character: counting, splitting, replacing, trimming and
 * finding its last position. splitString sizes its result with numOccurrencesOf, and lastSubstring
 * builds on getLastIndex, which FileNameMapImpl also uses.
 */
package com.zenvotro.util.misc;

public class StringUtil
{
    public static int numOccurrencesOf(
                                       String string, char match)
    {
        int count = 0;
        int index = 0;
                       
        while((index = string.indexOf(match, index)) >= 0)
            {
                count++;
                // Moving past the match lets indexOf find the next one; without this step the loop
                // would never end.
                index++;
                 
            }
        return count;
    }
                 
    /**
     * There is one part per separator, plus one unless the string ends with the separator. So a
     * trailing separator adds no empty part, while a leading one does: "a,,b," gives "a", "", "b"
     * and ",a" gives "", "a". An empty string throws StringIndexOutOfBoundsException at the charAt
     * check.
     */
    public static String[] splitString(String string, char match)
    {
        int count = numOccurrencesOf(string, match);

        if (string.charAt(string.length()-1) != match)
            count++;

        String[] parts = new String [count];
        int begin=0, i=0, next=0;

        for (i=0; i<count; i++)
        {
            next = string.indexOf(match, begin);

            if (next < 0)
                parts[i] = string.substring(begin, string.length());
            else
                {
                    if (begin >= next)
                        parts[i] = "";
                    else
                        parts[i] = string.substring(begin, next);
                }

            begin = next+1;
        }

        return parts;
    }

    /**
     * "dir/file.txt" with '.' gives "txt"; no match, or a match at the end, gives "".
     */
    public static String lastSubstring(String string, char match)
    {
        int index = getLastIndex(string, match);
        
        if (index == -1)
            return "";
        
        return string.substring(index+1, string.length());
    }

    /**
     * Each match becomes the whole replaceWith, and i is moved past the inserted text so it is not
     * scanned again: ("a.b", '.', "::") gives "a::b". An empty replaceWith throws at charAt(0)
     * once a match is found.
     */
    public static String replace(String base, char match, String replaceWith)
    {
        StringBuffer tmpStr = new StringBuffer(base);

        for (int i=0; i<tmpStr.length(); i++)
            {
                if (tmpStr.charAt(i) == match)
                    {
                        tmpStr.setCharAt(i, replaceWith.charAt(0));
                        
                        // Inserting from the last character down, always at i+1, leaves the
                        // characters in their original order.
                        for (int j=replaceWith.length()-1; j>=1; j-- )
                            tmpStr.insert(i+1, replaceWith.charAt(j));
                        
                        i += replaceWith.length()-1;
                    }
            }
        
        return tmpStr.toString();
    }

    
    public static boolean isWhiteSpace(char ch)
    {
        if ((ch == ' ') || (ch == '\t') || (ch == '\n') || (ch == '\f'))
            return true;

        return false;
    }
    
    /**
     * ("007", '0') gives "7"; a string made only of ch gives "", and one with no leading ch is
     * returned as is.
     */
    public static String stripLeadingChar(String str, char ch)
    {
        int x;
        
        for (x=0; (x < str.length()) && (str.charAt(x) == ch); x++);
        
        if (x == str.length())
            return (""); // We couldn't find any non-char char
        
        if (x != 0)
            return (str.substring(x, str.length()));

        return (str);
    }
    
    public static String stripTrailingChar(String str, char ch)
    {
        int x;
        
        for (x=str.length()-1; (x >= 0) && (str.charAt(x) == ch); x--);
        
        if (x < 0)
            return (""); // We couldn't find any non-char char
        
        if (x != str.length()-1)
            return (str.substring(0, x+1));
        
        return (str);
    }
    
    public static int getLastIndex(String str, char ch)
    {
        int last_index=-1;
                
        for (int i=0; i<str.length(); i++)
            {
                if (str.charAt(i) == ch)
                    last_index = i;
            }
                
        return last_index;
    }
}
