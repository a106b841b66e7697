/*
 * Operations the location form presenter drives on its window: binding the location with lookup
 * lists, messages, field states for the SVG picker, dual-measure swaps for length and width, and
 * opening the file-data picker and the location-files manager.
 */
package si.galsavo.mmweb.views.location;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationFormView extends BaseView {

	void init(Nnlocation location, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);

	void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setSvgTextFieldEnabled(boolean enabled);

	void setSvgSearchButtonEnabled(boolean enabled);

	void setSvgDeleteButtonEnabled(boolean enabled);

	/**
	 * Takes the file's id string, or null to clear the field.
	 */
	void setSvgFieldValue(String fileId);

	/**
	 * The filter bean narrows the files offered, and the flag adds a confirm-selection option.
	 */
	void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData);

	void closeFileDataManagerView();

	void setEditLocationFilesButtonVisible(boolean visible);

	void showLocationFilesManagerView(NnlocationFiles locationFilesFilterData);

}
