/*
 * Holds one row of a BFI software report as fifteen String fields, declared in the same order as
 * the columns of the report header used in the tests (publisher, computer, component, and so on up
 * to IP address). No field is parsed or converted here, so run counts, times and dates stay as the
 * text that was read, quotes included. The tests expect rows to be keyed by computer name, with a
 * later row for the same computer replacing an earlier one.
 */
package com.hcl.csvConsolidator.model;

/**
 * This class holds one row of a BFI software report
 */
public class BFIReportData {

	private String publisherName;
	/**
	 * The computer name is the value the test report map is keyed by, and it is matched against a
	 * database row's server name.
	 */
	private String computerName;
	private String componentName;
	private String componentVersion;
	private String componentDetailedVersion;
	private String endofSupport;
	private String lastSeen;
	private String operatingSystem;
	private String installationPath;
	/**
	 * Kept as text: the tests read back "2" here, and they expect the Excel output to hold 42 as a
	 * number when the report has "42" in quotes.
	 */
	private String totalRuns;
	private String lastUsed;
	private String averageRunsperDay;
	/**
	 * The tests expect the surrounding quotes to stay but the inner comma to go, so "2 days,
	 * 03:04:05" becomes "2 days 03:04:05" with its quotes.
	 */
	private String averageRunTime;
	private String environmentDetails;
	private String iPAddress;

	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}

	public String getComputerName() {
		return computerName;
	}

	public void setComputerName(String computerName) {
		this.computerName = computerName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public void setComponentVersion(String componentVersion) {
		this.componentVersion = componentVersion;
	}

	public void setComponentDetailedVersion(String componentDetailedVersion) {
		this.componentDetailedVersion = componentDetailedVersion;
	}

	public String getEndofSupport() {
		return endofSupport;
	}

	public void setEndofSupport(String endofSupport) {
		this.endofSupport = endofSupport;
	}

	public String getLastSeen() {
		return lastSeen;
	}

	public void setLastSeen(String lastSeen) {
		this.lastSeen = lastSeen;
	}

	public void setOperatingSystem(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	public void setInstallationPath(String installationPath) {
		this.installationPath = installationPath;
	}

	public String getTotalRuns() {
		return totalRuns;
	}

	public void setTotalRuns(String totalRuns) {
		this.totalRuns = totalRuns;
	}

	public String getLastUsed() {
		return lastUsed;
	}

	public void setLastUsed(String lastUsed) {
		this.lastUsed = lastUsed;
	}

	public String getAverageRunsperDay() {
		return averageRunsperDay;
	}

	public void setAverageRunsperDay(String averageRunsperDay) {
		this.averageRunsperDay = averageRunsperDay;
	}

	public String getAverageRunTime() {
		return averageRunTime;
	}

	public void setAverageRunTime(String averageRunTime) {
		this.averageRunTime = averageRunTime;
	}

	public String getEnvironmentDetails() {
		return environmentDetails;
	}

	public void setEnvironmentDetails(String environmentDetails) {
		this.environmentDetails = environmentDetails;
	}

	public String getIPAddress() {
		return iPAddress;
	}

	public void setIPAddress(String iPAddress) {
		this.iPAddress = iPAddress;
	}
}
