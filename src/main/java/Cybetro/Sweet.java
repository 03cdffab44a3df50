/*
 * Plain record for a sweet's position, gift value and touched flag.
 */
package Cybetro;

public class Sweet 
{
  int x,y,gift;
  boolean tuch;
  void setSweet(int _x,int _y,int _gift,boolean _tuch)
  {
	  x=_x;
	  y=_y;
	  gift=_gift;
	  tuch=_tuch;
  }
}
