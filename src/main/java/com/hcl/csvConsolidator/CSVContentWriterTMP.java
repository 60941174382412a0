package com.hcl.csvConsolidator;

import com.hcl.csvConsolidator.model.CSVRowData;

import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * This class is used to write different csv database info in consolidated manner
 */
public class CSVContentWriterTMP {

	private HSSFCellStyle headerStyle;
	private HSSFCellStyle cellStyle;
	private HSSFCellStyle cellStyleCenter;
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
		int rowCounter = 0;
		int cellCounter = 0;

		try {

			workbook = new HSSFWorkbook();
			headerStyle = workbook.createCellStyle();
			cellStyle = workbook.createCellStyle();
			cellStyleCenter = workbook.createCellStyle();
			consoldiatedSheet = workbook.createSheet("Consolidated DB Instance Report");
			HSSFRow row;

			HSSFCell cell;
			createExcelFormattingStyle();
			createColumnAlignment();

			/*
			 * Traversing all rows
			 */
			for (CSVRowData cSVRowData : cSVRowDataList) {
				row = consoldiatedSheet.createRow(rowCounter);
				cellCounter = 0;

				cell = row.createCell(cellCounter++);
				// Only the first cell is styled; the other five use the default style.
				cell.setCellStyle(cellStyle);
				cell.setCellValue(cSVRowData.getDatabaseType());

				cell = row.createCell(cellCounter++);
				cell.setCellValue(cSVRowData.getServerName());

				cell = row.createCell(cellCounter++);
				cell.setCellValue(cSVRowData.getServertype());

				cell = row.createCell(cellCounter++);
				cell.setCellValue(cSVRowData.getsID());

				cell = row.createCell(cellCounter++);
				cell.setCellValue(cSVRowData.getDbVersion());

				cell = row.createCell(cellCounter++);
				cell.setCellValue(cSVRowData.getDatabaseName());

				rowCounter++;
			}

			/*
			 * Writing the workbook and closing the file connection
			 */

			FileOutputStream fileOut = new FileOutputStream(filePath + CSVCOnsolidatorConstants.OUTPUT_FILE_NAME);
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
		short fontHeight = 11;

		// Lemon chiffon fills the header, though this class never applies headerStyle to a cell.
		headerStyle.setFillForegroundColor(HSSFColor.LEMON_CHIFFON.index);
		headerStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		HSSFFont font = workbook.createFont();
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		font.setFontHeightInPoints(fontHeight);

		headerStyle.setFont(font);
		headerStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);

		cellStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		cellStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);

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
		// Widths are in 1/256 of a character. Column 6 is set twice, and the later value of 20 is
		// the one that stays.
		consoldiatedSheet.setColumnWidth(0, 18 * 256);
		consoldiatedSheet.setColumnWidth(1, 20 * 256);
		consoldiatedSheet.setColumnWidth(2, 15 * 256);
		consoldiatedSheet.setColumnWidth(3, 33 * 256);
		consoldiatedSheet.setColumnWidth(4, 8 * 256);
		consoldiatedSheet.setColumnWidth(5, 29 * 256);
		consoldiatedSheet.setColumnWidth(6, 8 * 256);
		consoldiatedSheet.setColumnWidth(6, 20 * 256);
		consoldiatedSheet.setColumnWidth(7, 26 * 256);
		consoldiatedSheet.setColumnWidth(8, 28 * 256);
		consoldiatedSheet.setColumnWidth(9, 30 * 256);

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
		// Accepts an optional minus sign, digits, and an optional fraction. A null value throws.
		return value.matches("-?\\d+(\\.\\d+)?"); // numeric value
	}
}
