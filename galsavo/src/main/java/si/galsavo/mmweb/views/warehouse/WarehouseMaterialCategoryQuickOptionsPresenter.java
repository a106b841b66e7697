/*
 * Presenter of the small options window opened for a right-clicked material category. Its one
 * action closes the window and opens the owner type attribute manager. The manager is filtered to
 * attributes that compare against this category's id by the product category quantity type, and it
 * is asked to show its form when no attributes match.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WarehouseMaterialCategoryQuickOptionsPresenter extends BasePresenter {
	
	private WarehouseMaterialCategoryQuickOptionsView view;
	private SCategory warehouseMaterialCategory;

	public WarehouseMaterialCategoryQuickOptionsPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			WarehouseMaterialCategoryQuickOptionsView view, SCategory warehouseMaterialCategory) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.warehouseMaterialCategory = warehouseMaterialCategory;
		init();
	}
	
	private void init() {
		// The caption is the two translations joined by " - ".
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("MATERIAL_CATEGORIES")); 
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent event) {
		view.closeView();
		view.showOwnerTypeAttributeManagerView(getOwnerTypeAttributeFilterData()).showOwnerTypeAttributeFormOnEmptyResults();
	}
	
	private VNnvrskupAtributi getOwnerTypeAttributeFilterData() {
		VNnvrskupAtributi filterData = new VNnvrskupAtributi();
		filterData.setTypeCompare(NnvrskupAtributi.AtributeCompareType.PRODUCT_CATEGORY_QUANTITY.getCode());
		// The id goes in as text, so category id 42 becomes "42"; the category must have a
		// non-null id here.
		filterData.setCompareId(warehouseMaterialCategory.getIdCategory().toString());
		return filterData;
	}

}
