/*
 * Declares the calls the document form presenter makes on its view: binding the document to the
 * form, switching field state and button visibility, showing messages and opening the child owner
 * and traffic views.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;

public interface WarehouseVariousDocumentFormView extends BaseView {

	void init(SRazniDok sRazniDok, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	/**
	 * Builds the traffic table filtered by prometFilterData with numberOfRows rows per page, and
	 * returns its presenter so the caller can trigger searches.
	 */
	WarehouseVariousTrafficTablePresenter addWarehouseVariousTrafficTable(ProxyData proxy, VSRdPromet prometFilterData, int numberOfRows);

	void addButtons();
	
	void setDatumFieldInputRequired();
	
	void setPartnerFieldInputRequired();
	
	void setPartnerFieldValue(Long idKupca);
	
	void setSearchOwnerButtonEnabled(boolean enabled);
	
	void setDatumFieldEnabled(boolean enabled);
	
	void setStevilkaFieldEnabled(boolean enabled);
	
	void setPartnerFieldEnabled(boolean enabled);
	
	void setNgrupaFieldEnabled(boolean enabled);
	
	void setOpombaFieldEnabled(boolean enabled);
	
	/**
	 * Answers whether the traffic table has been added and is visible.
	 */
	boolean isWarehouseVariousTrafficTableVisible();
	
	void setCancelButtonVisible(boolean visible);
	
	void setConfirmButtonVisible(boolean visible);
	
	void setCreateDocumentButtonVisible(boolean visible);
	
	void setInsertTrafficButtonVisible(boolean visible);
	
	/**
	 * Returns the owner view's presenter so that the caller can later close that view.
	 */
	OwnerManagerPresenter showOwnerView(Kupci kupciFilterData, Kupci kupciFormData);
	
	void showWarehouseVariousTrafficFormView(SRdPromet sRdPromet);
}
