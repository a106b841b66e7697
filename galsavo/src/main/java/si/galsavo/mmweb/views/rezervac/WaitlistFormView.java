/*
 * Declares what the waitlist form presenter needs from its window. The view binds a Waitlist with
 * combo-box data, shows messages, and sets field state and values by property id. It also opens
 * the owner and vessel dialogs, returning their presenters so the caller can close them after a
 * selection.
 */
package si.galsavo.mmweb.views.rezervac;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;

public interface WaitlistFormView extends BaseView {
	
	/**
	 * Must run before any by-id method, which look up fields created here; map keys are property
	 * ids.
	 */
	public void init(Waitlist waitlist, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String message);

	public void showError(String message);
	
	public void showNotification(String message);

	public void closeView();
	
	public void setFieldInputRequiredById(String id);
	
	public void setFieldEnabledById(String id, boolean enable);
	
	public void setOwnerSearchButtonEnabled(boolean enabled);

	public void setVesselSearchButtonEnabled(boolean enabled);
	
	public void setFieldVisibleById(String id, boolean visible);
	
	public void setTextFieldValueById(String id, String value);
	
	public void setDateFieldValueById(String id, LocalDate value);

	public void setComboBoxFieldValueById(String id, Object value);
	
	public void updateIdPrivezField(List<Nnprivez> berthsList);

	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);
	
	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(VPlovila plovilaFilterData, Plovila plovilaFormData);
	
}
