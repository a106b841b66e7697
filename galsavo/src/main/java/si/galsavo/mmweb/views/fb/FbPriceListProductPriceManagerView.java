/*
 * Contract the price manager presenter uses to drive its view. The view holds two parallel grids,
 * gross and net, each filled row by row with a delete button, a label and a price text field. It
 * reports which price tab is selected, binds price entities to fields by integer id, and shows
 * notifications, warnings and the article picker.
 */
package si.galsavo.mmweb.views.fb;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbPriceListProduct;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbPriceListProductPriceManagerView extends BaseView {

	public void init(SArtikli priceListProduct, Map<String, ListDataSource<?>> dataSourceMap);
	public void showNotification(String message);
	public void showWarning(String warning);
	public void closeView();
	public void setAddProductsButtonEnabled(boolean enabled);
	public void setConfirmButtonEnabled(boolean enabled);
	public void setSelectedTabById(String tabId);
	public String getSelectedTabId();
	public void removeAllComponentsFromGrossDomesticLayout();
	public void removeAllComponentsFromNetDomesticLayout();
	public void setNumberOfRowsForGrossDomesticLayout(int rows);
	public void setNumberOfRowsForNetDomesticLayout(int rows);
	public void setNumberOfColumnsForGrossDomesticLayout(int columns);
	public void setNumberOfColumnsForNetDomesticLayout(int columns);
	public void addDeleteButtonToGrossDomesticLayout(FbPriceListProduct fbPriceListProduct);
	public void addDeleteButtonToNetDomesticLayout(FbPriceListProduct fbPriceListProduct);
	public void addLabelToGrossDomesticLayout(String productName);
	public void addLabelToNetDomesticLayout(String productName);
	public void addTextFieldToGrossDomesticLayoutById(Integer id);
	public void addTextFieldToNetDomesticLayoutById(Integer id);
	/**
	 * The presenter calls this for an id before adding either grid's text field with that id.
	 */
	public void createFieldCreatorForProductPrice(Integer id, FbPriceListProduct productPrice);
	/**
	 * Called after recalculation, with the id equal to the row's index in the presenter's list.
	 */
	public void setProductPriceFieldFormDataSourceById(Integer id, FbPriceListProduct productPrice);
	public void showWarehouseArticleManagerView(VSArtikli articleFilterData);
	
}
