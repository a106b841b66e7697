/*
 * Contract the form presenter uses to drive its window: binding the entity, showing messages and
 * questions, adding the service template table and buttons, and toggling field and button states.
 */
package si.galsavo.mmweb.views.service;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ServiceGroupTemplate;
import si.galsavo.mm.entities.ServiceTemplate;
import si.galsavo.mm.entities.VServiceTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceGroupTemplateFormView extends BaseView {
	
	void init(ServiceGroupTemplate serviceGroupTemplate, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);
	
	void showInfo(String info);
	
	void closeView();

	/**
	 * Builds the embedded table with the given filter and page size and returns its presenter,
	 * which the caller keeps for later refreshes.
	 */
	ServiceTemplateTablePresenter addServiceTemplateTable(ProxyData proxy, VServiceTemplate serviceTemplateFilterData, int numRows);

	void addButtons();

	void setNameFieldInputRequired();
	
	void setNnlocationIdFieldVisible(boolean visible);
	
	void setNnlocationIdFieldEnabled(boolean enabled);
	
	void setCancelButtonVisible(boolean visible);

	void setConfirmButtonVisible(boolean visible);

	void setCreateServiceGroupTemplateButtonVisible(boolean visible);

	void setDeleteServiceGroupTemplateButtonVisible(boolean visible);

	void setInsertServiceTemplateButtonVisible(boolean visible);
	
	/**
	 * Lets the presenter skip table-related buttons while no table is shown.
	 */
	boolean isServiceTemplateTableVisible();

	void showServiceTemplateFormView(ServiceTemplate serviceTemplate);
}
