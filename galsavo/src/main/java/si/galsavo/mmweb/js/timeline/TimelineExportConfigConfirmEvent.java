/*
 * Carries one ExportConfig; the reference is final, but the ExportConfig it points to stays
 * mutable.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineExportConfigConfirmEvent {

	private final ExportConfig exportConfig;
	
	public TimelineExportConfigConfirmEvent(ExportConfig exportConfig) {
		this.exportConfig = exportConfig;
	}

	public ExportConfig getExportConfig() {
		return exportConfig;
	}
	
}
