/*
 * Presents a small options window for one article, titled from two translations. Its one action
 * closes this window and opens the owner type attribute manager filtered to that article, asking
 * the returned manager presenter to open its form when the filtered list is empty.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnvrskupAtributi;
import si.galsavo.mm.entities.VNnvrskupAtributi;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WarehouseArticleQuickOptionsPresenter extends BasePresenter {

	private WarehouseMaterialCategoryQuickOptionsView view;
	private VSArtikli article;
	
	public WarehouseArticleQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			WarehouseMaterialCategoryQuickOptionsView view, VSArtikli article) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.article = article;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") 
				+ " - " + getProxy().getTranslation("MATERIAL_NP"));
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.ShowOwnerTypeAttributeManagerViewEvent event) {
		view.closeView();
		view.showOwnerTypeAttributeManagerView(getOwnerTypeAttributeFilterData()).showOwnerTypeAttributeFormOnEmptyResults();
	}
	
	private VNnvrskupAtributi getOwnerTypeAttributeFilterData() {
		VNnvrskupAtributi filterData = new VNnvrskupAtributi();
		filterData.setTypeCompare(NnvrskupAtributi.AtributeCompareType.PRODUCT_QUANTITY.getCode());
		// Pairs the PRODUCT_QUANTITY compare type code with the article id as text; the article's
		// id must be non-null or toString throws.
		filterData.setCompareId(article.getIdArtikel().toString());
		return filterData;
	}
}
