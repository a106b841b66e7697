/*
 * View contract for StoreArticleSearchPresenter, which calls init first and then
 * addWarehouseArticleTable and expects the table presenter back. The other methods set the filter
 * form's data source, field visibility and focus, and clear a table selection.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface StoreArticleSearchView extends BaseView {

	public void init(VSArtikli artikliFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	/**
	 * Builds the article table on the given filter bean and returns its presenter.
	 */
	public WarehouseArticleTablePresenter addWarehouseArticleTable(ProxyData proxy, VSArtikli artikliFilterData);

	public void setArtikliFilterFormDataSource(VSArtikli article);
	public void setBarKodaFieldVisible(boolean visible);
	public void setNazivFieldVisible(boolean visible);
	public void setNaziv1FieldVisible(boolean visible);
	
	public void focusBarKodaField();
	public void deselectArticle(Long idArtikel);
}
