/*
 * Defines what the checklist type form presenter needs from its window: binding the entity,
 * marking the description as required, showing messages and closing.
 */
package si.galsavo.mmweb.views.asset;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ChecklistType;
import si.galsavo.mmweb.views.base.BaseView;

public interface ChecklistTypeFormView extends BaseView {

	void init(ChecklistType checklistType, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setDescriptionFieldInputRequired();
}
