/*
 * Receives a file opened from outside the app, decides what kind of file it is, and routes it to
 * the main screen or the logo screen. The path comes from the content resolver's data column; if
 * no file exists there, the URI's own path is used. Documents and archives open by path. Files
 * with a jidiBookId JSON field, or with an iydt, iyde or iyd2 ending, are read as JSON, and only
 * the latter open by book id. Anything else shows the logo screen.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFileFilterActivity extends IydBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Any exception during routing is swallowed, so finish still runs afterward.
		try {
			handleIntent(intent);
		} catch (Exception e) {
		}
		finish();
	}

	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();

		String filePath = getPathFromUri(this, uri);

		File file;
		// An empty string from getPathFromUri names no existing file, so this case falls back to
		// the URI path.
		if (new File(filePath).exists()) {
			file = new File(filePath);
		} else {
			filePath = uri.getPath();
			filePath.replace("file://", "");
			file = new File(filePath);
		}

		if (file.exists()) {
			// Order matters here. The extension checks run first, so a .txt file that also holds a
			// jidiBookId field still opens as a document.
			if (isDocumentFile(filePath)) {
				startMainActivity(filePath, null);
			} else if (isArchiveFile(filePath)) {
				startMainActivity(filePath, null);
			} else if (hasJidiBookId(filePath)) {
				saveBookInfo(filePath);
			} else if (isIydFile(filePath)) {
				saveBookInfo(filePath);
				openBookById(filePath);
			} else {
				openLogo();
			}
		} else {
			openLogo();
		}
	}

	private void saveBookInfo(String filePath) {
		String sendBookId = readJsonField(filePath, "bookId");
		String sendBookName = readJsonField(filePath, "bookName");
		String sendBookUserId = readJsonField(filePath, "sendUserId");

		Book book = new Book();
		book.setBookId(sendBookId);
		book.setBookName(sendBookName);
	}

	private void openBookById(String filePath) {
		String sendBookId = readJsonField(filePath, "bookId");
		String sendBookUrl = readJsonField(filePath, "bookUrl");
		String sendBookOrigin = readJsonField(filePath, "bookOrigin");
		startMainActivity(null, sendBookId);
	}

	private void startMainActivity(String sendBookPath, String bookId) {
		Intent rIntent = new Intent(Intent.ACTION_MAIN);
		rIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK combined with CLEAR_TOP and SINGLE_TOP reuses an instance of the target that is
		// already at the top of its task, and hands it these extras instead of stacking a new
		// copy.
		rIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Bundle bundle = new Bundle();
		bundle.putString("option", "BookFile");
		bundle.putString("sendBookId", bookId);
		bundle.putString("sendBookPath", sendBookPath);
		// Goes straight to VenusActivity when it is already running, and otherwise through the
		// logo screen. The same extras are sent either way.
		if (IydBaseApplication.isActivityRunning(this, VenusActivity.class)) {
			rIntent.setClass(this, VenusActivity.class);
		} else {
			rIntent.setClass(this, IydLogoActivity.class);
		}
		rIntent.putExtras(bundle);
		startActivity(rIntent);
	}

	private boolean isIydFile(String filePath) {
		// Matches case-sensitively and without a leading dot, unlike isDocumentFile, which
		// lowercases and trims the path first.
		return filePath.endsWith("iydt") || filePath.endsWith("iyde") || filePath.endsWith("iyd2");
	}

	private boolean isDocumentFile(String filePath) {
		filePath = filePath.toLowerCase().trim();
		return (filePath.endsWith(".pdf") || filePath.endsWith(".epub") || filePath.endsWith(".txt") || filePath.endsWith(".umd") || filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".xls") || filePath.endsWith(".xlsx") || filePath.endsWith(".ppt") || filePath.endsWith(".pptx") || filePath.endsWith(".csv") || filePath.endsWith(".mobi"));
	}

	private boolean isArchiveFile(String fileName) {
		return (fileName.endsWith(".zip") || fileName.endsWith(".rar") || fileName.endsWith(".7z") || fileName.endsWith(".gzip"));
	}

	private void openLogo() {
		Intent intent = new Intent();
		intent.setClass(BookFileFilterActivity.this, IydLogoActivity.class);
		startActivity(intent);

	}

	/**
	 * Reads the whole file into one string, dropping line breaks, parses it as a JSON object and
	 * returns the named field as a string. Returns null if the file is missing. Returns an empty
	 * string if reading or parsing fails, if the key is absent, or on OutOfMemoryError.
	 */
	private String readJsonField(String filePath, String key) {
		String resultString = "";
		try {
			File file = new File(filePath);
			if (file.exists()) {
				FileReader fileReader = new FileReader(file);
				BufferedReader bufferedReader = new BufferedReader(fileReader);

				StringBuilder stringBuilder = new StringBuilder();
				String line;

				while ((line = bufferedReader.readLine()) != null) {
					stringBuilder.append(line);
				}

				JSONObject keys = new JSONObject(stringBuilder.toString());
				resultString = keys.getString(key);
			} else {
				resultString = null;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			resultString = "";
		} catch (IOException e) {
			e.printStackTrace();

			resultString = "";
		} catch (JSONException e) {
			e.printStackTrace();

			resultString = "";
		} catch (OutOfMemoryError e) {
		}

		return resultString;
	}

	private boolean hasJidiBookId(String path) {
		String value = readJsonField(path, "jidiBookId");
		return !TextUtils.isEmpty(value);
	}

	/**
	 * Queries the URI for the media data column and returns the value from the first row. Returns
	 * an empty string when the query gives no cursor or any step throws, such as on an empty
	 * result. The cursor is closed whenever one was obtained.
	 */
	public String getPathFromUri(Context context, Uri contentUri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		String filename = "";
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			if (cursor == null)
				return filename;
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			filename = cursor.getString(column_index);
		} catch (Exception e) {

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return filename;
	}
}
