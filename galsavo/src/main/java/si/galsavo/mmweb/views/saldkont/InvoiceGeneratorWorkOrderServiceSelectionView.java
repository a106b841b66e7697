/*
 * Declares the calls a presenter uses to drive a screen for picking services tied to work orders.
 * Through it the presenter builds the filter form and adds and refills the service-filter,
 * service-code and service tables. It also sets filter values, captions and field state, switches
 * the search Enter shortcut, and opens related info, form and work-order search views. init comes
 * first, and each add…Table call must come before its matching update or caption call.
 */
package si.galsavo.mmweb.views.saldkont;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;

public interface InvoiceGeneratorWorkOrderServiceSelectionView extends BaseView {

	/**
	 * Receives the bean behind the filter form and the lookup lists, keyed by name, that fill its
	 * selection fields; it must run before the add, update and set calls.
	 */
	public void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	public void addServiceFilterTable(List<Nnstofilter> selectedServiceFilters);
	public void updateServiceFilterTable(List<Nnstofilter> serviceFilters);

	public void addServiceCodeTable(List<MNnstomar> selectedServiceCodes);
	public void updateServiceCodeTable(List<MNnstomar> serviceCodes);
	public void setServiceCodeTableHeaderCaption(String propertyId, String caption);

	/**
	 * Returns the presenter made for the embedded service table so the caller can drive it;
	 * selectedServices is handed to that table's checkbox column.
	 */
	public ServiceTablePresenter addServiceTable(ProxyData proxy, VStoritve storitveFilterData, List<VStoritve> selectedServices);
	public void setServiceTableHeaderCaption(String propertyId, String caption);

	public void setForwardButtonCaption(String caption);

	public void setFieldEnabledById(String fieldId, boolean enabled);
	public void setFieldVisibleById(String fieldId, boolean visible);
	public void setDateFromFilterFieldValue(LocalDate date);
	public void setDateToFilterFieldValue(LocalDate date);
	public void setMDeNaStevilkaFieldValue(String mDeNaStevilka);
	public void setPlovilaImeFieldValue(String plovilaIme);
	public void setOwnerFilterFieldValue(String stranka);
	public void setKupciVrstaFieldValue(String kupciVrstaId);

	public void setSearchButtonEnterKeyClickShortcut();
	public void removeSearchButtonClickShortcut();

	public void showVesselOwnerInfoView(Long idPlovila);
	public void showOwnerInfoView(Long idLastnika);
	public void showServiceFormView(MStoritve service);
	/**
	 * Returns the presenter of the opened work-order search so the caller can keep working with
	 * it.
	 */
	public WorkOrderSearchWithoutTabsPresenter showWorkOrderSearchWithoutTabsView(VMDeNa workOrderFilterData);
}
