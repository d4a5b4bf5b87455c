package com.zenvotro.util.ui;

import com.zenvotro.applet.AppletSecurity;
import com.zenvotro.util.ui.filechooser.MyFileChooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * <code>ZenvotroFileChooser</code> provides a simple dialog for flexible file selection. 
 * The API resembles that of <code>javax.swing.JFileChooser</code> and internally 
 * uses <code>JFileChooser</code> instead of its usual container <code>javax.swing.JDialog</code>.
 * This <code>JFileChooser</code> is replaced by <code>MyFileChooser</code> when 
 * running on Netscape.
 *
 * The display window uses an <code>ZenvotroJFrame</code> instead.
 * 
 * @see com.zenvotro.util.ui.ZenvotroJFrame javax.swing.JFileChooser
 * @see com.zenvotro.util.ui.filechooser.MyFileChooser javax.swing.JDialog
 *
 */

public class ZenvotroFileChooser extends JComponent {

    /**
     * These constants take their values from JFileChooser, so codes from either chooser compare
     * equal to them.
     */
    public static final int OPEN_DIALOG = JFileChooser.OPEN_DIALOG;
    public static final int SAVE_DIALOG = JFileChooser.SAVE_DIALOG;
    public static final int CUSTOM_DIALOG = JFileChooser.CUSTOM_DIALOG;
    public static final int CANCEL_OPTION = JFileChooser.CANCEL_OPTION;
    public static final int APPROVE_OPTION = JFileChooser.APPROVE_OPTION;
    public static final int ERROR_OPTION = JFileChooser.ERROR_OPTION;
    public static final int FILES_ONLY = JFileChooser.FILES_ONLY;
    public static final int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
    public static final int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;

    public static final String CANCEL_SELECTION = JFileChooser.CANCEL_SELECTION;
    public static final String APPROVE_SELECTION = JFileChooser.APPROVE_SELECTION;
    public static final String APPROVE_BUTTON_TEXT_CHANGED_PROPERTY = JFileChooser.APPROVE_BUTTON_TEXT_CHANGED_PROPERTY;
    public static final String APPROVE_BUTTON_TOOL_TIP_TEXT_CHANGED_PROPERTY = 
	JFileChooser.APPROVE_BUTTON_TOOL_TIP_TEXT_CHANGED_PROPERTY;
    public static final String APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY = 
	JFileChooser.APPROVE_BUTTON_MNEMONIC_CHANGED_PROPERTY;
    public static final String DIRECTORY_CHANGED_PROPERTY = JFileChooser.DIRECTORY_CHANGED_PROPERTY;
    public static final java.lang.String SELECTED_FILE_CHANGED_PROPERTY = JFileChooser.SELECTED_FILE_CHANGED_PROPERTY;
    public static final java.lang.String SELECTED_FILES_CHANGED_PROPERTY = JFileChooser.SELECTED_FILES_CHANGED_PROPERTY;
    public static final java.lang.String MULTI_SELECTION_ENABLED_CHANGED_PROPERTY = JFileChooser.MULTI_SELECTION_ENABLED_CHANGED_PROPERTY;
    public static final java.lang.String FILE_SYSTEM_VIEW_CHANGED_PROPERTY = "FileSystemViewChanged";
    public static final java.lang.String FILE_VIEW_CHANGED_PROPERTY = JFileChooser.FILE_VIEW_CHANGED_PROPERTY;
    public static final String FILE_HIDING_CHANGED_PROPERTY = JFileChooser.FILE_HIDING_CHANGED_PROPERTY;
    public static final java.lang.String FILE_FILTER_CHANGED_PROPERTY = JFileChooser.FILE_FILTER_CHANGED_PROPERTY;
    public static final java.lang.String FILE_SELECTION_MODE_CHANGED_PROPERTY = JFileChooser.FILE_SELECTION_MODE_CHANGED_PROPERTY;
    public static final java.lang.String ACCESSORY_CHANGED_PROPERTY = "AccessoryChangedProperty";
    private static final java.lang.String ACCEPT_ALL_FILE_FILTER_USED_CHANGED_PROPERTY = "AcceptAllFileFilterUsedChanged";
    public static final java.lang.String DIALOG_TITLE_CHANGED_PROPERTY = "DialogTitleChangedProperty";
    public static final java.lang.String DIALOG_TYPE_CHANGED_PROPERTY = "DialogTypeChangedProperty";
    public static final java.lang.String CHOOSABLE_FILE_FILTER_CHANGED_PROPERTY = "ChoosableFileFilterChangedProperty";

    /** 
     * Constructs an ZenvotroFileChooser pointing to the user's default directory.
     */
    public ZenvotroFileChooser() {
	this((Component) null, (File) null);
    }


    /** 
     * Constructs an ZenvotroFileChooser using the given java.awt.Component <code>parent</code> 
     * as <code>parent</code>, and pointing to the user's default directory.
     * @param	parent The <code>java.awt.Component</code> <code>ZenvotroFileChooser</code> is displayed relative to 
     */
    public ZenvotroFileChooser(java.awt.Component parent) {
	this(parent, (File) null);
    }


    /** 
     * Constructs an ZenvotroFileChooser using the given path as the current directory. 
     * @param	currentDirectoryPath A String giving the path to a file or directory 
     */
    public ZenvotroFileChooser(String currentDirectoryPath) {
	this(null, currentDirectoryPath);
    }

    /** 
     * Constructs an ZenvotroFileChooser using the given path as the current directory. 
     * @param	currentDirectoryPath A String giving the path to a file or directory
     * @param parent The <code>java.awt.Component</code> <code>ZenvotroFileChooser</code> is displayed relative to   
     */
    public ZenvotroFileChooser(Component parent, String currentDirectoryPath) {
	this(parent, new File(currentDirectoryPath));
    }


    /** 
     * Constructs an ZenvotroFileChooser using the given <code>File</code> as the current directory. 
     * @param	currentDirectory A File giving the file or directory
     * @param parent The <code>java.awt.Component</code> <code>ZenvotroFileChooser</code> is displayed relative to  
     */
    public ZenvotroFileChooser(java.awt.Component parent, java.io.File currentDirectory) {
	// parent may be null here; setVisible(true) then centres on the screen.
	this.parent = parent;

	frame = new ZenvotroJFrame();
	// The chooser kind is chosen once, here. Every delegating method below tests
	// useNetscapeChooser, so exactly one of netscapeChooser and fileChooser is non-null.
	if (AppletSecurity.isNetscape()) {
	    useNetscapeChooser = true;
	    netscapeChooser = new MyFileChooser(currentDirectory);
	    frame.getContentPane().add(netscapeChooser);
	    // pack gives the frame its preferred size, which setVisible uses for centering unless
	    // setSize changes it first.
	    frame.pack();
	} else {
	    fileChooser = new JFileChooser(currentDirectory);
	    frame.getContentPane().add(fileChooser);
	    frame.pack();
	}	

	// Must run after the chooser is created, because it registers on whichever chooser exists.
	addDirectoryChangeListener();
    }

    /**
     * Rescans the current directory whenever the chooser reports a directory change, so the
     * listing shows that directory's present contents.
     */
    private void addDirectoryChangeListener() {
	if (useNetscapeChooser) {
	    netscapeChooser.addPropertyChangeListener(new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
		    if (e.getPropertyName().equals(DIRECTORY_CHANGED_PROPERTY)) 
			rescanCurrentDirectory();
		}
	    });
	} else fileChooser.addPropertyChangeListener(new PropertyChangeListener() {
	    public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals(DIRECTORY_CHANGED_PROPERTY)) 
		    rescanCurrentDirectory();
	    }
	});
    }

    /**  Sets image to be displayed as frame icon */
    public void setIconImage(Image image) {
	frame.setIconImage(image);
    }

    /**  Sets visibility for dialog */
    public void setVisible(boolean visibility) {
	// Hiding skips all positioning, so it works even when parent is null.
	if (!visibility) {
	    frame.setVisible(false);
	    return;
	}
	// A parent must be showing on screen; getLocationOnScreen throws if the parent is not
	// displayed. Without a parent, the whole screen stands in for it.
	Point parentLocation = parent != null ? parent.getLocationOnScreen() : new Point(0, 0);
	Dimension parentSize = parent != null ? parent.getSize() : Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the frame on the parent. A parent at x = 100 and 800 wide, with a frame 400 wide,
	// gives 100 + (800 - 400) / 2 = 300.
	int xPoint = parentLocation.x + ((parentSize.width - frame.getSize().width)/2);
	int yPoint = parentLocation.y + ((parentSize.height - frame.getSize().height)/2);
	// Clamps the frame to the left and top screen edges.
	if (xPoint < 0) xPoint = 0;
	if (yPoint < 0) yPoint = 0;
	// Then pulls it back from the right and bottom edges. These checks run last, so a frame larger
	// than the screen ends up at a negative coordinate.
	if (xPoint+frame.getSize().width > Toolkit.getDefaultToolkit().getScreenSize().width) xPoint = Toolkit.getDefaultToolkit().getScreenSize().width - frame.getSize().width;
	if (yPoint+frame.getSize().height > Toolkit.getDefaultToolkit().getScreenSize().height) yPoint = Toolkit.getDefaultToolkit().getScreenSize().height - frame.getSize().height;
	frame.setLocation(xPoint, yPoint);
	// visibility is always true at this point.
	frame.setVisible(visibility);
    }

    /**  Set size of dialog */
    public void setSize(int width, int height) {
	// Sizes the surrounding frame, not this component, and so changes the size used for centering
	// in setVisible.
	frame.setSize(width, height);
    }
  
    /**  Set size of dialog */
    public void setSize(Dimension d) {
	setSize(d.width, d.height);
    }

    /**  Set location of dialog */
    public void setLocation(int x, int y) {
	// Moves the frame. A later setVisible(true) re-centers it on the parent and overrides this
	// location.
	frame.setLocation(x, y);
    }
  
    /**  Set location of dialog */
    public void setLocation(Point p) {
	setLocation(p.x, p.y);
    }
    /**
    *
    * Adds an ActionListener to the chooser
    */
    public void addActionListener(ActionListener l) {
	// Listeners are registered on the active chooser itself, so they receive that chooser's
	// approve and cancel events.
	if (useNetscapeChooser) netscapeChooser.addActionListener(l);
	else fileChooser.addActionListener(l);
    } 

    /**
     * Removes an ActionListener from the chooser
     */ 
    public void removeActionListener(ActionListener l) {
	if (useNetscapeChooser) netscapeChooser.removeActionListener(l);
	else fileChooser.removeActionListener(l);
    } 

    /**
     * Returns true if the file is accepted in the current selection mode 
     */
    public boolean accept(java.io.File f) {
	if (useNetscapeChooser) return netscapeChooser.accept(f);
	else return fileChooser.accept(f);
    }

    /**
     * Adds a fileFilter to the list of user choosable file filters
     */
    public void addChoosableFileFilter(javax.swing.filechooser.FileFilter filter) {
	if (useNetscapeChooser) netscapeChooser.addChoosableFileFilter(filter);
	else fileChooser.addChoosableFileFilter(filter);
    }

    /**
     * Called when the user presses the Approve (Save, Open) button.
     */
    public void approveSelection() {
	// Triggers the same action as the chooser's Approve button, so registered action listeners are
	// notified.
	if (useNetscapeChooser) netscapeChooser.approveSelection();
	else fileChooser.approveSelection();
    }
    
    /**
     * Called when the user presses the Cancel button.
     */
    public void cancelSelection() {
	if (useNetscapeChooser) netscapeChooser.cancelSelection();
	else fileChooser.cancelSelection();	
    }
    
    /**
     * Changes the current directory to its parent directory
     */
    public void changeToParentDirectory() {
	if (useNetscapeChooser) netscapeChooser.changeToParentDirectory();
	else fileChooser.changeToParentDirectory();
    }

    /**
     * Ensures that the specified file/directory is in the current view
     */
    public void ensureFileIsVisible(java.io.File f) {
	if (useNetscapeChooser) netscapeChooser.ensureFileIsVisible(f);
	else fileChooser.ensureFileIsVisible(f);
    }

    /**
     * Gets the defaultFileFilter
     */
    public javax.swing.filechooser.FileFilter getAcceptAllFileFilter() {
	if (useNetscapeChooser) return netscapeChooser.getAcceptAllFileFilter();
	else return fileChooser.getAcceptAllFileFilter();
    }

    /**
     * Returns the accessibleContext of the chooser
     */
    public javax.accessibility.AccessibleContext getAccessibleContext() {
	// Returns the active chooser's accessible context, not this component's own.
	if (useNetscapeChooser) return netscapeChooser.getAccessibleContext();
	else return fileChooser.getAccessibleContext();
    }

    /**
     * Gets the accessory component
     */
    public javax.swing.JComponent getAccessory() {
	if (useNetscapeChooser) return netscapeChooser.getAccessory();
	else return fileChooser.getAccessory();
    }

    /**
     * Gets the approveButtonMnemonic
     */
    public int getApproveButtonMnemonic() {
	if (useNetscapeChooser) return netscapeChooser.getApproveButtonMnemonic();
	else return fileChooser.getApproveButtonMnemonic();
    }

    /**
     * Returns approveButtonText 
     */
    public java.lang.String getApproveButtonText() {
	if (useNetscapeChooser) return netscapeChooser.getApproveButtonText();
	else return fileChooser.getApproveButtonText();
    }

    /**
     * Returns approveButtonToolTipText 
     */
    public java.lang.String getApproveButtonToolTipText() {
	if (useNetscapeChooser) return netscapeChooser.getApproveButtonToolTipText();
	else return fileChooser.getApproveButtonToolTipText();
    }

    /**
     * gets the list of choosableFileFilters 
     */
    public javax.swing.filechooser.FileFilter[] getChoosableFileFilters() {
	if (useNetscapeChooser) return netscapeChooser.getChoosableFileFilters();
	else return fileChooser.getChoosableFileFilters();
    }

    /**
     * Returns the current directory 
     */
    public java.io.File getCurrentDirectory() {
	if (useNetscapeChooser) return netscapeChooser.getCurrentDirectory();
	else return fileChooser.getCurrentDirectory();
    }

    /**
     * Returns file description as provided by fileView 
     */
    public String getDescription(java.io.File f) {
	if (useNetscapeChooser) return netscapeChooser.getDescription(f);
	else  return fileChooser.getDescription(f);
    }

    /**
     * Returns the dialogTitle
     */
    public String getDialogTitle() {
	if (useNetscapeChooser) return netscapeChooser.getDialogTitle();
	else return fileChooser.getDialogTitle();
    }
    /**
     * Return the type of dialog that this has been configured 
     * for.  This can be one of the following:
     *  <UL>
     *  <LI>  <code>CUSTOM_DIALOG</code> -- Used when a client-specified custom dialog is displayed
     *  <LI>  <code>SAVE_DIALOG</code> -- A file will be saved directly from the current filesystem view
     *  <LI>  <code>OPEN_DIALOG</code> -- A file will be opened from the current filesystem view
     *  </UL>
     */
    public int getDialogType() {
	if (useNetscapeChooser) return netscapeChooser.getDialogType();
	else return fileChooser.getDialogType();
    }
    /*  Getter for property fileFilter. */
    public javax.swing.filechooser.FileFilter getFileFilter() {
	if (useNetscapeChooser) return netscapeChooser.getFileFilter();
	else return fileChooser.getFileFilter();
    }

    /**
     * Returns the file selection mode
     */
    public int getFileSelectionMode() {
	if (useNetscapeChooser) return netscapeChooser.getFileSelectionMode();
	else return fileChooser.getFileSelectionMode();
    }

    /**
     * Returns file view 
     */
    public javax.swing.filechooser.FileView getFileView() {
	if (useNetscapeChooser) return netscapeChooser.getFileView();
	else return fileChooser.getFileView();
    }

    /**
     * Resturns icon as provided by fileView
     */
    public Icon getIcon(java.io.File f) {
	if (useNetscapeChooser) return netscapeChooser.getIcon(f);
	else return fileChooser.getIcon(f);
    }

    /**
     * Returns the name of the file or directory as provided by fileView
     */
    public String getName(java.io.File f) {
	if (useNetscapeChooser) return netscapeChooser.getName(f);
	else return fileChooser.getName(f);
    }

    /**
     * Gets the currently selected file.
     */
    public java.io.File getSelectedFile() {
	if (useNetscapeChooser) return netscapeChooser.getSelectedFile();
	else return fileChooser.getSelectedFile();
    }

    /**
     * Gets the current selection 
     */
    public java.io.File[] getSelectedFiles() {
	if (useNetscapeChooser) return netscapeChooser.getSelectedFiles();
	else return fileChooser.getSelectedFiles();
    }

    /**
     * Returns a sting representing the type of this file 
     */
    public String getTypeDescription(java.io.File f) {
	if (useNetscapeChooser) return netscapeChooser.getTypeDescription(f);
	else return fileChooser.getTypeDescription(f);
    }

    /**
     * returns true if directory selection is enabled 
     */
    public boolean isDirectorySelectionEnabled() {
	if (useNetscapeChooser) return netscapeChooser.isDirectorySelectionEnabled();
	else return fileChooser.isDirectorySelectionEnabled();
    }

    /**
     * Called to see if hidden files are not shown in the file chooser.  
     */
    public boolean isFileHidingEnabled() {
	if (useNetscapeChooser) return netscapeChooser.isFileHidingEnabled();
	else return fileChooser.isFileHidingEnabled();
    }

    /**
     * Returns true if file selection is enabled 
     */
    public boolean isFileSelectionEnabled() {
	if (useNetscapeChooser) return netscapeChooser.isFileSelectionEnabled();
	else return fileChooser.isFileSelectionEnabled();
    }

    /**
     * Returns true if multi selection is enabled 
     */
    public boolean isMultiSelectionEnabled() {
	if (useNetscapeChooser) return netscapeChooser.isMultiSelectionEnabled();
	else return fileChooser.isMultiSelectionEnabled();
    }

    /**
     * @return true if the file can be traversed
     */
    public boolean isTraversable(java.io.File f) {
	if (useNetscapeChooser) return netscapeChooser.isTraversable(f);
	else return fileChooser.isTraversable(f);

    }

    /**
     * Removes a filter from the list of user choosable file filters 
     */
    public boolean removeChoosableFileFilter(javax.swing.filechooser.FileFilter f) {
	if (useNetscapeChooser) return netscapeChooser.removeChoosableFileFilter(f);
	else return fileChooser.removeChoosableFileFilter(f);
    }

    /**
     * Updates the UI to reflect the latest contents of the current
     * directory 
     */
    public void rescanCurrentDirectory() {
	if (useNetscapeChooser) netscapeChooser.rescanCurrentDirectory();
	else fileChooser.rescanCurrentDirectory();
    }

    /**
     * Resets the choosable file filters list using the default file filter 
     */
    public void resetChoosableFileFilters() {
	if (useNetscapeChooser) netscapeChooser.resetChoosableFileFilters();
	else fileChooser.resetChoosableFileFilters();
    }

    /**
     * Sets the accessory component
     */
    public void setAccessory(javax.swing.JComponent newAccessory) {
	if (useNetscapeChooser) netscapeChooser.setAccessory(newAccessory);
	else fileChooser.setAccessory(newAccessory);
    }

    /**
     * Sets the approveButtonMnemonic 
     */
    public void setApproveButtonMnemonic(char mnemonic) {
	if (useNetscapeChooser) netscapeChooser.setApproveButtonMnemonic(mnemonic);
	else fileChooser.setApproveButtonMnemonic(mnemonic);
    }

    /**
     * Sets the text used in the ApproveButton in the FileChooserUI 
     */
    public void setApproveButtonText(java.lang.String text) {
	if (useNetscapeChooser) netscapeChooser.setApproveButtonText(text);
	else fileChooser.setApproveButtonText(text);
    }

    /**
     * Sets the texts used ToolTip for ApproveButton 
     */
    public void setApproveButtonToolTipText(java.lang.String toolTipText) {
	if (useNetscapeChooser) netscapeChooser.setApproveButtonToolTipText(toolTipText);
	else fileChooser.setApproveButtonToolTipText(toolTipText);
    }

    /**
     * Sets the current directory 
     */
    public void setCurrentDirectory(java.io.File dir) {
	// Changing the directory fires a directory-change event, which triggers the rescan listener
	// set up in the constructor.
	if (useNetscapeChooser) netscapeChooser.setCurrentDirectory(dir);
	else fileChooser.setCurrentDirectory(dir);
    }

    /**
     * Sets the dialogTitle
     */
    public void setDialogTitle(String dialogTitle) {
	if (useNetscapeChooser) netscapeChooser.setDialogTitle(dialogTitle);
	else fileChooser.setDialogTitle(dialogTitle);
    }
    /**
     * Sets the type of this dialog. use <code>OPEN_DIALOG</code> when you
     * want to bring up a file chooser that the user can use to open a file. 
     *  Likewise, use <code>SAVE_DIALOG</code> for letting the user choose
     * a file for saving.  Use <code>CUSTOM_DIALOG</code> when you want to
     * use the file chooser in a context other than "Open" or "Save".
     */
    public void setDialogType(int dialogType) {
	if (useNetscapeChooser) netscapeChooser.setDialogType(dialogType);
	else fileChooser.setDialogType(dialogType);
    }
    /*  Setter for property fileFilter. */
    public void setFileFilter(javax.swing.filechooser.FileFilter filter) {
	if (useNetscapeChooser) netscapeChooser.setFileFilter(filter);
	else fileChooser.setFileFilter(filter);
    }

    /**
     * Sets whether hidden files are shown in the file chooser.  
     */
    public void setFileHidingEnabled(boolean b) {
	if (useNetscapeChooser) netscapeChooser.setFileHidingEnabled(b);
	else fileChooser.setFileHidingEnabled(b);
    }

    /*  Setter for property fileSelectionMode. */
    public void setFileSelectionMode(int fileSelectionMode) {
	if (useNetscapeChooser) netscapeChooser.setFileSelectionMode(fileSelectionMode);
	else fileChooser.setFileSelectionMode(fileSelectionMode);
    }

    /**
     * Sets the file view used to retrieve UI information for the chooser
     */
    public void setFileView(javax.swing.filechooser.FileView fileView) {
	if (useNetscapeChooser) netscapeChooser.setFileView(fileView);
	else fileChooser.setFileView(fileView);
    }

    /**
     * Sets multi selection to b 
     */
    public void setMultiSelectionEnabled(boolean b) {
	if (useNetscapeChooser) netscapeChooser.setMultiSelectionEnabled(b);
	else fileChooser.setMultiSelectionEnabled(b);
    }

    /**
     * Sets the selected file.
     */
    public void setSelectedFile(java.io.File file) {
	if (useNetscapeChooser) netscapeChooser.setSelectedFile(file);
	else fileChooser.setSelectedFile(file);
    }

    /**
     * Set the set of selected files for multi-selection.
     */
    public void setSelectedFiles(java.io.File[] selectedFiles) {
	if (useNetscapeChooser) netscapeChooser.setSelectedFiles(selectedFiles);
	else fileChooser.setSelectedFiles(selectedFiles);
    }

    /** Gets the title of the dialog. */
    public String getTitle() {
	// Title and icon belong to the frame. setDialogTitle instead goes to the chooser.
	return frame.getTitle();
    }

    /** Sets the title of the dialog. */
    public void setTitle(String t) {
	frame.setTitle(t);
    }

    /** Gets the image set as frame icon */
    public Image getIconImage() {
	return frame.getIconImage();
    }

    /**  Called when the dialog is done using the file chooser */
    public void dispose() {
	// Disposes only the frame. This component and the chooser objects stay referenced by this
	// instance.
	frame.dispose();
    }  

    /** Parent component this dialog is centered on */
    private Component parent = null;
   
    /** The ZenvotroJFrame container for this dialog */
    private ZenvotroJFrame frame = null;

    /** Variable to hold a JFileChooser instance */
    private JFileChooser fileChooser = null;

    /** Variable to hold Netscape's chooser instance */
    private MyFileChooser netscapeChooser = null;

    /** Boolean to hold check on whether NetscapeChooser or normal fileChooser should be used */
    private boolean useNetscapeChooser = false;

}
