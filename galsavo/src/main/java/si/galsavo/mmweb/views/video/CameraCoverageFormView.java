/*
 * Contract the form presenter drives. init must come first, because the required-field and
 * delete-button setters act on components the implementation creates there.
 */
package si.galsavo.mmweb.views.video;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CameraCoverage;
import si.galsavo.mmweb.views.base.BaseView;

public interface CameraCoverageFormView extends BaseView {

	void init(CameraCoverage cameraCoverage, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setPrivezFieldInputRequired();

	void setDeleteButtonEnabled(boolean enabled);

	void setDeleteButtonVisible(boolean visible);

}
