/*
 * Runs the consolidation classes on CSV files written into a JUnit temporary folder, then reads
 * the Excel workbook they produce back with Apache POI and checks it cell by cell. One test runs
 * the main entry point end to end, joining database rows with a BFI report found in a "BFI"
 * subfolder. One test checks the BFI report map on its own, and one checks the plain six-column
 * writer and how it fails. The helpers create input files, open the output sheet, read cells as
 * text and build rows.
 */
package com.hcl.csvConsolidator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hcl.csvConsolidator.model.BFIReportData;
import com.hcl.csvConsolidator.model.CSVRowData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the consolidation jobs through the program's own classes
 */
public class CSVConsolidatorTest {

	/**
	 * Six column names, matching the six fields CSVContentReader keeps; since only the first
	 * header read is kept, the header row appears once in the output.
	 */
	private static final String DB_HEADER = "Database Type,Server Name,Server Type,SID,DB Version,Database Name";
	/**
	 * Fifteen columns, in the same order as the fields of BFIReportData.
	 */
	private static final String BFI_HEADER = "Publisher,Computer,Component,Version,Detailed Version,End of Support,Last Seen,OS,Path,Total Runs,Last Used,Runs per Day,Run Time,Environment,IP";

	@Rule
	public TemporaryFolder temporaryFolder = new TemporaryFolder();

	@Test
	public void mainWritesDatabaseRowsJoinedWithBFIReport() throws Exception {
		// The root is both the input folder and the place where the output workbook is written,
		// which is where readSheet looks for it.
		File folder = temporaryFolder.getRoot();
		// The trailing empty string writes a blank line; splitting it gives one field, fewer than
		// six, so the reader skips it.
		write(new File(folder, "mssql.csv"), DB_HEADER, "MS SQL,SQLHOST,Physical,N/A,2016,Payroll",
				"MS SQL,OTHERHOST,Virtual,N/A,,Sales", "");
		write(new File(folder, "oracle.csv"), DB_HEADER, "Oracle,ORAHOST,Virtual,ORCL,12.2,  ");
		// The SQLHOST line puts a comma inside a quoted field and quotes the numbers, which checks
		// that quoted values are split and cleaned correctly.
		write(new File(temporaryFolder.newFolder("BFI"), "report.csv"), BFI_HEADER,
				"IBM,SQLHOST,SQL Server,13,13.0.1,2026-07-14,2026-12-01,Windows,C:\\sql,\"42\",2026-11-30,1.5,\"2 days, 03:04:05\",Production,\"10.0.0.5\"",
				"IBM,ORAHOST,Oracle DB,12,12.2,,,Linux,/u01,\"2.5\",,,,Test,10.0.0.9", "");

		// The folder path is passed without a trailing slash.
		CSVConsolidationExecutor.main(new String[] { folder.getPath() });

		HSSFSheet sheet = readSheet(folder);
		// The header is the six database columns followed by eight columns taken from the report,
		// 14 in all.
		assertArrayEquals(new String[] { "Database Type", "Server Name", "Server Type", "SID", "DB Version", "Database Name",
				"IP Address", "Environment", "Last Seen", "Total Runs", "Last Used", "Average Runs per Day", "Average Run Time",
				"End of Support" }, texts(sheet.getRow(0), 14));
		// The order of the rows is not checked, because file listing order can vary; rows are
		// looked up by the server name in column 1 instead.
		HashMap<String, HSSFRow> rows = new HashMap<String, HSSFRow>();
		for (int i = 1; i <= 3; i++) {
			rows.put(sheet.getRow(i).getCell(1).getStringCellValue(), sheet.getRow(i));
		}
		assertEquals(new HashSet<String>(Arrays.asList("SQLHOST", "OTHERHOST", "ORAHOST")), rows.keySet());

		// SQLHOST appears in the report, so its eight report columns are filled.
		HSSFRow matched = rows.get("SQLHOST");
		assertArrayEquals(new String[] { "MS SQL", "SQLHOST", "Physical", "N/A", "2016", "Payroll", "10.0.0.5", "Production",
				"2026-12-01" }, texts(matched, 9));
		// The quoted "42" must be written as a numeric cell, not as text.
		assertEquals(HSSFCell.CELL_TYPE_NUMERIC, matched.getCell(9).getCellType());
		assertEquals(42, matched.getCell(9).getNumericCellValue(), 0);
		assertEquals(1.5, matched.getCell(11).getNumericCellValue(), 0);
		assertEquals("2 days 03:04:05", matched.getCell(12).getStringCellValue());
		assertEquals("2026-07-14", matched.getCell(13).getStringCellValue());

		// OTHERHOST has no report line, so each report column, and its empty DB Version, is
		// expected to be "N/A".
		assertArrayEquals(new String[] { "MS SQL", "OTHERHOST", "Virtual", "N/A", "N/A", "Sales", "N/A", "N/A", "N/A", "N/A",
				"N/A", "N/A", "N/A", "N/A" }, texts(rows.get("OTHERHOST"), 14));
		// A database name made only of spaces also becomes "N/A".
		assertEquals("N/A", rows.get("ORAHOST").getCell(5).getStringCellValue());
		assertEquals("ORCL", rows.get("ORAHOST").getCell(3).getStringCellValue());
		assertEquals(2.5, rows.get("ORAHOST").getCell(9).getNumericCellValue(), 0);

		// Rows 1 to 3 hold data, row 4 is left blank, and the footer is the last row, at 5.
		assertNull(sheet.getRow(4));
		assertEquals(CSVCOnsolidatorConstants.FOOTER_MSG, sheet.getRow(5).getCell(0).getStringCellValue());
		assertEquals(5, sheet.getLastRowNum());
	}

	@Test
	public void reportMapSkipsHeadersKeepsQuotedRunTimeAndLastRowPerComputer() throws Exception {
		File folder = temporaryFolder.getRoot();
		write(new File(folder, "a.csv"), BFI_HEADER, "IBM,HOST1,C,1,1.0,,,,,1,,,,Test,10.0.0.1",
				"IBM,HOST1,C,1,1.0,,,,,2,,,,Production,10.0.0.2");
		write(new File(folder, "b.csv"), BFI_HEADER, "IBM,HOST2,C,1,1.0,,,,,3,,,\"2 days, 03:04:05\",Test,10.0.0.3");
		// The file content is valid, but the .txt name should keep HOST3 out of the map.
		write(new File(folder, "notes.txt"), BFI_HEADER, "IBM,HOST3,C,1,1.0,,,,,4,,,,,");

		HashMap<String, BFIReportData> reportMap = new BFIReportExtractor().generateReportMap(folder.getPath());

		assertEquals(new HashSet<String>(Arrays.asList("HOST1", "HOST2")), reportMap.keySet());
		assertEquals("2", reportMap.get("HOST1").getTotalRuns());
		assertEquals("10.0.0.2", reportMap.get("HOST1").getIPAddress());
		// Unlike the workbook cell, the map value keeps its surrounding quotes.
		assertEquals("\"2 days 03:04:05\"", reportMap.get("HOST2").getAverageRunTime());
		// The fields after the quoted comma still line up, which shows the comma did not create an
		// extra field.
		assertEquals("Test", reportMap.get("HOST2").getEnvironmentDetails());
		assertEquals("10.0.0.3", reportMap.get("HOST2").getIPAddress());
	}

	@Test
	public void plainWriterKeepsTheSixColumns() throws Exception {
		File folder = temporaryFolder.getRoot();
		CSVRowData first = row("Database Type", "Server Name", "Server Type", "SID", "DB Version", "Database Name");
		CSVRowData second = row("Oracle", "ORAHOST", "Virtual", "ORCL", "", "  ");

		new CSVContentWriterTMP().writeConsolidatedContent(folder.getPath() + "/", Arrays.asList(first, second));

		HSSFSheet sheet = readSheet(folder);
		assertArrayEquals(new String[] { "Database Type", "Server Name", "Server Type", "SID", "DB Version", "Database Name" },
				texts(sheet.getRow(0), 6));
		// The plain writer writes empty and blank values as they are, and the last-row check shows
		// it adds no footer.
		assertArrayEquals(new String[] { "Oracle", "ORAHOST", "Virtual", "ORCL", "", "  " }, texts(sheet.getRow(1), 6));
		assertEquals(1, sheet.getLastRowNum());

		try {
			// Writing into a folder that does not exist must fail with a RuntimeException caused
			// by an IOException.
			new CSVContentWriterTMP().writeConsolidatedContent(new File(folder, "missing").getPath() + "/", Arrays.asList(first));
			fail("A report that cannot be written must not pass as written");
		} catch (RuntimeException expected) {
			assertTrue(expected.getCause() instanceof IOException);
		}
	}

	private static void write(File file, String... lines) throws IOException {
		// Each line gets a line ending, so an empty string adds one blank line.
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
	}

	/**
	 * Opens the workbook the program wrote and returns its first sheet; the stream is closed in
	 * finally, even when reading the workbook throws.
	 */
	private static HSSFSheet readSheet(File folder) throws IOException {
		FileInputStream fis = new FileInputStream(new File(folder, CSVCOnsolidatorConstants.OUTPUT_FILE_NAME));
		try {
			return new HSSFWorkbook(fis).getSheetAt(0);
		} finally {
			fis.close();
		}
	}

	/**
	 * POI's getStringCellValue throws on numeric cells, so callers pass a count that stops before
	 * any numeric column, as texts(matched, 9) does before Total Runs.
	 */
	private static String[] texts(HSSFRow row, int count) {
		String[] texts = new String[count];
		for (int i = 0; i < count; i++) {
			texts[i] = row.getCell(i).getStringCellValue();
		}
		return texts;
	}

	/**
	 * Builds a row from at least six values, in the same column order the reader uses.
	 */
	private static CSVRowData row(String... values) {
		CSVRowData cSVRowData = new CSVRowData();
		cSVRowData.setDatabaseType(values[0]);
		cSVRowData.setServerName(values[1]);
		cSVRowData.setServertype(values[2]);
		cSVRowData.setsID(values[3]);
		cSVRowData.setDbVersion(values[4]);
		cSVRowData.setDatabaseName(values[5]);
		return cSVRowData;
	}
}
