/*
 * Holds the shared strings used for the output file name, CSV splitting, placeholders and the
 * sheet footer.
 */
package com.hcl.csvConsolidator;

/**
 * This is a constant class for CSV Consolidator
 */
public class CSVCOnsolidatorConstants {
	public static final String OUTPUT_FILE_NAME = "CCPA_DatabaseInstanceInfo.xls";
	public static final String EMPTY_STR = "";
	public static final String COMA_STR = ",";
	/**
	 * Written in a blue font wherever a value is missing.
	 */
	public static final String PLACEHOLDER_STR = "N/A";
	public static final String FOOTER_MSG = "Note: For MS SQL the DB name is present in \"Database Name\" column and for Oracle the Database Name is present in SID Column";
}
