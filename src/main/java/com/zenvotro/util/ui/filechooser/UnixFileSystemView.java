package com.zenvotro.util.ui.filechooser;

import java.io.File;

    /**
     * View for '/' separator systems: '/' is the root and names starting with '.' are hidden.
     */
    class UnixFileSystemView extends GenericFileSystemView {

    public boolean isRoot(File f) {
        return f != null && f.isAbsolute() && f.getParent() == null;
    }

    public boolean isHiddenFile(File f) {
        return f != null && f.getName().startsWith(".");
    }
    }
