/*
 * Declares the calls a presenter makes on the price manager window. It passes only strings, flags,
 * counts, ids and entities, so no widget type reaches the presenter. Tabs are addressed by a
 * String id. Price cells are addressed by an Integer id that links createFieldCreatorForPrice,
 * setPriceFieldFormDataSourceById and the addTextField methods to one cell. The eight price
 * layouts are gross or net, foreign or domestic, each with a plan twin, and each layout has its
 * own clear, row count, column count, label and text field method.
 */
package si.galsavo.mmweb.views.price;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNncenmar;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MPriceList;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.PriceListPlan;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mmweb.data.ContextClickData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Contract for the price manager window. Each price group, gross and net, foreign and domestic,
 * plus their plan counterparts, has its own layout. The presenter fills each one by clearing it,
 * setting its rows and columns, then adding labels and text fields.
 */
public interface PriceListManagerView extends BaseView {

	/**
	 * Takes the selected price row and a map of list data sources keyed by String name.
	 */
	public void init(VMNncenmar selectedVMNncenmar, Map<String, ListDataSource<?>> dataSourceMap);

	public void closeView();
	
	public void showNotification(String notification);

	/**
	 * Tabs are chosen by the same String ids that getSelectedTabId returns and setTabVisibleById
	 * takes.
	 */
	public void setSelectedTabById(String tabToSelect);

	public String getSelectedTabId();

	public void setTabVisibleById(String tabId, boolean visible);
	
	/**
	 * Unlike the visibility setters below, the enabled setters keep a control shown and only
	 * switch whether it accepts input.
	 */
	public void setPriceListFieldEnabled(boolean enabled);
	
	public void setServiceFilterFieldEnabled(boolean enabled);

	public void setStoritevFieldEnabled(boolean enabled);

	public void setCopyPricesToOtherLocationsButtonEnabled(boolean enabled);

	public void setConfirmButtonEnabled(boolean enabled);
	
	public void setPriceListFieldVisible(boolean visible);
	
	public void setPriceListUpdateOptionVisible(boolean visible);
	
	public void setPricesUpdateFromPlanOptionVisible(boolean visible);
	
	public void setRefreshBerthIncomeOptionVisible(boolean visible);
	
	public void setRefreshBerthIncomeNowOptionVisible(boolean visible);
	
	public void setCopyPricesToOtherLocationsButtonVisible(boolean visible);
	
	public void setCopyPricesToOtherPriceListsButtonVisible(boolean visible);
	
	public void setPriceListsButtonVisible(boolean visible);
	
	public void updateServiceList(List<MNnstomar> services);

	public void setStoritevFieldValue(String value);

	/**
	 * Each of the eight clear methods empties one layout, so that layout can be rebuilt for a new
	 * price set with new row and column counts.
	 */
	public void removeAllComponentsFromGrossForeignLayout();

	public void removeAllComponentsFromNetForeignLayout();

	public void removeAllComponentsFromGrossDomesticLayout();

	public void removeAllComponentsFromNetDomesticLayout();
	
	public void removeAllComponentsFromPlanGrossForeignLayout();

	public void removeAllComponentsFromPlanNetForeignLayout();

	public void removeAllComponentsFromPlanGrossDomesticLayout();

	public void removeAllComponentsFromPlanNetDomesticLayout();

	/**
	 * Row and column counts size a layout's grid before any labels or text fields are added, so
	 * they should cover every cell the presenter adds; 3 rows by 2 columns holds six components.
	 */
	public void setNumberOfRowsForGrossForeignLayout(int numberOfRows);

	public void setNumberOfRowsForNetForeignLayout(int numberOfRows);

	public void setNumberOfRowsForGrossDomesticLayout(int numberOfRows);

	public void setNumberOfRowsForNetDomesticLayout(int numberOfRows);

	public void setNumberOfRowsForPlanGrossForeignLayout(int numberOfRows);

	public void setNumberOfRowsForPlanNetForeignLayout(int numberOfRows);

	public void setNumberOfRowsForPlanGrossDomesticLayout(int numberOfRows);

	public void setNumberOfRowsForPlanNetDomesticLayout(int numberOfRows);

	public void setNumberOfColumnsForGrossForeignLayout(int numberOfColumns);

	public void setNumberOfColumnsForNetForeignLayout(int numberOfColumns);

	public void setNumberOfColumnsForGrossDomesticLayout(int numberOfColumns);

	public void setNumberOfColumnsForNetDomesticLayout(int numberOfColumns);
	
	public void setNumberOfColumnsForPlanGrossForeignLayout(int numberOfColumns);

	public void setNumberOfColumnsForPlanNetForeignLayout(int numberOfColumns);

	public void setNumberOfColumnsForPlanGrossDomesticLayout(int numberOfColumns);

	public void setNumberOfColumnsForPlanNetDomesticLayout(int numberOfColumns);

	/**
	 * A field creator must exist for a price cell id before text fields for that id are added.
	 */
	public void createFieldCreatorForPrice(Integer id, MNncenmar price);

	/**
	 * Takes the same Integer id and MNncenmar type as createFieldCreatorForPrice, so it works on a
	 * cell whose creator already exists.
	 */
	public void setPriceFieldFormDataSourceById(Integer id, MNncenmar price);
	
	/**
	 * Labels and text fields are added one call at a time to the named layout, so the order of the
	 * add calls decides where the cells fall in that layout.
	 */
	public void addLabelToGrossForeignLayout(String caption);
	
	public void addLabelToNetForeignLayout(String caption);

	public void addLabelToGrossDomesticLayout(String caption);
	
	public void addLabelToNetDomesticLayout(String caption);
	
	public void addLabelToPlanGrossForeignLayout(String caption);
	
	public void addLabelToPlanNetForeignLayout(String caption);
	
	public void addLabelToPlanGrossDomesticLayout(String caption);
	
	public void addLabelToPlanNetDomesticLayout(String caption);

	/**
	 * The price cell id chooses which field creator and form the new field binds to; the caption
	 * labels the field.
	 */
	public void addTextFieldToGrossForeignLayoutById(Integer id, String caption);

	public void addTextFieldToNetForeignLayoutById(Integer id, String caption);

	public void addTextFieldToGrossDomesticLayoutById(Integer id, String caption);

	public void addTextFieldToNetDomesticLayoutById(Integer id, String caption);
	
	/**
	 * Plan layouts use the same kind of price cell ids as the current layouts, so a plan cell also
	 * needs its field creator made first.
	 */
	public void addTextFieldToPlanGrossForeignLayoutById(Integer id, String caption);

	public void addTextFieldToPlanNetForeignLayoutById(Integer id, String caption);

	public void addTextFieldToPlanGrossDomesticLayoutById(Integer id, String caption);

	public void addTextFieldToPlanNetDomesticLayoutById(Integer id, String caption);

	/**
	 * Replaces the choices of the price list field with the given active price lists.
	 */
	public void updateIdPricelistField(List<MPriceList> activePriceLists);

	/**
	 * Shows the options for a context click, as described by the given ContextClickData.
	 */
	public void showContextClickOptionsView(ContextClickData contextClickData);
	
	public void showPriceListUpdateView();

	/**
	 * Takes the PriceListPlan the update form works from.
	 */
	public void showPricesUpdateFormView(PriceListPlan priceListPlan);

	public void showLocationSelectionTableView(Nnlocation idLocation);

	public void showActManagerView(VAct vActAnulation);
	
	public void showMPriceListManagerView();
	
	/**
	 * The given filter seeds the selection window, including its act and select-all values.
	 */
	public void showPriceListSelectionTableView(MPriceList mPriceListFilter);

}
