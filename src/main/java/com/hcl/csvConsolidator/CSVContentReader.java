package com.hcl.csvConsolidator;

import com.hcl.csvConsolidator.model.CSVRowData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to read the database instance csv files of a folder into one list of CSVRowData
 */
public class CSVContentReader {
	/**
	 * This method will read every csv file of the folder and store each line in a CSVRowData. The first entry is the
	 * header line of the first file read; the header lines of the other files are skipped.
	 * 
	 * @param filePath
	 *            The folder holding the database instance csv files, ending with a slash
	 * 
	 * @return This method will return a List &lt;CSVRowData&gt;, header entry first
	 */
	public List<CSVRowData> readAndConsolidateFileContent(String filePath) {

		// Counts the lines of the current file; only whether it is zero matters, as zero marks
		// that file's header line.
		int readCounter = 0;

		List<CSVRowData> cSVRowDataList = new ArrayList<CSVRowData>();
		CSVRowData tmpCSVRowData = new CSVRowData();

		try {

			File folder = new File(filePath);
			File[] listOfFiles = folder.listFiles();

			// listFiles gives no fixed order, so the header entry comes from whichever file is
			// listed first. A subfolder fails the isFile test and is passed over.
			for (File file : listOfFiles) {
				// A name containing .csv anywhere is read.
				if ((file.isFile()) && (file.getName().contains(".csv"))) {
					readCounter = 0;

					FileInputStream fis = new FileInputStream(file);
					BufferedReader br = new BufferedReader(new InputStreamReader(fis));
					String thisline;

					while ((thisline = br.readLine()) != null) {
						// Only the first header line read is kept, as the header entry of the list.
						if (readCounter > 0 || cSVRowDataList.isEmpty()) {
							// A new object per line is needed because the list keeps references.
							tmpCSVRowData = new CSVRowData();

							// The limit -1 keeps trailing empty fields, so a line of five
							// separators gives six empty fields. Fields past the sixth are
							// ignored.
							String[] tmpreadLineLArr = thisline.split(CSVCOnsolidatorConstants.COMA_STR, -1);
							// A blank line or a line with fewer than six fields is skipped.
							if (tmpreadLineLArr.length < 6) {
								// This also skips readCounter++, so while the list is still empty
								// the next line is tried as the header.
								continue;
							}

							tmpCSVRowData.setDatabaseType(tmpreadLineLArr[0]);
							tmpCSVRowData.setServerName(tmpreadLineLArr[1]);
							tmpCSVRowData.setServertype(tmpreadLineLArr[2]);
							tmpCSVRowData.setsID(tmpreadLineLArr[3]);
							tmpCSVRowData.setDbVersion(tmpreadLineLArr[4]);
							tmpCSVRowData.setDatabaseName(tmpreadLineLArr[5]);

							cSVRowDataList.add(tmpCSVRowData);
						}
						readCounter++;
					}
					br.close();
				}
			}

			return cSVRowDataList;
		} catch (FileNotFoundException e) {
			// A read error stops all reading, and the rows gathered so far are still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return cSVRowDataList;
	}

}
