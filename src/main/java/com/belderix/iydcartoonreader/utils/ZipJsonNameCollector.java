/*
 * Callback for ZipHelper.iterateEntries used by readImageUrls that appends each entry name ending
 * in ".json" to the caller's list as entries are visited.
 */
package com.belderix.iydcartoonreader.utils;

import java.util.List;
import java.util.zip.ZipEntry;

import org.zeroturnaround.zip.ZipInfoCallback;

class ZipJsonNameCollector implements ZipInfoCallback {

	final CartoonFileParser owner;
	final List names;
	
	ZipJsonNameCollector(CartoonFileParser owner, List names)
	{
		this.owner = owner;
		this.names = names;
	}

	@Override
	public void process(ZipEntry zipentry)
    {
        String entryName = zipentry.getName();
        // The suffix check is case-sensitive, and names are stored with any folder path they
        // carry, ready for readEntryText.
        if(entryName.endsWith(".json"))
            names.add(entryName);
    }
}
