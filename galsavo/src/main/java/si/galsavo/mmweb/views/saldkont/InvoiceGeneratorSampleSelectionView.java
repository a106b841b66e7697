/*
 * Declares the screen operations the presenter calls. init binds the filter object and lookup
 * lists. The add methods create tables around selection lists that the presenter keeps mutating,
 * and the update methods supply the visible rows. Setters push field values and captions, and the
 * show methods open detail views.
 */
package si.galsavo.mmweb.views.saldkont;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.service.SampleTablePresenter;

public interface InvoiceGeneratorSampleSelectionView extends BaseView {
	
	/**
	 * Called once, after the presenter has written its defaults into the filter object.
	 */
	void init(VMVzorciPs sampleFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	void addServiceFilterTable(List<Nnstofilter> serviceFilters);
	void updateServiceFilterTable(List<Nnstofilter> serviceFilters);
	void addServiceCodeTable(List<MNnstomar> serviceCodeFilters);
	void updateServiceCodeTable(List<MNnstomar> serviceCodeFilters);
	void setServiceCodeTableHeaderCaption(String columnId, String caption);
	/**
	 * Returns the presenter that runs sample searches and exposes the result lists used for
	 * select-all and deselection.
	 */
	SampleTablePresenter addSampleTable(ProxyData proxyData, VMVzorciPs sampleFilterData, List<VMVzorciPs> selectedSamples);
	void setSampleTableHeaderCaption(String columnId, String caption);
	void setForwardButtonCaption(String buttonCaption);
	void setPogodbaNnlocationIdFieldEnabled(boolean enabled);
	void setPogodbaNnlocationIdFieldVisible(boolean visible);
	void setDateFromFilterFieldValue(LocalDate dateFromFilter);
	void setDateToFilterFieldValue(LocalDate dateToFilter);
	void setPlovilaImeFieldValue(String plovilaIme);
	void setOwnerFieldValue(String owner);
	void setKupciVrstaFieldValue(String value);
	void setSearchButtonEnterKeyClickShortcut();
	void removeSearchButtonClickShortcut();
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long ownerId);
	/**
	 * Receives the full entity loaded by idVps, not the table row.
	 */
	void showSampleFormView(MVzorciPs sample);
}
