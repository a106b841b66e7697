/*
 * Declares what the store window offers its presenter. This covers warning, error and notification
 * messages, closing, and embedding the material-group and numpad/article-search panels. It also
 * covers filling and editing the table of payment data waiting to be invoiced, showing the total,
 * toggling the confirm button, and opening further views seeded with filter entities. Methods that
 * embed or open a view with its own presenter return that presenter, so the caller can keep
 * working with the child after it is placed.
 */
package si.galsavo.mmweb.views.warehouse;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;

public interface StoreMainView extends BaseView {

	void init();
	
	void showWarning(String warning);
	
    void showError(String error);
    
    void showNotification(String notification);
    
    void closeView();
    
    /**
     * An implementation builds the child view and its presenter together, puts the view into the
     * window and returns the presenter; the filter entity seeds the child's initial state.
     */
    WarehouseMaterialGroupQuickSelectionPresenter addWarehouseMaterialGroupQuickSelectionView(ProxyData proxyData, SGrupe materialGroupFilterData);
    
    StoreNumpadAndArticleSearchPresenter addStoreNumpadAndArticleSearchPresenter(ProxyData proxyData, VSArtikli artikliFilterData);
    
    void addToBeInvoicedDataDetailsTable();
    
    /**
     * columnId names a property column of the to-be-invoiced table, and visible chooses whether
     * that column is shown or hidden.
     */
    void setToBeInvoicedDataDetailsTableColumnVisible(String columnId, boolean visible);
    
    void updateToBeInvoicedDataDetailsTable(List<PaymentData> paymentDataDetails);

	void deselectToBeInvoicedDataDetail(Long paymentDataDetailId);
	
	/**
	 * recordId and columnId together identify one editable cell of the to-be-invoiced table, and
	 * enabled switches that cell's field on or off.
	 */
	void setColumnEnabledById(Object recordId, String columnId, boolean enabled);
	
	void setConfirmButtonEnabled(boolean enabled);
	
	void updateTotalPrice(BigDecimal totalPrice);

	void showContextClickOptionsView();

	void showUserShortcutFormView(UserShortcut userShortcut);

	void showSimpleTextFormView(String id, String viewCaption, String textCaption, String text, Integer fieldHeight,
			Integer fieldWidth, boolean enabled, boolean inputRequired);

	WarehouseMaterialGroupQuickSelectionPresenter showWarehouseMaterialGroupQuickSelectionView(SGrupe materialGroupFilterData);

	StoreNumpadAndArticleSearchPresenter showStoreNumpadAndArticleSearchView(VSArtikli artikliFilterData);

	void showSaldkontManagerView(VSaldkont saldkontFilterData);

	VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData);

	void showWarehouseTrafficSearchView(VSPromet prometFilterData);
}
