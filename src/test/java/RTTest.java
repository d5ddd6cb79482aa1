/*
 * Runs the RT game in a separate JVM, feeds it lines on stdin and checks what it prints, with
 * stdout and stderr merged into a temp file. Each test gets a fresh process from start and kills
 * it in stop. waitFor polls that file and moves the shared cursor seen past each match, so
 * expectations must be listed in the order the game prints them.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Plays the built game as a user does: java -cp target/classes RT, one line after each prompt.
public class RTTest{
	static final String PROMPT = "The faster you are the better your score!:\n";
	Process game;
	File out;
	int seen = 0;

	@Before
	public void start() throws Exception{
		out = File.createTempFile("rtout", ".txt");
		out.deleteOnExit();
		// The classpath is relative, so the tests only find the game when run from the project
		// root after it is compiled.
		game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes", "RT").redirectErrorStream(true).redirectOutput(out).start();
	}

	@After
	public void stop(){
		game.destroy();
	}

	// Waits up to 20 s for text after what was read before, and returns what came between.
	String waitFor(String text) throws Exception{
		long end = System.currentTimeMillis() + 20000;
		String all = "";
		while(System.currentTimeMillis() < end){
			all = new String(Files.readAllBytes(out.toPath()));
			// Searching from seen stops an earlier copy of the same prompt from matching again;
			// with seen 10 and a match at 40, between is characters 10 to 39 and seen becomes 40
			// plus the text length.
			int at = all.indexOf(text, seen);
			if(at >= 0){
				String between = all.substring(seen, at);
				seen = at + text.length();
				return between;
			}
			Thread.sleep(20);
		}
		fail("no \"" + text + "\" in:\n" + all.substring(seen));
		return null;
	}

	void send(String line) throws Exception{
		game.getOutputStream().write((line + "\n").getBytes());
		game.getOutputStream().flush();
	}

	@Test
	public void changesDifficultyAndPlaysHarderRoundAgain() throws Exception{
		waitFor("Difficulty has been set to hard by default.");
		waitFor(PROMPT);
		send("easy");
		waitFor("Difficulty not changed.");
		send("x");
		waitFor("Difficulty has been set to hard by default.");
		waitFor(PROMPT);
		send("2");
		waitFor("Difficulty set to harder!\n");
		waitFor("Difficulty has been set to harder by default.");
		waitFor(PROMPT);
		send("");
		String banner = waitFor("!!!!!!!!!!!!!!!--PRESS NOW--");
		// The last line before the banner must be 1 to 135 spaces; if there is no newline,
		// lastIndexOf gives -1, so the whole gap is checked.
		assertTrue(banner, banner.substring(banner.lastIndexOf('\n') + 1).matches(" {1,135}"));
		Thread.sleep(200);
		send("");
		waitFor("Well done you reaction time is at ");
		// The text between "at " and "ms" is just the reaction time, so it parses as an integer.
		assertTrue(Integer.parseInt(waitFor("ms\n")) >= 50);
		waitFor("Play again? enter y (yes) or n (no): \n");
		send("maybe");
		waitFor("I'm sorry. I didn't quite get that. Please enter yes or no :).\n");
		waitFor("Play again?");
		send("y");
		waitFor("-----------------------------------------------------------------------------\n");
		waitFor("Difficulty has been set to harder by default.");
	}

	@Test
	public void catchesEarlyPressOnHardAndQuits() throws Exception{
		waitFor(PROMPT);
		send("1");
		waitFor("Difficulty set to hard!\n");
		waitFor(PROMPT);
		send("");
		// Pressing one second after starting, before the banner, should trigger the early-press
		// message.
		Thread.sleep(1000);
		send("");
		assertTrue(waitFor("--PRESS NOW--").endsWith("\n!!!!!!!!!!!!!!!"));
		waitFor("Hold your horses! You pressed enter before you were told!\n");
		waitFor("Play again? enter y (yes) or n (no): \n");
		send("no");
		waitFor("Goodbye! I hope you enjoyed");
		// This is Process.waitFor, which is false if the game has not exited within 20 seconds.
		assertTrue(game.waitFor(20, TimeUnit.SECONDS));
		assertEquals(0, game.exitValue());
	}
}
