/*
 * Builds a one-sheet Excel workbook from the consolidated database rows and writes it into the
 * input folder. writeConsolidatedContent first creates the workbook, its styles and its sheet in
 * the shared fields, then calls createExcelFormattingStyle and createColumnAlignment, which depend
 * on those fields. It loads the BFI map from the BFI subfolder, treats the first list entry as the
 * header row, and joins each later row to BFI data by server name to fill eight extra columns.
 * Missing values become N/A in a blue font, and a merged, bold footer note follows after one blank
 * row.
 */
package com.hcl.csvConsolidator;

import com.hcl.csvConsolidator.model.BFIReportData;
import com.hcl.csvConsolidator.model.CSVRowData;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * This class is used to write different csv database info in consolidated manner
 */
public class CSVContentWriter {

	/**
	 * These fields are shared by writeConsolidatedContent and the two style and width helpers;
	 * each call to writeConsolidatedContent replaces them with objects from a new workbook, so the
	 * helpers work only after that setup.
	 */
	private HSSFCellStyle headerStyle;
	private HSSFCellStyle cellStyle;
	private HSSFCellStyle cellStyleCenter;
	private HSSFCellStyle cellStyleBlue;
	private HSSFCellStyle footerStyle;
	private HSSFWorkbook workbook;
	private HSSFSheet consoldiatedSheet;

	/**
	 * This method will take CSVRowData as input and write all the contents to one consolidated excel
	 * 
	 * @param filePath
	 *            The local path where the output excel has to be written
	 * @param cSVRowDataList
	 *            This will have CSVRowData list for all consolidation details
	 */
	public void writeConsolidatedContent(String filePath, List<CSVRowData> cSVRowDataList) {
		// This is the row index on the sheet; index 0 gets the header layout, and after the loop
		// it holds the number of rows written.
		int rowCounter = 0;
		int cellCounter = 0;

		try {

			// The extractor reads every file with .csv in its name directly in this folder; the
			// folder must exist, because a missing listing ends in an exception and no workbook is
			// written.
			String bfiReportPath = filePath + "/BFI/";

			BFIReportData tmpBFIReportData = new BFIReportData();

			workbook = new HSSFWorkbook();
			headerStyle = workbook.createCellStyle();
			cellStyle = workbook.createCellStyle();
			cellStyleBlue = workbook.createCellStyle();
			cellStyleCenter = workbook.createCellStyle();
			footerStyle = workbook.createCellStyle();
			consoldiatedSheet = workbook.createSheet("Consolidated DB Instance Report");
			HSSFRow row;

			HSSFCell cell;
			// Both helpers use the workbook, styles and sheet created just above, so these calls
			// must stay after those lines.
			createExcelFormattingStyle();
			createColumnAlignment();

			BFIReportExtractor bFIReportExtractor = new BFIReportExtractor();
			HashMap<String, BFIReportData> reportMap = new HashMap<String, BFIReportData>();

			// Keys are BFI computer names; when several BFI rows share a name, the last one read
			// wins, since each row is put into the map in turn.
			reportMap = bFIReportExtractor.generateReportMap(bfiReportPath);

			// The first entry supplies the header labels for columns 0 to 5, so the list must
			// start with its header row; an empty list produces only the footer, on row 1.
			for (CSVRowData cSVRowData : cSVRowDataList) {
				row = consoldiatedSheet.createRow(rowCounter);
				cellCounter = 0;

				if (rowCounter == 0) {
					int counter = 0;

					// There are fourteen header cells: six from the header entry and eight fixed
					// BFI labels. This matches the 14 data cells and the widths in
					// createColumnAlignment, so a new column has to be added in all three places.
					for (counter = 0; counter < 14; counter++) {
						cell = row.createCell(counter);
						cell.setCellStyle(headerStyle);

						switch (counter) {
						case 0:
							cell.setCellValue(cSVRowData.getDatabaseType());
							break;
						case 1:
							cell.setCellValue(cSVRowData.getServerName());
							break;
						case 2:
							cell.setCellValue(cSVRowData.getServertype());
							break;
						case 3:
							cell.setCellValue(cSVRowData.getsID());
							break;
						case 4:
							cell.setCellValue(cSVRowData.getDbVersion());
							break;
						case 5:
							cell.setCellValue(cSVRowData.getDatabaseName());
							break;
						case 6:
							cell.setCellValue("IP Address");
							break;
						case 7:
							cell.setCellValue("Environment");
							break;
						case 8:
							cell.setCellValue("Last Seen");
							break;
						case 9:
							cell.setCellValue("Total Runs");
							break;
						case 10:
							cell.setCellValue("Last Used");
							break;
						case 11:
							cell.setCellValue("Average Runs per Day");
							break;
						case 12:
							cell.setCellValue("Average Run Time");
							break;
						case 13:
							cell.setCellValue("End of Support");
							break;
						default:
							break;

						}
					}
				} else {
					cell = row.createCell(cellCounter++);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(cSVRowData.getDatabaseType());

					cell = row.createCell(cellCounter++);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(cSVRowData.getServerName());

					cell = row.createCell(cellCounter++);
					cell.setCellStyle(cellStyle);
					cell.setCellValue(cSVRowData.getServertype());

					cell = row.createCell(cellCounter++);

					// An sID that is empty or already N/A is written as N/A in blue, so both cases
					// look the same in the sheet.
					if (CSVCOnsolidatorConstants.EMPTY_STR.equals(cSVRowData.getsID())
							|| CSVCOnsolidatorConstants.PLACEHOLDER_STR.equals(cSVRowData.getsID())) {
						cell.setCellStyle(cellStyleBlue);
						cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
					} else {
						cell.setCellStyle(cellStyle);
						cell.setCellValue(cSVRowData.getsID());
					}

					cell = row.createCell(cellCounter++);

					if (CSVCOnsolidatorConstants.EMPTY_STR.equals(cSVRowData.getDbVersion())) {
						cell.setCellStyle(cellStyleBlue);
						cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
					} else {
						cell.setCellStyle(cellStyle);
						cell.setCellValue(cSVRowData.getDbVersion());
					}

					cell = row.createCell(cellCounter++);

					// Only an empty name or exactly two spaces counts as missing; a name of one or
					// three spaces is written as it is.
					if (CSVCOnsolidatorConstants.EMPTY_STR.equals(cSVRowData.getDatabaseName())
							|| "  ".equals(cSVRowData.getDatabaseName())) {
						cell.setCellStyle(cellStyleBlue);
						cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
					} else {
						cell.setCellStyle(cellStyle);
						cell.setCellValue(cSVRowData.getDatabaseName());
					}

					// The server name must equal a BFI computer name exactly, with case-sensitive
					// matching, so a name that differs only in letter case finds no entry.
					if (reportMap.get(cSVRowData.getServerName()) == null) {
						int blankCounter = 6;
						// With no BFI match, columns 6 to 13 are all filled with blue N/A, eight
						// cells in all, which keeps the row 14 cells wide.
						for (blankCounter = 6; blankCounter < 14; blankCounter++) {
							cell = row.createCell(cellCounter++);
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						}
					} else {
						tmpBFIReportData = reportMap.get(cSVRowData.getServerName());

						cell = row.createCell(cellCounter++);

						// Double quotes left over from the CSV are removed only when writing, so
						// the stored value keeps them.
						if (tmpBFIReportData.getIPAddress() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getIPAddress())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellStyle(cellStyle);
							cell.setCellValue(tmpBFIReportData.getIPAddress().replace("\"", ""));
						}

						cell = row.createCell(cellCounter++);

						if (tmpBFIReportData.getEnvironmentDetails() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getEnvironmentDetails())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellStyle(cellStyle);
							cell.setCellValue(tmpBFIReportData.getEnvironmentDetails());
						}

						cell = row.createCell(cellCounter++);

						if (tmpBFIReportData.getLastSeen() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getLastSeen())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellStyle(cellStyle);
							cell.setCellValue(tmpBFIReportData.getLastSeen());
						}

						cell = row.createCell(cellCounter++);

						// The extractor has already removed the quotes from total runs, which lets
						// a quoted count pass isNumeric here.
						if (tmpBFIReportData.getTotalRuns() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getTotalRuns())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellStyle(cellStyle);
							// Values matching the pattern, such as "42" or "2.5", are stored as
							// numbers. Other values are kept as text.
							if (isNumeric(tmpBFIReportData.getTotalRuns())) {
								cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
								// Writing a double makes the cell a number in the sheet; for
								// example "42" becomes 42.0 and "-3.5" stays -3.5.
								cell.setCellValue(Double.valueOf(tmpBFIReportData.getTotalRuns()).doubleValue());
							} else {
								cell.setCellValue(tmpBFIReportData.getTotalRuns());
							}

						}

						cell = row.createCell(cellCounter++);

						if (tmpBFIReportData.getLastUsed() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getLastUsed())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellStyle(cellStyle);
							cell.setCellValue(tmpBFIReportData.getLastUsed());
						}

						cell = row.createCell(cellCounter++);

						if (tmpBFIReportData.getAverageRunsperDay() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getAverageRunsperDay())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellStyle(cellStyle);
							// Average runs per day keeps any quotes from the CSV, so a quoted
							// value fails isNumeric and is stored as text.
							if (isNumeric(tmpBFIReportData.getAverageRunsperDay())) {
								cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
								cell.setCellValue(Double.valueOf(tmpBFIReportData.getAverageRunsperDay()).doubleValue());
							} else {
								cell.setCellValue(tmpBFIReportData.getAverageRunsperDay());
							}

						}

						cell = row.createCell(cellCounter++);

						if (tmpBFIReportData.getAverageRunTime() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getAverageRunTime())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							// Quotes are stripped before writing; this column is stored as text
							// and is never tested with isNumeric.
							cell.setCellValue(tmpBFIReportData.getAverageRunTime().replace("\"", ""));
							cell.setCellStyle(cellStyle);
						}

						cell = row.createCell(cellCounter++);

						if (tmpBFIReportData.getEndofSupport() == null
								|| CSVCOnsolidatorConstants.EMPTY_STR.equals(tmpBFIReportData.getEndofSupport())) {
							cell.setCellStyle(cellStyleBlue);
							cell.setCellValue(CSVCOnsolidatorConstants.PLACEHOLDER_STR);
						} else {
							cell.setCellValue(tmpBFIReportData.getEndofSupport());
							cell.setCellStyle(cellStyle);
						}

					}

				}

				rowCounter++;
			}

			// This extra step leaves one blank row before the footer; with three list entries the
			// rows are 0 to 2, the counter ends at 3, and the footer goes on row 4.
			rowCounter++;
			row = consoldiatedSheet.createRow(rowCounter);
			HSSFCell footerCell = row.createCell(0);
			footerCell.setCellStyle(footerStyle);
			footerCell.setCellValue(CSVCOnsolidatorConstants.FOOTER_MSG);

			// Columns 1 to 5 get the footer style too, so the borders show across the whole merged
			// span.
			for (int i = 1; i < 6; i++) {
				cell = row.createCell(i);
				cell.setCellStyle(footerStyle);
				footerCell.setCellValue(CSVCOnsolidatorConstants.FOOTER_MSG);
			}

			// Merging columns 0 to 5 of the footer row lets the note in column 0 spread across the
			// six database columns.
			consoldiatedSheet.addMergedRegion(new CellRangeAddress(rowCounter, rowCounter, 0, 5));

			/*
			 * Writing the workbook and closing the file connection
			 */

			FileOutputStream fileOut = new FileOutputStream(filePath + CSVCOnsolidatorConstants.OUTPUT_FILE_NAME);
			// The finally block closes the stream even when writing fails; the exception then
			// reaches the outer catch.
			try {
				workbook.write(fileOut);
				fileOut.flush();
			} finally {
				fileOut.close();
			}
		} catch (Exception ex) {
			// The caller must learn that no report was written.
			throw new RuntimeException(ex);
		}

	}

	/**
	 * This method will create formatting style for the excel
	 */
	public void createExcelFormattingStyle() {
		// This is the header font size in points; the footer font keeps the default size and is
		// only made bold.
		short fontHeight = 11;

		// Lemon chiffon is used as the solid header fill.
		headerStyle.setFillForegroundColor(HSSFColor.LEMON_CHIFFON.index);
		// The foreground colour shows only when a fill pattern is set, so the solid fill is needed
		// for the header shade.
		headerStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		HSSFFont font = workbook.createFont();
		HSSFFont footerFont = workbook.createFont();
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		font.setFontHeightInPoints(fontHeight);

		footerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);

		headerStyle.setFont(font);
		headerStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);

		cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);

		cellStyleBlue.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellStyleBlue.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellStyleBlue.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellStyleBlue.setBorderLeft(HSSFCellStyle.BORDER_THIN);

		HSSFFont bluefont = workbook.createFont();
		// Blue text marks every placeholder N/A cell that writeConsolidatedContent writes.
		bluefont.setColor(HSSFColor.BLUE.index);

		cellStyleBlue.setFont(bluefont);

		footerStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		footerStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		footerStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		footerStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		footerStyle.setFont(footerFont);

		cellStyleCenter.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellStyleCenter.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellStyleCenter.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellStyleCenter.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		cellStyleCenter.setAlignment(HSSFCellStyle.ALIGN_CENTER);
	}

	/**
	 * This method will align the columns
	 */
	public void createColumnAlignment() {
		// Widths are in 1/256 of a character, so 18 * 256 makes column 0 about 18 characters wide;
		// indexes 0 to 13 match the fourteen written columns.
		consoldiatedSheet.setColumnWidth(0, 18 * 256);
		consoldiatedSheet.setColumnWidth(1, 20 * 256);
		consoldiatedSheet.setColumnWidth(2, 15 * 256);
		consoldiatedSheet.setColumnWidth(3, 33 * 256);
		consoldiatedSheet.setColumnWidth(4, 47 * 256);
		consoldiatedSheet.setColumnWidth(5, 40 * 256);
		consoldiatedSheet.setColumnWidth(6, 15 * 256);
		consoldiatedSheet.setColumnWidth(7, 15 * 256);
		consoldiatedSheet.setColumnWidth(8, 20 * 256);
		consoldiatedSheet.setColumnWidth(9, 12 * 256);
		consoldiatedSheet.setColumnWidth(10, 25 * 256);
		consoldiatedSheet.setColumnWidth(11, 20 * 256);
		consoldiatedSheet.setColumnWidth(12, 30 * 256);
		consoldiatedSheet.setColumnWidth(13, 25 * 256);

	}

	/**
	 * This method will check if any string is numeric
	 * 
	 * @param value
	 *            The string that needs to be checked
	 * 
	 * @return True if numeric else false
	 */
	public boolean isNumeric(String value) {
		// The pattern accepts an optional minus sign, digits and an optional fraction with at
		// least one digit: "42" and "-3.5" match, while ".5", "1e3", "1,000" and " 42" do not, and
		// a null value throws.
		return value.matches("-?\\d+(\\.\\d+)?"); // numeric value
	}
}
