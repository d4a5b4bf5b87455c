package com.zenvotro.util.ui.filechooser;

import java.io.File;
import java.io.IOException;

    /**
     * View for systems whose separator is neither '/' nor '\'; nothing is reported hidden.
     */
    class GenericFileSystemView extends MyFileSystemView {

    /**
     * Tries "NewFolder", then "NewFolder.1" and up until a name is free.
     */
    public File createNewFolder(File containingDir) throws IOException {
        if(containingDir == null) {
            throw new IOException("Containing directory is null:");
        }
        File newFolder = createFileObject(containingDir, "NewFolder");
        int i = 1;
        while (newFolder.exists()) {
            newFolder = createFileObject(containingDir, "NewFolder." + i);
            i++;
        }
        if (!newFolder.mkdirs()) {
            throw new IOException("Directory not created:" + newFolder.getAbsolutePath());
        }
        return newFolder;
    }
    }
