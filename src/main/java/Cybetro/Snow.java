package Cybetro;

public class Snow 
{
	float x,y,vx,vy;
	int imgNo;

	/**
	 * Places a flake at x, y with its speeds and the snow image it is drawn with.
	 */
	void set(float _x,float _y,float _vx,float _vy,int _imgNo)
	{
		x=_x;
		y=_y;
		vx=_vx;
		vy=_vy;
		imgNo=_imgNo;
	}
}
