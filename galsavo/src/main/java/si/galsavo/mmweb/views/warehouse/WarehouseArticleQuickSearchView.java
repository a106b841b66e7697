/*
 * Window operations the quick-search presenter calls: binding the filter form, refilling the
 * table, selecting and unselecting rows by article id, focusing or setting fields by property id,
 * and scheduling an event back to the presenter bus.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseArticleQuickSearchView extends BaseView {

	void init(VSArtikli articleFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void addTouchNavigationButtons();
	
	void sendEventWithDelay(Object event, int millis);
	
	void focusFieldById(String propertyId);
	
	void setTextFieldValueById(String propertyId, String value);
	
	void updateArticles(List<VSArtikli> articles);
	
	void selectArticle(Long idArtikel);
	
	void unselectArticle(Long idArtikel);
}
