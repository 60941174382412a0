package com.hcl.csvConsolidator;

import com.hcl.csvConsolidator.model.CSVRowData;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the main class which will be the starting point for the CSV consolidator
 */
public class CSVConsolidationExecutor {
	/**
	 * This method will execute the main program to consolidate different csv content in 1 file as an excel sheet
	 * 
	 * @param args
	 *            Optional folder path as the first argument; the working directory is used otherwise
	 */
	public static void main(String[] args) {
		String filePath = CSVCOnsolidatorConstants.EMPTY_STR;
		List<CSVRowData> cSVRowDataList = new ArrayList<CSVRowData>();

		try {
			if (args != null && args.length > 0) {
				// A slash is appended so that file names can be joined to the path directly.
				filePath = args[0] + "/";
			}

			// Falls back to the working directory when no folder argument is given.
			if (filePath == null || CSVCOnsolidatorConstants.EMPTY_STR.equals(filePath)) {
				filePath = System.getProperty("user.dir") + "/";
			}

			CSVContentReader csvContentReader = new CSVContentReader();
			cSVRowDataList = csvContentReader.readAndConsolidateFileContent(filePath);

			CSVContentWriter csvContentWriter = new CSVContentWriter();
			csvContentWriter.writeConsolidatedContent(filePath, cSVRowDataList);
		} catch (Exception ex) {
			ex.printStackTrace();
			// A failed run ends with a non-zero exit status.
			System.exit(1);
		}

	}

}
