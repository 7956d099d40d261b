/*
 * Reads '|'-terminated words from a bundled resource, one byte per character. CanOpenFile must be
 * called first to open the resource, and CanOpenInputStream then wraps it in a DataInputStream.
 * LoadWord reads one word per call, and CloseFile releases both streams. Each opener closes any
 * stream it replaces.
 */
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

class MyTranslation {
	private InputStream in = null;//バイナリーファイル
	private DataInputStream inReader = null;//バイナリーストリーム

	//ファイルを開く
	public boolean CanOpenFile(String fileName) {
		//ファイルがすでに開かれていたら閉じる
		if ( in != null ) {
			try {
				in.close();
			}catch ( IOException exc){}
			in = null;
		}

		//ファイルを開く
		in = openResource(fileName);

		//エラーの処理
		if (in == null) {
			return false;
		}else {
			return true;
		}
	}

	//ストリームを開く
	public boolean CanOpenInputStream() {
		//ストリームが開かれていたら閉じる
		if ( inReader != null ) {
			try{
				inReader.close();
			}catch ( IOException exc){}
			inReader = null;
		}
		
		//ストリームを開く
		inReader = new DataInputStream(in);
		
		//エラーの処理
		if (inReader == null) {
			//ファイルも閉じる
			if ( in != null ) {
				try {
					in.close();
				}catch ( IOException exc){}
				in =null;
			}
			return false;
		}else {
			return true;
		}
	}
	
	//リソースファイルを開く
	private InputStream openResource(String fileName){
		return (getClass().getResourceAsStream(fileName));
	}

	//ストリームから単語を読み込む
	public String LoadWord () {
		String s = "";
		try {
			while (true) {			//ループ
				char ch;
				//EOFで失敗
				int w;
				byte b;
				b = inReader.readByte();//ストリームから1バイト読み込む
				// readByte is signed, so negative values are shifted into 0–255: byte -64 becomes
				// 192.
				if ( b < 0) {
					w = 256 + b;
				}else{
					w = b;
				}
				//ローカル文字セットへの変換
				//192以上はキリル文字(U+0410以降)に対応させる
				if ( w >=  192 ) {
					// Example: 192 + 848 = 1040, which is U+0410.
					w = w + 848;
				}
				ch = (char) w;	//強制型変換
				// The '|' separator is consumed but not added to the returned word.
				if (ch == '|') {	//'|'ならループを終了
					break;
				}else {			//それ以外なら
					s += ch;	//	文字列に足す
				}
			}	//ループ終わり
		}
		catch (EOFException e) {
		}
		catch ( Exception e ) {
		}

		// At end of stream or on any error, the characters read so far are returned, so an empty
		// string can mean there are no more words.
		return s;
	}

	//ファイルを閉じる
	public void CloseFile() {
		//ストリームを閉じる
		if ( inReader != null ) {
			try{
				inReader.close();
			}catch ( IOException exc){}
			inReader = null;
		}
		//ファイルを閉じる
		if ( in != null ) {
			try{
				in.close();
			}catch ( IOException exc ) {}
			in = null;
		}
	}
	
}
