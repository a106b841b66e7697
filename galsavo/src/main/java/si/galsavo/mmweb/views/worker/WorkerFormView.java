/*
 * Defines the operations WorkerFormPresenter uses to drive the worker form: building it from an
 * entity and a map of data sources, marking fields as required, enabled or visible, showing
 * messages, refreshing the work-type table and opening the owner picker.
 */
package si.galsavo.mmweb.views.worker;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface WorkerFormView extends BaseView{

	/**
	 * The map keys are property IDs, and each value supplies the options for that field.
	 */
	void init(Nndelavc nndelavc, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setNnlocationIdFieldEnabled(boolean enabled);

	void setSifraFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setPriceFieldVisible(boolean visible);

	void setSellPriceFieldVisible(boolean visible);

	void setOwnerFieldValue(String value);

	void updateWorkerWorkTypesTable(List<Tipservis> workTypes);

	/**
	 * Returns the picker's presenter so that the caller can close the picker once an owner is
	 * chosen.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData);

}
