/*
 * Declares what the berth file search presenter needs from its view: setting up and clearing the
 * filter form, the table, the comment field, the image area and the visibility of the filters.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekePrivezov;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthFileSearchView extends BaseView {

	/**
	 * The search presenter passes null for the data source map.
	 */
	public void init(VDatotekePrivezov datotekePrivezovFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the presenter of the added table, which handles paging and searching.
	 */
	public BerthFileTablePresenter addBerthFileTable(ProxyData proxy, VDatotekePrivezov datotekePrivezovFilterData);

	public void clearAllFormFields();

	public void showResultsOnSearch();

	public void refreshImage(byte[] imageByteData);

	public void setKomentarFieldValue(String komentar);

	public void setFiltersVisible(boolean visible);

	public void setFilterButtonsVisible(boolean visible);

	public void showImagePreviewView(byte[] imageData, String extension);

}
