/*
 * Starts the application. It builds the canvas and its buttons, picks the colour mode from the
 * display, attaches five menu commands, and sends each command to a canvas method. On construction
 * it also reads a one-record store holding the first-run time and sets protect_flg, which decides
 * the value the Ввод command passes to ChangeLanguage.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class VocamoER extends MIDlet implements CommandListener {
	//コマンド
	private Command transCommand, okCommand, helpCommand, an_command;
	private Command exitCommand;

	private Display display;
	private MyCanvas my_canvas;
	private boolean protect_flg;

	public VocamoER() {	
		my_canvas = new MyCanvas();
		//ボタンの準備
		my_canvas.PrepareButtons();

		display = Display.getDisplay(this);
	
		// Colour displays get scheme 1, and monochrome ones get scheme 0.
		if ( display.isColor() ) {	
			my_canvas.ChangeColorFlg(1);
		}else {
			my_canvas.ChangeColorFlg(0);
		}
		
		//transCommand -> Action ボタン
		//okCommand -> ソフトキー
		transCommand = new Command("Перевод", Command.SCREEN, 1);
		okCommand = new Command("Ввод", Command.SCREEN, 0);
		helpCommand = new Command("Справка", Command.SCREEN, 2);
		an_command = new Command("Как скачать", Command.SCREEN, 3);
		exitCommand = new Command("Выход", Command.SCREEN, 4);
		
		CheckTime();
	}
	
	//アプリの開始
	public void startApp() {
		//コマンドを追加
		my_canvas.addCommand(transCommand);
		my_canvas.addCommand(okCommand);
		my_canvas.addCommand(helpCommand);
		my_canvas.addCommand(an_command);
		my_canvas.addCommand(exitCommand);
		my_canvas.setCommandListener(this);

		display.setCurrent(my_canvas);
	}
	
	//アプリの停止
	public void pauseApp() {
	}

	//アプリの終了
	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	
	//画面遷移を行う
	public void commandAction(Command c, Displayable s) {

		//transCommandの場合
		if ( c == transCommand ) {
			//翻訳実行
			my_canvas.Translate();
		}
	
		//okCommandの場合
		if ( c == okCommand ) {
			// protect_flg comes from CheckTime. It is true while the stored first-run time is
			// under a year old, and false once that time has run out or the record has been
			// cleared.
			if ( protect_flg == false ) {
				my_canvas.ChangeLanguage(6);
			}else {
				my_canvas.ChangeLanguage(2);
			}
		}

		//ヘルプ
		if ( c == helpCommand ) { 
			my_canvas.ChangeLanguage(1);
		}

		//アナウンス
		if ( c == an_command ) {
			my_canvas.StartAnoncement();
		}

		
		//exitCommandの場合
		if ( c == exitCommand ) {
			destroyApp(false);
		}
	}
	
	/**
	 * Keeps one 30-byte record holding the decimal digits of a millisecond timestamp, one digit
	 * per byte, padded with -1. The first run stores the current time and sets protect_flg to
	 * true, and later runs compare the current time against it.
	 */
	private void CheckTime() {
		RecordStore my_data_store = null;
		int i;
		byte[] my_data = new byte[30];
		long stm;
		long tm = System.currentTimeMillis();

		try {
			my_data_store = RecordStore.openRecordStore("ver1", true);
			//初めて呼び出される時はレコードが存在していないので追加
			if (my_data_store.getNumRecords() == 0){
				String s = "" + tm;
				for ( i = 0; i < 30; i++ ) {
					my_data[i] = -1;
				}
				for ( i = 0; i < s.length(); i++ ) {
					char ch = s.charAt(i);
					// Each digit is stored as its value 0–9, not as its character code.
					my_data[i] = (byte) (ch - '0');
				}
				my_data_store.addRecord(my_data, 0, my_data.length);
				protect_flg = true;
			}else {
				//レコードは一つしかない
				my_data_store.getRecord(1, my_data, 0);
				stm = 0;
				// Rebuilds the number from the digits and stops at the first -1, so bytes 1, 2, 3,
				// -1 give 123.
				for ( i = 0; i < 30; i++ ) {
					if ( my_data[i] == -1 ) { //このループの終了条件
						break;
					}
					stm *= 10;
					stm += (long) my_data[i];
				}
				// 365 days in milliseconds: 8760 × 3600 × 1000 = 31,536,000,000.
				long y = 24*365;//１年間ローカルの時間
				y *= 60;
				y *= 60;
				y *= 1000;
				if ( tm - stm > y ) {
					for ( i = 0; i < 30; i++ ) {
						my_data[i] = -1;
					}
					// Clearing the record makes every later run parse 0, so the elapsed time stays
					// above a year and protect_flg stays false.
					my_data_store.setRecord(1, my_data, 0, my_data.length);
					protect_flg = false;
				}else {
					protect_flg = true;
				}
			}
		}
		catch(RecordStoreFullException exc) {}
		catch(RecordStoreNotOpenException exc) {}
		catch(RecordStoreException exc) {}

		// If opening the store failed, there is nothing to close, and protect_flg keeps its
		// default of false.
		if ( my_data_store == null ) {
			return;
		}

		try {
			my_data_store.closeRecordStore();
		}
		catch(RecordStoreFullException exc) {}
		catch(RecordStoreNotOpenException exc) {}
		catch(RecordStoreException exc) {}
	}
}
