/*
 * Drives the real program end to end. Each test points user.home and two device properties at
 * temporary folders, writes files and starts the program. It then clicks menus and answers dialogs
 * as a user would, and polls until the expected files, rows or clipboard content appear.
 */
package com.ti.et.myfilesws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ti.et.myfilesws.view.ContentPaneManager;
import com.ti.et.myfilesws.view.FileTreeTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Supplier;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job from the program's start, as a user does it through the menus and dialogs.
 */
public class MyFilesApplicationTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private File documents;
	private File handheld;
	private File web;
	private JFrame frame;

	@Before
	public void start() throws Exception
	{
		documents = temp.newFolder("home", "Documents");
		handheld = temp.newFolder("handheld");
		web = temp.newFolder("web");
		// The parent of Documents becomes the home folder, so the Documents tab lists the test's
		// files.
		System.setProperty("user.home", documents.getParent());
		// The tests treat tab 1 as this handheld folder and tab 2 as the web folder.
		System.setProperty("myfiles.handheld", handheld.getPath());
		System.setProperty("myfiles.web", web.getPath());
	}

	@After
	public void close() throws Exception
	{
		// Disposed so that the next test's startProgram finds only its own showing frame.
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	private File file(File folder, String name) throws Exception
	{
		File file = new File(folder, name);
		// Creates any missing parent folders, so names such as sub/report2.txt work; the content
		// is "text of " followed by the name.
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "text of " + name);
		return file;
	}

	private void startProgram() throws Exception
	{
		MyFilesApplication.main(new String[0]);
		// main only queues the start on the Swing thread, so the test polls until the frame shows.
		frame = waitFor(() -> Arrays.stream(JFrame.getFrames()).filter(Component::isShowing).map(f -> (JFrame) f).findFirst().orElse(null));
	}

	private static <T> T waitFor(Supplier<T> found) throws Exception
	{
		// Polls every 50 ms for up to 200 tries, about 10 seconds. A Boolean counts only when
		// true, and any other value counts when it is non-null.
		for (int i = 0; i < 200; i++)
		{
			T value = found.get();
			if (value != null && !Boolean.FALSE.equals(value))
			{
				return value;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	private static <T> T find(Container root, Class<T> type)
	{
		for (Component component : root.getComponents())
		{
			T found = type.isInstance(component) ? type.cast(component) : component instanceof Container ? find((Container) component, type) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	/** The component of the type in the dialog that shows, once one does. */
	private static <T> T dialog(Class<T> type) throws Exception
	{
		// Only owned windows count, which skips the main frame and finds a dialog that the program
		// opened.
		return waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w.getOwner() != null)
				.map(w -> find(w, type)).filter(c -> c != null).findFirst().orElse(null));
	}

	private FileTreeTable tab(int index, int... rows) throws Exception
	{
		ContentPaneManager tabs = find(frame, ContentPaneManager.class);
		// Switches tabs and selects rows on the Swing thread; rows are added one by one, so
		// several stay selected.
		SwingUtilities.invokeAndWait(() ->
		{
			tabs.setSelectedIndex(index);
			FileTreeTable table = tabs.getCurrentPane().getTreeTable();
			table.clearSelection();
			for (int row : rows)
			{
				table.addRowSelectionInterval(row, row);
			}
		});
		return tabs.getCurrentPane().getTreeTable();
	}

	private void menu(String text)
	{
		// Each top menu's first sub-element is its popup, whose sub-elements are the items; the
		// item is found by its text.
		JMenuItem item = Arrays.stream(frame.getJMenuBar().getSubElements()).flatMap(m -> Arrays.stream(m.getSubElements()[0].getSubElements()))
				.map(e -> (JMenuItem) e).filter(i -> i.getText().equals(text)).findFirst().get();
		// Uses invokeLater rather than invokeAndWait, since the click may open a modal dialog that
		// would block the test thread.
		SwingUtilities.invokeLater(item::doClick);
	}

	private static void answer(JOptionPane pane, Object value) throws Exception
	{
		// Setting a value closes the option pane's dialog with that answer.
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
	}

	private static void focus(Component component) throws Exception
	{
		SwingUtilities.invokeAndWait(component::requestFocusInWindow);
		// The focus arrives asynchronously, so the test waits until the component owns it.
		waitFor(component::isFocusOwner);
	}

	@Test
	public void startShowsTheDocumentsAndEachDevice() throws Exception
	{
		file(documents, "a.txt");
		file(documents, "b.txt");
		startProgram();
		FileTreeTable table = tab(0);
		assertEquals(2, table.getRowCount());
		assertEquals("a.txt", table.getValueAt(0, 0));
		assertEquals("b.txt", table.getValueAt(1, 0));
		// Three tabs: Documents plus the two devices that ServiceLoader provides.
		assertEquals(3, find(frame, ContentPaneManager.class).getTabCount());
	}

	@Test
	public void saveSelectedCopiesHandheldFilesToANewFolderAWebFolderByItsNameAndAWebFile() throws Exception
	{
		file(handheld, "h1.txt");
		file(handheld, "h2.txt");
		file(web, "Lessons/l1.txt");
		file(web, "w.txt");
		File out = temp.newFolder("out");
		File old = temp.newFolder("out", "Old Lessons", "Lessons");
		startProgram();
		tab(1, 0, 1);
		menu("Save Selected...");
		JFileChooser chooser = dialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() ->
		{
			chooser.setSelectedFile(new File(out, "Both"));
			chooser.approveSelection();
		});
		waitFor(() -> new File(out, "Both/h1.txt").exists() && new File(out, "Both/h2.txt").exists());

		// The web folder's entries sort Lessons before w.txt, so row 0 is the Lessons folder.
		tab(2, 0);
		menu("Save Selected...");
		JFileChooser webChooser = dialog(JFileChooser.class);
		// The next chooser is expected to open in out, where the previous save went.
		assertEquals(out, webChooser.getCurrentDirectory());
		SwingUtilities.invokeAndWait(() ->
		{
			webChooser.setSelectedFile(old.getParentFile());
			webChooser.approveSelection();
		});
		// Choosing the existing Old Lessons folder puts Lessons inside it by name, with l1.txt
		// below that.
		waitFor(() -> new File(old, "l1.txt").exists());

		tab(2, 1);
		menu("Save Selected...");
		JFileChooser fileChooser = dialog(JFileChooser.class);
		SwingUtilities.invokeAndWait(() ->
		{
			fileChooser.setSelectedFile(new File(out, "w.txt"));
			fileChooser.approveSelection();
		});
		waitFor(() -> new File(out, "w.txt").isFile());
	}

	@Test
	public void copyPutsTheSelectedFilesOnTheClipboard() throws Exception
	{
		File a = file(documents, "a.txt");
		File b = file(documents, "b.txt");
		file(documents, "c.txt");
		startProgram();
		// The table is focused before Copy, so it is the last focused component.
		focus(tab(0, 0, 1));
		menu("Copy");
		// The clipboard list must hold exactly a.txt and b.txt, in row order.
		waitFor(() -> Arrays.asList(a, b).equals(clipboard(DataFlavor.javaFileListFlavor)));
	}

	@Test
	public void copyPutsTheTextSelectedInThePreviewOnTheClipboard() throws Exception
	{
		file(documents, "a.txt");
		startProgram();
		tab(0, 0);
		JTextArea preview = find(frame, JTextArea.class);
		focus(preview);
		// The file holds "text of a.txt", so characters 8 to 13 select a.txt.
		SwingUtilities.invokeAndWait(() -> preview.select(8, 13));
		menu("Copy");
		waitFor(() -> "a.txt".equals(clipboard(DataFlavor.stringFlavor)));
	}

	private static Object clipboard(DataFlavor flavor)
	{
		try
		{
			return Toolkit.getDefaultToolkit().getSystemClipboard().getData(flavor);
		}
		catch (Exception e)
		{
			// Any failure, such as a different flavor on the clipboard, reads as null, so waitFor
			// keeps polling.
			return null;
		}
	}

	@Test
	public void deleteAsksNamingOneFileOrSeveralAndDeletesOnlyOnYes() throws Exception
	{
		File a = file(documents, "a.txt");
		File b = file(documents, "b.txt");
		startProgram();
		FileTreeTable table = tab(0, 0);
		menu("Delete");
		JOptionPane prompt = dialog(JOptionPane.class);
		assertEquals("Are you sure you want to delete \"a.txt\"?", prompt.getMessage());
		// No leaves both files in place, which the later assertTrue checks.
		answer(prompt, JOptionPane.NO_OPTION);
		tab(0, 0, 1);
		menu("Delete");
		prompt = dialog(JOptionPane.class);
		assertEquals("Are you sure you want to delete these items?", prompt.getMessage());
		assertTrue(a.exists());
		answer(prompt, JOptionPane.YES_OPTION);
		// Yes deletes both files, and the delete action relists the tab, so it ends with no rows.
		waitFor(() -> !a.exists() && !b.exists() && table.getRowCount() == 0);
	}

	@Test
	public void searchListsTheFilesWhoseNamesContainTheText() throws Exception
	{
		file(documents, "report.txt");
		file(documents, "sub/report2.txt");
		file(documents, "other.txt");
		startProgram();
		FileTreeTable table = tab(0);
		search("rep");
		// The sorted entries are other.txt, report.txt and sub. other.txt fails the filter, and
		// sub is searched even though its name fails, which gives report.txt then report2.txt.
		waitFor(() -> table.getRowCount() == 2 && "report.txt".equals(table.getValueAt(0, 0)) && "report2.txt".equals(table.getValueAt(1, 0)));
		search("none");
		waitFor(() -> table.getRowCount() == 0);
	}

	private void search(String text) throws Exception
	{
		menu("Search...");
		JOptionPane question = dialog(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> question.setInputValue(text));
		answer(question, JOptionPane.OK_OPTION);
	}
}
