/*
 * Drives the product search. On construction it fills default filter values, builds the form and
 * the product table, and shows the search button only in the PC version. Typing in the product
 * description field copies the text into the filter and reloads from the first page, and the
 * search button does the same reload. Construction runs no search itself, and clearVisibleFilters
 * resets the description and rebinds the form without searching.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class FbProductSearchPresenter extends BasePresenter {

	private FbProductSearchView view;
	
	private FbViewProductTablePresenter fbViewProductTablePresenter;
	
	private VFbViewProduct productFilterData;
	
	public FbProductSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbProductSearchView view, VFbViewProduct productFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.productFilterData = productFilterData;
		init();
	}

	private void init() {
		setDefaultFilterValues();
		view.init(productFilterData, null);
		fbViewProductTablePresenter = view.addFbViewProductTable(getProxy(), productFilterData);
		setFieldsVisibility();
	}
	
	/**
	 * Each default is applied only when the value is unset or blank, so values the caller put in
	 * the filter are kept. The defaults are the proxy's location id, idFbLocationCanBeEmpty true,
	 * groupActive set to YES, and maxNumOfRecords 30.
	 */
	private void setDefaultFilterValues() {
		if (Objects.isNull(productFilterData.getIdFbLocation())) {
			productFilterData.setIdFbLocation(getProxy().getFbLocationId());
		}
		if (Objects.isNull(productFilterData.getIdFbLocationCanBeEmpty())) {
			productFilterData.setIdFbLocationCanBeEmpty(true);
		}
		if (StringUtils.isBlank(productFilterData.getGroupActive())) {
			productFilterData.setGroupActive(YesNoKey.YES.engVal());
		}
		if (Objects.isNull(productFilterData.getMaxNumOfRecords())) {
			productFilterData.setMaxNumOfRecords(30);
		}
	}
	
	private void setFieldsVisibility() {
		view.setSearchButtonVisible(getProxy().isPcVersion());
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// Text changes from any other property are ignored; only productDescription feeds the
		// filter.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "productDescription")) {
			doActionOnProductDescriptionFilterChangeEvent(event.getValue());
		}
	}

	private void doActionOnProductDescriptionFilterChangeEvent(String value) {
		productFilterData.setProductDescription(value);
		performSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		performSearch();
	}
	
	public void performSearch() {
		fbViewProductTablePresenter.goToFirstPageAndSearch();
	}
	
	public void clearVisibleFilters() {
		productFilterData.setProductDescription(null);
		// Rebinding makes the form show the cleared description.
		view.setFbViewProductFormDataSource(productFilterData);
	}
	
	public FbProductSearchView getView() {
		return view;
	}
	
}
