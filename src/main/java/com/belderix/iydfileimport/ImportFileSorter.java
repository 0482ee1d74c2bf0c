/*
 * Holds its own copy of an import list and returns it sorted on request, handing the sorting to
 * iydcore's ImportFileSorter.sortImportFiles for each supported type.
 */
package com.belderix.iydfileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.List;

public class ImportFileSorter {

	/**
	 * The list is filled by copying, so later changes to the caller's list do not reach it; a null
	 * argument leaves it empty.
	 */
	private List<ImportFile> importFiles = new ArrayList<ImportFile>();
	private boolean sorted = false;
	
	public ImportFileSorter(List<ImportFile> importFiles){
		if(importFiles != null){
			this.importFiles.addAll(importFiles);
		}
	}
	
	/**
	 * 根据type得到排序后的数据集
	 */
	public List<ImportFile> getOrderList(int type){
		// Types 0, 1 and 2 all return sortImportFiles(importFiles), and 1 and 2 also log the type.
		// Any other value leaves list null, so callers must handle a null result.
		List<ImportFile> list = null;
		switch(type){
            case 0:
                list = com.belderix.iydcore.utils.ImportFileSorter.sortImportFiles(importFiles);
                break;
            case 1:
                list = com.belderix.iydcore.utils.ImportFileSorter.sortImportFiles(importFiles);
                IydLog.i("xielei","getOrderListtype==="+type);
                break;
            case 2:
                list = com.belderix.iydcore.utils.ImportFileSorter.sortImportFiles(importFiles);
                IydLog.i("xielei","getOrderListtype==="+type);
                break;
            default:
                break;
		}
		return list;
		
	}
}
