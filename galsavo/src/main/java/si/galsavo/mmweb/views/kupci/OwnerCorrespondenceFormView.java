/*
 * Lists the operations the correspondence form presenter calls on its window: binding the entity
 * with its lookup lists, messages, closing, and field markers and enablement.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerCorrespondenceFormView extends BaseView {
	
	/**
	 * The map keys are property ids, such as "vrstaCorr" and "ndrzava", whose fields are filled
	 * from the matching lists.
	 */
	void init(KupciCorrespondence kupciCorrespondence, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setVrstaCorrFieldInputRequired();

	void setNaslovFieldInputRequired();

	void setVrstaCorrFieldEnabled(boolean enabled);

}
