/*
 * A daemon thread queues each non-blank, trimmed input line while holding the UI event lock, then
 * wakes every thread waiting on that lock. applyNext, given the screen stack, takes the first
 * queued command and applies it. A command that misses goes back to the front of the queue and
 * keeps firstTried, so the 10 s wait counts from its first attempt: tried again 4000 ms after the
 * first, it returns 6000. The set command matches an unlabeled edit field by the last LabelField
 * met before it in a depth-first walk of the managers.
 */
package net.rim.device.api.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.imageio.ImageIO;

import net.rim.device.api.system.Characters;
import net.rim.device.api.ui.component.BasicEditField;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.ObjectChoiceField;

/**
 * Stand-in for the user at the device: reads one command a line and applies it to the top screen.
 * click LABEL, menu LABEL, set LABEL=TEXT (an edit field is known by its label, or by the caption
 * above it when it has none), choose LABEL=CHOICE, esc, shot FILE. A command whose field is not on
 * the top screen waits for the next screens, up to 10 s.
 */
final class DeviceConsole implements Runnable {

	private static final long PATIENCE = 10000;

	private final BufferedReader in;
	private final Vector commands = new Vector();
	private long firstTried;

	DeviceConsole(InputStream in) {
		this.in = new BufferedReader(new InputStreamReader(in));
		Thread reader = new Thread(this, "device console");
		reader.setDaemon(true);
		reader.start();
	}

	public void run() {
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				synchronized (UiApplication.getEventLock()) {
					if (line.trim().length() > 0) {
						commands.addElement(line.trim());
					}
					UiApplication.getEventLock().notifyAll();
				}
			}
		} catch (IOException e) {
			System.out.println("[console] input ended: " + e.getMessage());
		}
	}

	/**
	 * Applies the first command to the top of the screens. Returns 0 when it went, else how long to
	 * wait for the screens to change, or -1 when no command is waiting.
	 */
	long applyNext(Vector screens) {
		if (commands.isEmpty()) {
			return -1;
		}
		String command = (String) commands.elementAt(0);
		commands.removeElementAt(0);
		long now = System.currentTimeMillis();
		long since = firstTried == 0 ? now : firstTried;
		firstTried = 0;
		Screen top = screens.isEmpty() ? null : (Screen) screens.lastElement();
		if (!apply(command, top, screens)) {
			if (now - since < PATIENCE) {
				commands.insertElementAt(command, 0);
				firstTried = since;
				return PATIENCE - (now - since);
			}
			System.out.println("[console] not on the screen: " + command);
		}
		return 0;
	}

	private boolean apply(String command, Screen top, Vector screens) {
		int space = command.indexOf(' ');
		String verb = space < 0 ? command : command.substring(0, space);
		String rest = space < 0 ? "" : command.substring(space + 1).trim();
		int equals = rest.indexOf('=');
		String label = equals < 0 ? rest : rest.substring(0, equals).trim();
		String value = equals < 0 ? "" : rest.substring(equals + 1).trim();
		if (verb.equals("shot")) {
			try {
				ImageIO.write(Screen.paintDisplay(screens, null).getImage(), "png", new File(rest));
				System.out.println("[console] wrote " + rest);
			} catch (IOException e) {
				System.out.println("[console] cannot write " + rest + ": " + e.getMessage());
			}
			return true;
		}
		if (" esc menu click set choose ".indexOf(" " + verb + " ") < 0) {
			System.out.println("[console] unknown command: " + command);
			return true;
		}
		if (top == null) {
			return false;
		}
		if (verb.equals("esc")) {
			top.keyChar(Characters.ESCAPE, 0, 0);
			return true;
		}
		if (verb.equals("menu")) {
			Menu menu = new Menu();
			top.makeMenu(menu, 0);
			for (int i = 0; i < menu.getSize(); i++) {
				if (menu.getItem(i).toString().trim().equals(label)) {
					menu.getItem(i).run();
					return true;
				}
			}
			return false;
		}
		Vector fields = new Vector();
		collect(top, fields);
		String caption = null;
		for (int i = 0; i < fields.size(); i++) {
			Field field = (Field) fields.elementAt(i);
			if (verb.equals("click") && field instanceof ButtonField
					&& ((ButtonField) field).getLabel().trim().equals(label)) {
				field.fieldChangeNotify(0);
				return true;
			}
			if (verb.equals("set") && field instanceof BasicEditField) {
				BasicEditField edit = (BasicEditField) field;
				String name = edit.getLabel().trim().length() > 0 ? edit.getLabel() : caption;
				if (name != null && name.trim().equals(label)) {
					for (int n = edit.getText().length(); n > 0; n--) {
						field.keyChar('\b', 0, 0);
					}
					for (int c = 0; c < value.length(); c++) {
						field.keyChar(value.charAt(c), 0, 0);
					}
					return true;
				}
			}
			if (verb.equals("choose") && field instanceof ObjectChoiceField
					&& ((ObjectChoiceField) field).getLabel().trim().equals(label)) {
				ObjectChoiceField choice = (ObjectChoiceField) field;
				for (int c = 0; c < choice.getSize(); c++) {
					if (choice.getChoice(c).toString().trim().equals(value)) {
						choice.setSelectedIndex(c);
						field.fieldChangeNotify(0);
						return true;
					}
				}
			}
			if (field instanceof LabelField) {
				caption = ((LabelField) field).getText();
			}
		}
		return false;
	}

	private static void collect(Manager manager, Vector fields) {
		for (int i = 0; i < manager.getFieldCount(); i++) {
			Field field = manager.getField(i);
			fields.addElement(field);
			if (field instanceof Manager) {
				collect((Manager) field, fields);
			}
		}
	}
}
