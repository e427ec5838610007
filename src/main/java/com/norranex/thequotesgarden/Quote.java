/*
 * A plain holder filled by DataBaseHandler.read. Only fav can change after construction, and a
 * change is stored only once the quote is passed to updateQuote.
 */
package com.norranex.thequotesgarden;

/** One quote with its author, the author's picture file name and its favourite flag ("0" or "1"). */
public class Quote {

	private int id;
	private String quote, name, fileName, fav;

	public Quote(int id, String quote, String name, String fileName, String fav) {
		this.id = id;
		this.quote = quote;
		this.name = name;
		this.fileName = fileName;
		this.fav = fav;
	}

	public int getId() {
		return id;
	}

	public String getQuote() {
		return quote;
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFav() {
		return fav;
	}

	public void setFav(String fav) {
		this.fav = fav;
	}

	@Override
	public String toString() {
		return quote;
	}
}
