/*
 * Gives a MIME type from a file name's extension: gif, jpg and jpeg, matched without regard to
 * case, become image/ plus the lower-cased extension, and every other name becomes
 * content/unknown.
 */
package com.zenvotro.util.misc;

import java.net.FileNameMap;

public class FileNameMapImpl implements FileNameMap
    {
        public String getContentTypeFor(String fileName)
        {
            int extnIndex = StringUtil.getLastIndex(fileName, '.');

            // A name with no dot gives -1 here; a name ending in a dot gives an empty extension,
            // which falls through. "photo.JPG" yields "image/jpg".
            if ((extnIndex >= 0) && (extnIndex < fileName.length()))
            {
                String ext = fileName.substring(extnIndex+1);
                ext = ext.toLowerCase();

                if (ext.equals("gif") || ext.equals("jpg") || ext.equals("jpeg"))
                {
                    return ("image/"+ext);
                }
            }

            return ("content/unknown");
        }
    }
