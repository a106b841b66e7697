/*
 * Declares the calls a presenter can make on a vessel file view: tray notifications, warnings and
 * errors, opening a file upload view for a source type and tip, and opening the vessel file form
 * for an entity.
 */
package si.galsavo.mmweb.views.plovila;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFilesFormProxyView extends BaseView {

	public void showNotification(String caption);
	
	public void showWarning(String caption);
	
	public void showError(String caption);
	
	public void showFileUploadView(FileSourceType fileSourceType, String tip);
	
	public void showVesselFilesFormView(DatotekePlovil datotekePlovil);
}
