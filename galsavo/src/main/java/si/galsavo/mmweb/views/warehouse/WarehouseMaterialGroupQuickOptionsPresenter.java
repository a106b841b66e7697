/*
 * Backs the quick options window opened by right-clicking a material group. It sets the window
 * caption. On the owner-type attribute event, it closes this window and opens the owner-type
 * attribute manager filtered to this group. That manager is told to show its form when the
 * filtered search finds nothing.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WarehouseMaterialGroupQuickOptionsPresenter extends BasePresenter {

	private WarehouseMaterialCategoryQuickOptionsView view;
	
	private SGrupe warehouseMaterialGroup;
	
	public WarehouseMaterialGroupQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseMaterialCategoryQuickOptionsView view, 
			SGrupe warehouseMaterialGroup) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.warehouseMaterialGroup = warehouseMaterialGroup;
		init();
	}

	private void init() {
		view.setViewCaption(new StringBuilder(getProxy().getTranslation("OPTION_NP")).append(" - ")
				.append(getProxy().getTranslation("MATERIAL_GROUPS")).toString());
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent event) {
		view.closeView();
		view.showOwnerTypeAttributeManagerView(getOwnerTypeAttributeFilterData()).showOwnerTypeAttributeFormOnEmptyResults();
	}

	/**
	 * The filter pairs the PRODUCT_GROUP_QUANTITY compare type code with this group's id as the
	 * compare id.
	 */
	private VNnvrskupAtributi getOwnerTypeAttributeFilterData() {
		VNnvrskupAtributi filterData = new VNnvrskupAtributi();
		filterData.setTypeCompare(NnvrskupAtributi.AtributeCompareType.PRODUCT_GROUP_QUANTITY.getCode());
		filterData.setCompareId(warehouseMaterialGroup.getIdGrupa());
		return filterData;
	}
}
