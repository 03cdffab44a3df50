/*
 * Connects the MIDlet lifecycle to the Game. The first startApp builds the Game, shows it and runs
 * it on its own thread. Later resumes and pauseApp set its pause flags, and pauseApp also stops
 * its four sound players.
 */
package Cybetro;

import javax.microedition.lcdui.Display;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class BallbalanceseasonMidlet extends MIDlet 
{
	protected boolean started;
    Game game;
    public void startApp()
    {
    	// A resume after a pause reaches the else branch, which reuses the existing Game instead
    	// of building a new one.
    	if(!started)
    	{
    		try {
    			game=new Game(this);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		Display.getDisplay(this).setCurrent(game);
    		(new Thread(game)).start();
    		started=true;
    	}
    	else
    	{
    		game.gamepausecheck=1;
    	}
    }
	public void destroyApp(boolean unconditional) {
	}
	/*** Stops all sounds and pauses the game if it is being played **/
	public void pauseApp() {
    	try {
    		if(game.soundplay[0]!=null) game.soundplay[0].stop();
    		if(game.soundplay[1]!=null) game.soundplay[1].stop();
    		if(game.soundplay[2]!=null) game.soundplay[2].stop();
    		if(game.soundplay[3]!=null) game.soundplay[3].stop();
    		// Pause flags are set only while M.GameScreen equals GamePlay, so on other screens
    		// they stay as they were.
    		if(M.GameScreen==M.GamePlay)
			{
    			game.checkpause=true;
				game.gamepausecheck=1;
			}
    	}catch (MediaException e) 
    	{
    		e.printStackTrace();
    	}                      
	}
}
