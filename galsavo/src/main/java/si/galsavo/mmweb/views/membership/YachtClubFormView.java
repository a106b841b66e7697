/*
 * Declares what the yacht club form presenter needs from its window: building the form from the
 * record and lookup data, messages, closing, field control by property id, and opening an article
 * search whose presenter is handed back.
 */
package si.galsavo.mmweb.views.membership;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;

public interface YachtClubFormView extends BaseView {

	void init(YachtClub yachtClub, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);

	void closeView();

	void setPopustInputRequired();

	void setTextFieldValueById(String id, String value);

	void setFieldEnabledById(String id, boolean enabled);

	WarehouseArticleSearchPresenter showWarehouseArticleSearchView(VSArtikli articleFilterData);

}
