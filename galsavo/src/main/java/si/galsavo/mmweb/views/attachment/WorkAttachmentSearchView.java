/*
 * Contract the search presenter uses to drive the attachment search window: build the filter form
 * from a bean and drop-down sources, add the results table, and toggle or refill single fields.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface WorkAttachmentSearchView extends BaseView {

	void init(VNnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * tablePropertySetId may be null; the returned presenter serves the added table.
	 */
	WorkAttachmentTablePresenter addAttachmentTable(ProxyData proxy, VNnpriklj nnprikljFilterData,
			String tablePropertySetId);

	void clearAllFormFields();

	void showResultsOnSearch();

	void addLocationField();

	boolean isLocationFieldInitialized();

	void setLocationFieldEnabled(boolean enabled);

	void setFilterAlarmStatesFieldVisible(boolean visible);

	void setKategorijaFieldValue(String value);

	void updateKategorijaList(List<Nnpomol> nnpomolList);
}
