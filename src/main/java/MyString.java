/*
 * Holds the typed text with a trailing '.' marker and draws it as a bordered one-line field with a
 * cursor strip. AddChar and DeleteLastChar edit just before the marker, and GetMyString returns
 * the text without it, trimmed.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class MyString {

	//文字列として使用するクラス変数
	String s= "";
	
	//カラーモード
	private int color_flg = 0;

	//文字列描画
	public void ShowMyString(Graphics g, int y1, int x2){
		//配置する座標を二つの点(x1, y1)と(x2, y2)で指定
		int x1_local = 2; //←左 x1 は指定にかかわらず一定にする
		int y2_local;
		
		Font my_font1 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		// The field is exactly one large-font line tall, measured down from y1.
		y2_local = y1 + my_font1.getHeight();

		//文字列のフィールド
		if ( color_flg == 1 ) {
			g.setColor(100, 200, 100);
		}else {
			g.setColor(255,255,255);
		}
		g.fillRect(x1_local, y1, x2-x1_local, y2_local-y1);

		g.setColor(0,0,0);
		g.setFont(my_font1);
		g.drawString(s, x1_local+2, y1+1, Graphics.TOP | Graphics.LEFT);

		//カーソル: 幅3pixelの縦線
		if ( color_flg == 1 ) {
			g.setColor(200, 200, 255);
		}else {
			g.setColor(255,255,255);
		}
		// A 3-pixel strip from x2 to x2+2, at the right edge of the field, is painted as the
		// cursor area.
		g.fillRect(x2, y1, 3, y2_local-y1);
		
		//外枠
		g.setColor(0,0,0);

		//左、上
		g.drawLine(x1_local, y1, x1_local, y2_local);
		g.drawLine(x1_local, y1, x2, y1);

		if ( color_flg == 1 ) {
			g.setColor(255,255,255);
		}else {
			g.setColor(0,0,0);
		}
		//右、下
		g.drawLine(x1_local, y2_local, x2, y2_local);
		g.drawLine(x2, y2_local, x2, y1);
	}
	
	//渡された文字の追加
	public void AddChar(String ch){
		// Expects s to end with the marker, as ClearString and SetString leave it: "ab." with "c"
		// added becomes "abc.".
		s = s.substring(0, s.length() -1);
		s += ch;
		s += ".";
	}
	
	//最後に追加された文字を削除
	public void DeleteLastChar(){
		s = s.substring(0, s.length() -1);
		// Guards the bare marker: "." shrinks to "" and comes back as ".".
		if ( s.length() > 0 ) {
			s = s.substring(0, s.length() -1);
		}
		s += ".";
	}

	//文字列の削除
	public void ClearString(){
		s = ".";
	}

	//文字列の取得
	public String GetMyString(){
		// Example: "ab ." drops the marker to give "ab ", and trim then gives "ab".
		String ws = s.substring(0, s.length() -1);

		//trimは端っこのスペースを削るだけなので、間のスペースはそのまま残ってくれる
		ws = ws.trim();
		
		return ws;
	}

	//カラーモードの変更
	public void ChangeColorFlg(int c) {
		color_flg = c;
	}
	
	//文字列をセットする
	public void SetString(String st) {
		s = st + ".";
	}
}
