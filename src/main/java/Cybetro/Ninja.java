/*
 * Plain record for a ninja's position, slot and touched flag.
 */
package Cybetro;

public class Ninja 
{
	int x,y,vy=1,vx=0;
	int pos;
	boolean tuch=false;
   
	void setNinja(int _x,int _y,int vy,int _pos,boolean _tuch)
	{
		x=_x;
		y=_y;
		pos=_pos;
		tuch=_tuch;
	}
}
