/*
 * Callback for ZipHelper.iterateEntries used by mergeFromZip: it appends every entry name ending
 * in ".json" to the caller's list, in the order the entries are visited.
 */
package com.belderix.iydcartoonreader.utils;

import java.util.List;
import java.util.zip.ZipEntry;

import org.zeroturnaround.zip.ZipInfoCallback;

class ZipJsonListCollector implements ZipInfoCallback {

	final CartoonFileParser owner;
	final List names;
	
	ZipJsonListCollector(CartoonFileParser owner, List names)
	{
		this.owner = owner;
		this.names = names;
	}

	@Override
	public void process(ZipEntry zipentry)
    {
        String entryName = zipentry.getName();
        // The match is case-sensitive and uses the full entry name, so "a/b.json" is kept whole
        // and "b.JSON" is ignored.
        if(entryName.endsWith(".json"))
            names.add(entryName);
    }
}
