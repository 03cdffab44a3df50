/*
 * Holds shared constants and static state: screen ids GameStart to GameHelp (0 to 9), horizontal
 * speed steps, and tunables such as GameScreen, which the MIDlet reads to decide whether pausing
 * applies.
 */
package Cybetro;

public class M {
	public static final int GameStart=0;
	public static final int GamePlay=1;
	public static final int GameOver=2;
	public static final int GameHighScore=3;
	public static final int GameRetry2Start=4;
	public static final int GameGoingtoStart=5;
	public static final int GameGoingtoUp=6;
	public static final int GamePause=7;
	public static final int GameAboutUs=8;
	public static final int GameHelp=9;


	public static final int Life=5;

	public static final int xIncSlow=1;
	public static final int xIncNormal=2;
	public static final int xIncFast=4;
	//BallStatus

	public static final int bounce=6;

	//Direction Define
	public static final int Dc=1;
	
	/**
	 * Being static, this is shared by every class in the package rather than held per Game.
	 */
	public static int GameScreen=GameStart;
	public static int Diff=200;
	public static int gapWidth=20;
	public static int SJump=-20;
	public static int decMy=20;

	/**
	 * Starts at the normal step of 2, while xIncSlow and xIncFast give 1 and 4.
	 */
	public static int xInc=xIncNormal;
	}
