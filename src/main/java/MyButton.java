/*
 * Draws one rectangular on-screen key and reports its label. Init stores the corner coordinates
 * and the label, and ChangeColorFlg picks the colour scheme. ShowButton paints the face, the
 * outline and the text, and when the button is focused it adds a dark border through Pressed.
 * PushButton draws the dark border and then the light one over the same edges.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
ボタンを表すクラス
 */
class MyButton {

	//座標クラス変数
	private int lx, ly, rx, ry;
	
	//登録文字クラス(英字ボタンとカーソル移動ボタンが統合されている)
	private String ch; 
	
	//ボタンが押されているかどうかのフラグ
	//	1: 押されていない状態
	//	2: 押されている状態
	private int press_flg = 1;

	//カラーモード
	private int color_flg = 0;

	//初期化
	public void Init(int x1, int y1, int x2, int y2, String s) {
		// The corners are inclusive, so lx=10 and rx=29 make a face 20 pixels wide.
		lx = x1; ly = y1; rx = x2; ry = y2;
		ch = s;
	}
	
	//ボタンを描画　押す or 押さない
	public void ShowButton(int my_focus_button, Graphics g) {

		int x, y;
		Font my_font1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		Font my_font2 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

		if ( color_flg == 1 ) {
			g.setColor(200, 200, 255);
		}else {
			g.setColor(255,255,255);
		}
		// Width and height add one so the fill covers both corner columns and rows, the same
		// pixels the outline below spans.
		g.fillRect(lx, ly, rx-lx+1, ry-ly+1);

		//全て白い縁取りで
		g.setColor(255,255,255);
		g.drawRect(lx, ly, rx-lx, ry-ly);

		// The text is centred horizontally on the face and sits on a baseline two pixels above the
		// bottom edge.
		x = (rx+lx)/2;
		y = ry-2;

		if ( my_focus_button == 1 ) { //選ばれている場合
			if ( color_flg == 1 ) {
				g.setColor(0, 0, 100);
			}else {
				g.setColor(0, 0, 0);
			}
			g.setFont(my_font1);
		}else {
			if ( color_flg == 1 ) {
				g.setColor(0, 0, 100);
			}else {
				g.setColor(0, 0, 0);
			}
			g.setFont(my_font1);
		}
		
		g.drawString(ch, x, y, Graphics.BASELINE | Graphics.HCENTER);
		
		//ボタンが選ばれている場合は押された状態に
		if ( my_focus_button == 1 ) {
			Pressed(g);
			return ;
		}
	}

	//ボタンが押された状態を描画
	private void Pressed(Graphics g) {

		g.setColor(0,0,0);
		g.drawLine(lx, ly, rx, ly);
		
		//左
		g.drawLine(lx, ly, lx, ry);

		if ( color_flg == 1 ) {
			g.setColor(0,0,0);
		}else {
			g.setColor(0,0,0);
		}
		
		g.drawLine(lx, ry, rx, ry);

		//右
		g.drawLine(rx, ly, rx, ry);
	}
	
	//ボタンが押されていない状態を描画
	private void UnPressed(Graphics g) {

		if ( color_flg == 1 ) {
			g.setColor(0,0,0);
		}else {
			g.setColor(255,255,255);
		}
		
		g.drawLine(lx, ry, rx, ry);

		//右
		g.drawLine(rx, ly, rx, ry);

		g.setColor(255,255,255);
		g.drawLine(lx, ly, rx, ly);

		//左, 上
		g.drawLine(lx, ly, lx, ry);
	}
	
	//ボタンを押す
	public void PushButton (Graphics g) {
		//ボタンが押された状態を描画
		Pressed(g);
		//ボタンが押されていない状態を描画
		UnPressed(g);
	}
	
	//登録されている文字を取得
	public String GetMyChar() {
		// A label beginning with '>' yields a space instead of its text. The label must be
		// non-empty, or charAt throws.
		if ( ch.charAt(0) != '>' ) {
			return ch;
		}else {
			return " ";
		}
	}
	
	//カラーモードの変更
	public void ChangeColorFlg (int c) {
		color_flg = c;
	}
}
