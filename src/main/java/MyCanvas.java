/*
 * Draws and drives the dictionary screen: mode picks either one of three fixed text pages (help,
 * download instructions, expiry) or the input screen with a word field, a result field and a
 * 28-key on-screen keyboard. PrepareButtons must run before the first paint or key press, because
 * it builds the buttons from the canvas size. keyPressed moves the focus and edits the word only
 * in mode 2, and Translate scans the dictionary resource for the word, then puts the translation
 * or a message in the result field. Every change of state ends with a repaint.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
画面を表すクラス: ヘルプ、入力、期限切れ、ダウンロード案内
 */
class MyCanvas extends Canvas {

	//画面の種類
	//	1: ヘルプ
	//	2: 入力
	//	3: ダウンロード案内
	//	6: 期限切れ
	int mode = 1;

	//キーボード: a-z と "<", ">"
	private static final String KEYS = "abcdefghijklmnopqrstuvwxyz<>";
	/**
	 * Seven keys per row, so the 28 keys form four full rows; keyPressed relies on this to keep UP
	 * and DOWN in the same column.
	 */
	private static final int COLS = 7;
	MyButton[] buttons = new MyButton[KEYS.length()];
	int focus = 0;
	/**
	 * Set by FIRE and cleared by the next paint, so the pressed look is drawn for one frame only.
	 */
	private boolean push_flg = false;

	//単語フィールドと結果フィールド
	MyString word = new MyString();
	MyString result = new MyString();
	private int result_y;

	//辞書
	private static final String DICTIONARY = "/dictionary.dat";
	private MyTranslation my_translation = new MyTranslation();

	//カラーモード
	int color_flg = 0;

	private static final String[] HELP = {
		"Справка",
		"Ввод - ввести слово.",
		"Стрелки - выбор",
		"буквы, центральная",
		"клавиша - нажать.",
		"< стирает букву,",
		"> ставит пробел.",
		"Перевод - перевести.",
		"Выход - закрыть.",
	};
	private static final String[] ANONCEMENT = {
		"Как скачать",
		"Откройте в браузере",
		"телефона страницу",
		"загрузки программы",
		"и скачайте файлы",
		"JAD и JAR.",
	};
	private static final String[] EXPIRED = {
		"Срок использования",
		"программы истек.",
		"Как получить новую",
		"версию, смотрите",
		"в меню Как скачать.",
	};

	//ボタンの準備
	public void PrepareButtons() {
		int i, w, h, top;
		int fh = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE).getHeight();

		word.ClearString();
		//単語フィールドの下に結果フィールド、その下にキーボード
		result_y = fh + 6;
		top = result_y + fh + 4;
		w = (getWidth() - 4) / COLS;
		// Example: a 240x320 canvas with a font 20 high gives result_y 26, top 50, w 33 and h
		// (320-50-2)/4 = 67, so key 9 ('j') sits at x 68, y 117.
		h = (getHeight() - top - 2) / (KEYS.length() / COLS);
		for ( i = 0; i < buttons.length; i++ ) {
			int x = 2 + (i % COLS) * w;
			int y = top + (i / COLS) * h;
			buttons[i] = new MyButton();
			buttons[i].Init(x, y, x + w - 1, y + h - 1, KEYS.substring(i, i + 1));
		}
	}

	//カラーモードの変更
	public void ChangeColorFlg(int c) {
		int i;
		color_flg = c;
		for ( i = 0; i < buttons.length; i++ ) {
			buttons[i].ChangeColorFlg(c);
		}
		word.ChangeColorFlg(c);
		result.ChangeColorFlg(c);
	}

	//画面の切り替え
	public void ChangeLanguage(int m) {
		mode = m;
		repaint();
	}

	//ダウンロード案内
	public void StartAnoncement() {
		ChangeLanguage(3);
	}

	//翻訳
	public void Translate() {
		String s = word.GetMyString();
		String en, ru;

		if ( s.length() == 0 ) {
			result.SetString("Введите слово");
		}else if ( !my_translation.CanOpenFile(DICTIONARY) || !my_translation.CanOpenInputStream() ) {
			result.SetString("Нет словаря");
		}else {
			// Set before the scan so that it stays in place when no English entry matches.
			result.SetString("Слово не найдено");
			//英単語とその訳が交互に並ぶ; 空文字列はファイルの終わり
			while ( (en = my_translation.LoadWord()).length() > 0 ) {
				ru = my_translation.LoadWord();
				if ( en.equals(s) ) {
					result.SetString(ru);
					break;
				}
			}
			my_translation.CloseFile();
		}
		repaint();
	}

	//描画
	protected void paint(Graphics g) {
		int i;
		String[] lines;

		if ( color_flg == 1 ) {
			g.setColor(200, 200, 255);
		}else {
			g.setColor(255, 255, 255);
		}
		g.fillRect(0, 0, getWidth(), getHeight());

		if ( mode == 2 ) {
			word.ShowMyString(g, 2, getWidth() - 5);
			result.ShowMyString(g, result_y, getWidth() - 5);
			for ( i = 0; i < buttons.length; i++ ) {
				buttons[i].ShowButton(i == focus ? 1 : 0, g);
			}
			if ( push_flg ) {
				buttons[focus].PushButton(g);
				push_flg = false;
			}
			return;
		}

		if ( mode == 6 ) {
			lines = EXPIRED;
		}else if ( mode == 3 ) {
			lines = ANONCEMENT;
		}else {
			lines = HELP;
		}
		Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		g.setFont(f);
		g.setColor(0, 0, 0);
		for ( i = 0; i < lines.length; i++ ) {
			g.drawString(lines[i], 4, 2 + i * f.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	//キー入力: 入力画面のみ
	protected void keyPressed(int keyCode) {
		int n = buttons.length;

		if ( mode != 2 ) {
			return;
		}
		switch ( getGameAction(keyCode) ) {
		case LEFT:
			// n is added before the modulo so that LEFT from key 0 wraps to 27 instead of going
			// negative; likewise UP from 3 gives (3+28-7)%28 = 24, which is the same column.
			focus = (focus + n - 1) % n;
			break;
		case RIGHT:
			focus = (focus + 1) % n;
			break;
		case UP:
			focus = (focus + n - COLS) % n;
			break;
		case DOWN:
			focus = (focus + COLS) % n;
			break;
		case FIRE:
			push_flg = true;
			if ( buttons[focus].GetMyChar().equals("<") ) {
				word.DeleteLastChar();
			}else {
				word.AddChar(buttons[focus].GetMyChar());
			}
			break;
		default:
			// Other keys return before repaint, so they cause no redraw.
			return;
		}
		repaint();
	}
}
