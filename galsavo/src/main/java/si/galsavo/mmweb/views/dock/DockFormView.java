/*
 * Contract the dock form presenter uses to build the form, mark fields required, enabled or
 * visible, show the SVG file name, swap measure fields for dual-measure ones and open the file
 * picker.
 */
package si.galsavo.mmweb.views.dock;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FileData;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mmweb.views.base.BaseView;

public interface DockFormView extends BaseView {

	void init(Nnpomol nnpomol, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String errorMsg);
	
	void showError(String errorMsg);
	
	void showNotification(String message);
	
	void closeView();

	void setLokacijaFieldInputRequired();

	void setSifraFieldInputRequired();

	void setNazivFieldInputRequired();

	void setSifraFieldEnabled(boolean enabled);

	void setSvgNameTextFieldEnabled(boolean enabled);

	void setSvgSearchButtonEnabled(boolean enabled);

	void setSvgDeleteButtonEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setSvgNameFieldValue(String fileName);

	/**
	 * The flag enables the secondary measure field of the dual component.
	 */
	void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);

	/**
	 * Same as the method above, for the sirina field.
	 */
	void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);

	void replaceVisinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);

	/**
	 * The presenter passes a filter whose only set value is the svg extension.
	 */
	void showFileDataManagerView(boolean showConfirmSelectionOption, FileData fileDataFilterData);
}
