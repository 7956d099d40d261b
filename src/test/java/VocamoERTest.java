/*
 * Drives the VocamoER MIDlet through MicroEmulator's headless mode and checks each screen, command
 * and key path against MyCanvas's package fields. The setup of each test launches the MIDlet and
 * waits for its canvas. command fires a soft command by its label, keys sends key codes and blocks
 * until the event thread has handled them, and launchTime reads the launch time saved in the ver1
 * record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/* Each test starts VocamoER in a headless MicroEmulator, with a new record store in memory. */
public class VocamoERTest {
	/**
	 * Raw key codes sent to display.keyPressed; the tests rely on getGameAction turning each one
	 * into the game action of the same name.
	 */
	private static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

	private long started;
	private MIDletAccess midlet;
	private DisplayAccess display;
	private MyCanvas canvas;

	@Before
	public void start() throws Exception {
		started = System.currentTimeMillis();
		MIDletAccess old = MIDletBridge.getMIDletAccess();
		Headless.main(new String[] {"--appclassloader", "system", "VocamoER"});
		// Passing the previous access lets waitForMIDlet ignore a MIDlet left over from an earlier
		// test.
		waitForMIDlet(old);
	}

	private void waitForMIDlet(MIDletAccess old) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, for a MIDlet other than old that
		// already has a current displayable.
		for (int i = 0; i < 200; i++) {
			MIDletAccess access = MIDletBridge.getMIDletAccess();
			if (access != null && access != old && access.getDisplayAccess() != null
					&& access.getDisplayAccess().getCurrent() != null) {
				midlet = access;
				display = access.getDisplayAccess();
				canvas = (MyCanvas) display.getCurrent();
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("the MIDlet did not show its canvas");
	}

	private void command(String label) {
		Vector commands = display.getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command c = ((CommandUI) commands.elementAt(i)).getCommand();
			if (c.getLabel().equals(label)) {
				display.commandAction(c, display.getCurrent());
				return;
			}
		}
		throw new AssertionError("no command " + label);
	}

	/* Presses the keys and waits until the event thread has handled them. */
	private void keys(int... codes) throws Exception {
		for (int i = 0; i < codes.length; i++) {
			display.keyPressed(codes[i]);
		}
		final Object done = new Object();
		// The lock is taken before callSerially so run cannot notify before wait starts; wait
		// releases it. The runnable is queued after the key events, so its notify means they have
		// been handled, and the 5000 ms limit stops a hang.
		synchronized (done) {
			display.getDisplay().callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done.notify();
					}
				}
			});
			done.wait(5000);
		}
	}

	private static long launchTime(byte[] record) {
		long t = 0;
		// Reads one decimal digit per byte up to a -1 byte or the end: bytes 1, 2, 3, -1 give 123.
		for (int i = 0; i < record.length && record[i] != -1; i++) {
			t = t * 10 + record[i];
		}
		return t;
	}

	@Test
	public void startShowsHelpWithFiveCommandsAndSavesLaunchTime() throws Exception {
		assertEquals(5, display.getCurrentUI().getCommandsUI().size());
		assertEquals(1, canvas.mode);
		assertEquals(1, canvas.color_flg);
		RecordStore store = RecordStore.openRecordStore("ver1", false);
		long saved = launchTime(store.getRecord(1));
		store.closeRecordStore();
		assertTrue(saved >= started && saved <= System.currentTimeMillis());
	}

	@Test
	public void inputShowsEmptyWordFieldAndKeyboard() {
		command("Ввод");
		assertEquals(2, canvas.mode);
		assertEquals("", canvas.word.GetMyString());
		assertEquals("a", canvas.buttons[0].GetMyChar());
		assertEquals(" ", canvas.buttons[27].GetMyChar());
	}

	@Test
	public void keysTypeOnlyOnTheInputScreen() throws Exception {
		// The mode is still 1 here, so these keys must leave the word empty.
		keys(RIGHT, FIRE);
		assertEquals("", canvas.word.GetMyString());
		command("Ввод");
		// c, then ">" (left from a wraps to it), then u above it
		keys(RIGHT, RIGHT, FIRE, LEFT, LEFT, LEFT, FIRE, UP, FIRE);
		assertEquals("c u", canvas.word.GetMyString());
		// DOWN from 20 returns to 27 and LEFT reaches 26, which is where the focus ends.
		keys(DOWN, LEFT, FIRE); // "<" deletes u
		assertEquals(26, canvas.focus);
		assertEquals("c ", canvas.word.s.substring(0, canvas.word.s.length() - 1));
	}

	@Test
	public void translateLooksTheWordUp() throws Exception {
		command("Перевод");
		assertEquals("Введите слово", canvas.result.GetMyString());
		command("Ввод");
		// Focus goes to 2 for c, back to 0 for a, then DOWN twice to 14 and five RIGHTs to 19 for
		// t.
		keys(RIGHT, RIGHT, FIRE, LEFT, LEFT, FIRE, DOWN, DOWN, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, FIRE);
		command("Перевод");
		assertEquals("cat", canvas.word.GetMyString());
		assertEquals("кошка", canvas.result.GetMyString());
		// Focus is still on 19, so FIRE types a second t and the next lookup reports the word
		// missing.
		keys(FIRE);
		command("Перевод");
		assertEquals("Слово не найдено", canvas.result.GetMyString());
		assertEquals(2, canvas.mode);
	}

	@Test
	public void helpReturnsToTheHelpScreen() {
		command("Ввод");
		command("Справка");
		assertEquals(1, canvas.mode);
	}

	@Test
	public void howToDownloadShowsItsScreen() {
		command("Как скачать");
		assertEquals(3, canvas.mode);
	}

	@Test
	public void exitDestroysTheMIDlet() {
		command("Выход");
		assertNull(MIDletBridge.getMIDletContext(midlet.midlet));
	}

	@Test
	public void aYearAfterTheFirstLaunchInputShowsTheExpiryScreen() throws Exception {
		RecordStore store = RecordStore.openRecordStore("ver1", false);
		byte[] record = store.getRecord(1);
		record[0]--; // the same launch time, 10^12 ms (31 years) earlier
		store.setRecord(1, record, 0, record.length);
		store.closeRecordStore();
		MIDletAccess old = MIDletBridge.getMIDletAccess();
		new VocamoER().startApp();
		waitForMIDlet(old);
		command("Ввод");
		assertEquals(6, canvas.mode);
		store = RecordStore.openRecordStore("ver1", false);
		assertEquals(0, launchTime(store.getRecord(1)));
		store.closeRecordStore();
		// In mode 6 keyPressed returns at once, so FIRE leaves the word empty.
		keys(FIRE);
		assertEquals("", canvas.word.GetMyString());
	}
}
