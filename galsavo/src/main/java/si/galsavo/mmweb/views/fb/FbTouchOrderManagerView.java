/*
 * Contract the presenter drives for the order manager screen: it fills the order and detail
 * tables, sets captions, styles and cookies, moves filter focus and opens the related forms. The
 * presenter calls init once with the filter bean, then pushes every refresh and selection through
 * these methods.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.FbOrderDetail;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VFbOrder;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbTouchOrderManagerView extends BaseView {

	void init(VFbOrder orderFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);

	void showError(String message);
	
	void showNotification(String message);
	
	void closeView();
	
	void setValueToCookie(String cookieName, String value);
	
	void setSwitchUserButtonCaption(String caption);
	
	void setShowOpenOrAllOrdersButtonCaption(String caption);
	
	void addCssStyles(String style);
	
	void setShowPastSalesButtonVisible(boolean visible);
	
	void focusFilterFieldById(String id);
	
	void setTextFieldValueById(String id, String value);
	
	void addCssStyleFromColorRGBData(ColorRGBData color);
	
	void updateOrderTable(List<VFbOrder> orders);
	
	void updateOrderDetailTable(List<FbOrderDetail> orderDetails);
	
	void updateTotalPriceLabel(String label);
	
	/**
	 * Takes the order id rather than the bean, because the presenter's order list is replaced on
	 * every refresh.
	 */
	void selectOrder(Long idFbOrder);

	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);
	
	void showFbTouchOrderFormView(FbOrder fbOrder);
	
	/**
	 * The senderId is the tag the presenter matches against when the entered text comes back.
	 */
	void showSimpleTextFormView(String senderId, String caption, String textCaption, 
			String text, Integer fieldHeight, Integer fieldWidth, boolean enabled);
	
	void showSaldkontManagerView(VSaldkont saldkontFilterData);
}
