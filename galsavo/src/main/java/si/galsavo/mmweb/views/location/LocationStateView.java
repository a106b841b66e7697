/*
 * Operations the location map presenter calls on its window: loading the SVG map, adding the
 * JavaScript marina component, reading the browser width, showing messages and dialogs, closing,
 * and redrawing locations from JSON data.
 */
package si.galsavo.mmweb.views.location;

import java.io.File;

import si.galsavo.mmweb.js.marina.MarinaConfigJS;
import si.galsavo.mmweb.js.marina.MarinaStateJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface LocationStateView extends BaseView {

	void init(File marinaLocationsSvgMap);

	void addMarinaComponentJS(MarinaConfigJS marinaConfig, MarinaStateJS marinaState);
	
	int getViewWidth();

	void showWarning(String warning);

	void showMessage(String message);

	void showNotification(String notification);

	void showYesNoDialog(String message);

	void closeView();

	void drawLocations(String locationsData);

}
