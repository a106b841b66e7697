/*
 * Screen operations the service selection presenter calls: building and refreshing the filter,
 * code and service tables, setting their select-all captions, enabling, showing and filling filter
 * fields, and opening related detail views. The presenter calls init first and then adds each
 * table before updating it; addServiceTable returns the presenter that runs all later service
 * searches.
 */
package si.galsavo.mmweb.views.saldkont;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.ServiceTablePresenter;

public interface InvoiceGeneratorServiceSelectionView extends BaseView {
	
	/**
	 * The data source map is keyed by filter field name, for example nnlocationId and kupciVrsta.
	 */
	void init(VStoritve storitveFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	/**
	 * Each add method receives the presenter's selected list, which the presenter keeps changing
	 * afterwards; the update methods then supply the rows to show.
	 */
	void addServiceFilterTable(List<Nnstofilter> serviceFilters);
	void updateServiceFilterTable(List<Nnstofilter> serviceFilters);
	
	void addServiceCodeTable(List<MNnstomar> serviceCodes);
	void updateServiceCodeTable(List<MNnstomar> serviceCodes);
	void setServiceCodeTableHeaderCaption(String columnId, String caption);
	
	/**
	 * The returned presenter shares the given filter bean and selected services list.
	 */
	ServiceTablePresenter addServiceTable(ProxyData proxy, VStoritve storitveFilterData, List<VStoritve> selectedServices);
	void setServiceTableHeaderCaption(String columnId, String caption);
	
	void setNnlocationIdFieldEnabled(boolean enabled);

	void setNnlocationIdFieldVisible(boolean visible);

	void setDateFromFilterFieldValue(LocalDate dateFrom);

	void setDateToFilterFieldValue(LocalDate dateTo);

	void setIdImportBatchFieldValue(Long idImportBatch);
	
	void setPlovilaImeFieldValue(String plovilaIme);

	void setOwnerFilterFieldValue(String ownerFilter);

	void setKupciVrstaFieldValue(String kupciVrsta);

	void setSearchButtonEnterKeyClickShortcut();

	void removeSearchButtonClickShortcut();
	
	void showVesselOwnerInfoView(Long idPlovila);
	
	void showOwnerInfoView(Long idLastnika);
	
	void showServiceFormView(MStoritve mStoritve);

}
