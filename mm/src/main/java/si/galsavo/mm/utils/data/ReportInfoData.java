/*
 * Holds a report name and an export type kept as a String. The nested ExportType enum lists PDF,
 * XLSX, DOCX and HTML.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class ReportInfoData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String reportName;
	private String exportType;

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getExportType() {
		return exportType;
	}

	public void setExportType(String exportType) {
		this.exportType = exportType;
	}

	public enum ExportType {
		PDF, XLSX, DOCX, HTML;

		/**
		 * Returns the constant's name. For example, XLSX.getCode() gives "XLSX", and
		 * ExportType.valueOf("XLSX") turns that string back into the constant.
		 */
		public String getCode() {
			return name();
		}
	}
}
