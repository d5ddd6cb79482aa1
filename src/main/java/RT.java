/*
 * Runs a console reaction-time game that waits a random 2–7 seconds, prints a banner and times how
 * long the player takes to press enter. The static fields keep the chosen difficulty and the last
 * input across the recursive calls to main. Those calls happen after any difficulty entry and on
 * each replay. Every line of input is read through readLine, which exits the program at end of
 * input.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RT{
	static String input = "";
	static long reactionTime = 0;
	static String diff = "hard";
	public static void main(String[] args){
		System.out.println("\\");
		String pad = "";
		double delayRandom = Math.random();
		double padRandom = Math.random();
		// Final delay is always 200–699, and the sleep is delay*10 ms, so 2.0–6.99 s. For example,
		// delayRandom=0.05 gives 35, raised to 235, so 2.35 s.
		double delay = (int)(delayRandom*700);
		// padLength is 0–134, and the loop runs padLength+1 times, so pad holds 1–135 spaces.
		int padLength = (int)(padRandom * 135);
		for(int i = 0; i <= padLength; i++){
			pad += " ";
		}
		// Delay is a whole number from 0 to 699. For example, 50 becomes 250 and 150 becomes 250,
		// while 300–699 is kept.
		if(delay < 100.0){
			delay += 200;
		}
		else if(delay < 300){
			delay += 100;
		}
		System.out.println("Difficulty has been set to " + diff + " by default.");
		System.out.println("Welcome to the Reaction Testing game by Jordan Blake!:");
		input = (readLine("Type in 'hard' (1) or 'harder' (2) to change difficulty (with no typos).\nPress enter to start. Once the game starts the page will remain blank for a random amount of time.\nOnce a message does appear onscreen, press enter again as fast as you can. The faster you are the better your score!:\n"));
		// Any non-empty entry, even an unknown one, restarts through main with a fresh delay. Only
		// an empty line starts the timed round.
		if(false == input.equals("")){
			if(input.equals("hard") || input.equals("1")){
				diff = "hard";
				System.out.println("Difficulty set to hard!");
			}
			else if(input.equals("harder") || input.equals("2")){
				diff = "harder";
				System.out.println("Difficulty set to harder!");
			}
			else{
				// Waits for one more line, whose text is then ignored, before the restart.
				input = (readLine("Difficulty not changed."));
			}
			// Restart the prompt after a difficulty change
			main(args);
		}
		try {
			Thread.sleep((long)(delay*10));
		}catch(InterruptedException ie){};
		// On hard the banner sits at the left margin, and on harder it is shifted right by the
		// random pad.
		if(diff.equals("hard")){
			pad = "";
		}
		System.out.println(pad + "::::::::::::::::::::::::::::::::::::::::::::::");
		System.out.println(pad + "::::::::::::::::::::::::::::::::::::::::::::::");
		System.out.println(pad + "!!!!!!!!!!!!!!!--PRESS NOW--!!!!!!!!!!!!!!!!!!");
		System.out.println(pad + "::::::::::::::::::::::::::::::::::::::::::::::");
		System.out.println(pad + "::::::::::::::::::::::::::::::::::::::::::::::");
		score();
		while(true){
			input = readLine("\nPlay again? enter y (yes) or n (no): \n");
			if (input.equals("yes") || input.equals("y")){
				System.out.println("-----------------------------------------------------------------------------\n");
				main(args);
			}
			else if (input.equals("no") || input.equals("n")){
				System.out.println("Goodbye! I hope you enjoyed the Reaction Testing game by Jordan Blake!");
				System.exit(0);
			}
			else{
				System.out.println("I'm sorry. I didn't quite get that. Please enter yes or no :).");
			}
		}	
	}
	public static void score(){
		// An enter typed during the sleep is already buffered, so readLine returns at once and the
		// time falls under the 50 ms threshold.
		reactionTime = System.currentTimeMillis();
		try{
			readLine("");
		}
		finally{
			reactionTime = System.currentTimeMillis() - reactionTime;
		if(reactionTime < 50 ){
			System.out.println("Hold your horses! You pressed enter before you were told!");
		}
		else{
		System.out.println("Well done you reaction time is at " + reactionTime + "ms");
		}
		}
	}
	/**
	 * Prints the prompt with no newline and reads one line through a new reader wrapping
	 * System.in.
	 */
	public static String readLine(String prompt){
		String line = "";					
		System.out.print(prompt);						
		BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
		try											
		{											
			line = br.readLine();				
		}											
		catch (IOException e)							
		{											
																									
		}	
		// An IOException leaves line as "". End of input ends the game.
		if(line == null){
			System.exit(0);
		}
		return line;
	}
}
