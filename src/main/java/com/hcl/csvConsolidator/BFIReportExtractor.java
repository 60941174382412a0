package com.hcl.csvConsolidator;

import com.hcl.csvConsolidator.model.BFIReportData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * This class is used to extract BFI report details and create a HashMap &lt;String, BFIReportData&gt; with "computername" as key
 */
public class BFIReportExtractor {
	/**
	 * This method will read the bfi csv report contents and store the data in BFIReportData and finally add it to a HashMap
	 * using a specific key
	 * 
	 * @param filePath
	 *            The file path for BFI csv reports
	 * 
	 * @return This method will return a HashMap &lt;String, BFIReportData &gt;
	 */
	public HashMap<String, BFIReportData> generateReportMap(String filePath) {

		int readCounter = 0;

		HashMap<String, BFIReportData> reportMap = new HashMap<String, BFIReportData>();
		BFIReportData tmpBFIReportData = new BFIReportData();

		String mapKey = CSVCOnsolidatorConstants.EMPTY_STR;

		try {

			File folder = new File(filePath);
			File[] listOfFiles = folder.listFiles();

			// Only regular files whose name contains ".csv" are read, so subfolders and other
			// files are skipped. A missing folder makes listFiles return null and this loop
			// throws.
			for (File file : listOfFiles) {
				if ((file.isFile()) && (file.getName().contains(".csv"))) {
					// The counter restarts per file, so the first line of every file is treated as
					// a header and skipped.
					readCounter = 0;

					// reading and parsing csv file
					FileInputStream fis = new FileInputStream(file);
					BufferedReader br = new BufferedReader(new InputStreamReader(fis));
					String thisline;

					while ((thisline = br.readLine()) != null) {
						if (readCounter > 0) {
							mapKey = CSVCOnsolidatorConstants.EMPTY_STR;
							tmpBFIReportData = new BFIReportData();

							// Removes the comma after "days" so that a value such as "3 days, 4
							// hours" stays one field and the later column indexes do not shift.
							thisline = thisline.replace("days,", "days");

							// A limit of -1 keeps trailing empty fields. A blank line or a line with
							// fewer than 15 fields is skipped.
							String[] tmpreadLineLArr = thisline.split(CSVCOnsolidatorConstants.COMA_STR, -1);
							if (tmpreadLineLArr.length < 15) {
								continue;
							}

							tmpBFIReportData.setPublisherName(tmpreadLineLArr[0]);
							tmpBFIReportData.setComputerName(tmpreadLineLArr[1]);
							tmpBFIReportData.setComponentName(tmpreadLineLArr[2]);
							tmpBFIReportData.setComponentVersion(tmpreadLineLArr[3]);
							tmpBFIReportData.setComponentDetailedVersion(tmpreadLineLArr[4]);
							tmpBFIReportData.setEndofSupport(tmpreadLineLArr[5]);
							tmpBFIReportData.setLastSeen(tmpreadLineLArr[6]);
							tmpBFIReportData.setOperatingSystem(tmpreadLineLArr[7]);
							tmpBFIReportData.setInstallationPath(tmpreadLineLArr[8]);
							tmpBFIReportData.setTotalRuns(tmpreadLineLArr[9].replace("\"", ""));
							tmpBFIReportData.setLastUsed(tmpreadLineLArr[10]);
							tmpBFIReportData.setAverageRunsperDay(tmpreadLineLArr[11]);
							tmpBFIReportData.setAverageRunTime(tmpreadLineLArr[12]);
							tmpBFIReportData.setEnvironmentDetails(tmpreadLineLArr[13]);
							tmpBFIReportData.setIPAddress(tmpreadLineLArr[14]);

							mapKey = tmpBFIReportData.getComputerName();
							// Rows are keyed by computer name, so a later row for the same
							// computer replaces an earlier one, even across files.
							reportMap.put(mapKey, tmpBFIReportData);
						}
						readCounter++;
					}
					br.close();

				}
			}

			// The partial map is still returned after a read error, because the catch blocks only
			// log it.
			return reportMap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return reportMap;
	}

}
