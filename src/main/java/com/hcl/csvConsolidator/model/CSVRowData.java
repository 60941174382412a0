/*
 * Holds one line of a database instance CSV file in six String fields, one for each of the first
 * six comma-separated values. CSVContentReader fills it in column order from fields 0 to 5. The
 * header line is stored the same way, as the list's first entry. Values are kept exactly as read,
 * so empty or blank text stays as it is.
 */
package com.hcl.csvConsolidator.model;

/**
 * This class holds one row of a database instance CSV file, in the order of its columns
 */
public class CSVRowData {

	private String databaseType;
	private String serverName;
	private String servertype;
	private String sID;
	private String dbVersion;
	private String databaseName;

	public String getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServertype() {
		return servertype;
	}

	public void setServertype(String servertype) {
		this.servertype = servertype;
	}

	public String getsID() {
		return sID;
	}

	public void setsID(String sID) {
		this.sID = sID;
	}

	public String getDbVersion() {
		return dbVersion;
	}

	public void setDbVersion(String dbVersion) {
		this.dbVersion = dbVersion;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
}
